/*
 * Plays the user's chosen tracks with a MediaPlayer while a Visualizer captures the waveform of
 * that player's audio session. The listener and task classes hold this fragment and call its
 * helpers: sendColor turns a colour into the command for the current deviceType and hands it to
 * sendBytes, and sampleEnergy reduces a capture to one byte. onBytes forwards any bytes it
 * receives to every address. The playlist is indexed by currentIndex, and position is reset
 * whenever the track changes. onDestroyView stops and releases the player, visualizer, timer, base
 * task and background player.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.all.utils.MediaUtils;
import com.ixrafen.LEDWifiIxraFen.View.CircleView;
import com.ixrafen.LEDWifiIxraFen.View.SegmentedRadioGroup;
import com.ixrafen.LEDWifiIxraFen.data.DeviceRecord;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;

import java.util.ArrayList;
import java.util.Timer;

public class LEDMusicFragment extends LEDControlFragmentBase
{
    Button selectButton;
    ImageButton playButton;
    MediaPlayer mediaPlayer;
    Visualizer visualizer;
    private Timer playlistTimer;
    TextView musicNameView;
    CircleView circleView;
    SegmentedRadioGroup modeGroup;
    ImageButton nextButton, prevButton, stopButton;
    /**
     * Each entry is a DeviceRecord; getAddress() is shown as the track name and getModel() is
     * passed to the player as its data source.
     */
    ArrayList musicList = new ArrayList();
    int currentIndex = 0;
    int position = 0;
    int colorStep = 0;
    /**
     * Eleven fully saturated colours, starting at red and stepping around the hue circle.
     */
    int[] palette = new int[] { Color.RED, Color.rgb(255, 128, 0),
            Color.rgb(255, 255, 0), Color.rgb(128, 255, 0), Color.GREEN,
            Color.rgb(0, 255, 128), Color.CYAN, Color.rgb(0, 128, 255),
            Color.BLUE, Color.rgb(128, 0, 255), Color.rgb(255, 0, 128) };
    int lastColor;

    LEDMusicFragment self = this;
    private MediaPlayer backgroundPlayer;

    static void resetCurrentIndex(LEDMusicFragment fragment) {
        fragment.currentIndex = 0;
    }

    // Queues a color command for the device type; colors with any channel at one of the listed values are skipped
    static void sendColor(LEDMusicFragment fragment, int color, int level) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // If any channel equals 221, 204, 187, 153, 136 or 86, nothing is sent. For example,
        // Color.rgb(255, 204, 0) is skipped because its green is 204.
        if (red != 221 && green != 221 && blue != 221 && red != 204 && green != 204 && blue != 204 && red != 187
                && green != 187 && blue != 187 && red != 153 && green != 153 && blue != 153 && red != 136
                && green != 136 && blue != 136 && red != 86 && green != 86 && blue != 86) {
            // Only types 51, 4 and 129 use level; the other branches send colour alone. Any type
            // not listed below sends nothing.
            if (fragment.deviceType != 4 && fragment.deviceType != 129) {
                if (fragment.deviceType == 51) {
                    fragment.sendBytes(LedCommandBuilder.getRgbBrightnessCommand(red, green, blue, level));
                } else if (fragment.deviceType != 68 && fragment.deviceType != 84) {
                    if (fragment.deviceType == 21) {
                        // Type 21 sends the false flag only while Rock is selected. onCreateView
                        // selects Normal, so it sends true until the user changes the mode.
                        if (fragment.modeGroup.getCheckedRadioButtonId()
                                == R.id.rdbtnRock) {
                            fragment.sendBytes(LedCommandBuilder.getWhiteTempCommand(red, green, blue, false));
                        } else {
                            fragment.sendBytes(LedCommandBuilder.getWhiteTempCommand(red, green, blue, true));
                        }
                    } else if (fragment.deviceType == 37) {
                        fragment.sendBytes(LedCommandBuilder.getWhiteTempCommand(red, green, blue, false));
                    } else if (fragment.deviceType == 20) {
                        // Types 20 and 1 each pick between two commands depending on whether
                        // minVersion is above 0.
                        if (fragment.minVersion > 0) {
                            fragment.sendBytes(CommandBuilder.getDelayCommand(red, green, blue));
                        } else {
                            fragment.sendBytes(CommandBuilder.getSpeedCommand(red, green, blue));
                        }
                    } else if (fragment.deviceType == 1) {
                        if (fragment.minVersion > 0) {
                            fragment.sendBytes(CommandBuilder.getSegmentCommand(red, green, blue));
                        } else {
                            fragment.sendBytes(CommandBuilder.getRgbCommand(red, green, blue));
                        }
                    }
                } else {
                    fragment.sendBytes(LedCommandBuilder.getRgbCommand(red, green, blue));
                }
            } else if (fragment.minVersion <= 2) {
                fragment.sendBytes(ChecksumCommandBuilder.getSegmentColorCommand(red, green, blue, level));
            } else {
                fragment.sendBytes(LedCommandBuilder.getRgbBrightnessCommand(red, green, blue, level));
            }
        }
    }

    // Sum of squares of the first two samples, truncated to a byte
    static byte sampleEnergy(byte[] samples) {
        // samples needs at least two bytes, or this throws ArrayIndexOutOfBoundsException. For
        // example, samples 10 and -12 give 100 + 144 = 244, which is returned as byte -12.
        int[] sums = new int[1];
        for (int index = 0; index <= 0; index++) {
            sums[0] = samples[0] * samples[0] + samples[1] * samples[1];
        }
        return (byte) sums[0];
    }

    /**
     * Shows the play or stop button depending on whether the MediaPlayer is playing,
     * and displays the name of the current track
     */
    final void updatePlayState() {
        if (mediaPlayer.isPlaying()) {
            playButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
        }
        // The bounds check skips the name when the list is empty or currentIndex is past its end.
        if (currentIndex <= musicList.size() - 1) {
            DeviceRecord record = (DeviceRecord) musicList.get(currentIndex);
            musicNameView.setText(record.getAddress());
        }
    }

    final void seekAndPlay(int milliseconds) {
        mediaPlayer.seekTo(milliseconds);
        // The visualizer is enabled before start, so capture runs with playback.
        visualizer.setEnabled(true);
        mediaPlayer.start();
    }

    final void playTrack(DeviceRecord record) {
        try {
            visualizer.setEnabled(true);
            // MediaPlayer accepts setDataSource only in its idle state, so reset comes first.
            // prepare blocks until the player is ready to start.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(record.getModel());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MusicCompletionListener(
                    this));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onBytes(byte[] bytes) {
        DeviceManager currentManager = DeviceManager.getInstance();
        currentManager.sendToMany(self.addresses, bytes);
    }

    final void playNext() {
        // Stops at the last entry instead of wrapping around, and shows a toast. playPrevious does
        // the same at index 0.
        if (currentIndex < musicList.size() - 1) {
            currentIndex++;
            position = 0;
            playTrack((DeviceRecord) musicList.get(currentIndex));
        } else {
            Toast.makeText(self.getActivity(), "This is the last one!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    final void playPrevious() {
        if (currentIndex > 0) {
            currentIndex--;
            position = 0;
            playTrack((DeviceRecord) musicList.get(currentIndex));
        } else {
            Toast.makeText(self.getActivity(), "This is the first one!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_music,
                null);
        selectButton = (Button) rootView
                .findViewById(R.id.btnSelectMusic);
        playButton = (ImageButton) rootView
                .findViewById(R.id.btnPlay);
        nextButton = (ImageButton) rootView
                .findViewById(R.id.btnNext);
        prevButton = (ImageButton) rootView
                .findViewById(R.id.btnPrev);
        stopButton = (ImageButton) rootView
                .findViewById(R.id.btnStop);
        musicNameView = (TextView) rootView
                .findViewById(R.id.tvmusicName);
        modeGroup = (SegmentedRadioGroup) rootView
                .findViewById(R.id.segment_Group);
        circleView = (CircleView) rootView
                .findViewById(R.id.circleView1);
        // Normal is the starting mode, and sendColor reads this for type 21.
        modeGroup.check(R.id.rdbtnNormal);
        musicNameView.setText("");
        selectButton.setOnClickListener(new MusicPickClickListener(this));

        backgroundPlayer = MediaUtils.
                createPlayer(getActivity());

        mediaPlayer = new MediaPlayer();

        // The Visualizer attaches to the new player's audio session, so it captures only what that
        // player outputs.
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
        // getCaptureSizeRange returns {min, max}, so index 1 requests the largest capture size.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        // Captures at half the maximum rate, with waveform capture on and FFT capture off.
        visualizer.setDataCaptureListener(
                new MusicVisualizerListener(this),
                Visualizer.getMaxCaptureRate() / 2,
                true,
                false);
        // The new player is not playing yet, so this shows the play button and hides the stop
        // button.
        updatePlayState();
        playlistTimer = new Timer();
        // MusicRandomTask runs at once and then every 20000 ms on the Timer's own thread, until
        // onDestroyView cancels it.
        playlistTimer.schedule(new MusicRandomTask(this), 0, 20000);
        playButton.setOnClickListener(new MusicPlayClickListener(this));
        nextButton.setOnClickListener(new MusicSkipClickListener(this));
        stopButton.setOnClickListener(new MusicPauseClickListener(this));
        prevButton.setOnClickListener(new MusicStopClickListener(this));
        // Types 1 and 51 start the base task with (60, 2); every other type uses (120, 1).
        if (deviceType == 1 ||
                deviceType == 51) {
            startTask(60, 2);
        } else {
            startTask(120, 1);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        mediaPlayer.stop();
        // The visualizer is released while the player it is attached to still exists, since
        // mediaPlayer is released only further down.
        visualizer.release();
        if (playlistTimer != null) {
            // Cancelling the timer stops MusicRandomTask from running against a destroyed view;
            // the field is nulled so the check above passes only once.
            playlistTimer.cancel();
            playlistTimer = null;
        }
        super.releaseTask();
        mediaPlayer.release();
        if (backgroundPlayer != null) {
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
        super.onDestroyView();
    }
}
