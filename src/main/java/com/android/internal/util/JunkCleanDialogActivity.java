package com.android.internal.util;

import android.support.v7.app.AppCompatActivity;

/** Junk-clean popup of the unlock scene; its result step is ActivityFinishListener / ActivityFinishRunnable. */
public class JunkCleanDialogActivity extends AppCompatActivity {
  /** Formatted junk size shown in the popup and in the result text. */
  String junkSize;
}
