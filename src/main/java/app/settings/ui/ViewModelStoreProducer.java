/*
 * Yields the ViewModelStore of whatever owner ownerProducer returns, calling ownerProducer anew on
 * every invoke.
 */
package app.settings.ui;

public final class ViewModelStoreProducer extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore> implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    public final kotlin.jvm.functions.Function0 ownerProducer;

    public ViewModelStoreProducer(kotlin.jvm.functions.Function0 aVar) {
        super(0);
        this.ownerProducer = aVar;
    }

    @Override
    public androidx.lifecycle.ViewModelStore invoke() {
        // The producer's result is cast to ViewModelStoreOwner, so any other object makes this
        // throw ClassCastException.
        androidx.lifecycle.ViewModelStore store = ((androidx.lifecycle.ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        y.o.b.h.d(store, "ownerProducer().viewModelStore");
        return store;
    }
}
