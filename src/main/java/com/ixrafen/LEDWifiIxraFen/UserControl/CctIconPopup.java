/*
 * Inflates the CCT icon popup layout and sends both of its buttons to one callback. The gallery
 * button ends in onConfirm and the camera button ends in onCancel.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.widget.PopupWindow;

import com.ixrafen.LEDWifiIxraFen.ActionCallback2;
import com.ixrafen.LEDWifiIxraFen.R;

import smb.android.controls.LayoutHolder;

public final class CctIconPopup extends LayoutHolder{
	
	/**
	 * Window that both button listeners dismiss after they notify the callback.
	 */
	PopupWindow popup;  
    public CctIconPopup(Context baseContext,ActionCallback2 callback) {
    	super(baseContext);
    	inflateView(R.layout.uc_pop_custom_cct_icon);
    	
    	getView().findViewById(R.id.uc_pop_custom_cct_icon_gallery).setOnClickListener(new CctGalleryClickListener(this, callback));
    	getView().findViewById(R.id.uc_pop_custom_cct_icon_camera).setOnClickListener(new CctCameraClickListener(this, callback));

    }

}
