/*
 * When used as the app's Application, installs the CrashHandler singleton as the default
 * uncaught-exception handler as the process starts.
 */
package com.ralbero.xjourney.startup;

import android.app.Application;

public class CrashApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册CrashHandler的实例
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);
    }
}
