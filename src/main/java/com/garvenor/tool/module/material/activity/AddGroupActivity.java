/*
 * Lets the user type a new group name. onCreate inflates the layout, then initViews wires the
 * cancel and done buttons to their listeners and schedules a one-shot task that raises the soft
 * keyboard for the name field after 500 ms. onDestroy cancels that timer so the task cannot fire
 * after the screen is gone.
 */
package com.garvenor.tool.module.material.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garvenor.tool.R;
import com.welrodor.xcommon.activity.UMActivity;

import java.util.Timer;

public class AddGroupActivity extends UMActivity
{
  /**
   * Package-private so DoneClickListener can read the typed name and ShowKeyboardTask can target
   * the field.
   */
  EditText groupNameEditText;
  private Timer keyboardTimer;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_group);
    initViews();
  }

  protected void onDestroy()
  {
    if (this.keyboardTimer != null) {
      this.keyboardTimer.cancel();
      this.keyboardTimer = null;
    }
    super.onDestroy();
  }

  private void initViews() {
    this.groupNameEditText = ((EditText)findViewById(R.id.addGroupEditText));
    // Passing true makes the timer thread a daemon, so it does not keep the process alive.
    this.keyboardTimer = new Timer(true);
    this.keyboardTimer.schedule(new ShowKeyboardTask(this), 500L);
    View backBtn = findViewById(R.id.cancelBtn);
    View confirmBtn = findViewById(R.id.doneBtn);

    backBtn.setOnClickListener(new BackClickListener(this));
    confirmBtn.setOnClickListener(new DoneClickListener(this));
  }
}
