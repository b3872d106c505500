/*
 * Builds a CallActions from CreationExtras as a plain function, passing on the container, room id,
 * captions flag and language fixed at construction. The extras themselves go unused.
 */
package app.meet

import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppContainer

class CallViewModelFactory(
    private val dependency: app.di.AppContainer,
    private val roomId: String,
    private val captionsEnabled: Boolean,
    private val language: String,
) : (CreationExtras) -> CallActions {
    override fun invoke(extras: CreationExtras): CallActions =
        CallActions(
            dependency = dependency,
            roomId = roomId,
            captionsEnabled = captionsEnabled,
            language = language,
        )
}
