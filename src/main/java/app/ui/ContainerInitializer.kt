package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.PrivacyViewModel
import app.data.remote.AppContainer

/** Creates a screen's view model over the [container]; [kind] 4 is the privacy screen's. */
class ContainerInitializer<T : ViewModel>(private val container: AppContainer, private val kind: Int) : (CreationExtras) -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(extras: CreationExtras): T = when (kind) {
        4 -> PrivacyViewModel(container)
        else -> error("no view model of kind $kind")
    } as T
}
