/*
 * Screen showing the current Wi-Fi SSID, a password field and one button that starts or stops a
 * configuration run. Its package-private fields are shared state: the click listener creates
 * linker and flips connecting, while the handler and posted runnables relabel the button and clear
 * connecting.
 */
package com.example.smartlinklib;

import android.app.Activity;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class MainActivity extends Activity {

    TextView ssidText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.startButton = ((Button) findViewById(R.id.start));
        this.ssidText = ((TextView) findViewById(R.id.ssid));
        // Read once at creation, so the text view is not updated if the network changes later,
        // though the click listener reads the SSID again.
        this.ssidText.setText(getSsid());
        this.pswdEdit = ((EditText) findViewById(R.id.pswd));

        this.startButton.setOnClickListener(new StartClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Set by the click listener and cleared again by the stop branch or the success and timeout
     * runnables.
     */
    boolean connecting = false;
    /**
     * Built with the activity on the main thread, so its messages and posts run on the UI thread.
     */
    Handler handler = new UiHandler(this);
    ConfigListener listener = new ConfigCallback(this);
    SmartLinker linker;
    Button startButton;
    EditText pswdEdit;
    // Returns the SSID without its surrounding quotes, or "" when it is not quoted or unavailable
    final String getSsid() {
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                if ((ssid.length() > 2) && (ssid.charAt(0) == '"') && (ssid.charAt(ssid.length() - 1) == '"')) {
                    return ssid.substring(1, ssid.length()-1);
                }
            }
        }
        return "";
    }
}
