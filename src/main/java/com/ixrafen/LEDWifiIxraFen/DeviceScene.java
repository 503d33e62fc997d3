/*
 * Shows the timer scenes of one LED device as a list, combining scenes stored in the local
 * database with the start/stop timer pair read back from the device. onCreate reads the
 * remote/local choice and the device address from the intent, then starts either a cloud query or
 * a local load task. showScenes seeds default scenes on first use and passes everything to
 * mergeScenes, which marks the scene matching the device timers as enabled, may import an
 * unmatched pair, sorts and binds the adapter. Edits and creations return through
 * onActivityResult, which saves the scene and sends its timer pair by uploadScenes (remote) or
 * loadScenes (local).
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.adapter.SceneAdapter;
import com.ixrafen.LEDWifiIxraFen.adapter.SceneListener;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.data.TimerScene;
import com.ixrafen.LEDWifiIxraFen.data.TimerSceneDao;
import com.ixrafen.LEDWifiIxraFen.net.CommandRequest;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DeviceScene extends LEDActivityBase {
    /**
     * Self reference used in place of this throughout the class.
     */
    DeviceScene context = this;

    LinearLayout rootLayout;
    private ListView listView;
    /**
     * Assigned only in mergeScenes, which also builds the adapter over it; onActivityResult later
     * adds and removes elements in place.
     */
    List scenes;
    SceneAdapter adapter;
    /**
     * Receives row events from every SceneAdapter built in mergeScenes.
     */
    private SceneListener adapterListener = new SceneEventListener(
            this);

    /**
     * Read from the "IsRemoteControl" extra (default false); selects the cloud path or the local
     * task path for both loading and saving.
     */
    Boolean isRemote;
    /**
     * Used as the device address by CloudApi.sendDataAsync, and as the desc argument of
     * TimerListLoadTask.
     */
    String ipAddress;

    /**
     * Local counterpart of uploadScenes: shows the progress dialog, then hands the timer items to
     * SaveSceneTask to run asynchronously.
     */
    void loadScenes(ArrayList listData) {
        showProgressDialog(getString(R.string.txt_Loading));
        new SaveSceneTask(this, listData).execute();

    }

    /**
     * Sets the enabled flag on stored scenes that match the device timers, then sorts the result
     * and rebuilds the list adapter. With no device timers, only scenes whose four times are all
     * zero are marked enabled. Otherwise a scene is enabled when the device has an enabled item at
     * its start time and a disabled item at its end time. More than one scene can be marked this
     * way. Stored scenes are never set to disabled here, so they keep whatever flag they were
     * loaded with.
     */
    private void mergeScenes(List<TimerScene> storedScenes,
                             ArrayList<TimerDetailItem> deviceScenes) {
        // Cleared as soon as any stored scene is marked enabled; this blocks the import below.
        boolean needImport = true;
        if (storedScenes.size() > 0) {
            for (int i = 0; i < storedScenes.size(); i++) {
                TimerScene scene = storedScenes.get(i);

                // A null or empty device list means no timers to match, so only the all-zero case
                // is checked before skipping to the next scene.
                if (deviceScenes == null
                        || deviceScenes.size() <= 0) {
                    if (scene.getStartHour() == 0
                            && scene.getStartMinute() == 0
                            && scene.getEndHour() == 0
                            && scene.getEndMinute() == 0) {
                        scene.setEnabled(true);
                        storedScenes.set(i, scene);
                        needImport = false;
                    }
                    continue;
                }
                boolean changeEnabled = false;
                boolean hasStart = false;
                // Every device item is checked, so the two flags may be set by different items and
                // in either order.
                for (TimerDetailItem item : deviceScenes) {
                if (item.enabled && item.hour == scene.getStartHour()
                        && item.minute == scene.getStartMinute()) {
                    hasStart = true;
                }

                if (!item.enabled && item.hour == scene.getEndHour()
                        && item.minute == scene.getEndMinute()) {
                    changeEnabled = true;
                }
                }
                // Example: scene 18:00–19:00 with device items [enabled 18:00, disabled 19:00]
                // sets both flags and the scene is enabled; if the device only has [enabled
                // 18:00], it is not.
                if (hasStart && changeEnabled) {
                    scene.setEnabled(true);
                    storedScenes.set(i, scene);
                    needImport = false;
                }
            }
        }

        // a start/stop timer pair on the device that matches no local scene becomes a new DIY scene
        if (needImport && deviceScenes != null && deviceScenes.size() == 2
                && (deviceScenes.get(0).enabled&&!deviceScenes.get(1).enabled
                || (!deviceScenes.get(0).enabled&&deviceScenes.get(1).enabled))) {
            // The start comes from whichever item is enabled and the end from the disabled one;
            // e.g. [disabled 07:00, enabled 22:00] takes the else branch and gives 22:00–07:00.
            TimerScene scene = new TimerScene();

            scene.setUniId(UUID.randomUUID().toString());
            scene.setCreateTime(new Date(System.currentTimeMillis()));
            scene.setEnabled(true);
            scene.setName(context.getString(R.string.scene_diy));
            if (deviceScenes.get(0).enabled) {
                scene.setStartHour(deviceScenes.get(0).hour);
                scene.setStartMinute(deviceScenes.get(0).minute);
                scene.setEndHour(deviceScenes.get(1).hour);
                scene.setEndMinute(deviceScenes.get(1).minute);
            } else {
                scene.setStartHour(deviceScenes.get(1).hour);
                scene.setStartMinute(deviceScenes.get(1).minute);
                scene.setEndHour(deviceScenes.get(0).hour);
                scene.setEndMinute(deviceScenes.get(0).minute);
            }
            TimerSceneDao dao = new TimerSceneDao(context);
            // Saved right away, so on the next load this scene is in the database and matches the
            // same device pair instead of being imported again.
            dao.save(scene);
            storedScenes.add(scene);
        }

        // The list field now refers to the same list object as storedScenes, including any
        // imported scene.
        scenes = storedScenes;


        // Sorting runs after the import so an imported scene takes its place in the order.
        Collections.sort(scenes, new SceneNameComparator(this));

        // A new adapter is built on each merge rather than refreshing the old one.
        adapter = new SceneAdapter(context, scenes, adapterListener);
        listView.setAdapter(adapter);
    }

    /**
     * Reads every stored scene. If none exist and the session's first-load flag is set, it creates
     * five default scenes and saves their bundled icons. It then merges the result with the device
     * timer items.
     */
    void showScenes(ArrayList deviceItems) {
        TimerSceneDao dao = new TimerSceneDao(context);
        List storedScenes = dao.getAllScenes();
        // on first use, create the default scenes together with their icons
        if (storedScenes.size() <= 0 && UserSession.getInstance().isFirstLoadScan()) {
            // "mounted" is the value of Environment.MEDIA_MOUNTED. If storage is not mounted, or
            // the pictures directory is null, a toast is shown and seeding is skipped with the
            // first-load flag still set, so seeding is tried again on the next load.
            if (Environment.getExternalStorageState().equals("mounted")) {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) {
                    Toast.makeText(context, context.getText(R.string.scene_notStorage), Toast.LENGTH_SHORT).show();
                } else {
                    AssetManager assets = context.getAssets();

                    TimerScene cookScene = new TimerScene();
                    cookScene.setUniId(UUID.randomUUID().toString());
                    cookScene.setCreateTime(new Date(System.currentTimeMillis()));
                    cookScene.setName(context.getString(R.string.scene_cook));
                    // Default times: cook 18:00–19:00, calorifier 20:00–21:00, light 23:00–08:00,
                    // air 17:00–09:00 and DIY 18:00–00:00. Light and air end on the next day. None
                    // is all-zero, so none of them is enabled by the empty-device rule in
                    // mergeScenes.
                    cookScene.setEndHour(19);
                    cookScene.setEndMinute(0);
                    cookScene.setStartMinute(0);
                    cookScene.setStartHour(18);
                    storedScenes.add(cookScene);
                    // A missing or unreadable asset is only logged; the scene is still saved, just
                    // without an icon file.
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(assets.open("ic_mox_cook.png"));
                        // The icon is stored under the scene's uniId in the pictures directory;
                        // EditSceneForTommox loads it back with the same key and directory.
                        UserSession.getInstance().saveBitmap(cookScene.getUniId(), bitmap, dir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    TimerScene calorifierScene = new TimerScene();
                    calorifierScene.setUniId(UUID.randomUUID().toString());
                    calorifierScene.setCreateTime(new Date(System.currentTimeMillis()));
                    calorifierScene.setName(context.getString(R.string.scene_calorifier));
                    calorifierScene.setEndHour(21);
                    calorifierScene.setEndMinute(0);
                    calorifierScene.setStartMinute(0);
                    calorifierScene.setStartHour(20);
                    storedScenes.add(calorifierScene);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(assets.open("ic_mox_calorifier.png"));
                        UserSession.getInstance().saveBitmap(calorifierScene.getUniId(), bitmap, dir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    TimerScene lightScene = new TimerScene();
                    lightScene.setUniId(UUID.randomUUID().toString());
                    lightScene.setCreateTime(new Date(System.currentTimeMillis()));
                    lightScene.setName(context.getString(R.string.scene_light));
                    lightScene.setEndHour(8);
                    lightScene.setEndMinute(0);
                    lightScene.setStartMinute(0);
                    lightScene.setStartHour(23);
                    storedScenes.add(lightScene);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(assets.open("ic_mox_light.png"));
                        UserSession.getInstance().saveBitmap(lightScene.getUniId(), bitmap, dir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    TimerScene airScene = new TimerScene();
                    airScene.setUniId(UUID.randomUUID().toString());
                    airScene.setCreateTime(new Date(System.currentTimeMillis()));
                    airScene.setName(context.getString(R.string.scene_air));
                    airScene.setEndHour(9);
                    airScene.setEndMinute(0);
                    airScene.setStartMinute(0);
                    airScene.setStartHour(17);
                    storedScenes.add(airScene);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(assets.open("ic_mox_air.png"));
                        UserSession.getInstance().saveBitmap(airScene.getUniId(), bitmap, dir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    TimerScene diyScene = new TimerScene();
                    diyScene.setUniId(UUID.randomUUID().toString());
                    diyScene.setCreateTime(new Date(System.currentTimeMillis()));
                    diyScene.setName(context.getString(R.string.scene_diy));
                    diyScene.setEndHour(0);
                    diyScene.setEndMinute(0);
                    diyScene.setStartMinute(0);
                    diyScene.setStartHour(18);
                    storedScenes.add(diyScene);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(assets.open("ic_mox_diy.png"));
                        UserSession.getInstance().saveBitmap(diyScene.getUniId(), bitmap, dir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The database saves run only after all five scenes are built and their icons
                    // written.
                    dao.save(cookScene);
                    dao.save(calorifierScene);
                    dao.save(lightScene);
                    dao.save(airScene);
                    dao.save(diyScene);
                    // The flag is cleared only when seeding actually ran.
                    UserSession.getInstance().clearFirstLoadScan();
                }
            } else {
                Toast.makeText(context, context.getText(R.string.scene_notStorage), Toast.LENGTH_SHORT).show();
            }
        }
        mergeScenes(storedScenes, deviceItems);
    }

    /**
     * Builds a two-item action sheet, tagged 1 for Edit and 2 for Delete, shown over rootLayout;
     * the chosen tag is handled by ScenePopupItemClickListener.
     */
    void showSceneMenu(TimerScene scene) {
        ArrayList items = new ArrayList();
        items.add(new TaggedValue(1, getString(R.string.txt_Edit)));
        items.add(new TaggedValue(2, getString(R.string.txt_delete)));
        ActionSheetPopup popup = new ScenePopupItemClickListener(this, context, scene);
        popup.setItems(items);
        popup.show(rootLayout);
    }

    /**
     * Request code 1 marks the returning result as an edit in onActivityResult; isCreate=false
     * makes the editor use the passed scene instead of making a new one.
     */
    void editScene(TimerScene scene) {
        Intent intent = new Intent(context, EditSceneForTommox.class);
        intent.putExtra("isCreate", false);
        intent.putExtra("TimerSceneitem", scene);
        startActivityForResult(intent, 1);
    }

    /**
     * Only asks for confirmation; SceneDeleteConfirmListener receives the answer together with the
     * scene.
     */
    void deleteScene(TimerScene scene) {
        context.showConfirmDialog(context.getString(R.string.time_delete_item),
                context.getString(R.string.time_delete_confirm),
                new SceneDeleteConfirmListener(this, scene));
    }

    /**
     * Sends data over a fresh CommandRequest and reports true in the result only when the first
     * three reply bytes are 15, 33 and 0. If reconnect fails, only the message is set and data
     * stays unset. An exception's message is stored instead.
     */
    static Result pingDevice(String deviceID, byte[] data) {
        Result result = new Result();

        CommandRequest request = new CommandRequest(deviceID);
        try {
            if (!request.reconnect()) {
                result.setMessage("Connection failed!");
                return result;
            }

            // Passes 3000 as the timeout argument and 14 as the reply length argument.
            byte[] response = request.requestWithTimeoutAndLength(data, 3000,
                    14);
            if (response[0] == 15 && response[1] == 33 && response[2] == 0)
                result.setData(true);
            else
                result.setData(false);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        } finally {
            // Runs on every path, including the early return after a failed reconnect.
            request.close();
        }
        return result;
    }

    /**
     * Handles the editor's return: request code 1 replaces an edited scene and code 2 appends a
     * created one. In both cases the scene is then saved, and its timers are sent to the device if
     * it is enabled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Serializable result = data.getSerializableExtra("TimerSceneitem");
            if (result != null) {
                TimerScene scene = (TimerScene) result;
                if (requestCode == 1) {
                    // edited
                    scenes.remove(scene);
                    scenes.add(scene);
                } else if (requestCode == 2) {
                    // created.
                    scenes.add(scene);
                }
                adapter.notifyDataSetChanged();

                TimerSceneDao dao = new TimerSceneDao(context);
                // Saved before the enabled flag is changed below, so the database keeps the
                // enabled value the editor returned.
                dao.save(scene);
                Toast.makeText(context, context.getString(R.string.str_SaveSuccessfull), Toast.LENGTH_LONG).show();

                if (scene.isEnabled()) {
                    // buildTimerItems returns an empty list for enabled scenes, so the flag is
                    // cleared first to get the start/stop pair. This is the same object held in
                    // scenes, so its in-memory flag changes too.
                    scene.setEnabled(false);
                    if (context.isRemote)
                        context.uploadScenes(buildTimerItems(scene));
                    else
                        context.loadScenes(buildTimerItems(scene));
                }
            }
        }

        // super is called last, after the scene list has been updated.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_operation);
        this.isRemote = getIntent().getBooleanExtra("IsRemoteControl", false);
        this.ipAddress = getIntent().getStringExtra("ipAddress");

        rootLayout = (LinearLayout) findViewById(R.id.activity_operation_layout_root);
        ImageView iv_icon = (ImageView) findViewById(R.id.activity_operation_imageView);
        final ImageView add = (ImageView) findViewById(R.id.activity_operation_imageViewAdd);
        ImageView backButton = (ImageView) findViewById(R.id.activity_operation_imageViewBack);
        listView = (ListView) findViewById(R.id.activity_operation_listView1);

        TextView tv_local = (TextView) findViewById(R.id.activity_operation_tvLoca);
        TextView tv_title = (TextView) findViewById(R.id.activity_operation_tvTitel);
        String name = getIntent().getStringExtra("Title");
        // A null or blank title shows only the scan title; otherwise it shows as "name-" followed
        // by the scan title.
        if (name == null || name.trim().equals(""))
            tv_title.setText(context.getText(R.string.scan_title));
        else {
            tv_title.setText(name + "-"
                    + context.getText(R.string.scan_title));
        }

        if (isRemote) {
            iv_icon.setImageResource(R.drawable.tab_remote2);
            tv_local.setText(context.getText(R.string.TAB_REMOTE));
        } else {
            iv_icon.setImageResource(R.drawable.tab_local2);
            tv_local.setText(context.getText(R.string.TAB_LOCAL));
        }

        add.setOnClickListener(new CreateSceneClickListener(this));

        backButton.setOnClickListener(new FinishClickListener(this));

        // Starts the initial load; the list stays without an adapter until mergeScenes runs.
        if (isRemote)
            queryScenes(ipAddress);
        else
            loadLocalScenes(ipAddress);

    }

    /**
     * Shows the progress dialog, then sends the mode-list command to the device asynchronously;
     * the reply goes to DeviceSceneTimerLoadCallback.
     */
    final void queryScenes(String ipAddress) {
        byte[] btCommand;

        showProgressDialog(getString(R.string.txt_Loading));
        btCommand = LedCommandBuilder.getModeListCommand(true);
        CloudApi.sendDataAsync(ipAddress, btCommand, 0x58, new DeviceSceneTimerLoadCallback(
                this));
    }

    final void loadLocalScenes(String desc) {
        showProgressDialog(getString(R.string.txt_Loading));
        // desc goes both to the task's constructor and as its single execute argument.
        new TimerListLoadTask(this, desc).execute(new String[]{desc});
    }

    /**
     * Error codes -1, -2, 3 and 4 replace the detail text with the same Remote_errorCode1 string;
     * any other code shows subMessage as given. Confirming the dialog is handled by
     * DeviceSceneFinishListener.
     */
    public final void showErrorDialog(String message, int errorCode,
                                      String subMessage) {
        String msg = subMessage;
        if (errorCode == -1) {
            msg = (String) context.getText(R.string.Remote_errorCode1);
        } else if (errorCode == -2) {
            msg = (String) context.getText(R.string.Remote_errorCode1);
        } else if (errorCode == 3) {
            msg = (String) context.getText(R.string.Remote_errorCode1);
        } else if (errorCode == 4) {
            msg = (String) context.getText(R.string.Remote_errorCode1);
        }

        showConfirmDialog(message, msg,
                new DeviceSceneFinishListener(this));
    }

    /**
     * Returns an empty list when the scene is enabled or all four of its times are zero. Otherwise
     * it returns an enabled item at the start time followed by a disabled item at the end time,
     * both active on all seven days. For example, a disabled 23:00–08:00 scene gives [enabled
     * 23:00, disabled 08:00], the same pair mergeScenes looks for.
     */
    static ArrayList buildTimerItems(TimerScene scene) {
        ArrayList items = new ArrayList();
        if (!scene.isEnabled() && (scene.getStartHour() != 0 || scene.getStartMinute() != 0 || scene.getEndHour() != 0 || scene.getEndMinute() != 0)) {
            TimerDetailItem startItem = new TimerDetailItem();
            startItem.setEnabled(true);
            startItem.setSchedule(scene.getStartHour(), scene.getStartMinute(), new boolean[]{true, true, true, true, true, true, true});
            TimerDetailItem endItem = new TimerDetailItem();
            endItem.setEnabled(false);
            endItem.setSchedule(scene.getEndHour(), scene.getEndMinute(), new boolean[]{true, true, true, true, true, true, true});
            items.add(startItem);
            items.add(endItem);
        }
        return items;
    }

    /**
     * Turns the items into a timer-switch command and sends it to ipAddress; the reply goes to
     * SaveSceneCallback. An empty item list is still turned into a command and sent.
     */
    void uploadScenes(ArrayList items) {
        showProgressDialog(getString(R.string.txt_Loading));
        byte[] data = LedCommandBuilder
                .getTimerSwitchCommand(items, true);
        CloudApi.sendDataAsync(ipAddress, data, 0x4, new SaveSceneCallback(
                this));
    }

}
