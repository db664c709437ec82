/*
 * A dialog that asks the user to accept the user agreement and privacy policy and reports the
 * choice through EventBus as a BooleanEvent. Ticking the checkbox sets agreed and restyles the
 * agree button. Agree posts true and dismisses only when agreed is set, and otherwise shows a
 * toast. Disagree shows a toast and posts false without dismissing. The two text links open their
 * activities, and the back key finishes the host activity. Statistics events are sent only when
 * firstLaunch is true, which onCreateView reads from MyApplication, and each one is tagged firstin
 * or UnFirstin by the isFirstShow checks.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetec.common.AppContext;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.MyApplication;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseDialogFragment;
import com.torrafen.elf.bean.event.BooleanEvent;
import com.torrafen.elf.mvp.view.activity.SecurityPrivacyActivity;
import com.torrafen.elf.mvp.view.activity.UserPrivacyActivity;

import org.greenrobot.eventbus.EventBus;

public class UserAgreementPrivacyFragment extends BaseDialogFragment {
    @BindView(R.id.privacy_agreement_useragreement)
    TextView tvUserAgreement;
    @BindView(R.id.privacy_agreement_privacy)
    TextView tvPrivacy;
    @BindView(R.id.dialog_privacy_agreement_btdisaagreement)
    TextView tvDisAgreement;
    @BindView(R.id.dialog_privacy_agreement_btagree)
    TextView tvAgreement;

    @BindView(R.id.cb_check)
    CheckBox mCbCheck;

    /**
     * Mirrors the checkbox and starts false, so the agree button refuses until the box is ticked.
     */
    private boolean agreed;
    /**
     * Gates every statistics event in this dialog; it stays false when the application context is
     * not a MyApplication.
     */
    private boolean firstLaunch;

    public static UserAgreementPrivacyFragment newInstance(boolean b) {
        return new UserAgreementPrivacyFragment();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_and_agreement;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initViews(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume, when getDialog() exists. Because the dialog is non-cancelable, back
        // would otherwise not close it; here it finishes the whole host activity and consumes the
        // key.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        getActivity().finish();
                        return true;
                }
                // Keys other than back return false, so the dialog handles them as usual.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // firstLaunch is computed before the first statistics call below and before any click can
        // read it.
        Context rtContext = AppContext.getContext();
        if(rtContext instanceof MyApplication) {
            firstLaunch = ((MyApplication)rtContext).isInitialized();
        }

        if(firstLaunch) {
            // Logs that the dialog was shown.
            StatisticsAgent.onEvent("UAPPShow", new String[]{"ifFirst", isFirstShow() ? "firstin" : "UnFirstin"});
        }



        // With both turned off, neither an outside tap nor back can dismiss the dialog; only the
        // agree branch with agreed set dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void initListeners(View view) {
        // The only place agreed changes, so the agree button's look and its gate stay in step with
        // the checkbox.
        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
                // Checked gives white text on agreement_privacy; unchecked gives grey #c1c1c1 on
                // agreement_privacy_bg2.
                tvAgreement.setTextColor(Color.parseColor(isChecked ? "#FFFFFF" : "#c1c1c1"));
                tvAgreement.setBackground(isChecked ?
                        getActivity().getResources().getDrawable(R.drawable.agreement_privacy) :
                        getActivity().getResources().getDrawable(R.drawable.agreement_privacy_bg2));
            }
        });
    }




    /**
     * One handler for all four clickable views; the view binding class forwards their clicks here
     * through debounced listeners.
     */
    @OnClick({R.id.privacy_agreement_useragreement, R.id.privacy_agreement_privacy,
            R.id.dialog_privacy_agreement_btdisaagreement, R.id.dialog_privacy_agreement_btagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //用户协议
            case R.id.privacy_agreement_useragreement:
                UserPrivacyActivity.start(getActivity());
                if(firstLaunch) {
                    StatisticsAgent.onEvent("UAPPUserAgreement", new String[]{"ifFirst", isFirstShowById(R.id.privacy_agreement_useragreement) ? "firstin" : "UnFirstin"});
                }
                break;
            //隐私政策
            case R.id.privacy_agreement_privacy:
                SecurityPrivacyActivity.start(getActivity());
                if(firstLaunch) {
                    StatisticsAgent.onEvent("UAPPPrivacyPolicy", new String[]{"ifFirst", isFirstShowById(R.id.privacy_agreement_privacy) ? "firstin" : "UnFirstin"});
                }
                break;

            //不同意
            case R.id.dialog_privacy_agreement_btdisaagreement:
                // The dialog stays open after a refusal; listeners of the false BooleanEvent
                // decide what happens next.
                Toast.makeText(getContext(), getResources().getString(R.string.agreement_privacy_toast_tips), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new BooleanEvent(false));
                if(firstLaunch) {
                    StatisticsAgent.onEvent("UAPPDisagree", new String[]{"ifFirst", isFirstShowById(R.id.dialog_privacy_agreement_btdisaagreement) ? "firstin" : "UnFirstin"});
                }
                break;

            //同意
            case R.id.dialog_privacy_agreement_btagree:
                // Agree only takes effect after the checkbox is ticked.
                if (agreed) {
                    c.a("Agree");
                    EventBus.getDefault().post(new BooleanEvent(true));

                    if(firstLaunch) {
                        StatisticsAgent.onEvent("UAPPConfirm", new String[]{"ifFirst", isFirstShowById(R.id.dialog_privacy_agreement_btagree) ? "firstin" : "UnFirstin"});
                    }
                    // dismissAllowingStateLoss does not throw if the activity has already saved
                    // its state, which a plain dismiss would.
                    dismissAllowingStateLoss();
                } else {
                    // Without the tick, a toast asks the user to confirm they have read both
                    // documents, and the dialog stays open.
                    Toast.makeText(getContext(), "请确认已阅读《用户协议》及《隐私政策》", Toast.LENGTH_SHORT).show();
                }
                break;

                default:
                    break;
        }
    }
}
