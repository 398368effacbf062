// Alias of androidx.lifecycle.MutableLiveData under the short name the older code uses: d, h and j
// hand on to getValue, setValue and postValue.
package w.o;

import androidx.lifecycle.MutableLiveData;

public class r<T> extends MutableLiveData<T> {
    public r(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void h(T value) {
        setValue(value);
    }

    public void j(T value) {
        postValue(value);
    }
}
