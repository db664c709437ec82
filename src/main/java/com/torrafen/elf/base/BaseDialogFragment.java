/*
 * Base dialog fragment that inflates getLayoutId, binds views, then runs initViews, initListeners
 * and initData in that order before returning the view, and unbinds in onDestroyView. When shown
 * as a dialog, its window has no title and a transparent background. It also keeps persistent
 * "shown once" flags in the default preferences, keyed by the class's simple name, or by that name
 * plus a resource entry name.
 */
package com.torrafen.elf.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrafen.elf.utils.PreferenceHelper;

public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes first so that bound fields are set when the init hooks run.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        initListeners(view);
        initData();
        return view;
    }

    protected abstract void initListeners(View view);
    protected abstract void initData();
    protected abstract void initViews(View view);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is embedded rather than shown as a dialog, so the
        // window changes are skipped in that case.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题栏
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Returns true only once per key across app runs. The default true is read and false is
     * stored, so the next call on any instance reads false.
     */
    public boolean isFirstShow() {
        boolean isFirst = PreferenceHelper.getDefault().getBoolean(getKey(), true);
        if (isFirst) {
            markShown();
        }
        return isFirst;
    }

    private void markShown() {
        PreferenceHelper.getDefault().put(getKey(), false);
    }

    protected String getKey() {
        return this.getClass().getSimpleName();
    }

    public boolean isFirstShowById(int id) {
        boolean isFirst = PreferenceHelper.getDefault().getBoolean(getKeyById(id), true);
        if (isFirst) {
            markShownById(id);
        }
        return isFirst;
    }

    private void markShownById(int id) {
        PreferenceHelper.getDefault().put(getKeyById(id), false);
    }

    protected String getKeyById(int id) {
        // For class FooDialog and an id whose entry name is btn_ok, the key is FooDialogbtn_ok. An
        // unknown id makes getResourceEntryName throw Resources.NotFoundException.
        String entryName = getResources().getResourceEntryName(id);
        return getKey() + entryName;
    }
}
