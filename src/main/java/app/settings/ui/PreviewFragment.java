/*
 * Shows a scaled preview of the watch face together with nine image views. onCreate loads the
 * stored Setting into the date, battery, digital, analog and marker states of the activity-scoped
 * SettingViewModel, and reads the WatchConfig to derive the scale from the preview dimension.
 * onViewCreated fetches the activity-scoped ImageViewModel, sizes the FaceCanvas in watch pixels,
 * gives each image view a click listener and rounds the card for round watches. onActivityCreated,
 * which the framework calls after onViewCreated, then registers observers on those states and on
 * the image list and selection.
 */
package app.settings.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;


import com.dallaren.wearfacegallery.data.model.Setting;
import com.dallaren.wearfacegallery.data.model.WatchConfig;
import com.dallaren.wearfacegallery.ui.common.FaceCanvas;
import com.google.gson.Gson;

import app.config.SettingStore;
import app.config.WatchConfigStore;
import app.wear.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PreviewFragment extends BaseFragment {

    /**
     * SettingViewModel kept in the host activity's store through ActivityViewModelStoreProducer
     * and built by SettingFactoryProducer on first access.
     */
    public final Lazy viewModel;
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so fragments of the same
     * activity get the same instance; read through getImageViewModel.
     */
    public ImageViewModel imageViewModel;
    public FaceCanvas faceCanvas;
    public WatchConfig watchConfig;
    /**
     * Watch width in watch pixels, replaced in onCreate by the WatchConfig width.
     */
    public float watchWidth;
    /**
     * Multiplier from watch pixels to preview pixels, set in onCreate.
     */
    public float scale;
    /**
     * The nine ImageViews image1 to image9, in order; a view's position here is the index its
     * ImageClickListener writes.
     */
    public ArrayList<ImageView> imageViews;
    public HashMap viewCache;

    public PreviewFragment() {
        // Defaults until onCreate loads the watch config: width 360, scale 1.
        this.watchWidth = 360.0f;
        Lazy lazyViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingViewModel.class), new ActivityViewModelStoreProducer(this), new SettingFactoryProducer());
        this.viewModel = lazyViewModel;
        this.scale = 1.0f;
    }

    public static final int defaultIndex = 0x0;

    public final SettingViewModel getViewModel() {
        return (SettingViewModel) this.viewModel.getValue();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The Lazy returns the same model on every call, so all five observers watch one instance.
        getViewModel().dateState.observe(getViewLifecycleOwner(), new PreviewDateObserver(this));
        getViewModel().batteryState.observe(getViewLifecycleOwner(), new PreviewBatteryObserver(this));
        getViewModel().digitalState.observe(getViewLifecycleOwner(), new PreviewDigitalObserver(this));
        getViewModel().analogState.observe(getViewLifecycleOwner(), new PreviewAnalogObserver(this));
        getViewModel().markerState.observe(getViewLifecycleOwner(), new MarkerObserver2(this));
        // Requires imageViewModel, which onViewCreated assigns; if it is still null this throws.
        ImageViewModel imageViewModel2 = this.imageViewModel;
        if (imageViewModel2 != null) {
            // SelectedImageObserver is registered on the same selectedIndex that
            // ImageClickListener writes.
            imageViewModel2.images.observe(getViewLifecycleOwner(), new ListImagesObserver(this));
            ImageViewModel imageViewModel3 = this.imageViewModel;
            if (imageViewModel3 != null) {
                imageViewModel3.selectedIndex.observe(getViewLifecycleOwner(), new SelectedImageObserver(this));
            } else {
                y.o.b.h.k("viewModelImage");
                throw null;
            }
        } else {
            y.o.b.h.k("viewModelImage");
            throw null;
        }
    }

    /**
     * Throws instead of returning null when onViewCreated has not yet assigned the image view model.
     */
    public static final ImageViewModel getImageViewModel(PreviewFragment previewFragment) {
        ImageViewModel imageViewModel2 = previewFragment.imageViewModel;
        if (imageViewModel2 != null) {
            return imageViewModel2;
        }
        y.o.b.h.k("viewModelImage");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Preview size in pixels; getDimension converts from the resource's own unit.
        float dimension = requireContext().getResources().getDimension(com.dallaren.wearfacegallery.R.dimen.width_watch);
        SettingViewModel settingViewModel = getViewModel();
        // The Setting loaded from SettingStore is split across the model's five states, replacing
        // whatever they held.
        Setting setting = new SettingStore(requireContext()).load();
        settingViewModel.digitalState.h(setting.getDigital());
        settingViewModel.dateState.h(setting.getDate());
        settingViewModel.batteryState.h(setting.getBattery());
        settingViewModel.analogState.h(setting.getAnalog());
        settingViewModel.markerState.h(setting.getMarker());
        WatchConfig load = new WatchConfigStore(requireContext()).load();
        y.o.b.h.c(load);
        this.watchConfig = load;
        this.watchWidth = load.getWidth();
        // Example: a 180 px preview dimension and a watch width of 360 give a scale of 0.5.
        this.scale = dimension / this.watchWidth;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops views from the destroyed hierarchy, so the new view is searched
        // afresh.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Same caching as MarkerFragment.findViewCached: it returns null when there is no view, and an
     * id that is not found is stored as null and searched again on the next call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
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
        // Scoped to the activity, so every fragment of this activity gets one shared
        // ImageViewModel.
        ViewModel model = new ViewModelProvider(requireActivity()).get(ImageViewModel.class);
        y.o.b.h.d(model, "ViewModelProvider(requir\u2026.get(ImageVM::class.java)");
        this.imageViewModel = (ImageViewModel) model;
        View findViewById = view.findViewById(com.dallaren.wearfacegallery.R.id.fcPreview);
        y.o.b.h.d(findViewById, "view.findViewById(R.id.fcPreview)");
        FaceCanvas faceCanvas2 = (FaceCanvas) findViewById;
        this.faceCanvas = faceCanvas2;
        if (faceCanvas2 != null) {
            // Canvas works in watch pixels using the width loaded in onCreate; with width 360, halfSize
            // is 180.
            faceCanvas2.width = this.watchWidth;
            faceCanvas2.halfSize = faceCanvas2.width / 2;
            if (faceCanvas2 != null) {
                // setScale receives the value computed in onCreate, so the canvas draws
                // watch-pixel geometry at preview size.
                faceCanvas2.setScale(this.scale);
                // Each id must exist in the layout; a missing one puts null in the list, and the
                // loop below then throws when it sets the click listener.
                ArrayList views = CollectionsKt.arrayListOf(new ImageView[]{(ImageView) findViewCached(com.dallaren.wearfacegallery.R.id.image1), (ImageView) findViewCached(com.dallaren.wearfacegallery.R.id.image2), (ImageView) findViewCached(com.dallaren.wearfacegallery.R.id.image3), (ImageView) findViewCached(com.dallaren.wearfacegallery.R.id.image4), (ImageView) findViewCached(com.dallaren.wearfacegallery.R.id.image5), (ImageView) findViewCached(com.dallaren.wearfacegallery.R.id.image6), (ImageView) findViewCached(com.dallaren.wearfacegallery.R.id.image7), (ImageView) findViewCached(com.dallaren.wearfacegallery.R.id.image8), (ImageView) findViewCached(com.dallaren.wearfacegallery.R.id.image9)});
                this.imageViews = views;
                if (views != null) {
                    int i = 0;
                    for (Object next : views) {
                        int i2 = i + 1;
                        // True only if the counter has wrapped past Integer.MAX_VALUE; with nine
                        // views the indices run from 0 to 8.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        } else {
                            ImageView imageView = (ImageView) next;
                            // Each listener gets its position, so a click on image3 writes index
                            // 2.
                            imageView.setOnClickListener(new ImageClickListener(this, imageView, i));
                            i = i2;
                        }
                    }
                    WatchConfig watchConfig2 = this.watchConfig;
                    if (watchConfig2 != null) {
                        // Round watches get a 90 dp corner radius on the preview card and square
                        // ones get none.
                        if (watchConfig2.isRound()) {
                            ((CardView) findViewCached(com.dallaren.wearfacegallery.R.id.cardPreview)).setRadius(dpToPx(90));
                        } else {
                            ((CardView) findViewCached(com.dallaren.wearfacegallery.R.id.cardPreview)).setRadius(dpToPx(0));
                        }
                    } else {
                        y.o.b.h.k("watchConfig");
                        throw null;
                    }
                } else {
                    y.o.b.h.k("listImageView");
                    throw null;
                }
            } else {
                y.o.b.h.k("faceCanvas");
                throw null;
            }
        } else {
            y.o.b.h.k("faceCanvas");
            throw null;
        }
    }

    @Override
    public void onFragmentReady() {
        // The cache is also emptied on this callback, so the next findViewCached call searches the
        // view again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int layoutId() {
        return com.dallaren.wearfacegallery.R.layout.face_preview;
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is i multiplied by the display density:
     * 90 at density 2.0 gives 180.0.
     */
    public final float dpToPx(int i) {
        Resources resources = getResources();
        y.o.b.h.d(resources, "resources");
        return TypedValue.applyDimension(1, (float) i, resources.getDisplayMetrics());
    }

    // Builds the view model factory from the settings stored in the default preferences
    private final class SettingFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

        SettingFactoryProducer() {
            super(0);
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            // Runs when the lazy model is first resolved and needs an attached fragment for
            // requireActivity and requireContext.
            FragmentActivity activity = PreviewFragment.this.requireActivity();
            y.o.b.h.d(activity, "requireActivity()");
            Context context = PreviewFragment.this.requireContext();
            y.o.b.h.d(context, "requireContext()");
            String json = w.s.a.a(context).getString("settings", null);
            Setting setting;
            // A missing settings entry gives a default Setting; JSON that is present is parsed
            // into Setting with Gson, and malformed JSON makes fromJson throw.
            if (json != null) {
                Object parsed = new Gson().fromJson(json, Setting.class);
                y.o.b.h.d(parsed, "gson.fromJson(str, Setting::class.java)");
                setting = (Setting) parsed;
            } else {
                setting = new Setting();
            }
            // The factory receives the activity, null and the setting; the provider uses it only
            // when the store has no SettingViewModel yet.
            return new SettingViewModel.Factory(activity, null, setting);
        }
    }
}
