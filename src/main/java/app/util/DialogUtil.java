/*
 * Builds, shows and returns a non-cancellable dialog holding only a spinner; the caller must
 * dismiss it, since back and outside touches cannot.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class DialogUtil {
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
