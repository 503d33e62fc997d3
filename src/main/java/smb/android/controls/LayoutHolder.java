/*
 * Base for objects that own one view inflated from a layout resource in a given Context, with
 * getters for both.
 */
package smb.android.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class LayoutHolder {
	private LayoutInflater inflater;
	private Context context;
	private View view;
	public LayoutHolder(Context context){
		this.context= context;
	}
	/**
	 * getView returns null until this runs, and each call replaces the view with a fresh
	 * inflation.
	 */
	public final void inflateView(int layoutId){
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the root layout's own layout parameters are not
		// applied until the view is attached.
		view = inflater.inflate(layoutId,null);
	}
	public final Context getContext(){
		return context;
	}
	public final View getView(){
		return view;
	}
}
