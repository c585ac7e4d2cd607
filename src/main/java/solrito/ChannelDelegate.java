package solrito;

import java.util.Map;

/**
 * Hooks SolriTo forwards to. SolriTo skips the call when no delegate is set, so no hook runs
 * before registration.
 */
public interface ChannelDelegate
{
	public void channelInit();
	public void channelLogin();
	public void channelLogout();
	public void channelPay(OrderInfo info, Map<String, String> propInfo);
	
	// when call channel API Pay, need get channel goods params info
	public Map<String, String> getBuyGoodsParams(OrderInfo info);
	
	// game's PFToken
	public void onGameGetPFTokenSucceed();
	
	// game's gamesToken is valid
	public void onGameGetGamesTokenSucceed();
	
	// put player in game
	public void onGameEnterGameSucceed();
	
	// channel specific 
	public void channelShowToolBar();
	// channel specific
	public void channelHideToolBar();
	
	public void onGameRequestExit();
}
