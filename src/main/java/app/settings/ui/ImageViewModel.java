/*
 * Holds an image path list, initially null, and a selected index, initially -1, for
 * PreviewFragment and its click listeners.
 */
package app.settings.ui;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class ImageViewModel extends ViewModel {

    public final w.o.r<ArrayList<String>> images = new w.o.r<>(null);
    public final w.o.r<Integer> selectedIndex = new w.o.r<>(-1);

}
