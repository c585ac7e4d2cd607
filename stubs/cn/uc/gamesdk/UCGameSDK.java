// Stand-in for the UC channel SDK (cn.uc.gamesdk), its sign-in and billing service: not the SDK.
// Each call writes its name and arguments to the Android log under the tag "UCStandIn". Billing
// answers unpaid unless a test's own call sets it to pay; exit always answers that the player
// confirmed leaving (-702).
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	static final String TAG = "UCStandIn";
	static final int NOT_INITED = -10;
	static final int NOT_PAID = -500;
	static final int EXIT_CONFIRMED = -702;

	private static UCGameSDK sdk = new UCGameSDK();

	private UCOrientation orientation;
	private UCLoginFaceType loginFace;
	private boolean inited;
	private String sid = "";
	private UCCallbackListener<String> logoutListener;
	private boolean floatButton;
	private boolean billingPays;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	/** For tests only: makes billing answer paid. Nothing outside the tests calls it. */
	public void setBillingPaysForTest(boolean pays) {
		billingPays = pays;
	}

	private static void need(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "setOrientation " + orientation);
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFace) {
		Log.i(TAG, "setLoginUISwitch " + loginFace);
		this.loginFace = loginFace;
	}

	public void initSDK(Context context, UCLogLevel level, boolean debugMode, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		need(listener);
		Log.i(TAG, "initSDK " + level + " debugMode=" + debugMode + " " + info + " " + orientation + " " + loginFace);
		inited = true;
		listener.callback(0, "init succeeded");
	}

	public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		need(listener);
		Log.i(TAG, "login inited=" + inited);
		if (!inited) {
			listener.callback(NOT_INITED, "not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login succeeded");
	}

	public String getSid() {
		return sid;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		need(listener);
		Log.i(TAG, "setLogoutNotifyListener");
		logoutListener = listener;
	}

	public void logout() throws UCCallbackListenerNullException {
		need(logoutListener);
		Log.i(TAG, "logout");
		sid = "";
		logoutListener.callback(0, "logged out");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		need(listener);
		Log.i(TAG, "pay " + info + " inited=" + inited + " pays=" + billingPays);
		if (!inited || !billingPays) {
			listener.callback(NOT_PAID, null);
			return;
		}
		listener.callback(0, new OrderInfo(UUID.randomUUID().toString()));
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		need(listener);
		if (activity == null) {
			throw new UCFloatButtonCreateException();
		}
		Log.i(TAG, "createFloatButton");
		floatButton = true;
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton x=" + x + " y=" + y + " visible=" + visible + " shown=" + (floatButton && visible));
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton existed=" + floatButton);
		floatButton = false;
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		listener.callback(EXIT_CONFIRMED, "player confirmed leaving");
	}
}
