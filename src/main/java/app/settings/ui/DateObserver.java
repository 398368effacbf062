/*
 * Feeds a Date into DateSettingFragment.populateViews; a casts its argument to Date and skips
 * null, so the views keep their previous contents.
 */
package app.settings.ui;


import com.dallaren.wearfacegallery.data.model.Date;

public final class DateObserver<T> implements w.o.s {
    public final DateSettingFragment fragment;

    public DateObserver(DateSettingFragment dateSettingFragment) {
        this.fragment = dateSettingFragment;
    }

    @Override
    public void a(Object obj) {
        Date date = (Date) obj;
        if (date != null) {
            this.fragment.populateViews(date);
        }
    }
}
