/*
 * Fetches a ViewModel from the owner's store, using the given factory first, then the owner's
 * default factory, then the plain owner.
 */
package app.analytics

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelHelper {

	@Composable
	fun createViewModel(
		modelClass: KClass<out ViewModel>,
		owner: ViewModelStoreOwner,
		key: String?,
		factory: ViewModelProvider.Factory?,
		extras: CreationExtras,
	): ViewModel {
		val provider = when {
			factory != null -> ViewModelProvider(owner.viewModelStore, factory, extras)
			owner is HasDefaultViewModelProviderFactory -> ViewModelProvider(
				owner.viewModelStore,
				owner.defaultViewModelProviderFactory,
				extras,
			)
			else -> ViewModelProvider.create(owner)
		}
		// Without a key, the default prefix plus the qualified class name is used, so calls for
		// one class share an instance; local and anonymous classes lack that name.
		val normalizedKey = key
			?: ("androidx.lifecycle.ViewModelProvider.DefaultKey:" + (modelClass.qualifiedName
				?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")))
		return provider.get(normalizedKey, modelClass)
	}
}
