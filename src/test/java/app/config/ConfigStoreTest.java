/*
 * Checks that SettingStore falls back to a default Setting when preferences are empty. It also
 * checks that SettingStore reads back JSON stored under "settings" in the default
 * SharedPreferences, and that WatchConfigStore returns null when nothing is stored.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.dallaren.wearfacegallery.data.model.Setting;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingStoreGivesDefaultsThenTheStoredSetting() {
        // Each test gets a new application, so the preferences start empty here.
        Setting loaded = new SettingStore(context).load();
        assertNotNull(loaded.getDigital());
        assertNotNull(loaded.getMarker());

        Setting stored = new Setting();
        stored.getDigital().setFontSize(77);
        // commit writes synchronously, so the next load sees the JSON.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("settings", new Gson().toJson(stored)).commit();
        // A second store instance reads the stored value, so nothing depends on the first
        // instance's memory.
        assertEquals(77, new SettingStore(context).load().getDigital().getFontSize());
    }

    @Test
    public void watchConfigStoreGivesNullWhenNothingIsStored() {
        assertNull(new WatchConfigStore(context).load());
    }
}
