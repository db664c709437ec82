/*
 * Wraps a FragmentTransaction begun on the given FragmentManager and forwards the standard
 * transaction calls to it, so it can stand in wherever a FragmentTransaction is expected. Each
 * overridden method delegates to a named helper, and the helpers perform the call on the inner
 * transaction and return this, so chains stay on the wrapper. Add, replace, show and attach also
 * hand their arguments and the inner call's result to VdsAgent. Callers chain operations after
 * construction and finish with commit, commitAllowingStateLoss or commitSafely on the same
 * instance.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.iw;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class TrackedFragmentTransaction extends FragmentTransaction {

    private final FragmentManager fragmentManager;

    /**
     * The real transaction every helper writes to; it is begun once in the constructor, so one
     * wrapper corresponds to one commit.
     */
    private final FragmentTransaction transaction;

    /**
     * Overrides return the helper's result, which is this wrapper typed as FragmentTransaction, so
     * code holding only the base type still chains through the reporting helpers.
     */
    @Override
    public FragmentTransaction add(@IdRes int containerViewId, Fragment fragment) {
        return addFragment(containerViewId, fragment);
    }

    @Override
    public FragmentTransaction add(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        return addFragmentWithTag(containerViewId, fragment, tag);
    }

    @Override
    public FragmentTransaction add(Fragment fragment, String tag) {
        return addWithTag(fragment, tag);
    }

    @Override
    public FragmentTransaction addSharedElement(View sharedElement, String name) {
        return addSharedView(sharedElement, name);
    }

    @Override
    public FragmentTransaction addToBackStack(@Nullable String name) {
        return addBackStackName(name);
    }

    @Override
    public FragmentTransaction attach(Fragment fragment) {
        return attachFragment(fragment);
    }

    @Override
    public FragmentTransaction detach(Fragment fragment) {
        return detachFragment(fragment);
    }

    @Override
    public FragmentTransaction disallowAddToBackStack() {
        return disallowBackStack();
    }

    @Override
    public FragmentTransaction hide(Fragment fragment) {
        return hideFragment(fragment);
    }

    @Override
    public FragmentTransaction remove(Fragment fragment) {
        return removeFragment(fragment);
    }

    @Override
    public FragmentTransaction replace(@IdRes int containerViewId, Fragment fragment) {
        return replaceFragment(containerViewId, fragment);
    }

    @Override
    public FragmentTransaction replace(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        return replaceFragmentWithTag(containerViewId, fragment, tag);
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(@StringRes int res) {
        return setCrumbShortTitleRes(res);
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(CharSequence text) {
        return setCrumbShortTitleText(text);
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(@StringRes int res) {
        return setCrumbTitleRes(res);
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(CharSequence text) {
        return setCrumbTitleText(text);
    }

    @Override
    public FragmentTransaction setCustomAnimations(@AnimRes int enter, @AnimRes int exit) {
        return setAnimationPair(enter, exit);
    }

    @Override
    public FragmentTransaction setCustomAnimations(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        return setAnimationQuad(enter, exit, popEnter, popExit);
    }

    @Override
    public FragmentTransaction setTransition(int transit) {
        return setTransitionType(transit);
    }

    @Override
    public FragmentTransaction setTransitionStyle(@StyleRes int styleRes) {
        return applyTransitionStyle(styleRes);
    }

    @Override
    public FragmentTransaction show(Fragment fragment) {
        return showFragment(fragment);
    }

    /**
     * Begins the inner transaction at once, so creating the wrapper is enough to open a
     * transaction on the manager.
     */
    public TrackedFragmentTransaction(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.transaction = fragmentManager.beginTransaction();
    }

    /**
     * Adds an unnamed back-stack entry only when the inner transaction still allows one, then
     * commits allowing state loss, so it works after disallowBackStack and after the activity
     * state was saved; the commit id is discarded.
     */
    public void commitSafely() {
        if (isAddToBackStackAllowed()) {
            // addBackStackName returns this, so the commit goes through the wrapper's
            // commitAllowingStateLoss and reaches the same inner transaction.
            addBackStackName(null).commitAllowingStateLoss();
        } else {
            commitAllowingStateLoss();
        }
    }

    /**
     * Decides by isAdded at the time of the call: a fragment not yet added is added to the
     * container, and one already added is only shown.
     */
    public TrackedFragmentTransaction addOrShow(@IdRes int containerViewId, @NonNull Fragment fragment) {
        if (!fragment.isAdded()) {
            addFragment(containerViewId, fragment);
        } else {
            showFragment(fragment);
        }
        return this;
    }

    public TrackedFragmentTransaction addWithTag(Fragment fragment, String tag) {
        // The inner add runs first because it is an argument, and VdsAgent then receives the
        // transaction, the inputs and the transaction the add returned.
        VdsAgent.onFragmentTransactionAdd(transaction, fragment, tag, transaction.add(fragment, tag));
        return this;
    }

    public TrackedFragmentTransaction addFragment(@IdRes int containerViewId, Fragment fragment) {
        VdsAgent.onFragmentTransactionAdd(transaction, containerViewId, fragment, transaction.add(containerViewId, fragment));
        return this;
    }

    public TrackedFragmentTransaction addFragmentWithTag(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        VdsAgent.onFragmentTransactionAdd(transaction, containerViewId, fragment, tag, transaction.add(containerViewId, fragment, tag));
        return this;
    }

    public TrackedFragmentTransaction replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        VdsAgent.onFragmentTransactionReplace(transaction, containerViewId, fragment, transaction.replace(containerViewId, fragment));
        return this;
    }

    public TrackedFragmentTransaction replaceFragmentWithTag(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        VdsAgent.onFragmentTransactionReplace(transaction, containerViewId, fragment, tag, transaction.replace(containerViewId, fragment, tag));
        return this;
    }

    /**
     * Remove, hide and detach go straight to the inner transaction without a VdsAgent report.
     */
    public TrackedFragmentTransaction removeFragment(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public TrackedFragmentTransaction hideFragment(Fragment fragment) {
        // A null fragment is skipped, so callers can hide a fragment that may not exist without
        // checking first.
        if (fragment != null) {
            transaction.hide(fragment);
        }
        return this;
    }

    public TrackedFragmentTransaction showFragment(Fragment fragment) {
        // Show is reported with the inner call's result, in the same way as the add and replace
        // helpers.
        VdsAgent.onFragmentShow(transaction, fragment, transaction.show(fragment));
        return this;
    }

    public TrackedFragmentTransaction detachFragment(Fragment fragment) {
        transaction.detach(fragment);
        return this;
    }

    public TrackedFragmentTransaction attachFragment(Fragment fragment) {
        VdsAgent.onFragmentAttach(transaction, fragment, transaction.attach(fragment));
        return this;
    }

    /**
     * Emptiness and back-stack permission are read from the inner transaction, since the wrapper
     * itself records no operations.
     */
    @Override
    public boolean isEmpty() {
        return transaction.isEmpty();
    }

    public TrackedFragmentTransaction setAnimationPair(@AnimRes int enter, @AnimRes int exit) {
        transaction.setCustomAnimations(enter, exit);
        return this;
    }

    /**
     * Unlike the two-value form, which sets only enter and exit, this also sets the animations
     * used when the back stack is popped.
     */
    public TrackedFragmentTransaction setAnimationQuad(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public TrackedFragmentTransaction addSharedView(View sharedElement, String name) {
        transaction.addSharedElement(sharedElement, name);
        return this;
    }

    public TrackedFragmentTransaction setTransitionType(int transit) {
        transaction.setTransition(transit);
        return this;
    }

    public TrackedFragmentTransaction applyTransitionStyle(@StyleRes int styleRes) {
        transaction.setTransitionStyle(styleRes);
        return this;
    }

    /**
     * A null name is accepted and gives an unnamed back-stack entry, which is what commitSafely
     * uses.
     */
    public TrackedFragmentTransaction addBackStackName(@Nullable String name) {
        transaction.addToBackStack(name);
        return this;
    }

    @Override
    public boolean isAddToBackStackAllowed() {
        return transaction.isAddToBackStackAllowed();
    }

    /**
     * After this call isAddToBackStackAllowed reports false, which steers commitSafely to commit
     * without a back-stack entry.
     */
    public TrackedFragmentTransaction disallowBackStack() {
        transaction.disallowAddToBackStack();
        return this;
    }

    public TrackedFragmentTransaction setCrumbTitleRes(@StringRes int res) {
        transaction.setBreadCrumbTitle(res);
        return this;
    }

    public TrackedFragmentTransaction setCrumbTitleText(CharSequence text) {
        transaction.setBreadCrumbTitle(text);
        return this;
    }

    public TrackedFragmentTransaction setCrumbShortTitleRes(@StringRes int res) {
        transaction.setBreadCrumbShortTitle(res);
        return this;
    }

    public TrackedFragmentTransaction setCrumbShortTitleText(CharSequence text) {
        transaction.setBreadCrumbShortTitle(text);
        return this;
    }

    /**
     * Returns the inner transaction's commit id; commit and commitAllowingStateLoss both act on
     * the inner transaction, which can be committed only once.
     */
    @Override
    public int commit() {
        return transaction.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }

    @Override
    @Deprecated
    public void commitNow() {

    }

    @Override
    @Deprecated
    public void commitNowAllowingStateLoss() {

    }

    @NonNull
    @Override
    public FragmentTransaction runOnCommit(@NonNull Runnable runnable) {
        return null;
    }

    @Override
    public FragmentTransaction setAllowOptimization(boolean allowOptimization) {
        return null;
    }

    @NonNull
    @Override
    public FragmentTransaction setPrimaryNavigationFragment(@Nullable Fragment fragment) {
        return null;
    }

    @NonNull
    @Override
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return null;
    }
}
