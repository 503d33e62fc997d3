/*
 * Receives the raw, unparsed text that an input dialog's field held when confirmed.
 */
package smb.android.controls;

public  interface InputCallback {
	
	void onInput(String content);
}
