/*
 * Supplies the ViewModelStore of a fragment's host activity when invoked. View models created
 * through it, as PreviewFragment's are, live in the activity's store and not in the fragment's own
 * store.
 */
package app.settings.ui;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public ActivityViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run after attachment.
        ComponentActivity activity = this.fragment.requireActivity();
        y.o.b.h.d(activity, "requireActivity()");
        ViewModelStore store = activity.getViewModelStore();
        y.o.b.h.d(store, "requireActivity().viewModelStore");
        return store;
    }
}
