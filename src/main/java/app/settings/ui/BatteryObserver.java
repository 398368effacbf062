/*
 * Calls the fragment's battery binding each time the observed battery value changes.
 */
package app.settings.ui;

import androidx.lifecycle.Observer;

import com.dallaren.wearfacegallery.data.model.Battery;

/**
 * Re-binds the battery state whenever it changes.
 */
public final class BatteryObserver<T> implements Observer {
    public final BatteryFragment owner;

    @Override
    public void onChanged(Object battery) {
        // Null values are skipped. The value itself is not passed on, only the fragment.
        if ((Battery) battery != null) {
            BatteryFragment.bindBatteryState(owner);
        }
    }

    public BatteryObserver(BatteryFragment owner) {
        this.owner = owner;
    }
}
