/*
 * Shows an about screen with a fixed title, the app's version name and a back arrow that leaves
 * the page. Butter Knife binds the views in onCreateView and unbinds them in onDestroyView. The
 * base fragment's hooks supply the parts: getLayoutId gives the layout, createPresenters hands
 * over a ModulePresenter, and initViews fills in the text. The version name is read from the
 * package manager.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.ProgressView;
import com.torrafen.elf.mvp.presenter.ModulePresenter;

import java.util.List;

public class AboutUsFragment extends BaseMvpFragment implements View.OnClickListener, ProgressView {
    Unbinder unbinder;
    private ModulePresenter presenter;
    @BindView(R.id.AboutUs_textView1)
    TextView textView1;
    @BindView(R.id.AboutUs_textView2)
    TextView textView2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Returns a new instance with an empty arguments Bundle; the presenter is added later through
     * createPresenters.
     */
    public static AboutUsFragment attachPresenters() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_back:
                // Only the back arrow is handled; clicks on any other id are ignored.
                popBackOrFinish();
                break;
        }
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        presenter = new ModulePresenter(getContext());

        presenters.add(presenter);
    }


    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        // The version name is read through a separate instance that is never attached.
        // getVersionName uses only its Context argument, so the result is the same as calling it
        // on this fragment.
        AboutUsFragment aboutUsFragment = new AboutUsFragment();
        textView2.setText(aboutUsFragment.getVersionName(getActivity()));
        tvTitle.setText("关于我们");
        ivBack.setOnClickListener(this);
    }



    public String getVersionName(Context context) {

        //返回程序版本号

        return getPackageInfo(context).versionName;
    }
    /**

     * 获取当前APP应用的信息

     */

    public PackageInfo getPackageInfo(Context mContext) {

        // If the lookup throws, the stack trace is printed and null is returned.
        PackageInfo mPackageInfo = null;

        try {

            // Looks up this app's own package by name. GET_CONFIGURATIONS also fills in
            // configuration info, but only versionName is read from the result.
            mPackageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return mPackageInfo;

    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the view, and keeps the Unbinder so
        // onDestroyView can clear the view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a destroy that happens before anything was bound.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }
    @Override
    public void w_() {
        super.w_();
        // After the base w_ runs, sets dark status-bar text through ImmersionBar, passing 0.2f as
        // the status-bar alpha argument.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
