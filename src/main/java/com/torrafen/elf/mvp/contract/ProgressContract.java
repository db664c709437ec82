/*
 * View contract for progress display: step, offset and progress values as doubles, optionally
 * labelled by a string.
 */
package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

public interface ProgressContract {
    interface View2 extends MvpView {
        void setStep(double offset);

        void setOffset(double offset);

        void setProgressFor(String s, double mProgress);

        void setProgress(double mProgress);
    }
}
