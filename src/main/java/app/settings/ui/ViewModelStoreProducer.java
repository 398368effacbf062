package app.settings.ui;

/**
 * Resolves the store from the owner each time it is asked, not at construction.
 */
public final class ViewModelStoreProducer extends y.o.b.i implements y.o.a.a<w.o.c0_2> {
    public final y.o.a.a ownerProducer;

    public ViewModelStoreProducer(y.o.a.a aVar) {
        super(0);
        this.ownerProducer = aVar;
    }

    @Override
    public w.o.c0_2 a() {
        w.o.c0_2 store = ((w.o.d0) this.ownerProducer.a()).j();
        y.o.b.h.d(store, "ownerProducer().viewModelStore");
        return store;
    }
}
