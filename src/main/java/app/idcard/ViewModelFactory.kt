/*
 * Creates an IdentityViewModel from the stored container and the autostart and openPlan flags,
 * ignoring the CreationExtras it is given.
 */
package app.idcard

import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppContainer

class ViewModelFactory(@JvmField val container: AppContainer, @JvmField val autostart: Boolean, @JvmField val openPlan: Boolean) : Function1<CreationExtras, IdentityViewModel> {
    override fun invoke(mKey: CreationExtras): IdentityViewModel = IdentityViewModel(
        container, autostart, openPlan)
}
