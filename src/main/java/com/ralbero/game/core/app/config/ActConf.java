package com.ralbero.game.core.app.config;

import android.os.Build;

/**
 * Values of this install and device. MainActivity fills them at start from the package info,
 * the telephony service and the activity's manifest meta-data; the login packet sends them.
 */
public final class ActConf {
    public static String APK_VERSION = "";
    public static String DEVICE_ID = "";
    public static String MOBILE_MODEL = "";
    public static String SYSTEM_VERSION = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    public static int VERSION_FLAG;
    public static String CHANNEL_CODE = "";
}
