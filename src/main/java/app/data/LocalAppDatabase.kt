package app.data

import androidx.compose.runtime.ProvidableCompositionLocal
import app.data.remote.AppContainer
import app.data.remote.StoreHolder

/** The container ([StoreHolder.store]) under the name the resume tools read it by. */
val LocalAppDatabase: ProvidableCompositionLocal<AppContainer> get() = StoreHolder.store
