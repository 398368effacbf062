// Alias of Kotlin's kotlin.jvm.internal.Intrinsics under the second short name the older code
// calls: d hands on to checkNotNullParameter.
package f.j.b;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 {
    private e_2() {
    }

    public static void d(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
