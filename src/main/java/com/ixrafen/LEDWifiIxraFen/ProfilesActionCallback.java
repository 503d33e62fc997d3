package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Icon source chosen in the custom profile popup: gallery (onConfirm) or camera (onCancel). The
 * picture comes back to LEDCCT_ProfilesLightFragment.onActivityResult under request code 1 or 2.
 */
final class ProfilesActionCallback implements ActionCallback2 {
    final LEDCCT_ProfilesLightFragment fragment;

    ProfilesActionCallback(LEDCCT_ProfilesLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    public final void onCancel() {
        // This is the app's own external Pictures directory. String.valueOf turns a null directory
        // into the text "null".
        String sdCard = String.valueOf(fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera saves to temp.jpg there, so the handler for request 2 must read that same
        // path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(sdCard + "/temp.jpg")));
        fragment.startActivityForResult(intent, 2);
    }
}
