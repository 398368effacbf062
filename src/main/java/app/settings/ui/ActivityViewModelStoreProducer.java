package app.settings.ui;

import androidx.activity.ComponentActivity;

/**
 * Supplies the view model store of the fragment's activity, so models are shared across fragments
 * of that activity.
 */
public final class ActivityViewModelStoreProducer extends y.o.b.i implements y.o.a.a<w.o.c0_2> {
    public final w.l.b.m fragment;

    public ActivityViewModelStoreProducer(w.l.b.m fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public w.o.c0_2 a() {
        ComponentActivity activity = this.fragment.x0();
        y.o.b.h.d(activity, "requireActivity()");
        w.o.c0_2 store = activity.j();
        y.o.b.h.d(store, "requireActivity().viewModelStore");
        return store;
    }
}
