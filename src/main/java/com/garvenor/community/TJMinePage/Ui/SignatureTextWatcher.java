/*
 * Shows the signature field's character count and caps the text at 50 characters. onTextChanged
 * saves the text, and afterTextChanged, which the framework calls next, shows its length plus the
 * activity's wordCount, then trims and recolors.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class SignatureTextWatcher implements TextWatcher {
	final ModifySignatureActivity activity;
	private CharSequence lastText;
	private int selectionEnd;
	private int selectionStart;

	SignatureTextWatcher(ModifySignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// E.g. wordCount 0 and 12 characters shows "12".
		int currentCount=editable.length()+activity.wordCount;
		activity.wordCountText.setText(String.valueOf(currentCount));
		
		selectionStart = activity.signatureEdit.getSelectionStart();
		selectionEnd = activity.signatureEdit.getSelectionEnd();
		// At 51 characters with the cursor at the end, delete(50, 51) drops the last character.
		// The delete re-enters this watcher, whose else branch sets the plain color, and the outer
		// call then sets the alert color last.
		if (lastText.length() > 50) {
			editable.delete(selectionStart -1, selectionEnd);
			int i = selectionEnd;
			activity.signatureEdit.getText();
			// Moves the cursor to the end of the shortened text.
			Selection.setSelection(activity.signatureEdit.getText(),
					activity.signatureEdit.getText().length());
			activity.wordCountText.setTextColor(Color.parseColor("#fa2d4c"));
			activity.titleText.setTextColor(Color.parseColor("#fa2d4c"));
		} else {
			activity.wordCountText.setTextColor(Color.parseColor("#999999"));
			activity.titleText.setTextColor(Color.parseColor("#999999"));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		lastText = s;
	}
}
