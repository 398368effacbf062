package app.settings.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabConfigurator implements x.c.a.b.z.e.b {
    public final FaceSettingFragment tabsFragment;

    public TabConfigurator(FaceSettingFragment faceSettingFragment) {
        this.tabsFragment = faceSettingFragment;
    }

    @Override
    public final void a(TabLayout.g tab, int i) {
        y.o.b.h.e(tab, "tab");
        tab.a(this.tabsFragment.tabTitles.get(i));
    }
}
