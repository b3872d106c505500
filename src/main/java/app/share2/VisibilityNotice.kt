/*
 * Adds one lazy-list item showing a notice about the current visibility: a label, an optional end
 * date, an anonymity line and a fixed closing sentence. The notice also hosts the
 * VisibilityActions controls. Every parameter except data is passed through unchanged to
 * VisibilityActions, and visibility is also used for the label, tone and anonymity check.
 */
package app.share2

import app.actions2.ActionHandler
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import common.formatDate
import components.AppNotice
import icons.AppIcons
import json.bool
import json.str
import kotlinx.serialization.json.JsonObject
import theme.AppPalette

internal fun LazyListScope.visibilityNotice(
    visibility: String,
    data: JsonObject?,
    isAnonymous: Boolean,
    showActions: Boolean,
    scope: ea.c_2,
    snackbarHost: H0.k6_2,
    handler: ActionHandler,
    repository: CardRepository,
    state: MutableState<JsonObject?>,
    uiState: L0.f0_2,
) {
    item {
        val label = visibilityLabel(visibility)
        // The anonymity line appears only when anonymous_until_accept is exactly true and
        // visibility is not "hidden". For example, with no visible_until and the flag true, the
        // detail has two parts joined by " · ". The tone is muted for "hidden" and accent
        // otherwise.
        AppNotice(
            title = label,
            detail = listOfNotNull(
                str("visible_until", data)?.take(10).formatDate()?.let { "Until $it" },
                if (bool("anonymous_until_accept", data) == true && visibility != "hidden")
                    "Anonymous until you accept" else null,
                "Only organisations verified by Acme can ever find you.",
            ).joinToString(" · "),
            heading = "Right now",
            icon = AppIcons.EYE,
            tone = if (visibility == "hidden") AppPalette.Muted else AppPalette.Accent,
            actions = {
                VisibilityActions(
                    visibility,
                    isAnonymous,
                    showActions,
                    scope,
                    snackbarHost,
                    handler,
                    repository,
                    state,
                    uiState,
                )
            },
        )
    }
}
