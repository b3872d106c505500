package app.data

import androidx.compose.runtime.ProvidableCompositionLocal
import app.data.remote.AppContainer
import app.data.remote.StoreHolder

/** The container's composition local ([StoreHolder.store]) under the name the referral screens read. */
val LocalRepository: ProvidableCompositionLocal<AppContainer> get() = StoreHolder.store
