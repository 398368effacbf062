/*
 * Page adapter that hands ViewPager2 the fragments it was given, in the order they were added.
 * Pages must be added before the adapter is attached, and each position returns the stored
 * instance rather than a new one.
 */
package app.settings.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FaceSettingPagerAdapter extends FragmentStateAdapter {

    public final ArrayList<Fragment> pages = new ArrayList<>();

    public FaceSettingPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return pages.get(position);
    }

    public final void addPage(Fragment fr) {
        pages.add(fr);
    }
}
