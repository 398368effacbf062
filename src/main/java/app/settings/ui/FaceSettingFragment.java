/*
 * Hosts the face settings as six swipeable pages (image, digital, date, battery, analog and
 * marker) in a horizontal ViewPager2. A TabLayoutMediator keeps a TabLayout in step with the
 * pager. Views come from a lazy id cache that is cleared when the view is destroyed.
 */
package app.settings.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dallaren.wearfacegallery.R;

import java.util.HashMap;
import java.util.List;

import app.wear.ui.BaseFragment;

import kotlin.collections.CollectionsKt;

public final class FaceSettingFragment extends BaseFragment {

    public FaceSettingPagerAdapter adapter;
    public HashMap<Integer, View> viewCache;

    /**
     * Six titles, listed in the same order as the pages added in onViewCreated.
     */
    public final List<String> tabTitles = CollectionsKt.listOf("Image", "Digital", "Date", "Battery", "Analog", "Marker");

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
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each new view gets a new adapter holding new page fragments. The pages are added before
        // the adapter is set on the pager, so its item count is right from the start.
        adapter = new FaceSettingPagerAdapter(this);
        adapter.addPage(new ImageFragment());
        adapter.addPage(new DigitalSettingFragment());
        adapter.addPage(new DateSettingFragment());
        adapter.addPage(new BatteryFragment());
        adapter.addPage(new AnalogSettingFragment());
        adapter.addPage(new MarkerFragment());
        ViewPager2 viewPager = (ViewPager2) findCachedViewById(R.id.viewPager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(adapter);
        // attach() creates one tab per page and keeps the selected tab and the pager position in
        // step, calling TabConfigurator for each tab.
        new TabLayoutMediator((TabLayout) findCachedViewById(R.id.tabLayout), viewPager, new TabConfigurator(this)).attach();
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
        return R.layout.fragment_face_setting;
    }
}
