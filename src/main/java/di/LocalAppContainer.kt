package di

import androidx.compose.runtime.ProvidableCompositionLocal
import app.data.remote.AppContainer

/** The app's container for composables that import it from `di`; the same local as app.data.remote's. */
val LocalAppContainer: ProvidableCompositionLocal<AppContainer> get() = app.data.remote.LocalAppContainer
