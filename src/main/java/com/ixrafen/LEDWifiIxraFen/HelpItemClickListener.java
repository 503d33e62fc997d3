/*
 * Opens the help list screen for a tapped help entry. The ConfigItem at the tapped position in the
 * adapter is passed to HelpListActivity under the ListValueItemImage extra.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrafen.LEDWifiIxraFen.Model.ConfigItem;

/** Click listener for help items in HelpActivity. */
final class HelpItemClickListener implements AdapterView.OnItemClickListener {
  final HelpActivity activity;

  HelpItemClickListener(HelpActivity helpActivity) {
    this.activity = helpActivity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    ConfigItem configItem = activity.adapter.getItemAt(position);
    Intent intent = new Intent(activity.self, HelpListActivity.class);
    intent.putExtra("ListValueItemImage", configItem);
    activity.startActivity(intent);
  }
}
