/*
 * Builds a full-screen action sheet on a dimmed backdrop, with a list of TaggedValue choices and a
 * Cancel button, shown in a PopupWindow. A subclass implements onItemSelected, then calls setItems
 * to fill the list and show to open the window. A row click, a click on the backdrop or Cancel
 * closes the window. The package-private fields are shared with the three listener classes, which
 * read them at click time.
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
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import smb.android.controls.LayoutHolder;

import java.util.ArrayList;

public abstract class ActionSheetPopup extends LayoutHolder {

    /**
     * Null until the first show(); each show() replaces it with a new window.
     */
    PopupWindow popup;
    Button btnCancel;
    ListView lstView;
    ArrayList items;
    ActionSheetAdapter adapter;

    public ActionSheetPopup(Context context) {
        super(context);

        inflateView(R.layout.uc_pop_actionsheet);

        this.btnCancel = (Button) this.getView().findViewById(R.id.btnCancel);
        this.lstView = (ListView) this.getView().findViewById(R.id.lstView);
        this.lstView.setOnItemClickListener(new ActionSheetItemClickListener(this));

        // events mapping
        this.getView().setOnClickListener(new ActionSheetBackgroundListener(this));
        this.btnCancel.setOnClickListener(new ActionSheetCancelListener(this));


    }

    public abstract void onItemSelected(int position, TaggedValue taggedValue);

    final public void dismiss() {
        if (popup != null)
            popup.dismiss();
    }
    final public void show(View relative)
    {
        popup = new PopupWindow(this.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Alpha 200 of 255 makes the black backdrop mostly opaque.
        popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200,0,0,0)));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
    }
    final public void setItems(ArrayList items) {
        this.items = items;
        // A fresh adapter is built on each call, so replacing the choices means calling setItems
        // again; items must hold TaggedValue elements because both the adapter and the item
        // listener cast them.
        this.adapter = new ActionSheetAdapter(this.getContext(), items);
        this.lstView.setAdapter(adapter);
    }
}
