package app.settings.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.wear.ui.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.ToggleCheckedListener;

public final class MarkerFragment extends BaseFragment {

    public static final int defaultIndex = 0x0;
    /**
     * Maps a view id to the view found under getView(). findViewCached creates it lazily, and it
     * is emptied when the view is destroyed, so a view from an old hierarchy is never handed out.
     */
    public HashMap viewCache;
    /**
     * Asset subfolder that onViewCreated lists, also used as the path segment of each image URI.
     */
    public final String assetFolder = "marker";
    public final int itemCount = 8;
    /**
     * Resolved on the first getValue(). The store owner comes from ActivityLookup, which calls
     * requireActivity and throws if the fragment is detached when it runs. No factory producer is
     * passed.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingViewModel.class), new ViewModelStoreProvider(new ActivityLookup()), null);

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Flags the lifecycle callback as handled, as the base implementation does
        super.onActivityCreated(bundle);
        // The observer is registered against the view lifecycle owner, so it is tied to the
        // current view and not to the fragment instance; its updates go through findViewCached.
        getViewModel(this).markerState.observe(getViewLifecycleOwner(), new MarkerObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base call so that a recreated view starts with an empty
        // cache; the map object itself is kept for reuse.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view by id once and caches it. When getView() is null it returns null and caches nothing;
     * a lookup that finds no view caches null and is retried next call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (android.view.View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), view);
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        y.o.b.h.e(view, "view");
        Context context = requireContext();
        String[] assetNames;
        try {
            // list returns the entry names in the folder, not full paths; an IOException is
            // rethrown unchanged and unchecked.
            assetNames = context.getAssets().list(this.assetFolder);
        } catch (IOException e) {
            // Written as a throw so the compiler sees assetNames as definitely assigned; rethrow
            // itself never returns.
            throw rethrow(e);
        }
        // A null array from list leaves iterable null instead of turning it into an empty list.
        Iterable iterable = assetNames != null ? ArraysKt.toList(assetNames) : null;
        y.o.b.h.c(iterable);
        // For a collection, collectionSizeOrDefault returns its size, so the list is presized to
        // the number of assets; the 10 applies only to iterables that are not collections.
        ArrayList uris = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String fileName : (Iterable<String>) iterable) {
            StringBuilder take = new StringBuilder();
            take.append("file:///android_asset/");
            take.append(this.assetFolder);
            take.append('/');
            take.append(fileName);
            uris.add(take.toString());
        }
        // A copied list goes to the adapter. imagePaths is cleared first so that repeated calls do
        // not append duplicates, and notifyDataSetChanged makes the grid rebind.
        final List list = CollectionsKt.toList(uris);
        ImageAdapter adapter = new ImageAdapter(requireContext());
        adapter.imagePaths.clear();
        adapter.imagePaths.addAll(list);
        adapter.notifyDataSetChanged();
        // Three columns, so eight assets, for example, show as rows of 3, 3 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        RecyclerView imageList = (RecyclerView) findViewCached(com.dallaren.wearfacegallery.R.id.imageList);
        y.o.b.h.d(imageList, "imageList");
        imageList.setLayoutManager(gridLayoutManager);
        // After the first lookup these calls are served from the cache, so they all return the
        // same RecyclerView.
        RecyclerView imageList2 = (RecyclerView) findViewCached(com.dallaren.wearfacegallery.R.id.imageList);
        y.o.b.h.d(imageList2, "imageList");
        imageList2.setItemAnimator(new DefaultItemAnimator());
        RecyclerView imageList3 = (RecyclerView) findViewCached(com.dallaren.wearfacegallery.R.id.imageList);
        y.o.b.h.d(imageList3, "imageList");
        // With nested scrolling off, the RecyclerView stops sending nested scroll events to its
        // parents.
        imageList3.setNestedScrollingEnabled(false);
        RecyclerView imageList4 = (RecyclerView) findViewCached(com.dallaren.wearfacegallery.R.id.imageList);
        y.o.b.h.d(imageList4, "imageList");
        imageList4.setAdapter(adapter);
        MarkerUrlListener listener = new MarkerUrlListener(this);
        // Taps on grid items reach MarkerUrlListener, which writes the chosen URI into the
        // marker's url.
        adapter.listener = listener;
        ((SwitchCompat) findViewCached(com.dallaren.wearfacegallery.R.id.enable)).setOnCheckedChangeListener(new ToggleCheckedListener(0, this));
        ((MaterialCheckBox) findViewCached(com.dallaren.wearfacegallery.R.id.cbAmbient)).setOnCheckedChangeListener(new ToggleCheckedListener(1, this));
    }

    @Override
    public void onFragmentReady() {
        // Emptying the cache here makes the next findViewCached call search the current view
        // again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int layoutId() {
        return com.dallaren.wearfacegallery.R.layout.setting_fragment_marker;
    }

    /**
     * Static accessor that resolves the Lazy, creating the SettingViewModel on the first call;
     * MarkerUrlListener uses it to reach the marker state.
     */
    public static final SettingViewModel getViewModel(MarkerFragment markerFragment) {
        return (SettingViewModel) markerFragment.viewModel.getValue();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original checked exception is thrown as
        // is, keeping its own type and stack trace.
        throw (T) thrown;
    }

    // Supplies the host activity as the owner of the view model store
    private final class ActivityLookup extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {

        ActivityLookup() {
            super(0);
        }

        @Override
        public ViewModelStoreOwner invoke() {
            // Throws IllegalStateException when the fragment is detached; the returned activity is
            // the ViewModelStoreOwner whose store holds the model.
            FragmentActivity activity = MarkerFragment.this.requireActivity();
            y.o.b.h.d(activity, "requireActivity()");
            return activity;
        }
    }
}
