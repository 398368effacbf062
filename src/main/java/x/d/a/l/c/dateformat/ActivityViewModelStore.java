package x.d.a.l.c.dateformat;

import androidx.activity.ComponentActivity;

import w.l.b.m;
import w.o.c0_2;

import y.o.b.h;
import y.o.b.i;

public final class ActivityViewModelStore extends i implements y.o.a.a<c0_2> {
    public final m fragment;

    /**
     * Holds the fragment so the store can be resolved lazily when a() runs. By then the fragment
     * must have an activity.
     */
    public ActivityViewModelStore(m fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // y.o.a.a
    public final c0_2 a() {
        ComponentActivity activity = this.fragment.x0();
        h.d(activity, "requireActivity()");
        c0_2 store = activity.j();
        h.d(store, "requireActivity().viewModelStore");
        return store;
    }
}
