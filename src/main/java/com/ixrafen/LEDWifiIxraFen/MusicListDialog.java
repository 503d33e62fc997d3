/*
 * Builds an alert dialog that lists music, starts loading the list in the background as soon as
 * the dialog is constructed, and on OK passes the chosen items to the callback. The load task
 * later fills the adapter and list view on the UI thread, so both fields are shared with
 * MusicListLoadTask.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ixrafen.LEDWifiIxraFen.adapter.MusicListAdapter;

public final class MusicListDialog extends AlertDialog
    implements android.content.DialogInterface.OnClickListener {

    /**
     * Null until MusicListLoadTask's onPostExecute assigns it.
     */
    MusicListAdapter adapter;
    MusicListCallback2 callback;
    ListView listView;

    public MusicListDialog(Context context, MusicListCallback2 musiclistcallback2) {
        super(context);
        callback = musiclistcallback2;
        // Inflated with no parent, so the layout is attached only through setView.
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_music_list, null);
        setView(view);
        listView = (ListView)view.findViewById(R.id.lstView);
        // Only OK reports a selection; Cancel just closes the dialog.
        setButton(DialogInterface.BUTTON_POSITIVE, "OK", this);
        setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (android.content.DialogInterface.OnClickListener)null);
        (new MusicListLoadTask(this)).execute(new Context[] {
            getContext()
        });
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // adapter is null until the load task finishes, so pressing OK before then reports nothing.
        if (adapter == null) {
            return;
        }
        callback.onListSelected(adapter.getSelectedItems());
    }
}
