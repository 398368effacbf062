/*
 * Loads the WatchConfig stored as a JSON string under the key "config" in the default shared
 * preferences and decodes it with Gson. When nothing is stored it returns null, so every caller
 * must handle a missing config.
 */
package app.config;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.dallaren.wearfacegallery.data.model.WatchConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WatchConfigStore {
    public static final Companion Companion = new Companion(null);
    public Context context;
    public final String configKey;

    public WatchConfigStore(Context context) {
        this.context = context;
        configKey = "config";
    }

    public final WatchConfig load() {
        String str = PreferenceManager.getDefaultSharedPreferences(context).getString(configKey, null);
        if (str != null) {
            return new Gson().fromJson(str, WatchConfig.class);
        }
        return null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
