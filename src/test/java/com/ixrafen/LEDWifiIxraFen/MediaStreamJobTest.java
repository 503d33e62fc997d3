/*
 * Tests the music, microphone and camera tabs of the RGB mini screen end to end. Each screen is
 * reached as a user reaches it: the device row in DeviceListActivityCopy is tapped, and the
 * started intent builds TabRGBMiniActivity. Robolectric shadows act for the host hardware. The
 * visualizer gets a fixed waveform, AudioRecord gets a pulsing signal, MediaPlayer gets track info
 * and the camera gets an NV21 buffer or a 3x3 bitmap. The tests then read the 0x41 live frames
 * that the StandInDevice received. Other tests swap a fragment's pendingTask for Queue and call
 * sendColor or handlePreviewFrame directly. They walk tables of device type and version against
 * the expected frame, where null means nothing is queued.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.Record.RecordBinder;
import com.ixrafen.LEDWifiIxraFen.Record.RecordService;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net.PeriodicSender;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Function;

import smb.android.util.ColorUtils;
import standin.StandInDevice;

/**
 * The music, microphone and camera tabs of the RGB mini screen (type 0x33, opened from the full
 * device list) stream live colour frames to a stand-in controller on 127.0.2.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabControlScreenTest.RealTabHost.class, TabControlScreenTest.RealTabSpec.class,
        MediaStreamJobTest.SizedVisualizer.class})
public class MediaStreamJobTest {
    /** The host's audio effects: Robolectric's Visualizer has no capture-size range. */
    @Implements(Visualizer.class)
    public static class SizedVisualizer extends ShadowVisualizer {
        /**
         * Returns 128..1024 as the range, so the app has a capture size to pick from.
         */
        @Implementation
        protected static int[] getCaptureSizeRange() {
            // The stock shadow has no capture-size range.
            return new int[] {128, 1024};
        }
    }

    /** MediaStore's audio table with two tracks. */
    public static class Tracks extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, selection, arguments and order, and answers every query with the same
         * two rows. The projection must have exactly two columns, read as title then path, because
         * MatrixCursor.addRow rejects a row of another length.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"Song A", "/sdcard/Music/a.mp3"});
            cursor.addRow(new Object[] {"Song B", "/sdcard/Music/b.mp3"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    // This one address is used by the StandInDevice, by the DeviceManager address line and for
    // opening the screen.
    private static final String IP = "127.0.2.1";
    // row() matches this against DeviceInfo.getAddress to find the device's row.
    private static final String MAC = "ACCF23000201";
    private StandInDevice device;
    // Stays null until openScreen runs. tearDown destroys only the controllers that exist.
    private ActivityController<DeviceListActivityCopy> list;
    private ActivityController<TabRGBMiniActivity> screen;

    @Before
    public void setUp() throws Exception {
        // Type 0x33 on version 6, which the list must pass on as DeviceType.
        device = StandInDevice.start(IP, 0x33, 6, MAC);
        // The address line holds the IP, the MAC and a third field, separated by commas, as
        // DeviceAddress.parse reads it.
        DeviceManager manager = DeviceManager.init(Collections.singletonList(
                DeviceAddress.parse(IP + "," + MAC + ",HF-LPB100-ZJ200")), RuntimeEnvironment.getApplication(), "HomeNet");
        manager.restoreTasks();
        final DeviceInfo info = manager.findDeviceByName(IP);
        // Waits until the manager's record for the device has timeout 1. row() requires the same
        // state before it offers the row.
        waitFor(() -> info.timeout == 1);
    }

    @After
    public void tearDown() {
        // Destroys the screen before the list, then clears the manager, and stops the device last.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (list != null) {
            list.pause().stop().destroy();
        }
        DeviceManager.getInstance().clear();
        device.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Hands the condition to PhoneHost.waitFor with 10000 as the limit.
        PhoneHost.waitFor(10000, condition);
    }

    /** Full device list -> tap the stand-in's row -> the control screen it opens, on the tab at index. */
    private Fragment openTab(int index, String tag) throws Exception {
        // The first call opens the screen. Later calls reuse it, so one test can visit several
        // tabs.
        if (screen == null) {
            openScreen();
        }
        TabHost host = (TabHost) screen.get().findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildTabViewAt(index).performClick();
        // The tab switch commits its fragment on the main looper, which must be idled before the
        // tag lookup can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = screen.get().getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, tab);
        return tab;
    }

    private void openScreen() throws Exception {
        list = Robolectric.buildActivity(DeviceListActivityCopy.class).setup();
        final View[] row = new View[1];
        // The one-element array carries the row out of the lambda. The wait repeats until the list
        // shows the device in the state row() looks for.
        waitFor(() -> (row[0] = row(list.get())) != null);
        row[0].performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        // The row must open the RGB mini screen with DeviceType 0x33, or the tab indexes used
        // below would not apply.
        assertEquals(TabRGBMiniActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0x33, intent.getIntExtra("DeviceType", 0));
        screen = Robolectric.buildActivity(TabRGBMiniActivity.class, intent).setup();
        // Tabs are used only after the screen's progress indicator has closed.
        waitFor(() -> !screen.get().isProgressShowing());
    }

    private static View row(DeviceListActivityCopy activity) {
        ExpandableListView listView = (ExpandableListView) activity.findViewById(R.id.lstDevice);
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        // The adapter is null until the list is filled. Returning null then keeps waitFor polling.
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                DeviceInfo info = (DeviceInfo) adapter.getChild(g, c);
                if (MAC.equals(info.getAddress()) && info.timeout == 1) {
                    // Returns a child view freshly built by the adapter, whose click listener is
                    // what openScreen triggers.
                    return adapter.getChildView(g, c, false, null, listView);
                }
            }
        }
        return null;
    }

    /** The live-colour frames (0x41) the stand-in received. */
    private List<byte[]> liveFrames() {
        List<byte[]> frames = new ArrayList<byte[]>();
        for (byte[] f : device.getFrames()) {
            // Masks to compare the first byte as unsigned.
            if ((f[0] & 0xFF) == 0x41) {
                frames.add(f);
            }
        }
        return frames;
    }

    private static void waveform(final int first, final int second, SizedVisualizer shadow) {
        // The source fills only the first two waveform bytes. triggerDataCapture then hands that
        // capture to the listener the app registered.
        shadow.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                waveform[0] = (byte) first;
                waveform[1] = (byte) second;
                return Visualizer.SUCCESS;
            }
        });
        shadow.triggerDataCapture();
    }

    @Test
    public void musicTabPlaysPickedTrackAndSendsItsLevelAsColour() throws Exception {
        // Registers Tracks under the authority "media", the one MediaStore URIs use, so the app's
        // track query reaches it.
        Robolectric.setupContentProvider(Tracks.class, "media");
        // The player's shadow needs info for each data source it is given: here a 60000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/a.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/b.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        final LEDMusicFragment music = (LEDMusicFragment) openTab(2, "TAB_RGB_MUSIC");

        music.getView().findViewById(R.id.btnSelectMusic).performClick();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        final ListView tracks = (ListView) dialog.findViewById(R.id.lstView);
        // The track list fills after the dialog opens, so the test waits for both rows.
        waitFor(() -> tracks.getAdapter() != null && tracks.getAdapter().getCount() == 2);
        View first = tracks.getAdapter().getView(0, null, tracks);
        assertEquals("Song A", ((android.widget.TextView) first.findViewById(R.id.tvName)).getText().toString());
        // Both tracks are ticked before OK, and playback starts with the first.
        first.findViewById(R.id.chkSelect).performClick();
        tracks.getAdapter().getView(1, null, tracks).findViewById(R.id.chkSelect).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(music.mediaPlayer.isPlaying());
        assertEquals("Song A", music.musicNameView.getText().toString());
        assertEquals(View.VISIBLE, music.getView().findViewById(R.id.btnStop).getVisibility());

        // the player's waveform: 10 and 10 give the level 200 of 255
        waitFor(() -> music.lastColor != 0);
        int colour = music.lastColor;
        waveform(10, 10, (SizedVisualizer) Shadow.extract(music.visualizer));
        // Level 200 dims the colour to 200/255, and the brightness byte is 255*(200/255) = 200.
        int c = ColorUtils.applyBrightness(colour, 200 / 255.0F);
        final byte[] expected = LedCommandBuilder.getRgbBrightnessCommand(Color.red(c), Color.green(c), Color.blue(c),
                (int) (255.0F * (200 / 255.0F)));
        waitFor(() -> !liveFrames().isEmpty());
        assertArrayEquals(expected, liveFrames().get(0));

        // next / previous / end of track / pause / play
        View root = music.getView();
        root.findViewById(R.id.btnNext).performClick();
        assertEquals("Song B", music.musicNameView.getText().toString());
        assertEquals(DataSource.toDataSource("/sdcard/Music/b.mp3"), shadowOf(music.mediaPlayer).getDataSource());
        root.findViewById(R.id.btnNext).performClick();
        // Next on the last track shows a toast and keeps the track.
        assertEquals("This is the last one!", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.btnPrev).performClick();
        assertEquals("Song A", music.musicNameView.getText().toString());
        // The end of track A moves playback to track B.
        shadowOf(music.mediaPlayer).invokeCompletionListener();
        assertEquals(DataSource.toDataSource("/sdcard/Music/b.mp3"), shadowOf(music.mediaPlayer).getDataSource());
        root.findViewById(R.id.btnStop).performClick();
        // Stop halts both the player and the visualizer, and shows the play button again.
        assertFalse(music.mediaPlayer.isPlaying() || music.visualizer.getEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnPlay).getVisibility());
        root.findViewById(R.id.btnPlay).performClick();
        assertTrue(music.mediaPlayer.isPlaying() && music.visualizer.getEnabled());
    }

    @Test
    public void okBeforeTheTrackListHasLoadedPicksNothing() throws Exception {
        // OK is pressed with no wait for the list to load.
        final LEDMusicFragment music = (LEDMusicFragment) openTab(2, "TAB_RGB_MUSIC");
        music.getView().findViewById(R.id.btnSelectMusic).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(music.mediaPlayer.isPlaying());
        assertEquals("", music.musicNameView.getText().toString());
    }

    @Test
    public void musicGenreShapesTheLevel() throws Exception {
        final LEDMusicFragment music = (LEDMusicFragment) openTab(2, "TAB_RGB_MUSIC");
        waitFor(() -> music.lastColor != 0);
        // The visualizer is enabled by hand, so captures arrive without any playback.
        music.visualizer.setEnabled(true);
        SizedVisualizer shadow = (SizedVisualizer) Shadow.extract(music.visualizer);
        // A red base colour makes each expected frame just red scaled to the level.
        music.lastColor = Color.RED;
        music.getView().findViewById(R.id.rdbtnRock).performClick();
        // rock: 0..99 dark, 100..149 dimmed to 30, 150.. as it is
        int[][] cases = {{7, 7, 0}, {8, 7, 30}, {12, 3, 153}, {10, 10, 200}};
        // Each case holds the two waveform bytes and the level they must give.
        for (int[] k : cases) {
            device.clearReceived();
            music.colorStep = 255; // a change of at least 10 is needed to send
            waveform(k[0], k[1], shadow);
            final int level = k[2];
            // The red channel equals the level. For example, level 30 gives (int)(255*30/255f) =
            // 30.
            int red = (int) (255 * (level / 255.0F));
            if (red == 153) {
                // a channel at 153 (or 221, 204, 187, 136, 86) is never sent
                Thread.sleep(300);
                assertTrue(liveFrames().isEmpty());
                continue;
            }
            waitFor(() -> !liveFrames().isEmpty());
            assertArrayEquals(LedCommandBuilder.getRgbBrightnessCommand(red, 0, 0, (int) (255.0F * (level / 255.0F))),
                    liveFrames().get(0));
        }
        // small changes are not sent: level 200 again
        device.clearReceived();
        waveform(10, 10, shadow);
        // colorStep is not reset, so the repeat of level 200 is below the threshold and nothing
        // goes out.
        Thread.sleep(300);
        assertTrue(liveFrames().isEmpty());
        // jazz keeps the light between 0.1 and 0.9: level 0 gives 0.1
        music.getView().findViewById(R.id.rdbtnJazz).performClick();
        // Level 0 under jazz becomes 0.1, and 255*0.1 = 25.5 is truncated to 25 for both red and
        // brightness.
        waveform(0, 0, shadow);
        waitFor(() -> !liveFrames().isEmpty());
        assertArrayEquals(LedCommandBuilder.getRgbBrightnessCommand(25, 0, 0, 25), liveFrames().get(0));
    }

    /** The host's microphone: a beat, loud, then quieter and quieter, read in real time. */
    private static void beat() {
        // The one-element array is a read counter that the anonymous source can change.
        final int[] reads = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    // A 20 ms pause per read paces the samples like a live microphone. An
                    // interrupt returns 0 samples.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                // The amplitude runs 8000, 4000, 2000, 1000, 500, 250 over six reads, then
                // repeats.
                short amplitude = (short) (8000 >> (reads[0]++ % 6));
                for (int i = offset; i < offset + size; i++) {
                    // Signs alternate by index, so each buffer is a loud square-like wave around
                    // zero.
                    data[i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                }
                return size;
            }
        });
    }

    @Test
    public void microphoneLevelDrivesTheColour() throws Exception {
        beat();
        Application app = RuntimeEnvironment.getApplication();
        // the host's part: Robolectric does not create a bound service itself
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class).create();
        // The binder from onBind is registered for the service's component, so the fragment's
        // bindService receives it.
        IBinder binder = service.get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class), binder);
        // a new user: no sensitivity stored, the slider at its layout default
        try {
            final LEDRecordFragment record = (LEDRecordFragment) openTab(4, "TAB_RGB_RECORD");
            assertNotNull(record.recordHelper);
            // Waits for at least five live frames before inspecting them.
            waitFor(() -> liveFrames().size() >= 5);
            Set<String> colours = new HashSet<String>();
            for (byte[] f : liveFrames()) {
                // Every frame must be exactly the builder's output for its own colour bytes with
                // brightness 0.
                assertArrayEquals(LedCommandBuilder.getRgbBrightnessCommand(f[1] & 0xFF, f[2] & 0xFF, f[3] & 0xFF, 0), f);
                colours.add((f[1] & 0xFF) + "," + (f[2] & 0xFF) + "," + (f[3] & 0xFF));
            }
            // The falling amplitude must produce more than one distinct colour.
            assertTrue(colours.toString(), colours.size() > 1);
            // Back offers the list or the background, and the screen keeps streaming
            screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(screen.get().isFinishing());
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView items = (ListView) popup.getContentView().findViewById(R.id.lstView);
            // Item 1 of the popup starts a home-category intent, and the screen keeps running.
            items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
            assertTrue(shadowOf(screen.get()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
            assertFalse(screen.get().isFinishing());
        } finally {
            // Unbinds and clears the audio source even on failure, so other tests get the default
            // source.
            service.get().onUnbind(null);
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void cameraSendsThePreviewCentreColour() throws Exception {
        final LEDCameraFragment camera = (LEDCameraFragment) openTab(5, "TAB_RGB_CAMERA");
        assertEquals(View.VISIBLE, camera.getView().findViewById(R.id.fragment_camera_relativeLayout).getVisibility());
        // the host's part: Robolectric's surface is never created by itself
        SurfaceView surface = ReflectionHelpers.getField(camera, "previewSurface");
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera cam = ReflectionHelpers.getField(camera, "camera");
        // The preview size fixes the buffer length, width*height*3/2.
        Camera.Size size = cam.getParameters().getPreviewSize();
        // a red scene (Y 82, U 90, V 240) as NV21
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            nv21[i] = 82;
        }
        for (int i = size.width * size.height; i < nv21.length; i += 2) {
            nv21[i] = (byte) 240;
            nv21[i + 1] = 90;
        }
        // manual: nothing is sent until the button is held
        shadowOf(cam).invokePreviewCallback(nv21);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertTrue(liveFrames().isEmpty());
        View button = camera.getView().findViewById(R.id.fragment_camera_btnColorPix);
        // A touch down on the button counts as holding it.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(cam).invokePreviewCallback(nv21);
        waitFor(() -> !liveFrames().isEmpty());
        byte[] f = liveFrames().get(0);
        // The red channel must dominate, and the frame must equal the builder output for its own
        // colour with brightness 0.
        assertTrue((f[1] & 0xFF) > 200 && (f[2] & 0xFF) < 40 && (f[3] & 0xFF) < 40);
        assertArrayEquals(LedCommandBuilder.getRgbBrightnessCommand(f[1] & 0xFF, f[2] & 0xFF, f[3] & 0xFF, 0), f);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // auto: every frame is sent
        camera.getView().findViewById(R.id.fragment_camera_radioAuto).performClick();
        device.clearReceived();
        shadowOf(cam).invokePreviewCallback(nv21);
        waitFor(() -> !liveFrames().isEmpty());
    }

    private static int u(byte b) {
        // Reads a frame byte as unsigned 0..255.
        return b & 0xFF;
    }

    @Test
    public void microphoneSendsTheLiveFrameForTheDeviceType() throws Exception {
        beat();
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class).create();
        RecordBinder binder = (RecordBinder) service.get().onBind(new Intent());
        // A fixed sensitivity of 70 applies through the service's binder.
        binder.setSensitivity(70);
        // device type, its lowest version, the frame for the colour in bytes 1-3
        Object[][] cases = {
                {0x44, 6, (Function<byte[], byte[]>) f -> LedCommandBuilder.getRgbCommand(u(f[1]), u(f[2]), u(f[3]))},
                {0x15, 6, (Function<byte[], byte[]>) f -> LedCommandBuilder.getWhiteTempCommand(u(f[1]), u(f[2]), u(f[3]), false)},
                {0x04, 2, (Function<byte[], byte[]>) f -> ChecksumCommandBuilder.getSegmentColorCommand(u(f[1]), u(f[2]), u(f[3]), 0)},
                {0x81, 3, (Function<byte[], byte[]>) f -> LedCommandBuilder.getRgbBrightnessCommand(u(f[1]), u(f[2]), u(f[3]), 0)},
                {0x14, 1, (Function<byte[], byte[]>) f -> CommandBuilder.getDelayCommand(u(f[1]), u(f[2]), u(f[3]))},
                {0x01, 0, (Function<byte[], byte[]>) f -> CommandBuilder.getRgbCommand(u(f[1]), u(f[2]), u(f[3]))}};
        try {
            for (Object[] k : cases) {
                // setParams switches the type, version and target while the stream runs. After the
                // clear, three frames are awaited and only the last one is compared.
                binder.setParams((Integer) k[0], (Integer) k[1], new String[] {IP});
                device.clearReceived();
                waitFor(() -> device.getFrames().size() >= 3);
                List<byte[]> frames = device.getFrames();
                byte[] last = frames.get(frames.size() - 1);
                // The expected frame is rebuilt from the last frame's own colour bytes, so only
                // the layout for each type is tested, not the colour.
                assertArrayEquals("type " + k[0], ((Function<byte[], byte[]>) k[2]).apply(last), last);
            }
        } finally {
            service.get().onUnbind(null);
            ShadowAudioRecord.clearSource();
        }
    }

    /** Keeps what a stream queues instead of sending it. */
    static final class Queue extends PeriodicSender {
        Queue() {
            // Gives the inherited queue field a fresh list that take can read.
            queue = new ArrayList();
        }

        @Override
        public void process(byte[] data) {
        }

        byte[] take() {
            // Returns the first queued frame, or null when nothing was queued. Clearing then makes
            // each take see only the frames since the previous one.
            byte[] last = queue.isEmpty() ? null : (byte[]) queue.get(0);
            queue.clear();
            return last;
        }
    }

    @Test
    public void musicAndCameraPickTheLiveFrameForTheDeviceType() throws Exception {
        LEDMusicFragment music = (LEDMusicFragment) openTab(2, "TAB_RGB_MUSIC");
        // The live task is released and replaced by Queue, so each sendColor result can be read at
        // once without the network.
        music.releaseTask();
        Queue sent = new Queue();
        music.pendingTask = sent;
        int colour = Color.rgb(200, 100, 0);
        // device type, its lowest version, the frame for colour 200,100,0 at level 90
        Object[][] cases = {
                {51, 6, LedCommandBuilder.getRgbBrightnessCommand(200, 100, 0, 90)},
                {68, 6, LedCommandBuilder.getRgbCommand(200, 100, 0)},
                {84, 6, LedCommandBuilder.getRgbCommand(200, 100, 0)},
                {21, 6, LedCommandBuilder.getWhiteTempCommand(200, 100, 0, true)},
                {37, 6, LedCommandBuilder.getWhiteTempCommand(200, 100, 0, false)},
                {20, 1, CommandBuilder.getDelayCommand(200, 100, 0)},
                {20, 0, CommandBuilder.getSpeedCommand(200, 100, 0)},
                {1, 1, CommandBuilder.getSegmentCommand(200, 100, 0)},
                {1, 0, CommandBuilder.getRgbCommand(200, 100, 0)},
                {4, 2, ChecksumCommandBuilder.getSegmentColorCommand(200, 100, 0, 90)},
                {129, 3, LedCommandBuilder.getRgbBrightnessCommand(200, 100, 0, 90)},
                {18, 6, null}};
        // Each case sets the type and version, then sends 200,100,0 at level 90. A null
        // expectation, for type 18, means nothing was queued.
        for (Object[] k : cases) {
            music.deviceType = (Integer) k[0];
            music.minVersion = (Integer) k[1];
            LEDMusicFragment.sendColor(music, colour, 90);
            assertArrayEquals("music type " + k[0] + " version " + k[1], (byte[]) k[2], sent.take());
        }
        music.deviceType = 21;
        // With rock picked, type 21 gets the white-temperature frame with false where the plain
        // run had true.
        music.getView().findViewById(R.id.rdbtnRock).performClick();
        LEDMusicFragment.sendColor(music, colour, 90);
        assertArrayEquals(LedCommandBuilder.getWhiteTempCommand(200, 100, 0, false), sent.take());
        // a channel at 204 (like 221, 187, 153, 136, 86) is never sent
        music.deviceType = 51;
        // The 204 red channel makes sendColor queue nothing.
        LEDMusicFragment.sendColor(music, Color.rgb(204, 0, 0), 90);
        assertNull(sent.take());

        LEDCameraFragment camera = (LEDCameraFragment) openTab(5, "TAB_RGB_CAMERA");
        camera.releaseTask();
        sent = new Queue();
        camera.pendingTask = sent;
        // Auto mode, so every handled frame is queued.
        camera.getView().findViewById(R.id.fragment_camera_radioAuto).performClick();
        // grey stays grey; a dark centre is black, sent as 1,1,1; a pale red is made nearly pure
        LEDCameraFragment.handlePreviewFrame(camera, frame(Color.rgb(128, 128, 128)));
        assertArrayEquals(LedCommandBuilder.getRgbBrightnessCommand(128, 128, 128, 0), sent.take());
        LEDCameraFragment.handlePreviewFrame(camera, frame(Color.rgb(40, 0, 0)));
        assertArrayEquals(LedCommandBuilder.getRgbBrightnessCommand(1, 1, 1, 0), sent.take());
        LEDCameraFragment.handlePreviewFrame(camera, frame(Color.rgb(255, 128, 128)));
        byte[] pale = sent.take();
        assertTrue(u(pale[1]) == 255 && u(pale[2]) < 40 && u(pale[2]) == u(pale[3]));
        Object[][] types = {
                {68, 6, LedCommandBuilder.getRgbCommand(0, 0, 255)},
                {21, 6, LedCommandBuilder.getWhiteTempCommand(0, 0, 255, false)},
                {37, 6, LedCommandBuilder.getWhiteTempCommand(0, 0, 255, false)},
                {4, 2, ChecksumCommandBuilder.getSegmentColorCommand(0, 0, 255, 0)},
                {129, 3, LedCommandBuilder.getRgbBrightnessCommand(0, 0, 255, 0)},
                {20, 0, CommandBuilder.getSpeedCommand(0, 0, 255)},
                {1, 1, CommandBuilder.getSegmentCommand(0, 0, 255)},
                {18, 6, null}};
        for (Object[] k : types) {
            camera.deviceType = (Integer) k[0];
            camera.minVersion = (Integer) k[1];
            // Pure blue is handled for each type, and type 18 again queues nothing.
            LEDCameraFragment.handlePreviewFrame(camera, frame(Color.BLUE));
            assertArrayEquals("camera type " + k[0] + " version " + k[1], (byte[]) k[2], sent.take());
        }
        // manual: only while the button is held, and type 21 gets the other opcode
        camera.deviceType = 21;
        camera.getView().findViewById(R.id.fragment_camera_radioManual).performClick();
        // In manual mode nothing is queued while colorPicked is false.
        LEDCameraFragment.handlePreviewFrame(camera, frame(Color.BLUE));
        assertNull(sent.take());
        // colorPicked is set directly, as a held button would set it, and type 21 then gets the
        // frame with true.
        camera.colorPicked = true;
        LEDCameraFragment.handlePreviewFrame(camera, frame(Color.BLUE));
        assertArrayEquals(LedCommandBuilder.getWhiteTempCommand(0, 0, 255, true), sent.take());
    }

    private static Bitmap frame(int colour) {
        // A uniform 3x3 bitmap, so any sampled centre pixel has the given colour.
        int[] pixels = new int[9];
        java.util.Arrays.fill(pixels, colour);
        return Bitmap.createBitmap(pixels, 3, 3, Bitmap.Config.ARGB_8888);
    }
}
