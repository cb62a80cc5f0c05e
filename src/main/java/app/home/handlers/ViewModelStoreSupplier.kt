/*
 * Returns one of two values from a lazily resolved ViewModelStoreOwner, with the choice fixed by
 * type at construction. Types 0 and 2 return its viewModelStore, while type 1 and any other value
 * return its default creation extras. The lazy value is resolved only when invoke runs, and it
 * must be a ViewModelStoreOwner or the cast throws.
 */
package app.home.handlers

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// ViewModel store supplier
class ViewModelStoreSupplier(
    private val vm: Lazy<*>,
    private val type: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val fragment = vm.value as ViewModelStoreOwner
                fragment.viewModelStore
            }

            1 -> {
                val fragment = vm.value as ViewModelStoreOwner
                val withExtras = fragment as? HasDefaultViewModelProviderFactory
                // Owners without a default factory get CreationExtras.Empty instead of null.
                withExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            // Same result as type 0.
            2 -> {
                val fragment = vm.value as ViewModelStoreOwner
                fragment.viewModelStore
            }

            else -> {
                val fragment = vm.value as ViewModelStoreOwner
                val withExtras = fragment as? HasDefaultViewModelProviderFactory
                withExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
