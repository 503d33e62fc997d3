package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;

import java.io.File;

/**
 * Picture source sheet of the scene editor: code 1 picks an image from the gallery, cropped to
 * 150x150 and returned inline (request 11); code 2 takes a photo into the temp file that
 * EditSceneForTommox crops afterwards (request 14).
 */
final class EditScenePhotoSourcePopup extends ActionSheetPopup {
    final EditSceneSelectClickListener owner;

    EditScenePhotoSourcePopup(EditSceneSelectClickListener editSceneSelectClickListener, Context context) {
        super(context);
        this.owner = editSceneSelectClickListener;
    }

    @Override
    public final void onItemSelected(int position, TaggedValue taggedValue) {
        // Codes other than 1 and 2 start nothing.
        if (taggedValue.code == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // These crop extras ask the picker for a square 150x150 image, returned in the result
            // intent rather than written to a file.
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra("return-data", true);
            owner.activity.startActivityForResult(intent, 11);
        } else if (taggedValue.code == 2) {
            // Must be the same file that onActivityResult crops for request 14.
            File tempFile = new File(Environment.getExternalStorageDirectory(), "tommox.temp");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            // The camera writes the full picture to tempFile, not into the result intent.
            owner.activity.startActivityForResult(intent, 14);
        }
    }
}
