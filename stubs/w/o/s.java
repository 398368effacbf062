// Alias of androidx.lifecycle.Observer under the short name the older code implements: onChanged
// hands on to a.
package w.o;

import androidx.lifecycle.Observer;

public interface s<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
