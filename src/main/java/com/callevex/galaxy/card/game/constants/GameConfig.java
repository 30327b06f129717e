/*
 * Holds mutable static settings read across the app: home and header icon resource names, the game
 * server host and port, service URLs, flags and version strings. The fields are plain statics with
 * no synchronization. pointAt only changes what code reads after it runs.
 */
package com.callevex.galaxy.card.game.constants;

public class GameConfig {
	
	public static String headerSettingIcon = "icon_header_setting";
	public static String mainEventIcon = "icon_main_event";
	public static String logoHome = "logo_home";
	public static String mainTradePriceIcon = "icon_main_trade_price";
	
	public static String logoHomeSecondary = "logo_home";
	public static String logoHomeTertiary = "logo_home";
	public static String logoHomeQuaternary = "logo_home";
	public static String logoHomeQuinary = "logo_home";
	
	
	public static String serverHost = "203.0.113.10";
	public static int serverPort = 6668;
	public static String ipLookupUrl = "http://ip-api.com/json";
	public static String speedTestUrl = "http://connectionclass.parseapp.com/m100_hubble_4060.jpg";
	public static String avatarUrl = "http://avatars.example/media/newAvatars/f/avatar_";
	public static boolean testMode = false;
	
	public static boolean verboseLogging = false;
	public static boolean bundledResources = true;

	public static String appVersion = "13";
	public static String extraParam = "";

	
	public static String analyticsTrackingId = "UA-00000000-0";

	/**
	 * The setting "game.server" (host:port) points the game server and every address above at one
	 * machine, as runs and tests on this machine do; without it they stay as they are.
	 */
	public static void pointAt(String hostPort) {
		// Null input, or text with no colon, leaves every setting unchanged.
		if (hostPort == null || hostPort.indexOf(':') < 0) {
			return;
		}
		serverHost = hostPort.substring(0, hostPort.indexOf(':'));
		// Everything after the first colon must parse as an int, or parseInt throws
		// NumberFormatException after serverHost has already changed. For example, "gamehost:9000"
		// gives host gamehost and port 9000.
		serverPort = Integer.parseInt(hostPort.substring(hostPort.indexOf(':') + 1));
		// The lookup, speed-test and avatar URLs keep their paths but take the given host:port
		// over plain http.
		ipLookupUrl = "http://" + hostPort + "/json";
		speedTestUrl = "http://" + hostPort + "/m100_hubble_4060.jpg";
		avatarUrl = "http://" + hostPort + "/media/newAvatars/f/avatar_";
	}
}
