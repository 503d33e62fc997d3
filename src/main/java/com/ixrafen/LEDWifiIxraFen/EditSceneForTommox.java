/*
 * Edits the name, start time, end time and icon of one timer scene. onCreate either builds a new
 * scene with zero times, a fresh uniId and the custom-mode name, or takes the scene passed in the
 * "TimerSceneitem" extra; it then fills the views and loads the stored icon by uniId. Time changes
 * go through a picker popup, and icon changes go through the request codes handled in
 * onActivityResult (11 for a returned bitmap, 14 then 15 for a crop of a temporary file). Saving
 * and cancelling are handled by the listener classes attached in onCreate.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.UserControl.TimerPickerPopup;
import com.ixrafen.LEDWifiIxraFen.View.RoundedImageView;
import com.ixrafen.LEDWifiIxraFen.data.TimerScene;

import java.io.File;
import java.util.Date;
import java.util.UUID;

public class EditSceneForTommox extends LEDActivityBase {
    View layoutRoot;
    EditSceneForTommox self = this;
    /**
     * The scene being edited; the picker and the button listeners read and change this object in
     * place.
     */
    TimerScene scene;
    private TextView startTimeText;
    private TextView endTimeText;
    private RoundedImageView iconView;
    EditText nameEdit;
    private boolean isCreate;
    /**
     * Holds only a newly picked or cropped icon; onCreate's stored icon goes into a local variable
     * with the same name, so this field stays null until a pick.
     */
    Bitmap iconBitmap;

    /**
     * Pads each of the four values to two digits; e.g. start 7:05 shows as "07:05" and end 18:30
     * as "18:30".
     */
    final void refreshTimeTexts() {
        String startHour = "";
        String startMinute = "";
        String endHour = "";
        String endMinute = "";
        if (scene.getStartHour() < 10) {
            startHour = "0" + scene.getStartHour();
        } else {
            startHour = scene.getStartHour() + "";
        }
        if (scene.getStartMinute() < 10) {
            startMinute = "0" + scene.getStartMinute();
        } else {
            startMinute = scene.getStartMinute() + "";
        }
        if (scene.getEndHour() < 10) {
            endHour = "0" + scene.getEndHour();
        } else {
            endHour = scene.getEndHour() + "";
        }
        if (scene.getEndMinute() < 10) {
            endMinute = "0" + scene.getEndMinute();
        } else {
            endMinute = scene.getEndMinute() + "";
        }
        startTimeText.setText(startHour + ":" + startMinute);
        endTimeText.setText(endHour + ":" + endMinute);
    }

    /**
     * Opens a time picker preset from the view that was tapped: imageView1 presets the start time
     * and imageView2 the end time. Any other view shows the picker without a preset.
     */
    void openIconMenu(View view) {
        TimerPickerPopup picker = new EditSceneTimePickerCallback(this, this, view);
        if (view.getId() == R.id.activity_tommox_scene_edit_edit_imageView1) {
            picker.setTime(scene.getStartHour(), scene.getStartMinute());
        } else if (view.getId() == R.id.activity_tommox_scene_edit_edit_imageView2) {
            picker.setTime(scene.getEndHour(), scene.getEndMinute());
        }
        picker.show(layoutRoot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 takes the bitmap from the "data" extra; a null bitmap still overwrites the field
        // but leaves the view unchanged.
        if (requestCode == 11 && data != null) {
            Bitmap bm = data.getParcelableExtra("data");
            iconBitmap = bm;
            if (iconBitmap != null)
                iconView.setImageBitmap(iconBitmap);
        } else if (requestCode == 14) {

            // Code 14 expects a photo at tommox.temp in the external storage root and starts a
            // crop of it whose result returns as code 15.
            File tempFile = new File(Environment
                    .getExternalStorageDirectory(), "tommox.temp");
            Uri croppedImageUri = Uri.fromFile(tempFile);
            // crop the temporary photo to a square icon
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(croppedImageUri, "image/*");
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra("scale", true);
            // return-data asks the crop activity to send the bitmap back in the result's "data"
            // extra, which the code 15 branch reads.
            intent.putExtra("return-data", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG
                    .toString());
            startActivityForResult(intent, 15);
        } else if (requestCode == 15) {
            if (data != null) {
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    iconView.setImageBitmap(bitmap);
                }
                // Assigned even when null, so a cancelled crop clears any earlier pick.
                iconBitmap = bitmap;
            }
            // The temporary file is deleted whether or not crop data came back.
            new File(Environment
                    .getExternalStorageDirectory(), "tommox.temp").delete();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tommox_scene_edit);

        // A missing extra defaults to creating a new scene.
        isCreate = getIntent().getBooleanExtra("isCreate", true);

        if (isCreate) {
            scene = new TimerScene();
            scene.setCreateTime(new Date(System.currentTimeMillis()));
            scene.setEndHour(0);
            scene.setEndMinute(0);
            scene.setName(self.getString(R.string.str_custom_mode));
            scene.setStartMinute(0);
            scene.setStartHour(0);
            scene.setUniId(UUID.randomUUID().toString());
        } else {
            scene = (TimerScene) getIntent().getSerializableExtra(
                    "TimerSceneitem");
        }
        layoutRoot = (View) findViewById(R.id.layoutRoot);
        iconView = (RoundedImageView) findViewById(R.id.activity_tommox_scene_edit_edit_icon);
        nameEdit = (EditText) findViewById(R.id.activity_tommox_scene_edit_edit_txtDiyName);

        startTimeText = (TextView) findViewById(R.id.activity_tommox_scene_edit_edit_tvStartTimeNum);
        endTimeText = (TextView) findViewById(R.id.activity_tommox_scene_edit_edit_tvEndTimeNum);

        ImageView startTime = (ImageView) findViewById(R.id.activity_tommox_scene_edit_edit_imageView1);
        ImageView endTime = (ImageView) findViewById(R.id.activity_tommox_scene_edit_edit_imageView2);

        Button btnSave = (Button) findViewById(R.id.activity_tommox_scene_edit_edit_btnConfirm);
        Button btnCancel = (Button) findViewById(R.id.activity_tommox_scene_edit_edit_btnCancel);

        // The passed extra may be missing, in which case the views are left unfilled.
        if (scene != null) {
            refreshTimeTexts();
            nameEdit.setText(scene.getName());
            File dir = self.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            Bitmap iconBitmap = UserSession.getInstance().loadBitmap(scene.getUniId(), dir);
            if (iconBitmap != null) {
                iconView.setImageBitmap(iconBitmap);
            }
        }

        iconView.setOnClickListener(new EditSceneSelectClickListener(this));
        startTime.setOnClickListener(new EditSceneImageClickListener(this));
        endTime.setOnClickListener(new EditSceneSecondImageClickListener(this));

        btnSave.setOnClickListener(new EditSceneSaveClickListener(this));
        btnCancel.setOnClickListener(new EditSceneCancelClickListener(this));

    }
}
