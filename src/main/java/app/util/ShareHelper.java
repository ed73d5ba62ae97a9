/*
 * Builds and launches Android share intents for text and files, optionally aimed at one installed
 * package found by querying activities that accept the text and file MIME types. Each launch goes
 * through a chooser with REQUEST_CODE_CHOOSER and then beginShare, which clears shareInProgress
 * and posts a runnable that sets it back to true after 3500 ms. onResume and onDestroy cancel that
 * pending runnable. The class also copies text to the clipboard, composes a feedback email with
 * device details, shows a dialog that opens the app's system settings, and sets a tiled rating bar
 * drawable.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.zentafen.merge.hexagon.popruby.R;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.List;

import strings.StringDecoder;

public class ShareHelper {

    public static final String defaultSubject = StringDecoder.decode(new byte[]{}, "");
    public static final String defaultTitle = StringDecoder.decode(new byte[]{}, "");
    public static final String defaultMessage = StringDecoder.decode(new byte[]{}, "");
    public static final String defaultChooserTitle = StringDecoder.decode(new byte[]{}, "");
    /**
     * MIME types for text and file shares. findShareTarget queries activities for both of them.
     */
    private static String textMimeType = StringDecoder.decode(new byte[]{}, "");
    private static String fileMimeType = StringDecoder.decode(new byte[]{}, "");
    public static boolean isInitialized = false;

    /**
     * Passed to startActivityForResult by shareText and shareFile, so the caller's
     * onActivityResult can recognise the chooser's return.
     */
    public static final int REQUEST_CODE_CHOOSER 		= 10;

    public static final int REQUEST_CODE_PICK			= 11;

    /**
     * stopShareThread interrupts this thread when it is set and then clears it.
     */
    private static Thread shareThread;

    /**
     * When findShareTarget's target equals this package, a freshly built text intent is used
     * instead of a copy of the query intent.
     */
    public static String targetPackage = StringDecoder.decode(new byte[]{}, "");

    public static final int TYPE_TEXT   				= 0;
    public static final int TYPE_IMAGE  				= 1;
    public static final int TYPE_VIDEO  				= 2;
    public static final int TYPE_AUDIO  				= 3;
    public static final int TYPE_FILE   				= 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareFlag{}

    public static String pendingPath 					= null;
    public static String shareSubject 					= "";
    public static String shareTitle 					= "";
    public static String shareText 						= "";

    /**
     * Cleared when a share launches and set to true by the delayed runnable 3500 ms later, unless
     * that runnable is cancelled first.
     */
    private static boolean shareInProgress 				= false;

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread must have a Looper, such as the main thread. Otherwise class initialisation
     * throws.
     */
    private static final Handler HANDLER 				= new Handler();
    /**
     * The single pending delayed task, or null. recycle removes it from HANDLER.
     */
    private static Runnable runnable;

    /**
     * TYPE_AUDIO, TYPE_FILE and any unknown value all fall to the default case and get the file
     * label.
     */
    public static String getTypeLabel(int type) {
        switch (type) {
            case TYPE_IMAGE: {
                return typeLabelImage;
            }
            case TYPE_VIDEO: {
                return typeLabelVideo;
            }
            case TYPE_TEXT: {
                return typeLabelText;
            }
            default: {
                return typeLabelFile;
            }
        }
    }

    public static String typeLabelText 					= StringDecoder.decode(new byte[]{}, "");

    public static String typeLabelImage 					= StringDecoder.decode(new byte[]{}, "");

    public static String typeLabelVideo 					= StringDecoder.decode(new byte[]{}, "");

    public static String typeLabelFile 					= StringDecoder.decode(new byte[]{}, "");

    public static void copyToClipboard(Context context, String text, String toastText) {
        // When no clipboard service is returned, nothing is copied and no toast is shown.
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), text);
        if(clipboard != null) {
            clipboard.setPrimaryClip(clip);
            // Pass null or an empty string to copy without a toast.
            if (!TextUtils.isEmpty(toastText)) {
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void sendUriForResult(Activity activity, String pickerPath, int requestCode){

        // The path string is parsed as a URI and handed to an activity started for the caller's
        // request code. The delayed share flag is then started like any other share.
        Uri selectedUri = Uri.parse(pickerPath);
        Intent pickerIntent = new Intent(StringDecoder.decode(new byte[]{}, ""),selectedUri);
        activity.startActivityForResult(pickerIntent, requestCode);
        beginShare(activity);
    }

    public static boolean shareText(Activity activity, String target, String shareContent) {
        if(activity == null) {
            return false;
        }
        Intent shareIntent;
        // With a package name, the intent is aimed directly at that app. With null, a generic text
        // share intent is used.
        if(target!=null) {
            shareIntent=findShareTarget(activity, target);
        }else {
            shareIntent=createShareIntent(activity, textMimeType);
        }
        // Null here means the target package has no activity that accepts text or file shares, so
        // nothing is launched.
        if (shareIntent == null) {
            return false;
        }

        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), shareContent);
        // Even a targeted intent goes through the chooser, titled with the app name, so its result
        // comes back with REQUEST_CODE_CHOOSER.
        activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getText(R.string.app_name)), REQUEST_CODE_CHOOSER);
        beginShare(activity);
        return true;
    }

    private static boolean shareFile(Activity activity, String packageName, String text, String filePath) {
        if(activity == null) {
            return false;
        }

        // The method returns false without launching anything when the activity is null, the path
        // is empty or the file does not exist.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        if(!file.exists()){
            return false;
        }
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + file.getAbsolutePath());
        Uri uriToFile = null;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uriToFile = FileProvider.getUriForFile(activity,activity.getPackageName() + StringDecoder.decode(new byte[]{}, ""),file);

            }else {
                uriToFile = Uri.fromFile(file);
            }
        }catch (Exception e){

        }

        if(uriToFile == null) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        Intent intent;
        if(packageName!=null) {
            intent = findShareTarget(activity, packageName);
        }else {
            intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        }
        if(intent==null){
            return false;
        }
        // This replaces the text type that findShareTarget sets with the file MIME type.
        intent.setType(fileMimeType);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""),uriToFile);
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""),text);
        }
        activity.startActivityForResult(Intent.createChooser(intent, activity.getText(R.string.app_name)), REQUEST_CODE_CHOOSER);
        beginShare(activity);
        return true;
    }

    private static void beginShare(Activity activity) {
        // The flag is cleared first, so isShareInProgress reads false until the delay in
        // startShare runs out.
        shareInProgress = false;

        startShare();
    }

    private static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * The app name goes into two extras. FLAG_ACTIVITY_NEW_TASK lets the intent start from a
     * non-Activity context.
     */
    private static Intent createShareIntent(Context context, String type) {
        Intent shareIntent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        shareIntent.setType(type);
        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return shareIntent;
    }

    public static Intent findShareTarget(Context context, String target) {
        Intent textShareIntent = createShareIntent(context, textMimeType);
        List<ResolveInfo> textResolveInfoList = context.getPackageManager().queryIntentActivities(textShareIntent, 0);
        Intent fileShareIntent = createShareIntent(context, fileMimeType);
        List<ResolveInfo> fileResolveInfoList = context.getPackageManager().queryIntentActivities(fileShareIntent, 0);
        // File handlers come before text handlers, so a package that appears in both lists is
        // matched on its file entry first. The first entry whose package equals the target wins.
        fileResolveInfoList.addAll(textResolveInfoList);
        for (ResolveInfo resolveInfo : fileResolveInfoList) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (TextUtils.equals(target, activityInfo.packageName)) {
                Intent intent;
                if(TextUtils.equals(target, targetPackage)) {
                    intent = createShareIntent(context, textMimeType);
                }else {
                    // Copy of the text query intent, keeping its type, extras and flags.
                    intent = new Intent(textShareIntent);
                }
                // Setting an explicit component sends the intent straight to that activity without
                // further resolution.
                intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                return intent;
            }
        }
        return null;
    }

    private static void stopShareThread() {
        if(shareThread != null) {
            shareThread.interrupt();
            shareThread = null;
        }

        // This cancels the pending flag update, but a flag that is already true is left as it is.
        recycle();
    }

    public static void onResume() {
        // Returning within 3500 ms of a launch cancels the runnable, so shareInProgress stays
        // false. Returning later leaves it true.
        stopShareThread();
    }

    public static void onDestroy() {
        stopShareThread();
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the info for the calling process. Only IMPORTANCE_FOREGROUND
        // counts, so a visible but non-foreground importance returns false.
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static Drawable invokeProgressBarMethod(String name, Object obj, Object[] args) {
        Drawable res = null;
        try {
            // Looks up a declared ProgressBar method by name with a (Drawable, boolean) signature.
            // Any failure is printed and null is returned.
            Method method = ProgressBar.class.getDeclaredMethod(name, Drawable.class, boolean.class);
            method.setAccessible(true);
            res = (Drawable)method.invoke(obj, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static void setShareInProgress(boolean shareInProgress) {
        ShareHelper.shareInProgress = shareInProgress;
    }

    public static boolean isShareInProgress() {
        return shareInProgress;
    }

    public static void setRatingBarDrawable(@NonNull RatingBar ratingBar, @DrawableRes int drawableRes) {
        Drawable drawable = ratingBar.getResources().getDrawable(drawableRes);
        // Below Lollipop a ProgressBar method is called through reflection with false as the
        // boolean. If that call fails, setProgressDrawable receives null. From Lollipop on, the
        // public setProgressDrawableTiled is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ratingBar.setProgressDrawable(invokeProgressBarMethod(StringDecoder.decode(new byte[]{}, ""), ratingBar, new Object[] {drawable, false}));
        } else {
            ratingBar.setProgressDrawableTiled(drawable);
        }
    }

    public static void sendFeedbackEmail(Activity activity, String email, int issueType, String message, String deviceId, String extra, String appName) {
        String version = "";
        try {
            PackageInfo info= activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
            // version stays an empty string when the package lookup fails.
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        String name = activity.getString(R.string.app_name);
        // A null message becomes the text "null" through string concatenation. Device id,
        // manufacturer and model, OS release, app version and locale are appended in that order.
        message += "\n\n";
        if (!TextUtils.isEmpty(extra)) {
            message += StringDecoder.decode(new byte[]{}, "");
            message += extra;
        }

        message += StringDecoder.decode(new byte[]{}, "");
        message += deviceId;
        message += StringDecoder.decode(new byte[]{}, "");
        message += Build.MANUFACTURER + " " + Build.MODEL;
        message += StringDecoder.decode(new byte[]{}, "");
        message += Build.VERSION.RELEASE;
        message += StringDecoder.decode(new byte[]{}, "");
        message += version;
        message += StringDecoder.decode(new byte[]{}, "");
        message += activity.getResources().getConfiguration().locale.toString();
        message += "\n\n";
        message = message.replaceAll("\n", StringDecoder.decode(new byte[]{}, ""));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        // Every part is passed through Uri.encode, so spaces and reserved characters are
        // percent-escaped. The app name and version are joined with no separator, so "App" and
        // "1.2" give "App1.2".
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, "") + Uri.encode(email) + StringDecoder.decode(new byte[]{}, "") + Uri.encode(name + version) + StringDecoder.decode(new byte[]{}, "") + Uri.encode(message)));

        // When no activity can handle the intent, a toast is shown instead, which avoids
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, "")));
        } else {
            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }

    }

    public static void showRatingDialog(final Activity activity, String appName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringDecoder.decode(new byte[]{}, ""));
        builder.setMessage(StringDecoder.decode(new byte[]{}, ""));
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                openAppSettings(activity);
            }
        });
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // isDestroyed exists only from API 17. Showing a dialog on a finishing or destroyed
        // activity throws BadTokenException, so older versions can check only isFinishing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                builder.show();
            }
        }else {
            if (!activity.isFinishing()) {
                builder.show();
            }
        }
    }

    public static void openAppSettings(final Activity activity) {
        Intent settingsIntent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        // The data URI is built from a scheme and this app's package name, with no fragment.
        settingsIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, ""), activity.getPackageName(), null));

        // There is no resolve check here, so startActivity throws ActivityNotFoundException when
        // nothing handles the intent.
        activity.startActivity(settingsIntent);
    }

    // Flags the share as in progress once the delay has passed.
    public static void startShare() {
        // Cancelling first keeps at most one runnable pending, so a repeated call restarts the
        // delay instead of stacking tasks.
        recycle();

        runnable = new Runnable() {
            @Override
            public void run() {
                shareInProgress = true;
            }
        };

        // A launch at t=0 sets the flag at t=3.5 s on HANDLER's looper, unless recycle runs before
        // then.
        HANDLER.postDelayed(runnable, 3500);
    }

    public static void recycle() {
        if(runnable!=null) {
            // Only the pending task is removed. shareInProgress keeps its current value.
            HANDLER.removeCallbacks(runnable);
            runnable = null;
        }
    }
}
