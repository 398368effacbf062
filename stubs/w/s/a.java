// Alias of androidx.preference.PreferenceManager under the short name the older code calls: a
// hands on to getDefaultSharedPreferences.
package w.s;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class a {
    private a() {
    }

    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
