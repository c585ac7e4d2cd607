// Stand-in for the UC channel SDK (cn.uc.gamesdk), its sign-in and billing service: not the SDK.
// The order that billing answers a paid request with.
package cn.uc.gamesdk.info;

public class OrderInfo {
	private final String orderId;

	public OrderInfo(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public String toString() {
		return "orderId=" + orderId;
	}
}
