/*
 * Opens the help detail screen for a tapped topic. Its text goes in the Title extra, and its
 * payload, turned into a string, goes in the Url extra.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

/** Click listener for help items in HelpListActivity. */
final class HelpListItemClickListener implements AdapterView.OnItemClickListener {
  final HelpListActivity activity;

  HelpListItemClickListener(HelpListActivity helpListActivity) {
    this.activity = helpListActivity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    TaggedValue tv = activity.adapter.getItemAt(position);
    Intent url02 = new Intent(activity.self, HelpDetailActivity.class);
    url02.putExtra("Title", tv.text);
    // If an entry has no payload, toString throws a NullPointerException here.
    url02.putExtra("Url", tv.payload.toString());
    activity.startActivity(url02);
  }
}
