/*
 * Runnable that navigates from the given fragment along the toAddFace action. It must run on the
 * main thread while the fragment sits inside a NavHostFragment, or findNavController throws.
 */
package app.ui.connection;

import androidx.navigation.fragment.NavHostFragment;

import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.ui.connection.ConnectionWatchFragment;

public final class NavigateToAddFaceTask implements Runnable {

    public final ConnectionWatchFragment fragment;

    @Override
    public final void run() {
        NavHostFragment.findNavController(fragment)
            .navigate(R.id.toAddFace);
    }

    public NavigateToAddFaceTask(ConnectionWatchFragment fragment) {
        this.fragment = fragment;
    }

}
