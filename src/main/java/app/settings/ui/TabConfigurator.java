/*
 * Labels each tab that TabLayoutMediator creates with the string at the same position in the
 * fragment's tabTitles list.
 */
package app.settings.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;


public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final FaceSettingFragment tabsFragment;

    public TabConfigurator(FaceSettingFragment faceSettingFragment) {
        this.tabsFragment = faceSettingFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        y.o.b.h.e(tab, "tab");
        // Position i indexes tabTitles directly, so the list needs at least as many titles as the
        // mediator has pages or get throws.
        tab.setText(this.tabsFragment.tabTitles.get(i));
    }
}
