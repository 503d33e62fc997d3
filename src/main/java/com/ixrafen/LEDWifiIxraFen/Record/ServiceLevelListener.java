/*
 * Turns each audio level into a color and a device command. It clamps the level, updates the
 * service's tracked gain bounds, maps the level into 0 to 1 and applies it to the current random
 * color. Colors with certain channel values are skipped; otherwise it notifies the color listener
 * and queues a command chosen by the service's mode and brightness.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import android.graphics.Color;

import com.all.utils.ColorMath;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

import smb.android.util.ColorUtils;

final class ServiceLevelListener implements LevelListener {
    final RecordService service;

    ServiceLevelListener(RecordService service) {
        this.service = service;
    }

    public final void onLevel(float rawAudioLevel) {
        // Returns early once onUnbind has cleared colorSource.
        if (service.colorSource == null) {
            return;
        }
        float limitMaxGain = 1.2F;
        float limitMinGain = -0.3F;
        // Clamping keeps a silent buffer's huge negative level at -0.3.
        rawAudioLevel = rawAudioLevel < limitMinGain ? limitMinGain : rawAudioLevel;
        rawAudioLevel = rawAudioLevel > limitMaxGain ? limitMaxGain : rawAudioLevel;

        // Despite the names, maxGain follows the lowest and minGain the highest clamped level
        // since the last reset. Right after a reset, a level of 0.5 sets both to 0.5, and a later
        // 0.2 lowers maxGain to 0.2.
        if (service.maxGain > rawAudioLevel) {
            service.maxGain = rawAudioLevel;
        }
        if (service.minGain < rawAudioLevel) {
            service.minGain = rawAudioLevel;
        }
        // Passes the tracked low and high bounds as the source range and 0 to 1 as the target
        // range.
        float audioLevel = ColorMath.mapRange(service.maxGain, service.minGain, 0.0f, 1.0f, rawAudioLevel);

        ColorSource colorSourceInst = service.colorSource;
        int c = ColorUtils.applyBrightness(colorSourceInst.current, audioLevel);
        int r = Color.red(c);
        int g = Color.green(c);
        int b = Color.blue(c);

        // A color with any channel at 221, 204, 187, 153, 136 or 86 is dropped entirely: no
        // listener call and nothing sent.
        if (r == 221 || g == 221 || b == 221) {
            return;
        }
        if (r == 204 || g == 204 || b == 204) {
            return;
        }
        if (r == 187 || g == 187 || b == 187) {
            return;
        }
        if (r == 153 || g == 153 || b == 153) {
            return;
        }
        if (r == 136 || g == 136 || b == 136) {
            return;
        }
        if (r == 86 || g == 86 || b == 86) {
            return;
        }

        if (service.colorListener != null) {
            service.colorListener.onColor(c, audioLevel);
        }

        if (service.dataSender != null) {
            byte[] data = null;

            // choose the command format for the current device mode
            if (service.mode == 0x04 || service.mode == 0x81) {
                if (service.brightness <= 2) {
                    data = ChecksumCommandBuilder.getSegmentColorCommand(r, g, b, 0);
                } else {
                    data = LedCommandBuilder.getRgbBrightnessCommand(r, g, b, 0);
                }
            } else if (service.mode == 0x33) {
                data = LedCommandBuilder.getRgbBrightnessCommand(r, g, b, 0);
            } else if (service.mode == 0x44 || service.mode == 0x54) {
                data = LedCommandBuilder.getRgbCommand(r, g, b);
            } else if (service.mode == 0x15 || service.mode == 0x25) {
                data = LedCommandBuilder.getWhiteTempCommand(r, g, b, false);
            } else if (service.mode == 0x14) {
                // For modes 0x14 and 0x01, any positive brightness picks the first builder and
                // zero picks the second.
                if (service.brightness > 0) {
                    data = CommandBuilder.getDelayCommand(r, g, b);
                } else {
                    data = CommandBuilder.getSpeedCommand(r, g, b);
                }
            } else if (service.mode == 0x01) {
                if (service.brightness > 0) {
                    data = CommandBuilder.getSegmentCommand(r, g, b);
                } else {
                    data = CommandBuilder.getRgbCommand(r, g, b);
                }
            } else {

                return;

            }
            // The command is queued rather than sent at once; the sender delivers it to the
            // targets.
            service.sendData(data);
        }
    }
}
