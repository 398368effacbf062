/*
 * Static helpers with no state, used for string building and for non-null reads of LiveData
 * values; each wraps a single library call.
 */
package app.shared.generated.outline;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small helpers the Kotlin compiler outlined from its callers.
 */
public final class StringChecks {

    /** A StringBuilder that starts with the given text, for string templates. */
    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The current value of the LiveData, as Kotlin's value!! gives it: a missing value throws a
     * NullPointerException naming the expression.
     */
    public static Object requireValue(LiveData liveData, String expression) {
        Object value = liveData.getValue();
        // The returned Object is never null.
        Intrinsics.checkNotNull(value, expression);
        return value;
    }
}
