/*
 * Returns the scaffold content lambda for the profile editor. It takes the scaffold padding, wraps
 * ProfileEditorBody in a RefreshableBox whose spinner follows monitoringConsent.value, and turns a
 * pull-to-refresh into an increment of reloadTick. Every editable field arrives as MutableState,
 * so the body reads and writes the caller's state directly rather than keeping its own copies.
 */
package app.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.pipeline.ScreenScope
import app.sections.ProfileMedia
import app.campaigns.ProfileSections
import app.settings.AppPreferences
import app.ui.RefreshableBox
import kotlinx.serialization.json.JsonObject

/** Scaffold content: the profile editor wrapped in pull-to-refresh. */
internal fun screen(
    monitoringConsent: MutableState<Boolean>,
    reloadTick: MutableIntState,
    profile: JsonObject?,
    repository: ProfileRepository,
    isAdmin: Boolean,
    onBack: () -> Unit,
    scope: ScreenScope,
    snackbarHostState: SnackbarHostState,
    pendingPhoto: MutableState<ByteArray?>,
    sections: ProfileSections,
    details: JsonObject?,
    media: ProfileMedia,
    extras: JsonObject?,
    preferences: AppPreferences,
    readOnly: Boolean,
    fullName: MutableState<String>,
    headline: MutableState<String>,
    bio: MutableState<String>,
    city: MutableState<String>,
    countryCode: MutableState<String>,
    username: MutableState<String>,
    links: MutableState<String>,
    languages: MutableState<String>,
    showPhotoPortfolio: MutableState<Boolean>,
    portfolioPublic: MutableState<Boolean>,
): @Composable (PaddingValues) -> Unit = { pad ->
    RefreshableBox(
        refreshing = monitoringConsent.value,
        // Bumping the tick makes the screen reload its data.
        onRefresh = remember { { reloadTick.intValue += 1 } },
    ) {
        // Arguments are positional, so their order must match ProfileEditorBody's parameters;
        // monitoringConsent is handed on again here after readOnly, and pad is forwarded
        // unchanged.
        ProfileEditorBody(
            profile, pad, repository, isAdmin, onBack, scope, snackbarHostState, pendingPhoto, sections, details,
            media, extras, preferences, readOnly, monitoringConsent, fullName, headline, bio, city, countryCode,
            username, links, languages, showPhotoPortfolio, portfolioPublic,
        )
    }
}
