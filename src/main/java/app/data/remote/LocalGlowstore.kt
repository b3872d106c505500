package app.data.remote

import androidx.compose.runtime.ProvidableCompositionLocal

/** The one composition local that provides the container ([StoreHolder.store]), by the name the spoken mock interview reads it. */
val LocalGlowstore: ProvidableCompositionLocal<AppContainer> get() = StoreHolder.store
