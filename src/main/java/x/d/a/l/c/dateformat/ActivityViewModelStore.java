/*
 * Returns the ViewModelStore of the fragment's host activity. View models fetched with it are
 * therefore shared across that activity's fragments and outlive the fragment.
 */
package x.d.a.l.c.dateformat;

import androidx.activity.ComponentActivity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import y.o.b.h;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStore extends Lambda<ViewModelStore> implements kotlin.jvm.functions.Function0<ViewModelStore> {
    public final Fragment fragment;

    public ActivityViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // y.o.a.a
    public final ViewModelStore invoke() {
        // Throws IllegalStateException if the fragment is not attached to an activity when
        // invoked.
        ComponentActivity activity = this.fragment.requireActivity();
        h.d(activity, "requireActivity()");
        ViewModelStore store = activity.getViewModelStore();
        h.d(store, "requireActivity().viewModelStore");
        return store;
    }
}
