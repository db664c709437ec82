/*
 * Butter Knife binding for AboutUsFragment. The constructor finds four views in the inflated
 * layout and assigns them to the fragment's fields; each lookup throws if its id is missing or the
 * view has the wrong type. unbind clears those fields so the fragment stops holding the views.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    private AboutUsFragment target;

    @UiThread
    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        this.target = target;

        target.textView1 = Utils.findRequiredViewAsType(source, R.id.AboutUs_textView1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.AboutUs_textView2, "field 'textView2'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView1 = null;
        target.textView2 = null;
        target.tvTitle = null;
        target.ivBack = null;
    }
}
