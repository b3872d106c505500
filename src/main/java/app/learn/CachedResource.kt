package app.learn

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import app.common.CachedLoad
import app.common.loadCached
import kotlinx.serialization.json.JsonElement

/** The value cached under [key], shown at once and fetched again now and whenever [refresh] changes. */
@Composable
fun <T> rememberCachedResource(key: String, refresh: Int, decode: (JsonElement) -> T, fetch: suspend () -> JsonElement): CachedLoad<T> =
    loadCached(key, refresh, 0L, decode, fetch)

/** Whether the screen is phone-narrow (under 600dp wide). */
@Composable
fun isCompactLayout(): Boolean = LocalConfiguration.current.screenWidthDp < 600
