/*
 * Runs on AddGroupActivity's timer thread and asks the input method service ("input_method", the
 * value of Context.INPUT_METHOD_SERVICE) to show the soft keyboard for the group-name field.
 */
package com.garvenor.tool.module.material.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask
{
	final AddGroupActivity activity;

	ShowKeyboardTask(AddGroupActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		((InputMethodManager) this.activity.groupNameEditText.getContext()
				.getSystemService("input_method")).showSoftInput(this.activity.groupNameEditText, 0);
	}
}
