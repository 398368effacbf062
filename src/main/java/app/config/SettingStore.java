/*
 * Reads the app's Setting from the default shared preferences, where it is kept as one JSON string
 * under the key "settings", and decodes it with Gson. When no string is stored it returns a newly
 * built Setting, so load never hands back a missing value for an absent key.
 */
package app.config;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.dallaren.wearfacegallery.data.model.Setting;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingStore {
    public static final Companion Companion = new Companion(null);
    public Context context;
    public final String settingsKey;

    public SettingStore(Context context) {
        this.context = context;
        settingsKey = "settings";
    }

    public final Setting load() {
        String str = PreferenceManager.getDefaultSharedPreferences(context).getString(settingsKey, null);
        if (str != null) {
            return new Gson().fromJson(str, Setting.class);
        }
        return new Setting();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
