/*
 * Help screen listing five device categories, each built as a ConfigItem holding a number, a title
 * string, a detail string and an icon, and shown through HelpAdapter. Taps are handled by
 * HelpItemClickListener and the back button by HelpBackClickListener.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ixrafen.LEDWifiIxraFen.Model.ConfigItem;
import com.ixrafen.LEDWifiIxraFen.adapter.HelpAdapter;

import java.util.ArrayList;

import smb.android.controls.AutofitTextView;
import smb.android.controls.SMBActivityBase;

public class HelpActivity extends SMBActivityBase {
    AutofitTextView titleText;
    ImageButton backButton;
    ListView listView;

    ArrayList items;
    HelpAdapter adapter;
    HelpActivity self = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        titleText = (AutofitTextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.btnBack);
        listView = (ListView) findViewById(R.id.list);

        backButton.setOnClickListener(new HelpBackClickListener(this));
        listView.setOnItemClickListener(new HelpItemClickListener(this));

        // Rows appear in insertion order, while their numbers run 3, 1, 4, 5, 7; code that reads
        // an item's number gets that value, not the row position.
        items = new ArrayList();
        items.add(new ConfigItem(3,  getString(R.string.help_category_bulb_title), getString(R.string.help_category_bulb_detail_MagicHome), R.drawable.icon_bulb_rgbw));
        items.add(new ConfigItem(1, getString(R.string.help_category_ufo_title), getString(R.string.help_category_ufo_detail_MagicHome),R.drawable.icon_ufo_rgbw));
        items.add(new ConfigItem(4, getString(R.string.help_category_mimi_title), getString(R.string.help_category_mimi_detail_MagicHome),R.drawable.icon_mini_rgb));
        items.add(new ConfigItem(5, getString(R.string.help_category_downlight_title), getString(R.string.help_category_downlight_detail_MagicHome),R.drawable.icon_downlight_rgbw));
        items.add(new ConfigItem(7, getString(R.string.help_category_RGBCW_Both_title), getString(R.string.help_category_RGBCW_Both_MagicHome),R.drawable.icon_ctrller_rgbcct));

        // The adapter is set after the list is filled.
        adapter = new HelpAdapter(self, items);
        listView.setAdapter(adapter);
    }

}
