/*
 * Feeds a Digital value into DigitalSettingFragment.populateViews; a casts its argument to
 * Digital, which throws ClassCastException for other types, and skips null so the views stay
 * unchanged.
 */
package app.settings.ui;


import com.dallaren.wearfacegallery.data.model.Digital;

public final class DigitalObserver<T> implements w.o.s {
    public final DigitalSettingFragment fragment;

    public DigitalObserver(DigitalSettingFragment digitalSettingFragment) {
        this.fragment = digitalSettingFragment;
    }

    @Override
    public void a(Object obj) {
        Digital digital = (Digital) obj;
        if (digital != null) {
            this.fragment.populateViews(digital);
        }
    }
}
