/*
 * Static helpers for an Android app: look up resources by name, read screen metrics and convert
 * between dp, sp and px, read and write typed preferences, render drawables into bitmaps, adjust
 * views, inflate or encrypt byte data, inspect network and device settings, hash the app's signing
 * certificate, and interpolate colors for property animators. Every preference method shares one
 * static SharedPreferences, created by the first such call that receives a non-null context.
 * Resource lookups and the network, cipher and settings methods use strings returned by
 * StringDecoder.decode. Apart from that cached store and the state arrays, the methods are
 * independent and need no call order.
 */
package util;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import strings.StringDecoder;

public class ScreenUtil
{   
    /**
     * Cached default preferences store, created lazily by whichever preference method first gets a
     * non-null context and reused after that, so the contexts passed to later calls no longer
     * choose the store.
     */
    private static SharedPreferences preferences;
    private static final String decodedValue;
    /**
     * State sets in Android's attribute-array form. The empty set matches a view in any state.
     */
    public static int emptyStates[];
    public static int pressedEnabledStates[];
    public static int pressedStates[];
    public static int selectedStates[];
    public static int checkedStates[];
    public static int disabledStates[];
    public static int enabledStates[];
    static
    {   
        decodedValue = StringDecoder.decode(new byte[] {}, "");
        emptyStates = new int[] {};        
        pressedEnabledStates = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled};
        pressedStates = new int[] { android.R.attr.state_pressed};
        selectedStates = new int[] { android.R.attr.state_selected};
        checkedStates = new int[] { android.R.attr.state_checked};
        // A negated attribute means the state must be absent, so this set matches views that are
        // not enabled.
        disabledStates = new int[] { -android.R.attr.state_enabled};
        enabledStates = new int[] { android.R.attr.state_enabled};
    }
    
    /**
     * A missing name and a null context both give id 0 from getResourceId, and this method then
     * throws IllegalAccessError with the name appended to its message instead of returning null.
     */
    public static String getStringByName(Context context, String name)
    {   
        int resourceId = getResourceId(context, name, StringDecoder.decode(new byte[] {}, ""));
        if (resourceId == 0) throw new IllegalAccessError(StringDecoder.decode(new byte[] {}, "") + name);
        return context.getString(resourceId);
    }

    /**
     * Unlike the string and drawable lookups, a missing resource or null context gives back def
     * rather than throwing.
     */
    public static boolean getBooleanByName(Context context, String name, boolean def)
    {   
        int resourceId = getResourceId(context, name, StringDecoder.decode(new byte[] {}, ""));
        return (resourceId == 0) ? def : context.getResources().getBoolean(resourceId);
    }

    /**
     * getIdentifier returns 0 when no resource matches, and the same 0 is returned for a null
     * context, so callers test for 0 to cover both cases. The app's own package is always the one
     * searched.
     */
    public static int getResourceId(Context context, String name, String type)
    {   
        if (context == null)
        {   
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static Uri getResourceUri(Context context, String name, String type)
    {
        int resourceId = getResourceId(context, name, type);
        if (0 == resourceId) return null;
        return new Uri.Builder()
            .scheme(StringDecoder.decode(new byte[] {}, ""))
            .authority(context.getPackageName())
            .appendPath(type)
            .appendPath(Integer.toString(resourceId))
            .build();
    }

    /**
     * Throws on a missing name just as getStringByName does. ContextCompat handles drawable
     * loading on every API level.
     */
    public static Drawable getDrawableByName(Context context, String name)
    {   
        int resourceId = getResourceId(context, name, StringDecoder.decode(new byte[] {}, ""));
        if (resourceId == 0) throw new IllegalAccessError(StringDecoder.decode(new byte[] {}, "") + name);
        return ContextCompat.getDrawable(context, resourceId);
    }

    /**
     * For portrait and landscape the smaller of the two pixel dimensions is returned, so a 1080 by
     * 2340 display gives 1080 either way. Any other orientation value returns widthPixels as is,
     * without comparing.
     */
    public static int getScreenShortSide(Context context)
    {   
        Resources res = context.getResources();
        DisplayMetrics disMetrics = res.getDisplayMetrics();
        if (Configuration.ORIENTATION_PORTRAIT == res.getConfiguration().orientation)
        {   
            return (disMetrics.heightPixels > disMetrics.widthPixels) ? disMetrics.widthPixels : disMetrics.heightPixels;
        }
        else if (Configuration.ORIENTATION_LANDSCAPE == res.getConfiguration().orientation)
        {   
            return (disMetrics.widthPixels > disMetrics.heightPixels) ? disMetrics.heightPixels : disMetrics.widthPixels;
        }
        else
        {   
            return disMetrics.widthPixels;
        }
    }

    /**
     * Mirrors getScreenShortSide and returns the larger dimension. An orientation that is neither
     * portrait nor landscape returns heightPixels without comparing.
     */
    public static int getScreenLongSide(Context context)
    {   
        Resources res = context.getResources();
        DisplayMetrics disMetrics = res.getDisplayMetrics();
        if (Configuration.ORIENTATION_PORTRAIT == res.getConfiguration().orientation)
        {   
            return (disMetrics.heightPixels > disMetrics.widthPixels) ? disMetrics.heightPixels : disMetrics.widthPixels;
        }
        else if (Configuration.ORIENTATION_LANDSCAPE == res.getConfiguration().orientation)
        {   
            return (disMetrics.widthPixels > disMetrics.heightPixels) ? disMetrics.widthPixels : disMetrics.heightPixels;
        }
        else
        {   
            return disMetrics.heightPixels;
        }
    }


    /**
     * Density is the dp-to-px factor, for example 2.625 on a 420 dpi screen.
     */
    public static float getDensity(Context context)
    {   
        Resources res = context.getResources();
        DisplayMetrics disMetrics = res.getDisplayMetrics();
        return disMetrics.density;
    }

    public static int getDensityDpi(Context context)
    {   
        Resources res = context.getResources();
        DisplayMetrics disMetrics = res.getDisplayMetrics();
        return disMetrics.densityDpi;
    }

    /**
     * Sizes the drawable to its intrinsic dimensions. The drawable is dereferenced here, so it
     * must be non-null.
     */
    public static Drawable renderDrawable(Drawable drawable, int bitmapWidth, int bitmapHeight, int offsetX, int offsetY)
    {
        return renderDrawable(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapWidth, bitmapHeight, offsetX, offsetY);
    }

    /**
     * Crops a window out of the drawable. The canvas is shifted by the negated offsets, so with
     * offsets 10 and 20 on a 100 by 100 bitmap the drawable's pixels from x 10 to 109 and y 20 to
     * 119 land in the result. Opaque drawables use RGB_565, which has no alpha channel and takes
     * half the memory per pixel.
     */
    public static Drawable renderDrawable(Drawable drawable, int drawableWidth, int drawableHeight, int bitmapWidth, int bitmapHeight, int offsetX, int offsetY)
    {
        if (null == drawable) return null;
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);// 确保Drawable有大小，否则什么也画不出来
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-offsetX, -offsetY);
        drawable.draw(canvas);
        return new BitmapDrawable(bitmap);
    }
    /**
     * apply() updates the in-memory store at once and writes to disk in the background, so a
     * getter called right after sees the new value. A null context drops the write without any
     * signal.
     */
    public static void putIntPreference(Context context, String key, int value)
    {   
        if (context == null)
        {   
            return;
        }
        if (preferences == null)
        {   
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit().putInt(key, value).apply();
    }

    public static void putFloatPreference(Context context, String key, float value)
    {
        if (null == context) return;
        if (null == preferences)
        {   
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit().putFloat(key, value).apply();
    }

    public static void putLongPreference(Context context, String key, long value)
    {
        if (null == context) return;
        if (null == preferences)
        {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit().putLong(key, value).apply();
    }

    public static void putStringPreference(Context context, String key, String value)
    {   
        if (context == null)
        {   
            return;
        }
        if (preferences == null)
        {   
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit().putString(key, value).apply();
    }

    public static void putBooleanPreference(Context context, String key, boolean value)
    {   
        if (context == null)
        {   
            return;
        }
        if (preferences == null)
        {   
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A null context returns the default without reading anything. A key stored with a different
     * type makes SharedPreferences throw ClassCastException.
     */
    public static int getIntPreference(Context context, String key, int defValue)
    {   
        if (context == null)
        {   
            return defValue;
        }
        if (preferences == null)
        {   
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences.getInt(key, defValue);
    }

    public static float getFloatPreference(Context context, String key, float defValue)
    {
        if (null == context) return defValue;
        if (null == preferences)
        {   
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences.getFloat(key, defValue);
    }

    public static long getLongPreference(Context context, String key, long defValue)
    {
        if (context == null) return defValue;
        if (preferences == null)
        {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences.getLong(key, defValue);
    }

    public static String getStringPreference(Context context, String key, String defValue)
    {   
        if (context == null)
        {   
            return defValue;
        }
        if (preferences == null)
        {   
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences.getString(key, defValue);
    }

    /**
     * The Boolean default is unboxed for getBoolean, so a null def with a non-null context throws
     * NullPointerException.
     */
    public static Boolean getBooleanPreference(Context context, String key, Boolean def)
    {   
        if (context == null)
        {   
            return def;
        }
        if (preferences == null)
        {   
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences.getBoolean(key, def);
    }

    /**
     * Matches are gathered first and removed afterward, because removing during the index loop
     * would shift later children down and skip some. Only direct children are checked. Passing
     * View.NO_ID removes every child that has no id.
     */
    public static void removeViewsById(ViewGroup parent, int id)
    {   
        List<View> removes = new LinkedList<View>();
        for (int i = 0; i < parent.getChildCount(); i++)
        {   
            View child = parent.getChildAt(i);
            if (child.getId() == id)
            {   
                removes.add(child);
            }
        }
        for (View view : removes)
        {   
            parent.removeView(view);
        }
    }

    /**
     * Returns the same animator so the call can be chained.
     */
    public static ObjectAnimator withStartDelay(ObjectAnimator animator, long startDelay)
    {
        animator.setStartDelay(startDelay);
        return animator;
    }

    /**
     * The evaluator interpolates each ARGB channel separately. A plain int evaluator would
     * interpolate the packed integer and pass through unrelated hues.
     */
    public static ObjectAnimator createColorAnimator(Object targetObject, String propertyName, int... values)
    {
        ObjectAnimator animator = ObjectAnimator.ofInt(targetObject, propertyName, values);
        animator.setEvaluator(ColorEvaluator.getInstance());
        return animator;
    }

    /**
     * Reads the translation part of the image matrix. Element 0 holds the vertical offset and
     * element 1 the horizontal offset, both truncated to int. With margins included, the layout
     * params must be MarginLayoutParams or the cast throws, and a null Boolean throws when it is
     * unboxed.
     */
    public static int[] getImageOffset(ImageView img, Boolean includeImageMargins)
    {
        int xy[] = new int[2];
        float[] f = new float[9];
        img.getImageMatrix().getValues(f);
        xy[0] = (int) f[Matrix.MTRANS_Y];
        xy[1] = (int) f[Matrix.MTRANS_X];
        if (includeImageMargins)
        {
            ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            int paddingTop = img.getPaddingTop();
            int paddingLeft = img.getPaddingLeft();
            xy[0] += paddingTop + layoutParams.topMargin;
            xy[1] += paddingLeft + layoutParams.leftMargin;
        }
        return xy;
    }

    /**
     * Compares the storage state with a fixed string from StringDecoder.
     */
    public static final boolean isExternalStorageMounted()
    {
        return Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[] {}, ""));
    }

    public static String getExternalStoragePath()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Reads zlib-compressed data through an InflaterInputStream into a growing buffer. On an
     * IOException the partial result is discarded and null is returned. The finally block closes
     * the wrapper, and closing a filter stream also closes in, so the caller must not reuse it.
     */
    public static byte[] inflate(InputStream in)
    {
        InflaterInputStream stream = new InflaterInputStream(in);
        ByteArrayOutputStream result = new ByteArrayOutputStream(1024);
        try
        {
            byte[] temp = new byte[1024];
            // each read asks for at most as many bytes as the previous read returned
            int size = 1024;
            while ((size = stream.read(temp, 0, size)) > 0)
            {
                result.write(temp, 0, size);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return result.toByteArray();
    }

    /**
     * Key algorithm, transformation and provider names all come from StringDecoder. Requesting a
     * named provider throws if that provider is not installed. The IV is required, and all data is
     * processed in a single doFinal call. Every failure propagates to the caller.
     */
    public static byte[] decrypt(byte[] key, byte[] iv, byte[] data) throws Exception
    {
        SecretKeySpec sKeySpec = new SecretKeySpec(key, StringDecoder.decode(new byte[] {}, ""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        cipher.init(Cipher.DECRYPT_MODE, sKeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /**
     * Reads until end of stream and does not close input, which stays owned by the caller.
     */
    public static byte[] toByteArray(InputStream input) throws IOException
    {  
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];  
        int n = 0;  
        while (-1 != (n = input.read(buffer)))
        {  
            output.write(buffer, 0, n);  
        }  
        return output.toByteArray();  
    }

    /**
     * Rounds to the nearest pixel. 3 dp at density 2.625 gives 7.875, which rounds to 8.
     */
    public static int dpToPx(Context context, int dp)
    {
        return Math.round(dp
            * context.getResources().getDisplayMetrics().density);
    }

    public static float dpToPxFloat(Context context, float dp)
    {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values. 44 px at scaledDensity 3 gives 14.67
     * plus 0.5, which truncates to 15.
     */
    public static int pxToSp(Context context, float px)
    {
        return (int) (px /
            context.getResources().getDisplayMetrics().scaledDensity + 0.5F); 
    }

    /**
     * Rounds to the nearest dp. 100 px at density 2.625 gives 38.1, which becomes 38.
     */
    public static int pxToDp(Context context, int px)
    {
        return Math.round(px
            / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Null and empty input both give "". Otherwise each match of the pattern becomes one space,
     * and the outer whitespace is trimmed.
     */
    public static String replaceMatchesWithSpace(String source)
    {
        if (TextUtils.isEmpty(source)) return "";
        return source.replaceAll(StringDecoder.decode(new byte[] {}, ""), " ").trim();
    }

    /**
     * Maps the active network to a label: "" for a null context or missing ConnectivityManager,
     * and otherwise fixed strings for Wi-Fi, other network types and no active network. Mobile
     * networks return their normalized extra info, or a fixed string when that is empty.
     * getSystemService with a class argument needs API 23 or later.
     */
    public static String getNetworkType(Context context)
    {
        if (null == context) return "";
        ConnectivityManager connectivityManager =
            context.getSystemService(ConnectivityManager.class);
        if (null == connectivityManager) return "";
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (null != networkInfo)
        {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
            {
                return StringDecoder.decode(new byte[] {}, "");
            }
            else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                // Extra info may be null. It is normalized only when present, and the emptiness
                // check below covers both cases.
                String carrierName = networkInfo.getExtraInfo();
                if (null != carrierName)
                {
                    carrierName = replaceMatchesWithSpace(carrierName);
                }
                return TextUtils.isEmpty(carrierName) ? StringDecoder.decode(new byte[] {}, "") : carrierName;
            }
            return StringDecoder.decode(new byte[] {}, "");
        }
        else
        {
            return StringDecoder.decode(new byte[] {}, "");
        }
    }

    /**
     * One-shot pre-draw hook. The listener removes itself before running the runnable, so the
     * runnable runs once even if it causes another layout pass. Returning false skips drawing the
     * current frame.
     */
    public static void runOnPreDraw(View currView,final boolean willNotCancelDraw, final Runnable runnable)
    {
        final ViewTreeObserver.OnPreDrawListener onPreDrawListener =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw()
                {
                    currView.getViewTreeObserver().removeOnPreDrawListener(this);
                    runnable.run();
                    return willNotCancelDraw;
                }
        };
        currView.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
    }

    /**
     * Counts only whether any of the four system properties is present, not its value, so a
     * property set to an empty string still makes this return true.
     */
    public static boolean isProxy()
    {
        Properties prop = System.getProperties(); 
        String firstProperty = prop.getProperty(StringDecoder.decode(new byte[] {}, ""));
        String secondProperty = prop.getProperty(StringDecoder.decode(new byte[] {}, ""));
        String thirdProperty = prop.getProperty(StringDecoder.decode(new byte[] {}, ""));
        String fourthProperty = prop.getProperty(StringDecoder.decode(new byte[] {}, ""));
        return firstProperty != null || secondProperty != null || thirdProperty != null||fourthProperty != null;
    }

    /**
     * Walks every network interface and returns true at the first one whose name matches any of
     * three fixed patterns. A null name is replaced with "" so contains and equals cannot throw.
     * Any exception during enumeration is logged, and the method then returns false.
     */
    public static boolean isVPN()
    {
        try
        {
            Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
            while (nifs.hasMoreElements())
            {
                NetworkInterface nif = nifs.nextElement();
                String name = nif.getName();
                if (null == name)
                {
                    name = "";
                }
                    
                if (name.contains(StringDecoder.decode(new byte[] {}, "")) ||  
                    name.equals(StringDecoder.decode(new byte[] {}, "")) || 
                    name.contains(StringDecoder.decode(new byte[] {}, ""))
                )
                {
                    return true;
                }
            }
            return false;
        }
        catch (Exception e)
        {
            Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        }
        return false;
    }

    /**
     * Acts only below Lollipop and does nothing on later versions. With null type and package,
     * getIdentifier needs a fully qualified resource name. An unresolved id leads to a null view,
     * and the resulting exception is printed and ignored.
     */
    public static void setDialogTransparent(Context context, Dialog dialog)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            try
            {
                View container = dialog.findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, ""),null,null));
                container.setBackgroundColor(Color.TRANSPARENT);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads a private field through reflection. getDeclaredField searches only the exact runtime
     * class, so a subclass of TableLayout fails the lookup and the method returns with no changes.
     * Each child then gets zero padding, a width of 0 with weight 1 so the children share the
     * width equally, and left and right margins converted from dp by truncation. For example, 4 dp
     * at density 2.5 gives 10 px.
     */
    public static void setTableCellMargins(Context context, TableLayout table, int left, int right)
    {
        Class<?> tableLayoutClass = table.getClass();
        Field field = null;
        try
        {
            field = tableLayoutClass.getDeclaredField(StringDecoder.decode(new byte[] {}, ""));
            field.setAccessible(true);
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
            return;
        }
        LinearLayout linearLayout = null;
        try
        {
            linearLayout = (LinearLayout) field.get(table);
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
            return;
        }
        float dipLeft = left * context.getResources().getDisplayMetrics().density;
        float dipRight = right * context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < linearLayout.getChildCount(); i++)
        {
            View linear = linearLayout.getChildAt(i);
            linear.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            linearParams.leftMargin = (int) dipLeft;
            linearParams.rightMargin = (int) dipRight;
            linear.setLayoutParams(linearParams);
            linear.invalidate();
        }
    }

    /**
     * Returns the setting's value, or one fixed fallback string when the value is null or empty or
     * when the lookup throws.
     */
    public static String getSecureSetting(Context context)
    {
        try
        {
            String value = Settings.Secure.getString(context.getContentResolver(),
                StringDecoder.decode(new byte[] {}, ""));
            return TextUtils.isEmpty(value) ? StringDecoder.decode(new byte[] {}, "") : value;
        }
        catch (Exception e)
        {
            return StringDecoder.decode(new byte[] {}, "");
        }
    }

    /**
     * getBytes uses the platform default charset, which is UTF-8 on Android.
     */
    public static byte[] encryptString(byte[] key, String data) throws Exception
    {
        return encrypt(key, data.getBytes());
    }

    /**
     * Zero-pads the input to a whole number of 16-byte blocks before encrypting, so 20 bytes
     * become 32 with 12 trailing zeros. Input already aligned, including an empty array, is used
     * unchanged. No IV is passed to init. Since the padding zeros are part of the ciphertext,
     * whoever decrypts must strip them.
     */
    private static byte[] encrypt(byte[] key, byte[] data) throws Exception
    {
        if (data.length % 16 != 0)
        {
            // This branch runs only when the remainder is nonzero, so the ternary always adds one
            // block: 20 bytes gives (1 + 1) times 16, which is 32.
            byte[] newdata = new byte[
            (data.length / 16 + (data.length % 16 == 0 ? 0 : 1)) * 16];
            Arrays.fill(newdata, (byte) 0);
            System.arraycopy(data, 0, newdata, 0, data.length);
            data = newdata;
        }
        SecretKeySpec sKeySpec = new SecretKeySpec(key, StringDecoder.decode(new byte[] {}, ""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, ""));
        cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);
        return cipher.doFinal(data);
    }

    /**
     * Hashes only the first signing certificate. The bytes are parsed as an X.509 certificate,
     * re-encoded, digested, and returned as single-line Base64. A missing package, a parse failure
     * or an unknown digest leaves the result null.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignatureHash(Context context)
    {
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        String signatureHashed = null;
        try {
            PackageInfo pinfo =
                pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            byte[] signatureBytes = pinfo.signatures[0].toByteArray();
            ByteArrayInputStream bais = new ByteArrayInputStream(signatureBytes);
            try
            {
                CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[] {}, ""));
                X509Certificate cert =
                    (X509Certificate) cf.generateCertificate(bais);
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, ""));
                byte[] certificateEncoded = cert.getEncoded();
                signatureHashed =
                    Base64.encodeToString(md.digest(certificateEncoded),
                        Base64.NO_WRAP);
            } 
            catch (CertificateException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
        }
        catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        } 
        return signatureHashed;
    }

    /**
     * Uses comparisons instead of subtraction, because x minus y can overflow. Integer.MIN_VALUE
     * minus 1 wraps to a positive number.
     */
    public static int compareInts(int x, int y)
    {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
    public static int compareLongs(long x, long y)
    {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    /**
     * Returns a scale that never exceeds 1. A 500-wide, 1000-high image limited to 800 by 600
     * skips the width step and gets 600/1000, which is 0.6. A 2000 by 1000 image limited to 800 by
     * 600 gets 0.4 from its width, and its height of 400 then fits.
     */
    public static float fitScale(int drawableHeight, int drawableWidth, int maxHeight, int maxWidth)
    {
        float scale = 1f;
        if (drawableWidth > maxWidth)
        {
            scale = maxWidth / (drawableWidth * 1f);
        }//确定新的scale
        if ((drawableHeight * scale) > maxHeight)
        {
            // Multiplying by maxHeight over the scaled height reduces to maxHeight divided by
            // drawableHeight, the factor at which the height fits exactly.
            scale = scale * (maxHeight / (drawableHeight * scale));
        }
        return scale;
    }

    /**
     * Holds no state, so a single shared instance serves every animator.
     */
    public static class ColorEvaluator implements TypeEvaluator
    {
        private static final ColorEvaluator INSTANCE = new ColorEvaluator();

        public static ColorEvaluator getInstance()
        {
            return INSTANCE;
        }

        /**
         * Interpolates each channel linearly and truncates toward zero. Black 0xFF000000 to white
         * 0xFFFFFFFF at fraction 0.5 gives 127 per color channel, which is 0xFF7F7F7F. Both values
         * must be Integer or the cast throws. Fractions outside 0 to 1 can push a channel past 0
         * to 255 and spill into its neighbors.
         */
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue)
        {
            int startColor = (Integer) startValue;
            // The arithmetic shift copies the sign bit when alpha is 0x80 or more, and the 0xff
            // mask removes those copied bits.
            int startA = (startColor >> 24) & 0xff;
            int startR = (startColor >> 16) & 0xff;
            int startG = (startColor >> 8) & 0xff;
            int startB = startColor & 0xff;
            int endColor = (Integer) endValue;
            int endA = (endColor >> 24) & 0xff;
            int endR = (endColor >> 16) & 0xff;
            int endG = (endColor >> 8) & 0xff;
            int endB = endColor & 0xff;
            return (startA + (int) (fraction * (endA - startA))) << 24
                | (startR + (int) (fraction * (endR - startR))) << 16
                | (startG + (int) (fraction * (endG - startG))) << 8
                | (startB + (int) (fraction * (endB - startB)));
        }
    }
}
