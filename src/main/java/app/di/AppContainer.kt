package app.di

import androidx.compose.runtime.ProvidableCompositionLocal
import app.data.remote.StoreHolder

/** The app's container under the package most of its callers import. */
typealias AppContainer = app.data.remote.AppContainer

/** The one composition local that provides the container ([StoreHolder.store]), under its callers' names. */
val LocalAppContainer: ProvidableCompositionLocal<AppContainer> get() = StoreHolder.store
val RepositoryLocal: ProvidableCompositionLocal<AppContainer> get() = StoreHolder.store
val LocalContainer: ProvidableCompositionLocal<AppContainer> get() = StoreHolder.store
val LocalRepositoryHolder: ProvidableCompositionLocal<AppContainer> get() = StoreHolder.store
