/*
 * Shows a help category screen: the intent carries a serialized ConfigItem whose title, subtitle
 * and level fill the header, and whose id picks which help entries to list. For ids 1 and 4 the
 * entries come from provider objects; for ids 2, 3, 5, 6 and 7 they are built here as TaggedValue
 * items pairing a number, a caption and an asset URL from a per-type resolver. The finished list
 * goes to a HelpListAdapter, while list taps and the back button go to listener classes that
 * receive this activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Model.ConfigItem;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.adapter.HelpListAdapter;

import java.util.ArrayList;

import smb.android.controls.AutofitTextView;
import smb.android.controls.SMBActivityBase;

public class HelpListActivity extends SMBActivityBase {
	AutofitTextView titleView;
	ImageButton backButton;
	ListView listView;
	ImageView imageView;
	TextView itemTitleView;
	TextView detailView;
	
	/**
	 * Same object as this, kept as a field and passed to the help item providers.
	 */
	HelpListActivity self = this;
	HelpListAdapter adapter;
	ConfigItem helpType;
	
	/**
	 * Raw-typed list of help entries; it stays null when helpType.id matches none of the branches,
	 * so no adapter is set.
	 */
	ArrayList helpItems;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_helplist);
		
		// 读取传递的变量
		this.helpType = (ConfigItem)this.getIntent().getSerializableExtra("ListValueItemImage");
		
		// 绑定系统元素
		this.titleView = (AutofitTextView)this.findViewById(R.id.tvTitle);
		this.backButton = (ImageButton)this.findViewById(R.id.btnBack);
		this.listView = (ListView)this.findViewById(R.id.list);
		this.imageView = (ImageView)this.findViewById(R.id.ivImage);
		this.itemTitleView = (TextView)this.findViewById(R.id.tvItemTitle);
		this.detailView = (TextView)this.findViewById(R.id.tvDetail);
		
		// 绑定事件
		this.backButton.setOnClickListener(new HelpListBackClickListener(this));
		this.listView.setOnItemClickListener(new HelpListItemClickListener(this));
		
		// 设置帮助类型
		this.itemTitleView.setText(this.helpType.title);
		this.detailView.setText(this.helpType.subtitle);
		// The level field is used here as a drawable resource id, so it must hold a valid resource
		// id.
		this.imageView.setImageResource(this.helpType.level);
		// Each id branch builds the whole list and assigns helpItems once; ids outside 1 to 7
		// leave it null.
		if (this.helpType.id == 1) {
			this.helpItems = new HelpItemsProvider(self).getHelpItems();
		} else if (this.helpType.id == 2) {
			// 吸顶灯
			AssetUrlResolverB urlResolver = new AssetUrlResolverB(this);
			ArrayList<TaggedValue> items = new ArrayList<TaggedValue>();
			// Each entry takes its caption from a helpvalue_* string and its page from getAssetUrl
			// on the matching help_* string id; the first argument numbers entries from 1 in
			// display order.
			items.add(new TaggedValue(
					1,
					urlResolver.context
							.getString(R.string.helpvalue_ceiling_how_conn_to_router_by_soft),
					urlResolver
							.getAssetUrl(R.string.help_ceiling_how_conn_to_router_by_soft)));
			items.add(new TaggedValue(2, urlResolver.context
					.getString(R.string.helpvalue_ceiling_reload), urlResolver
					.getAssetUrl(R.string.help_ceiling_reload)));
			items.add(new TaggedValue(3, urlResolver.context
					.getString(R.string.helpvalue_ceiling_open_remote),
					urlResolver.getAssetUrl(R.string.help_ceiling_open_remote)));
			helpItems = items;
		} else if (this.helpType.id == 3) {
			// 智能灯泡
			AssetUrlResolver urlResolver = new AssetUrlResolver(this);
			ArrayList<TaggedValue> items = new ArrayList<TaggedValue>();
			// This type lists five entries, where the other built-in types list three.
			items.add(new TaggedValue(
					1,
					urlResolver.context
							.getString(R.string.helpvalue_bulb_how_conn_to_router_by_soft),
					urlResolver
							.getAssetUrl(R.string.help_bulb_how_conn_to_router_by_soft)));
			items.add(new TaggedValue(2, urlResolver.context
					.getString(R.string.helpvalue_bulb_reload), urlResolver
					.getAssetUrl(R.string.help_bulb_reload)));
			items.add(new TaggedValue(3, urlResolver.context
					.getString(R.string.helpvalue_bulb_reload_v1), urlResolver
					.getAssetUrl(R.string.help_bulb_reload_v1)));
			items.add(new TaggedValue(4, urlResolver.context
					.getString(R.string.helpvalue_bulb_open_remote), urlResolver
					.getAssetUrl(R.string.help_bulb_open_remote)));
			items.add(new TaggedValue(5, urlResolver.context
					.getString(R.string.helpvalue_bulb_how_ap_used), urlResolver
					.getAssetUrl(R.string.help_bulb_how_ap_used)));
			helpItems = items;
		} else if (this.helpType.id == 4) {
			// Like id 1, this type gets its entries from a provider object instead of building
			// them here.
			this.helpItems = new MiniHelpItemsProvider(self).getMiniHelpItems();
		} else if (this.helpType.id == 5) {
			// 筒灯
			AssetUrlResolverC urlResolver = new AssetUrlResolverC(this);
			ArrayList<TaggedValue> items = new ArrayList<TaggedValue>();
			items.add(new TaggedValue(
					1,
					urlResolver.context
							.getString(R.string.helpvalue_downlight_how_conn_to_router_by_soft),
					urlResolver
							.getAssetUrl(R.string.help_downlight_how_conn_to_router_by_soft)));
			items.add(new TaggedValue(2, urlResolver.context
					.getString(R.string.helpvalue_downlight_reload), urlResolver
					.getAssetUrl(R.string.help_downlight_reload)));
			items.add(new TaggedValue(3, urlResolver.context
					.getString(R.string.helpvalue_downlight_open_remote),
					urlResolver.getAssetUrl(R.string.help_downlight_open_remote)));
			this.helpItems = items;
		} else if (this.helpType.id == 6) {
			// 鱼缸灯
			AssetUrlResolverD urlResolver = new AssetUrlResolverD(this);
			ArrayList<TaggedValue> items = new ArrayList<TaggedValue>();
			items.add(new TaggedValue(
					1,
					urlResolver.context
							.getString(R.string.helpvalue_fishbowl_how_conn_to_router_by_soft),
					urlResolver
							.getAssetUrl(R.string.help_fishbowl_how_conn_to_router_by_soft)));
			items.add(new TaggedValue(2, urlResolver.context
					.getString(R.string.helpvalue_fishbowl_reload), urlResolver
					.getAssetUrl(R.string.help_fishbowl_reload)));
			items.add(new TaggedValue(3, urlResolver.context
					.getString(R.string.helpvalue_fishbowl_open_remote),
					urlResolver.getAssetUrl(R.string.help_fishbowl_open_remote)));
			this.helpItems = items;
		} else if (this.helpType.id == 7) {
			// RGBCCT控制器
			AssetUrlResolverE urlResolver = new AssetUrlResolverE(this);
			ArrayList<TaggedValue> items = new ArrayList<TaggedValue>();
			items.add(new TaggedValue(
					1,
					urlResolver.context
							.getString(R.string.helpvalue_ctrller_rgbcct_how_conn_to_router_by_soft),
					urlResolver
							.getAssetUrl(R.string.help_ctrller_rgbcct_how_conn_to_router_by_soft)));
			items.add(new TaggedValue(2, urlResolver.context
					.getString(R.string.helpvalue_ctrller_rgbcct_reload),
					urlResolver.getAssetUrl(R.string.help_ctrller_rgbcct_reload)));
			items.add(new TaggedValue(3, urlResolver.context
					.getString(R.string.helpvalue_ctrller_rgbcct_open_remote),
					urlResolver
							.getAssetUrl(R.string.help_ctrller_rgbcct_open_remote)));
			this.helpItems = items;
		}

		// 将帮助加载到列表
		if (helpItems != null) {
			this.adapter = new HelpListAdapter(this, helpItems);
			this.listView.setAdapter(this.adapter);
		}
	}
}
