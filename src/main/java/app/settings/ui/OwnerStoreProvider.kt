package app.settings.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Hands out the host activity's store, so fragments of that activity that ask for the same view
 * model class share one instance.
 */
class OwnerStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Return the ViewModelStore of the fragment's activity
        return fragment.requireActivity().viewModelStore
    }
}
