/*
 * Shows the relation layout, whose only wired control is a back view with its own click listener.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.view.View;

import smb.android.controls.SMBActivityBase;

public class RelationActivity extends SMBActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);

        View back = findViewById(R.id.activity_relation_imageViewBack);
        back.setOnClickListener(new RelationCloseClickListener(this));
    }
}
