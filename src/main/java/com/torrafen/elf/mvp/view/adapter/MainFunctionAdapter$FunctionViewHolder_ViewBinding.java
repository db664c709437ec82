/*
 * Binds a FunctionViewHolder's icon, name and description views by id from source and releases
 * them again. Construction assigns all three fields at once. unbind clears target first, so a
 * second call throws IllegalStateException, then nulls each field so the holder no longer refers
 * to the views.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class MainFunctionAdapter$FunctionViewHolder_ViewBinding implements Unbinder {
  private MainFunctionAdapter.FunctionViewHolder target;

  @UiThread
  public MainFunctionAdapter$FunctionViewHolder_ViewBinding(MainFunctionAdapter.FunctionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class, and its message names the field.
    target.ivFunctionIcon = Utils.findRequiredViewAsType(source, R.id.iv_function_icon, "field 'ivFunctionIcon'", ImageView.class);
    target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.tv_function_name, "field 'tvFunctionName'", TextView.class);
    target.tvFunctionDesc = Utils.findRequiredViewAsType(source, R.id.tv_function_desc, "field 'tvFunctionDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFunctionAdapter.FunctionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFunctionIcon = null;
    target.tvFunctionName = null;
    target.tvFunctionDesc = null;
  }
}
