package app.network

import androidx.compose.runtime.ProvidableCompositionLocal
import app.data.remote.AppContainer
import app.data.remote.StoreHolder

/** The composition local that carries the [AppContainer], by the name alumni/ui2's screens read it under. */
val LocalApiClient: ProvidableCompositionLocal<AppContainer> get() = StoreHolder.store
