/*
 * Sets the app-wide night mode from the "themePref" preference before any activity starts.
 */
package com.dallaren.wearfacegallery;

import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the saved theme preference as the default night mode on startup.
 */
public final class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences pref = w.s.a.a(this);
        String theme = pref.getString("themePref", "dark");
        if (theme == null) theme = "dark";
        // AppCompat modes: "light" gives 1 (night off), "dark" gives 2 (night on), and any other
        // value gives -1 (follow system) on API 29+ or 3 (auto battery) below.
        AppCompatDelegate.setDefaultNightMode("light".equals(theme) ? 1 : "dark".equals(theme) ? 2 : Build.VERSION.SDK_INT >= 29 ? -1 : 3);
    }
}
