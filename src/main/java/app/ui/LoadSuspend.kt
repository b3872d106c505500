package app.ui

import kotlinx.coroutines.CoroutineScope

/** Loads the item the [event] points at through the view model's repository. */
internal fun loadSuspend(viewModel: ScreenViewModel, event: ScreenEvent): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.load((event as LoadEvent).id)
}
