/*
 * Lazily created singleton that holds channel session and game progress state and routes calls
 * both ways. Requests from Unity are forwarded to a registered ChannelDelegate and skipped when
 * none is set. The channel side reports results through the onChannel methods, which update state
 * and notify Unity with the names given to init. Mutators are synchronized, while getters read
 * volatile fields without taking the lock.
 */
package solrito;

import com.unity3d.player.UnityPlayer;

import java.util.Map;

public final class SolriTo
{
	/**
	 * Each of these strings is sent as the message argument of UnitySendMessage. The Unity
	 * receiver tells events apart by this text.
	 */
	private static final String UMT_INIT_SUCCEED 	= "initSucceed";
	private static final String UMT_LOGIN_SUCCEED 	= "loginSucceed";
	private static final String UMT_LOGOUT_SUCCEED 	= "logoutSucceed";
	private static final String UMT_PAY_SUCCEED 	= "paySucceed";
	private static final String UMT_EXIT_GAME 		= "exitGame";
	
	private static SolriTo ins = null;
	
	/**
	 * Set only by init and never reset.
	 */
	private volatile boolean 	inited 			= false;
	private String 				unityHubName;
	private String 				unityMessageName;
	
	/**
	 * Set through setChannelDelegate. Every forwarding method checks it for null before calling
	 * it.
	 */
	private ChannelDelegate 	channelDelegate;
	private volatile boolean 	channelInited 	= false;
	private volatile boolean 	channelLogined 	= false;   
	
	/**
	 * Empty strings mean no channel login. onChannelLogoutSucceed sets them back to "".
	 */
	private volatile String 	sessionID 		= "";
	private volatile String 	userID 			= "";
	private volatile String 	account 		= "";
	
	private volatile String 	notiURL 		= "";
	private volatile String 	gameAccount 	= "";
	
	private volatile String 	serverID 		= "";
	private volatile String 	serverName 		= "";
	
	private volatile String 	playerID 		= "";
	private volatile String 	playerName 		= "";
	private volatile String 	playerLevel 	= "";
	private volatile String 	playerVipLevel 	= "";
	
	/**
	 * Pay and drama/guide start enabled and the other flags start off. The channel side changes
	 * them through the setters, and Unity reads them through FunsUnityAPI.
	 */
	private volatile boolean 	dramaAndGuideEnable 	= true;
	private volatile boolean 	payEnable 				= true;
	private volatile boolean 	debugMode 				= false;
	private volatile boolean 	needRequestBuyGoods 	= false;
	private volatile boolean 	interruptExit 			= false;
	
	/**
	 * Null until setAuthExtParams is called.
	 */
	private volatile Map<String, String> 	authExtParams;
	
	private SolriTo()
	{
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static SolriTo get()
	{
		if (ins == null) {
			ins = new SolriTo();
		}
		
		return ins;
	}
	
	/**
	 * These names become the target object and method of every UnitySendMessage call. Until this
	 * runs they are null.
	 */
	public synchronized void init(String unityHubName, String unityMessageName)
	{
		this.unityHubName 		= unityHubName;
		this.unityMessageName 	= unityMessageName;
		
		inited = true;
	}
	
	public boolean isInited()
	{
		return inited;
	}
	
	public ChannelDelegate getChannelDelegate()
	{
		return channelDelegate;
	}
	
	public void setChannelDelegate(ChannelDelegate value)
	{
		channelDelegate = value;
	}
	
	public boolean isChannelInited()
	{
		return channelInited;
	}
	
	public boolean isChannelLogined()
	{
		return channelLogined;
	}
	
	public String getSessionID() // channel login session ID
	{
		return sessionID;
	}
	
	public String getUserID()	 	// channel user ID
	{
		return userID;
	}
	
	public String getAccount()	 	// channel userAccount
	{
		return account;
	}
	
	public String getNotiURL()		// game noti URL
	{
		return notiURL;
	}

	public String getServerID()		// game server ID
	{
		return serverID;
	}
	
	public String getServerName()		// game server name
	{
		return serverName;
	}
	
	public String getPlayerID()		// game player ID
	{
		return playerID;
	}
	
	public String getPlayerName() 	// game player name
	{
		return playerName;
	}
	
	public String getPlayerLevel() 	// game player level 
	{
		return playerLevel;
	}
	
	public String getPlayerVipLevel() // game player vip level
	{
		return playerVipLevel;
	}
	
	public String getGameAccount() 	// game user account
	{
		return gameAccount;
	}
	
	public boolean isDramaAndGuideEnable() 
	{
		return dramaAndGuideEnable;
	}
	
	public synchronized void setDramaAndGuideEnable(boolean value)
	{
		dramaAndGuideEnable = value;
	}
	
	public boolean isPayEnable()
	{
		return payEnable;
	}
	
	public synchronized void setPayEnable(boolean value)
	{
		payEnable = value;
	}
	
	public boolean isDebugMode()
	{
		return debugMode;
	}
	
	public synchronized void setDebugMode(boolean value)
	{
		debugMode = value;
	}
	
	public boolean isNeedRequestBuyGoods()
	{
		return needRequestBuyGoods;
	}
	
	public synchronized void setNeedRequestBuyGoods(boolean value)
	{
		needRequestBuyGoods = value;
	}
	
	public boolean isInterruptExit()
	{
		return interruptExit;
	}
	
	public synchronized void setInterruptExit(boolean value)
	{
		interruptExit = value;
	}
	
	public Map<String, String> getAuthExtParams()
	{
		return authExtParams;
	}
	
	public synchronized void setAuthExtParams(Map<String, String> value)
	{
		authExtParams = value;
	}
	
	public synchronized void channelInit()
	{
		if (channelDelegate != null) {
			channelDelegate.channelInit();
		}
	}
	
	public synchronized void channelLogin()
	{
		if (channelDelegate != null) {
			channelDelegate.channelLogin();
		}
	}
	
	public synchronized void channelLogout()
	{
		if (channelDelegate != null) {
			channelDelegate.channelLogout();
		}
	}
	
	public synchronized void channelPay(OrderInfo info, Map<String, String> propInfo)
	{
		if (channelDelegate != null) {
			channelDelegate.channelPay(info, propInfo);
		}
	}
	
	public synchronized Map<String, String> getBuyGoodsParams(OrderInfo info)
	{
		// Stays null when no delegate is registered.
		Map<String, String> params = null;
		if (channelDelegate != null) {
			params = channelDelegate.getBuyGoodsParams(info);
		}
		return params;
	}
	
	public synchronized void channelShowToolBar()
	{
		if (channelDelegate != null) {
			channelDelegate.channelShowToolBar();
		}
	}
	
	public synchronized void channelHideToolBar()
	{
		if (channelDelegate != null) {
			channelDelegate.channelHideToolBar();
		}
	}
	
	public synchronized void onChannelInitSucceed()
	{
		// Nothing in this class sets channelInited back to false.
		channelInited = true;
		
		UnityPlayer.UnitySendMessage(unityHubName, unityMessageName, UMT_INIT_SUCCEED);
	}
	
	public synchronized void onChannelLoginSucceed(String sessionID, String userID, String account)
	{
		// The session fields and the flag are written before the message goes out. Unity code that
		// reacts to loginSucceed by reading the getters therefore sees the new values.
		this.sessionID = sessionID;
		this.userID = userID;
		this.account = account;
		
		channelLogined = true;
		
		UnityPlayer.UnitySendMessage(unityHubName, unityMessageName, UMT_LOGIN_SUCCEED);
	}
	
	public synchronized void onChannelLogoutSucceed()
	{
		// Clears the login data before notifying Unity, so the getters already return "" when
		// logoutSucceed arrives.
		sessionID = "";
		userID = "";
		account = "";
		
		channelLogined = false;
		
		UnityPlayer.UnitySendMessage(unityHubName, unityMessageName, UMT_LOGOUT_SUCCEED);
	}
	
	public synchronized void onChannelPaySucceed()
	{
		// Only notifies Unity; no payment state is kept here.
		UnityPlayer.UnitySendMessage(unityHubName, unityMessageName, UMT_PAY_SUCCEED);
	}
	
	// over request game token 
	public synchronized void onGameGetPFTokenSucceed(String notiURL, String gameAccount)
	{
		// The values are stored before the delegate is called, so the delegate can read them back
		// through getNotiURL and getGameAccount.
		this.notiURL = notiURL;
		this.gameAccount = gameAccount;
		
		if (channelDelegate != null) {
			channelDelegate.onGameGetPFTokenSucceed();
		}
	}
	
	// select server and login 
	public synchronized void onGameGetGamesTokenSucceed(String serverID, String serverName)
	{
		// Same order as above: the server fields are stored first, then the delegate hook runs.
		this.serverID = serverID;
		this.serverName = serverName;
		
		if (channelDelegate != null) {
			channelDelegate.onGameGetGamesTokenSucceed();
		}
	}
	
	// login succeed and enter into game
	public synchronized void onGameEnterGameSucceed(String playerID, String playerName, String playerLevel, String playerVipLevel)
	{
		// The player level values stay as the strings Unity passed, with no numeric check.
		this.playerID = playerID;
		this.playerName = playerName;
		this.playerLevel = playerLevel;
		this.playerVipLevel = playerVipLevel;
		
		if (channelDelegate != null) {
			channelDelegate.onGameEnterGameSucceed();
		}
	}
	
	// game requests to exit
	public synchronized void onGameRequestExit()
	{
		// Only forwards the request. Unity receives exitGame only when the channel side later
		// calls exitGame.
		if (channelDelegate != null) {
			channelDelegate.onGameRequestExit();
		}
	}
	
	public synchronized void exitGame()
	{
		// Sends the exit message without changing any state.
		UnityPlayer.UnitySendMessage(unityHubName, unityMessageName, UMT_EXIT_GAME);
	}
}
