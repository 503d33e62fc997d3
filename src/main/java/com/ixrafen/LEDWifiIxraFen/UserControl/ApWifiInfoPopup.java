/*
 * Collects an SSID and, when its checkbox is ticked, a password, in a full-screen popup on a grey
 * translucent backdrop. The constructor inflates the layout and wires Cancel, Confirm and the
 * checkbox to listeners that read the package-private fields. bindWifi pre-fills the form from a
 * WifiConfig, and show opens the window. The subclass receives the validated input through
 * onConfirm.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.net2.WifiConfig;
import smb.android.controls.LayoutHolder;

public abstract class ApWifiInfoPopup extends LayoutHolder {

    EditText ssidInput;
    Button btnCancel, btnConfirm;
    /**
     * Null until show(); each show() creates a new window.
     */
    PopupWindow popup;
    EditText passwordInput;
    CheckBox chkRequestPassword;
    LinearLayout passwordLayout;

    public ApWifiInfoPopup(Context context) {
        super(context);

        inflateView(R.layout.uc_pop_apwifi_info);

        this.ssidInput = (EditText) this.getView().findViewById(R.id.txtSSID);
        this.btnCancel = (Button) this.getView().findViewById(R.id.btnCancel);
        this.btnConfirm = (Button) this.getView().findViewById(R.id.btnConfirm);
        this.passwordInput = (EditText) this.getView().findViewById(R.id.txtPassword);
        this.chkRequestPassword = (CheckBox) this.getView().findViewById(R.id.chkRequestPWD);
        this.passwordLayout = (LinearLayout) this.getView().findViewById(R.id.layoutPassword);
        this.btnCancel.setOnClickListener(new ApWifiCancelListener(this));
        this.btnConfirm.setOnClickListener(new ApWifiConfirmListener(this));
        this.chkRequestPassword.setOnClickListener(new ApWifiPasswordToggleListener(this));

    }



    final public void dismiss() {
        if (popup != null)
            popup.dismiss();
    }
    final public void show(View relative)
    {
        popup = new PopupWindow(this.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200,100,100,100)));
        // A touch outside the window does not dismiss this popup.
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
    }
    final public void bindWifi(WifiConfig wifiConfig) {
        // Drops the first six characters of apSsid, so the value must be at least six characters
        // long or substring throws; a ten-character value leaves its last four.
        String ssid = wifiConfig.apSsid.substring(6);
        ssidInput.setText(ssid);
        // The match ignores case, so "open" counts too; any other auth mode is treated as needing
        // a password.
        if(wifiConfig.apAuthMode.equalsIgnoreCase("OPEN"))
        {
            // setChecked does not fire the checkbox's click listener, so the password row's
            // visibility must be set here by hand.
            this.chkRequestPassword.setChecked(false);
            this.passwordLayout.setVisibility(View.GONE);
            // In the open case the password field keeps whatever text it already had.
            return;
        }
        else
        {
            this.chkRequestPassword.setChecked(true);
            this.passwordLayout.setVisibility(View.VISIBLE);
            this.passwordInput.setText(wifiConfig.apPassword);
        }
    }

    public abstract void onConfirm(String ssid, boolean isNeedPassword, String password);
}
