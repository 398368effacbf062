package app.settings.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * Holds the preview image list and selection; -1 in selectedIndex means no image is selected.
 */
public final class ImageViewModel extends ViewModel {

    public final MutableLiveData<ArrayList<String>> images = new MutableLiveData<>(null);
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(-1);

}
