package com.android.internal.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zentetec.common.util.PrefsStore;

/** Result page of the unlock junk-clean scene: shows the result text stored under "t_f_c_r". */
public class CleanResultActivity extends AppCompatActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, CleanResultActivity.class);
    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText(PrefsStore.getInstance().getString("t_f_c_r", ""));
    setContentView(text);
  }
}
