package com.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.ixrafen.LEDWifiIxraFen.Common.App;

import java.security.MessageDigest;

/**
 * Stands in for com.signature.ApkSignature (outside library, not served): the signing
 * certificate of the installed app, read through the package manager, as the 32-character
 * lower-case hex MD5 digest of the certificate; "error" when it cannot be read.
 */
public class ApkSignature {

    public static String getSignature() {
        try {
            Context context = App.getInstance();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "error";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "error";
        }
    }
}
