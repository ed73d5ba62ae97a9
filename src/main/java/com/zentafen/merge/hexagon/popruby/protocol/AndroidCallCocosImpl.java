/*
 * Forwards Android-side events into the Cocos JavaScript runtime, including login tokens, profile
 * and phone updates, the video and interstitial ad lifecycle, pause and resume, share results,
 * network changes, back presses and package installs. Every AdCallback method first checks
 * canCallCocosMethod and returns at once if it fails. It then posts a Runnable through
 * MainActivity.activeInstance.runOnGLThread, and that Runnable builds a script string from decoded
 * fragments around the arguments and passes it to Cocos2dxJavascriptJavaBridge.evalString. Events
 * that arrive before the gate opens are dropped, not queued. Apart from the gate's two flags, the
 * only shared state touched is ShareHelper.pendingPath, which afterShare reads and clears.
 */
package com.zentafen.merge.hexagon.popruby.protocol;

import com.zentafen.merge.hexagon.popruby.MainActivity;
import com.zentafen.merge.hexagon.popruby.AppSettings;

import app.bridge2.AdCallback;

import app.util.Logger;
import app.util.ShareHelper;

import strings.StringDecoder;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AndroidCallCocosImpl implements AdCallback {

	private static final String COCOS_CLASS_NAME = StringDecoder.decode(new byte[]{}, "");
	
	@Override
	public boolean canCallCocosMethod() {
		return MainActivity.activeInstance != null && AppSettings.directorReady;
	}
	
	@Override
	public void onLoginBindToken(String info) {
		if (!canCallCocosMethod()) return;
		// Evaluation runs on the GL thread, not the caller's thread. The Runnable captures info
		// and concatenates it as given between a decoded prefix and suffix, so its text becomes
		// part of the evaluated script.
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + info + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	@Override
	public void updatePersonInfo(String info) {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + info + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	@Override
	public void onAccountKitMobile(String mobile) {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + mobile + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onVideoAdOpen(String sdk, String placementKey) {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				// Two arguments are joined with a decoded separator, giving prefix + sdk +
				// separator + placementKey + suffix. The same layout is used by onVideoAdRewarded
				// and onVideoAdLoadFail.
				Cocos2dxJavascriptJavaBridge.evalString(fun + sdk + StringDecoder.decode(new byte[]{}, "") + placementKey + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onVideoAdRewarded(String sdk, String placementKey) {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + sdk + StringDecoder.decode(new byte[]{}, "") + placementKey + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onVideoAdClose(String sdk, String placementKey, boolean isReward) {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				// String concatenation turns isReward into the text true or false, placed after a
				// second separator and before the suffix.
				Cocos2dxJavascriptJavaBridge.evalString(fun + sdk + StringDecoder.decode(new byte[]{}, "") + placementKey + StringDecoder.decode(new byte[]{}, "") + isReward + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onVideoAdLoadFail(String sdk, String placementKey) {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + sdk + StringDecoder.decode(new byte[]{}, "") + placementKey + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onResume() {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Takes no arguments, so the whole script comes from a single decoded string.
				// onPause, onReceiveAdwords and onBackPressed follow the same pattern.
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onPause() {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	@Override
	public void afterShare() {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Runs only when a share path is pending. Afterwards pendingPath is set to null,
				// so a repeated afterShare call for the same share evaluates nothing.
				// isShareInProgress() is inserted as the text true or false.
				if (ShareHelper.pendingPath != null){
					final String fun = StringDecoder.decode(new byte[]{}, "");
					Cocos2dxJavascriptJavaBridge.evalString(fun + ShareHelper.pendingPath
							+ StringDecoder.decode(new byte[]{}, "") + ShareHelper.isShareInProgress() + StringDecoder.decode(new byte[]{}, ""));
					ShareHelper.pendingPath = null;
				}
			}
		});
	}
	@Override
	public void networkStatusChanged(boolean isNet) {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				// isNet is concatenated as true or false, so the script gets a boolean literal
				// between the prefix and suffix.
				Cocos2dxJavascriptJavaBridge.evalString(fun + isNet + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	@Override
	public void onReceiveAdwords() {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	@Override
	public void adEvent(String event) {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + event + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	@Override
	public void onBackPressed() {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	@Override
	public void onPackageAdd(String packageName) {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + packageName + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	@Override
	public void onInterstitialAdClose() {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Logs at verbose level before notifying the script side, and this log call is the
				// only one in this class.
				Logger.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
}
