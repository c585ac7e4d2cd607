// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer): not the engine. A plain
// view to show, and UnitySendMessage writes what would reach Unity to the Android log.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
	static final String TAG = "Unity";

	public UnityPlayer(Context context) {
		super(context);
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + message);
	}
}
