/*
 * A dialog button listener that passes the number field's current text to its InputCallback when
 * clicked.
 */
package smb.android.controls;

import android.content.DialogInterface;
import android.widget.EditText;

final class BaseNumericInputListener implements DialogInterface.OnClickListener {
	final SMBActivityBase activity;
	private final InputCallback callback;
	private final EditText inputField;

	BaseNumericInputListener(SMBActivityBase activity, EditText inputField,
			InputCallback callback) {
		this.activity = activity;
		this.callback = callback;
		this.inputField = inputField;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The text goes on as a string and is never parsed, so the callback must handle an empty
		// value or one too large for an int.
		final String input = inputField.getText().toString();
		callback.onInput(input);
	}

}
