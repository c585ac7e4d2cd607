/*
 * Static bridge called from Unity. Every method takes or returns plain strings and booleans and
 * forwards to the single SolriTo instance. Maps cross as flat comma-separated key,value strings,
 * and order data arrives as seven separate strings that are wrapped in an OrderInfo before
 * reaching the channel delegate. _init stores the Unity target names that later callbacks use with
 * UnitySendMessage.
 */
package solrito;

import java.util.HashMap;
import java.util.Map;

/**
 * Static entry points for Unity, each forwarding to SolriTo.get(). Maps cross the boundary as flat
 * comma-separated strings.
 */
public final class FunsUnityAPI
{
	public static boolean _isInited()
	{
		return SolriTo.get().isChannelInited();
	}
	
	public static boolean _isLogined()
	{
		return SolriTo.get().isChannelLogined();
	}
	
	public static String _getUserID()
	{
		return SolriTo.get().getUserID();
	}
	
	public static String _getSessionID()
	{
		return SolriTo.get().getSessionID();
	}
	
	public static String _getAccount()
	{
		return SolriTo.get().getAccount();
	}
	
	public static boolean _isDramaAndGuideEnable()
	{
		return SolriTo.get().isDramaAndGuideEnable();
	}
	
	public static boolean _isPayEnable()
	{
		return SolriTo.get().isPayEnable();
	}
	
	public static boolean _isDebugMode()
	{
		return SolriTo.get().isDebugMode();
	}
	
	public static boolean _isNeedRequestBuyGoods()
	{
		return SolriTo.get().isNeedRequestBuyGoods();
	}
	
	public static boolean _isInterruptExit()
	{
		return SolriTo.get().isInterruptExit();
	}
	
	public static void _init(String unityHub, String unityMessage)
	{
		// The names are stored before channelInit runs, so a delegate that reports success at once
		// already has a Unity target to send to.
		SolriTo.get().init(unityHub, unityMessage);
		SolriTo.get().channelInit();
	}
	
	public static void _login()
	{
		SolriTo.get().channelLogin();
	}
	
	public static void _logout()
	{
		SolriTo.get().channelLogout();
	}
	
	public static String _getAuthExtParams()
	{
		// A null or empty map comes back as "", so Unity cannot tell "not set" from "no entries".
		return map2Str(SolriTo.get().getAuthExtParams());
	}
	
	// over request game token 
	public static void _onGetPFTokenSucceed(String notiURL, String gameAccount)
	{
		SolriTo.get().onGameGetPFTokenSucceed(notiURL, gameAccount);
	}
	
	// select server and login 
	public static void _onGetGamesTokenSucceed(String serverID, String serverName)
	{
		SolriTo.get().onGameGetGamesTokenSucceed(serverID, serverName);
	}
	
	// login succeed and enter into game
	public static void _onEnterGameSucceed(String playerID, String playerName, String playerLevel, String playerVipLevel)
	{
		SolriTo.get().onGameEnterGameSucceed(playerID, playerName, playerLevel, playerVipLevel);
	}
	
	// show channel support tool
	public static void _showToolBar()
	{
		SolriTo.get().channelShowToolBar();
	}
	
	// hide channel support tool
	public static void _hideToolBar()
	{
		SolriTo.get().channelHideToolBar();
	}
	
	// retrieve requested params 
	public static String _getBuyGoodsParams(String amount, String balance, String number, String productID, String productName, String orderID, String timestamp)
	{
		// The arguments are positional and must arrive in the same order as the OrderInfo
		// constructor takes them.
		OrderInfo info = new OrderInfo(amount, balance, number, productID, productName, orderID, timestamp);
		return map2Str(SolriTo.get().getBuyGoodsParams(info));
	}
	
	public static void _pay(String amount, String balance, String number, String productID, String productName, String orderID, String timestamp, String propInfo)
	{
		OrderInfo info = new OrderInfo(amount, balance, number, productID, productName, orderID, timestamp);
		// An empty or null propInfo string reaches channelPay as a null map, not an empty one.
		SolriTo.get().channelPay(info, str2Map(propInfo));
	}
	
	// request us to exit game
	public static void _onRequestExit()
	{
		SolriTo.get().onGameRequestExit();
	}
	
	/**
	 * Flattens a map into alternating keys and values, so {a=1, b=2} becomes "a,1,b,2". Pair order
	 * follows the map's key iteration. Keys and values must not contain commas, because nothing
	 * escapes them.
	 */
	private static String map2Str(Map<String, String> map)
	{
		String result = "";
		
		if (map == null || map.size() == 0) {
			return result;
		}
		
		int idx = 0;
		int num = map.size();
		for (String k : map.keySet()) {
			result += k + "," + map.get(k);
			
			idx++;
			// A comma is added only between pairs, so the string has no trailing separator.
			if (idx < num) {
				result += ",";
			}
		}
		
		return result;
	}
	
	/**
	 * Reverses map2Str by reading tokens two at a time. "a,1,b" gives {a=1, b=""}. A repeated key
	 * keeps its last value. String.split drops trailing empty tokens, so "a,1,b," also gives b="".
	 */
	private static Map<String, String> str2Map(String str)
	{
		if (str == null || str.equals("")) {
			return null;
		}
		
		Map<String, String> result = new HashMap<String, String>();
		
		String[] kvs = str.split(",");
		for (int idx = 0; idx < kvs.length; idx += 2) {
			String key = kvs[idx];
			String value = "";
			// An odd token count leaves the last key without a value; it gets "" so no index goes
			// past the array.
			if (idx < kvs.length - 1) {
				value = kvs[idx+1];
			}
			result.put(key, value);
		}
		
		return result;
	}
}
