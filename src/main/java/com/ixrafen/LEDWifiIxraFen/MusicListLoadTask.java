/*
 * Loads music off the UI thread from the single Context passed to execute. Back on the UI thread,
 * it wraps the result in an adapter, stores that adapter in the dialog and attaches it to the
 * dialog's list view.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.adapter.MusicListAdapter;
import com.ixrafen.LEDWifiIxraFen.media.MusicRepository;

import java.util.ArrayList;

final class MusicListLoadTask extends AsyncTask {

    final MusicListDialog dialog;

    MusicListLoadTask(MusicListDialog musiclistdialog) {
        super();
        dialog = musiclistdialog;
    }

    @Override
    protected final Object doInBackground(Object... aobj) {
        return MusicRepository.loadMusic(((Context[]) aobj)[0]);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        obj = (ArrayList)obj;
        dialog.adapter = new MusicListAdapter(dialog.getContext(), ((ArrayList) (obj)));
        dialog.listView.setAdapter(dialog.adapter);
        super.onPostExecute(obj);
    }
}
