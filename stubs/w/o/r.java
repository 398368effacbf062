// Alias of androidx.lifecycle.MutableLiveData under the short name the first commit uses: d, h, j
// and e hand on to getValue, setValue, postValue and observe.
package w.o;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class r<T> extends MutableLiveData<T> {
    public r() {
        super();
    }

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

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
