// Stand-in for the UC channel SDK (cn.uc.gamesdk), its sign-in and billing service: not the SDK.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException() {
		super("listener is null");
	}
}
