// Stand-in for the UC channel SDK (cn.uc.gamesdk), its sign-in and billing service: not the SDK.
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean first;
	private final boolean second;

	public FeatureSwitch(boolean first, boolean second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString() {
		return "FeatureSwitch(" + first + "," + second + ")";
	}
}
