/*
 * Base for offerwall providers: holds the activity and a loading dialog that subclasses open
 * before showing content and close from their SDK callbacks.
 */
package app.offerwall;

import android.app.Activity;
import android.app.Dialog;

import app.util.DialogUtil;

public abstract class OfferwallBase {
    public Activity activity;
    private Dialog mDialog;

    public OfferwallBase(Activity activity) {
        this.activity = activity;
    }

    public void show() {

    }

    public void showLoading() {
        mDialog = createDialog();
    }

    public void hideLoading() {
        if (mDialog != null) {
            try {
                // Dismiss errors are swallowed. mDialog is not cleared afterwards, so a later call
                // dismisses the same dialog again.
                mDialog.dismiss();
            } catch (Exception e) {

            }

        }
    }

    private Dialog createDialog() {
        return DialogUtil.createLoadingDialog(activity);
    }

    abstract String getName();

    public void recycle() {

    }
}
