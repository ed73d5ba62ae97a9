/*
 * Implements the JsBridge interface with inert bodies. Every void method is empty, every boolean
 * method returns false, every String method returns null, and both int methods return 0. Nothing
 * is stored between calls, so a putString is not visible to a later getString. Callers receive
 * fixed defaults regardless of device, account or ad state.
 */
package com.zentafen.merge.hexagon.popruby.protocol;

import app.bridge2.JsBridge;

public class CocosCallAndroidImpl implements JsBridge  {

	@Override
	public void getFirebaseUserInfo() {

	}
	@Override
	public boolean firebaseIsLogin() {
		return false;
	}

	@Override
	public void firebaseSignOut() {

	}

	@Override
	public String getFirebaseToken() {
		// Returns null rather than an empty string, so a caller that uses the token must check it
		// for null.
		return null;
	}

	@Override
	public boolean isVPN() {
		return false;
	}

	@Override
	public boolean isProxy() {
		return false;
	}

	@Override
	public boolean isNetworkAvailable() {
		// Returns false whatever the actual connectivity is.
		return false;
	}

	@Override
	public boolean isRoot() {
		return false;
	}

	@Override
	public boolean debug() {
		return false;
	}

	@Override
	public void update(String launchInfo) {
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showBottomBannerAd() {

	}

	@Override
	public void hideBottomBannerAd() {

	}

	@Override
	public void showInterstitialAd(String placementId) {
	}

	@Override
	public boolean isPreLoadInterstitialAdSuccess(String placementId) {
		// Always false, even after preLoadInterstitialAd, because that method has an empty body.
		// isPreLoadVideoAdSuccess behaves the same way for video ads.
		return false;
	}

	@Override
	public boolean isResume() {
		return false;
	}

	@Override
	public void preLoadInterstitialAd(String placementId) {

	}

	@Override
	public boolean isPreLoadVideoAdSuccess(String placementId) {
		return false;
	}

	@Override
	public void preLoadVideoAd(String placementId) {

	}

	@Override
	public void showVideoAd(String placementId) {
	}

	@Override
	public void googleLogin() {

	}

	@Override
	public void facebookLogin() {

	}

	@Override
	public void accountKitTokenCheck(String accountKitToken) {
	}

	@Override
	public boolean needReConnect(){
		return false;
	}

	@Override
	public void directorInitSuccess(){
	}

	@Override
	public void onEvent(String name) {
	}

	@Override
	public void onEventParam(String name, String label) {
	}

	@Override
	public void onEventTime(String name, int milliseconds) {
	}

	@Override
	public void sendUID(String uid) {
	}

	@Override
	public void putString(String key, String value) {
	}

	@Override
	public String getString(String key, String strDef) {
		// Ignores strDef and returns null, so a caller's default is never handed back. Because
		// putString stores nothing, every key reads as null.
		return null;
	}

	@Override
	public void copy(String content) {
	}

	@Override
	public void oneKeyShare(String jsonInfo) {
	}

	@Override
	public void toFeedbackEmail(String address) {
	}

	@Override
	public void exit() {
	}

	@Override
	public void logD(String text) {

	}

	@Override
	public void logV(String text) {

	}

	@Override
	public void toast(String text) {
	}

	@Override
	public void openWebPage(String url) {

	}

	@Override
	public void openAppInGooglePlay(String packageName) {

	}

	@Override
	public void openOffWall(String aid) {
	}

	@Override
	public String aid() {
		return null;
	}

	@Override
	public String lang() {
		return null;
	}

	@Override
	public String channel() {
		return null;
	}

	@Override
	public String hash() {
		return null;
	}

	@Override
	public String umid() {
		return null;
	}

	@Override
	public String ver() {
		return null;
	}

	@Override
	public int ver_code() {
		// Returns 0 instead of a real version code. sdk_int below likewise returns 0, which is not
		// a valid Android API level.
		return 0;
	}

	@Override
	public String dev_fac() {
		return null;
	}

	@Override
	public String dev_model() {
		return null;
	}

	@Override
	public String os_ver() {
		return null;
	}

	@Override
	public int sdk_int() {
		return 0;
	}
	@Override
	public String network() {
		return null;
	}
}
