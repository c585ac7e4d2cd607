/*
 * Base Unity player activity for a channel integration. Subclasses must supply init, login and
 * pay; logout, the game-progress hooks, the toolbar hooks and the exit hook do nothing unless
 * overridden.
 */
package solrito;

import com.raltenix.god.UnityPlayerActivity;

import java.util.Map;

public abstract class AbstractDelegateActivity extends UnityPlayerActivity implements ChannelDelegate 
{	
	@Override
	public abstract void channelInit();

	@Override
	public abstract void channelLogin();

	@Override
	public void channelLogout() {
	}

	@Override
	public abstract void channelPay(OrderInfo info, Map<String, String> propInfo);

	@Override
	public Map<String, String> getBuyGoodsParams(OrderInfo info) {
		// A null result reaches FunsUnityAPI, which turns it into an empty string for Unity.
		return null;
	}

	@Override
	public void onGameGetPFTokenSucceed() {
	}

	@Override
	public void onGameGetGamesTokenSucceed() {
	}

	@Override
	public void onGameEnterGameSucceed() {
	}

	@Override
	public void channelShowToolBar() {
	}

	@Override
	public void channelHideToolBar() {
	}

	@Override
	public void onGameRequestExit() {
	}
}
