/*
 * Application subclass whose startup only runs the platform default.
 */
package com.galmelin.space;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
