/*
 * Gets or creates the L2.t_2 in a store, using factory L2.t_2.c, empty extras and
 * ViewModelProvider's default key format.
 */
package app.analytics

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

fun createViewModel(store: ViewModelStore): L2.t_2 {
    val slot = L2.t_2::class.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // The key is fixed, so repeated calls on one store return the same instance.
    return ViewModelProvider.create(store, L2.t_2.c, CreationExtras.Empty)["androidx.lifecycle.ViewModelProvider.DefaultKey:$slot", L2.t_2::class]
}
