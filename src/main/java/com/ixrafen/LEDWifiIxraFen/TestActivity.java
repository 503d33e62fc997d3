/*
 * Shows the current Wi-Fi SSID, BSSID and IP and sorts the connection into one of four status
 * messages each time the activity starts. The layout is set in onCreate, so the four TextViews can
 * be found in onStart, which runs after it. The checks run in order: no Wi-Fi, any missing value,
 * all three matching fixed prefixes, or some other network.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.widget.TextView;

import com.all.utils.ColorMath;
import com.all.utils.UdpScanner;
import smb.android.controls.SMBActivityBase;

public class TestActivity extends SMBActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
    }

    @Override
    protected void onStart() {
        TextView tvSSID=(TextView)this.findViewById(R.id.tvSSID);
        TextView tvbSSID=(TextView)this.findViewById(R.id.tvbSSID);
        TextView tvIP=(TextView)this.findViewById(R.id.tvIP);
        TextView tvConnectionInfo=(TextView)this.findViewById(R.id.tvConnectionInfo);

        String ssid=null,bssid=null, ip=null;

        UdpScanner scanner=new UdpScanner(this);
        // When Wi-Fi is off or not connected, all three fields are shown empty.
        if(!scanner.isWifiConnected()){
            ssid="";
            bssid="";
            ip="";
            tvSSID.setText("SSID:"+ssid);
            tvbSSID.setText("BSSID:"+bssid);
            tvIP.setText("IP:"+ip);
            tvConnectionInfo.setText("Status:the user is connected to nothing");
        }else{
            ssid=scanner.getSsid();
            bssid=scanner.getBssid();
            if(bssid!=null){
                // Upper-casing lets the prefix test below match a BSSID that is reported in lower
                // case.
                bssid=bssid.toUpperCase();
            }
            ip=ColorMath.intToIp(scanner.getIpAddress());
            // A null value prints as the text null in these labels, because string concatenation
            // converts it.
            if(ssid==null||ssid.isEmpty()||bssid==null||bssid.isEmpty()||ip==null||ip.isEmpty()){
                tvSSID.setText("SSID:"+ssid);
                tvbSSID.setText("BSSID:"+bssid);
                tvIP.setText("IP:"+ip);
                tvConnectionInfo.setText("Status:Can not detect if the user is connected to a control box");
            }else{
                // All three prefixes must match, checked case-sensitively with startsWith, so a
                // matching SSID with a different IP prefix falls to the last branch.
                if(ssid.startsWith("Philips")&&bssid.startsWith("AC:CF:23:")&&ip.startsWith("10.10.123.")){
                    tvSSID.setText("SSID:"+ssid);
                    tvbSSID.setText("BSSID:"+bssid);
                    tvIP.setText("IP:"+ip);
                    tvConnectionInfo.setText("Status:the user is connected to a Illuminate control box");
                }else{
                    tvSSID.setText("SSID:"+ssid);
                    tvbSSID.setText("BSSID:"+bssid);
                    tvIP.setText("IP:"+ip);
                    tvConnectionInfo.setText("Status:the user is connected to a "+"Wi-Fi connection that is not the Illuminate controller box.");
                }
            }
        }
        super.onStart();
    }

}
