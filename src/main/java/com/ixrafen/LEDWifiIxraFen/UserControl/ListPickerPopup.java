/*
 * Full-screen multi-select list popup. The constructor inflates the layout and wires cancel and
 * confirm. setItems then builds the MultiSelectAdapter and the row listener, and show opens the
 * window. Row taps toggle selection in the adapter, and confirm passes the adapter's selected
 * items to the subclass's onItemsSelected before closing.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.adapter.MultiSelectAdapter;

import java.util.ArrayList;

import smb.android.controls.LayoutHolder;

public abstract class ListPickerPopup extends LayoutHolder{
	Button cancelButton, confirmButton;
	ListView listView;
	TextView titleView;
	/**
	 * Null until show runs; the button listeners check it before dismissing.
	 */
	PopupWindow popup;
	/**
	 * Set only by setItems; the confirm listener reads it, so setItems has to come before any
	 * confirm press.
	 */
	MultiSelectAdapter adapter;
	ArrayList items;
	
	
	public ListPickerPopup(Context context) {
		super(context);
		
		inflateView(R.layout.uc_pop_valueitem_multi_picker);
		
		cancelButton = (Button)getView().findViewById(R.id.btnCancel);
		confirmButton = (Button)getView().findViewById(R.id.btnConfirm);
		listView = (ListView)getView().findViewById(R.id.lstView);
		titleView = (TextView)getView().findViewById(R.id.tvTitle);
		
		cancelButton.setOnClickListener(new ListCancelClickListener(this));
		confirmButton.setOnClickListener(new ListConfirmClickListener(this));
	}
	
	public abstract void onItemsSelected(ArrayList items);
	
	public final void show(View anchor) {
		popup = new PopupWindow(getView(),LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,true);
		// Black at alpha 200, the same alpha that the other popups use with grey.
		popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C8000000")));
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
	
	public final void setTitle(String title)
	{
		titleView.setText(title);
	}
	
	/**
	 * Each call builds a new adapter over the given list and registers a new row listener,
	 * replacing the previous ones.
	 */
	public final void setItems(ArrayList items)
	{
		this.items = items;
		
		this.adapter = new MultiSelectAdapter(getContext(), this.items);
		
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new ListItemClickListener(this));
	}

}
