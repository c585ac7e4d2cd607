// Stand-in for the UC channel SDK (cn.uc.gamesdk), its sign-in and billing service: not the SDK.
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
