/*
 * Settings page for analog hands. It lists the hand sets bundled under the "hand" asset folder in
 * a three-column grid, wires the enable switch and two check boxes to change listeners, and
 * redraws those controls from the view model's analog state. The view model is taken lazily from
 * the hosting activity's store, so it outlives this fragment's views and is shared with other
 * fragments of that activity that ask for the same class.
 */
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
import com.dallaren.wearfacegallery.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import x.d.a.l.c.analoghands.ClockHandSet;
import x.d.a.l.c.analoghands.ImageHandAdapter;
import app.wear.ui.BaseFragment;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.AnalogCheckListener;

public final class AnalogSettingFragment extends BaseFragment {
    public static final int DEFAULT_CODE;
    public HashMap<Integer, View> viewCache;
    public final Lazy viewModel;
    public final String folderName;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Static accessor that forces the lazy view model, creating it on first use.
     */
    public static final SettingViewModel getViewModel(AnalogSettingFragment fragment) {
        return (SettingViewModel) fragment.viewModel.getValue();
    }

    /**
     * Looks each view up once and caches it by id. Before the view exists, or after it is gone, it
     * returns null without caching, so callers should use it only between onViewCreated and
     * onDestroyView.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After base setup, analog state is observed with the view lifecycle owner, so updates
        // arrive only while the view and its cached lookups exist.
        super.onActivityCreated(savedInstanceState);
        ((SettingViewModel) viewModel.getValue()).analogState.observe(getViewLifecycleOwner(), new AnalogObserver<>(this));
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache drops references to the destroyed views; the next view rebuilds the
        // cache on demand.
        super.onDestroyView();
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Context context = requireContext();
            String[] names = context.getAssets().list(folderName);
            List<String> nameList;
            if (names != null) {
                nameList = ArraysKt.toList(names);
            } else {
                nameList = null;
            }
            // A null listing stops here with NullPointerException, while an empty folder gives an
            // empty grid.
            Objects.requireNonNull(nameList);
            ArrayList<ClockHandSet> handSets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nameList, 10));
            for (String name : nameList) {
                handSets.add(new ClockHandSet("file:///android_asset/" + folderName + '/' + name + "/hh.png",
                    "file:///android_asset/" + folderName + '/' + name + "/mm.png",
                    "file:///android_asset/" + folderName + '/' + name + "/ss.png"));
            }
            List<ClockHandSet> items = CollectionsKt.toList(handSets);
            ImageHandAdapter imageAdapter = new ImageHandAdapter(requireContext());
            imageAdapter.items.clear();
            imageAdapter.items.addAll(items);
            imageAdapter.notifyDataSetChanged();
            GridLayoutManager manager = new GridLayoutManager(requireContext(), 3);
            RecyclerView imageList = (RecyclerView) findCachedViewById(R.id.imageList);
            imageList.setLayoutManager(manager);
            imageList.setItemAnimator(new DefaultItemAnimator());
            imageList.setNestedScrollingEnabled(false);
            imageList.setAdapter(imageAdapter);
            // Clicks on a hand set go to AnalogHandListener. The switch and the ambient and second
            // check boxes share one listener class, told apart by the codes 0, 1 and 2.
            imageAdapter.clickListener = new AnalogHandListener(this);

            ((SwitchCompat) findCachedViewById(R.id.enable)).setOnCheckedChangeListener(new AnalogCheckListener(0, this));
            ((MaterialCheckBox) findCachedViewById(R.id.cbAmbient)).setOnCheckedChangeListener(new AnalogCheckListener(1, this));
            ((MaterialCheckBox) findCachedViewById(R.id.cbSecond)).setOnCheckedChangeListener(new AnalogCheckListener(2, this));
        } catch (Throwable thrown) {
            // Any failure, including the checked IOException from listing assets, is rethrown as
            // it is, not wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The constructor only builds the lazy view model and sets the asset folder. The activity is
     * first asked for when the view model is read, and reading it before the fragment is attached
     * makes requireActivity throw IllegalStateException.
     */
    public AnalogSettingFragment() {
        // Supplies the hosting activity as the owner of the shared view model
        final class ActivityOwnerProducer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
            @Override
            public ViewModelStoreOwner invoke() {
                FragmentActivity activity = AnalogSettingFragment.this.requireActivity();
                return activity;
            }

            public ActivityOwnerProducer() {
                super(0);
            }
        }
        ActivityOwnerProducer ownerProducer = new ActivityOwnerProducer();
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingViewModel.class), new ViewModelStoreProvider(ownerProducer), null);
        folderName = "hand";
    }

    @Override
    public void onFragmentReady() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.setting_fragment_analog;
    }

    // Rethrows checked exceptions (such as IOException from the asset listing) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown untouched.
        // Callers write throw rethrow(...) only to satisfy the compiler, since this method never
        // returns.
        throw (T) thrown;
    }
}
