package smb.android.controls;

/**
 * Gets true from Yes, OK or confirm buttons and false from No, decline or negative buttons.
 */
public interface ConfirmCallback {
	//action to handle the confirmation
	void onResult(boolean confirmed);
	
}
