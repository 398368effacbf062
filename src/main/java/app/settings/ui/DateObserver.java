package app.settings.ui;

import androidx.lifecycle.Observer;

import com.dallaren.wearfacegallery.data.model.Date;

public final class DateObserver<T> implements Observer<T> {
    public final DateSettingFragment fragment;

    public DateObserver(DateSettingFragment dateSettingFragment) {
        this.fragment = dateSettingFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Date date = (Date) obj;
        // Null dates are ignored; otherwise DateSettingFragment fills its views from the value.
        if (date != null) {
            this.fragment.populateViews(date);
        }
    }
}
