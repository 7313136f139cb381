/*
 * Static client settings used by the login request: the server endpoint, client version, locale
 * and client credentials, which start empty here. isEnabled always returns true.
 */
package com.ralbero.config;

public final class AppConfig {
    public static int channelId;
    public static String serverUrl;

    static {
        channelId = 0;
        version = "0.2.8";
        locale = "cn";
        clientId = "";
        clientKey = "";
        serverUrl = "http://203.0.113.14:8080/portal/usercenter.do";
    }

    public static String version;
    public static String locale;
    public static String clientId;
    public static String clientKey;

    public static boolean isEnabled() {
        return true;
    }
}
