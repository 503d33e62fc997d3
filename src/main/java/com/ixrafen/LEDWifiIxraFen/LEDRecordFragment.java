/*
 * Builds the record screen. It sizes an image to a third of the display width, restores the saved
 * correction value into a seek bar, and binds to RecordService for as long as the view exists. The
 * binding is made in onCreateView and released in onDestroyView, so each view instance has one
 * bind and one unbind. Incoming device bytes are ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Record.ColorListener;
import com.ixrafen.LEDWifiIxraFen.Record.RecordBinder;
import com.ixrafen.LEDWifiIxraFen.Record.RecordService;
import com.ixrafen.LEDWifiIxraFen.View.CircleView;

public class LEDRecordFragment extends LEDControlFragmentBase {
    private Display display;

    LEDRecordFragment self = this;

    /**
     * Cleared in onDestroyView before unbinding, so no binder reference outlives the view.
     */
    RecordBinder recordHelper;
    ColorListener recordListener;
    private ServiceConnection recordConnection;

    CircleView circleView;
    SeekBar seekBarCorrection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(self.getActivity()).inflate(R.layout.fragment_record, null);

        display = getActivity().getWindowManager().getDefaultDisplay();

        circleView = (CircleView)root.findViewById(R.id.fragment_record_CircleView);

        ImageView imgMac = (ImageView) root.findViewById(R.id.fragment_record_imgMac);
        seekBarCorrection = (SeekBar) root.findViewById(R.id.fragment_record_seekBarCorrection);

        // Gives a square whose side is a third of the screen width. For example, a 1080-pixel-wide
        // display gives a 360×360 image.
        int height = display.getWidth() / 3;
        ViewGroup.LayoutParams params = imgMac.getLayoutParams();
        params.width = height;
        params.height = height;
        imgMac.setLayoutParams(params);

        // A value of -1 from the session means no correction is stored. In that case the seek bar
        // keeps the progress set by its layout.
        int currentValue = UserSession.getInstance().getMacphoneCorrection();
        if (currentValue != -1)
        {
            seekBarCorrection.setProgress(currentValue);
        }

        seekBarCorrection.setOnSeekBarChangeListener(new RecordSeekBarListener(this));
        recordListener = new RecordAnimationListener(this);

        Intent intent = new Intent(self.getActivity(), RecordService.class);
        // Created only when absent. onDestroyView nulls it, so each new view gets a fresh
        // connection to pair with the bind below.
        if(recordConnection == null) {
            recordConnection = new RecordServiceConnection(this);
        }
        // BIND_AUTO_CREATE creates the service if it is not running. The same connection object
        // must be passed to unbindService in onDestroyView.
        getActivity().bindService(intent, recordConnection, Service.BIND_AUTO_CREATE);

        return root;
    }

    @Override
    public void onDestroyView() {
        recordHelper = null;
        // Unbinds with the connection that was passed to bindService, then drops it so the next
        // onCreateView builds a new one.
        self.getActivity().unbindService(recordConnection);
        recordConnection = null;
        super.onDestroyView();
    }

    @Override
    public final void onBytes(byte[] data) {

    }
}
