/*
 * Builds an IdentityViewModel from the container and two flags. It ignores the creation extras it
 * receives, and each call yields a new instance.
 */
package app.identity

import androidx.lifecycle.viewmodel.CreationExtras
import app.data.remote.AppContainer

public class ViewModelFactory(
    private val sessionSource: AppContainer,
    private val isEnabled: Boolean,
    private val isTest: Boolean,
) : kotlin.jvm.functions.Function1<CreationExtras, IdentityViewModel> {
    override fun invoke(initializer: CreationExtras): IdentityViewModel =
        IdentityViewModel(sessionSource, isEnabled, isTest)
}
