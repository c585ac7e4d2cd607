/*
 * Static values that channelInit passes to UCGameSDK initialization parameters.
 */
package raldero;

public class RaldeRoConfig {
	public static int cpId = 0;
	public static int gameId = 0;
	public static int serverId = 0;
	public static boolean debugMode = false;
}
