/*
 * Queries a device's timer list off the main thread and shows it in DeviceScene. The first string
 * argument goes to TimerCommands.queryTimers. On result code 0 the schedule entries are shown.
 * Otherwise a confirm dialog offers a retry through TimerLoadRetryListener, using the name given
 * at construction.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.Model.TimerSchedule;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.net.Result;

import java.util.ArrayList;

final class TimerListLoadTask extends AsyncTask {
  private final String timerName;
  final DeviceScene scene;

  TimerListLoadTask(DeviceScene deviceScene, String str) {
    super();
    this.scene = deviceScene;
    this.timerName = str;
  }

  @Override
  protected final Object doInBackground(Object... objArray) {
    String[] params = (String[])objArray;
    return TimerCommands.queryTimers(params[0]);
  }

  @Override
  protected final void onPostExecute(Object obj) {
    Result result = (Result)obj;
    // The progress dialog is dismissed before either branch, so it also closes on failure.
    this.scene.context.dismissProgressDialog();
    if (result.getCode() == 0) {
      ArrayList entries = ((TimerSchedule)result.getData()).entries;
      this.scene.showScenes(entries);
    } else {
      this.scene.context.showConfirmDialog(
        this.scene.getString(R.string.TIMER_Load_timer_failed),
        this.scene.getString(R.string.TIMER_Load_timer_failed_try_again),
        new TimerLoadRetryListener(this, this.timerName));
    }
    super.onPostExecute(result);
  }
}
