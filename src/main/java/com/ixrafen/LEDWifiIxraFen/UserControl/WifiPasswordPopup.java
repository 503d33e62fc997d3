/*
 * Full-screen popup that asks for the password of one WifiNetwork and shows its SSID. Cancel just
 * closes it. Confirm validates the entry and calls the subclass's onConfirm, which gets the same
 * network object, perhaps with its security type rewritten. The confirm path itself leaves the
 * window open, and dismiss is public.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;

import smb.android.controls.LayoutHolder;

public abstract class WifiPasswordPopup extends LayoutHolder{
	Button cancelButton, confirmButton;
	TextView ssidView;
	PopupWindow popup;
	/**
	 * Set before inflation and shared with the confirm listener, which may change its security
	 * field.
	 */
	WifiNetwork wifi;
	EditText passwordView;
	
	public WifiPasswordPopup(Context context, WifiNetwork network) {
		super(context);
		wifi = network;
		inflateView(R.layout.uc_pop_wifipassword);
		
		ssidView = (TextView)getView().findViewById(R.id.tvSSID);
		cancelButton = (Button)getView().findViewById(R.id.btnCancel);
		confirmButton = (Button)getView().findViewById(R.id.btnConfirm);
		passwordView = (EditText)getView().findViewById(R.id.txtPassword);
		
		cancelButton.setOnClickListener(new WifiCancelClickListener(this));
		confirmButton.setOnClickListener(new WifiConfirmClickListener(this));
		
		ssidView.setText(network.getSsid());
	}
	
	public abstract void onConfirm(WifiNetwork target, String passWord);
	
	/**
	 * Does nothing before show has created the window.
	 */
	public final void dismiss()
	{
		if(popup != null)
			popup.dismiss();
	}
	
	public final void show(View anchor) {
		// Each call builds a new window and overwrites popup, so dismiss affects only the latest
		// one.
		popup = new PopupWindow(getView(),LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200,100,100,100)));
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
}
