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
		final String s = info;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + s + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	@Override
	public void updatePersonInfo(String info) {
		if (!canCallCocosMethod()) return;
		final String infoUses = info;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + infoUses + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	@Override
	public void onAccountKitMobile(String mobile) {
		if (!canCallCocosMethod()) return;
		final String info = mobile;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + info + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onVideoAdOpen(String sdk, String placementKey) {
		if (!canCallCocosMethod()) return;
		final String imp = sdk;
		final String pid = placementKey;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + imp + StringDecoder.decode(new byte[]{}, "") + pid + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onVideoAdRewarded(String sdk, String placementKey) {
		if (!canCallCocosMethod()) return;
		final String imp = sdk;
		final String pid = placementKey;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + imp + StringDecoder.decode(new byte[]{}, "") + pid + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onVideoAdClose(String sdk, String placementKey, boolean isReward) {
		if (!canCallCocosMethod()) return;
		final String imp = sdk;
		final String pid = placementKey;
		final boolean rwd = isReward;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + imp + StringDecoder.decode(new byte[]{}, "") + pid + StringDecoder.decode(new byte[]{}, "") + rwd + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onVideoAdLoadFail(String sdk, String placementKey) {
		if (!canCallCocosMethod()) return;
		final String imp = sdk;
		final String pid = placementKey;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + imp + StringDecoder.decode(new byte[]{}, "") + pid + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	
	@Override
	public void onResume() {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// decoded but not used
				StringDecoder.decode(new byte[]{}, "");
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
				// decoded but not used
				StringDecoder.decode(new byte[]{}, "");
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
				// decoded but not used
				StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	@Override
	public void adEvent(String event) {
		if (!canCallCocosMethod()) return;
		final String tmpAdEvent = event;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + tmpAdEvent + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	@Override
	public void onBackPressed() {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// decoded but not used
				StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	@Override
	public void onPackageAdd(String packageName) {
		if (!canCallCocosMethod()) return;
		final String tmpPackageName = packageName;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				final String fun = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(fun + tmpPackageName + StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
	@Override
	public void onInterstitialAdClose() {
		if (!canCallCocosMethod()) return;
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Logger.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
				// decoded but not used
				StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}
}
