package app.data.remote

import androidx.compose.runtime.ProvidableCompositionLocal

/** The composition local that carries the [AppContainer] (StoreHolder.store). */
val LocalAppContainer: ProvidableCompositionLocal<AppContainer> get() = StoreHolder.store
