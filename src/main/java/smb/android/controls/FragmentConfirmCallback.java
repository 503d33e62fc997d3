package smb.android.controls;

/**
 * Same contract as ConfirmCallback, for the dialogs of SMBFragmentActivity.
 */
public interface FragmentConfirmCallback {
	//action to handle the confirmation
	void onResult(boolean confirmed);

}
