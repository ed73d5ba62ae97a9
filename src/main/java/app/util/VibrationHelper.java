/*
 * Vibrates once for the given milliseconds when a vibrator service and hardware exist. From
 * Android O it uses a default-amplitude one-shot VibrationEffect, and before that the older
 * vibrate(long).
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import strings.StringDecoder;

public class VibrationHelper {

	public static void vibrate(Context context, long milliseconds) {

		Vibrator vibrator = context.getApplicationContext().getSystemService(Vibrator.class);

		if (vibrator != null) {
			if (vibrator.hasVibrator()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
				} else {
					vibrator.vibrate(milliseconds);
				}
			}
		}
	}

}
