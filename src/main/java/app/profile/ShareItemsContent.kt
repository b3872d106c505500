/*
 * Adds the theme and entry rows of a lazy list, one panel per element. Tapping a theme card while
 * offline only shows the offline notice. Tapping a card that is not the current theme records its
 * id in the shared applying marker and launches launchThemeApply, which clears the marker when it
 * finishes. Each entry panel passes the entry, its looked-up type and the shared editing, deleting
 * and menu id states to EntryCard, so every card reads and writes the same three markers.
 */
package app.profile

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.entries.EntryRepository
import app.json.str
import app.theme.ThemeApplyCallback
import app.ui.OcPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** Theme cards (id, name, description); the current theme is highlighted. */
internal fun LazyListScope.themeItems(
    themes: ArrayList<Triple<String, String, String>>,
    currentThemeId: String?,
    offline: Boolean,
    scope: CoroutineScope,
    snackbarHost: SnackbarHostState?,
    repository: PortfolioRepository,
    settings: JsonObject,
    onApplied: ThemeApplyCallback,
    applyingThemeId: MutableState<String?>,
) {
    items(themes) { (themeId, themeName, themeDescription) ->
        val selected = themeId == currentThemeId
        OcPanel(
            Modifier.width(200.dp),
            {
                // The offline check comes first, so tapping the current theme while offline still
                // shows the notice.
                if (offline) {
                    scope.launchOfflineNotice(snackbarHost)
                } else if (!selected) {
                    // This is set before the coroutine starts, so ThemeCardContent, which receives
                    // the same state, sees the in-progress id right away.
                    applyingThemeId.value = themeId
                    scope.launchThemeApply(
                        repository,
                        settings,
                        themeId,
                        onApplied,
                        snackbarHost,
                        themeName,
                        applyingThemeId,
                    )
                }
            },
            if (selected) {
                MaterialTheme.colorScheme.primaryContainer
            } else {
                MaterialTheme.colorScheme.surfaceContainerLowest
            },
        ) {
            ThemeCardContent(themeName, themeDescription, selected, themeId, applyingThemeId)
        }
    }
}

/** One panel per entry, paired with its type looked up by "type_code". */
internal fun LazyListScope.entryItems(
    entries: List<JsonObject>,
    typesByCode: LinkedHashMap<String?, JsonObject>,
    scope: CoroutineScope,
    entryRepository: EntryRepository,
    snackbarHost: SnackbarHostState?,
    offline: Boolean,
    editingEntryId: MutableState<String?>,
    deletingEntryId: MutableState<String?>,
    menuEntryId: MutableState<String?>,
) {
    items(entries) { entry ->
        val entryId = entry.str("id")!!
        val typeCode = entry.str("type_code")
        // A missing "type_code" gives a null key, which this map's String? keys allow. A code with
        // no matching type passes a null type to EntryCard. An entry with no "id" string fails at
        // the `!!` above.
        val type = typesByCode[typeCode]
        OcPanel {
            EntryCard(
                entry,
                type,
                scope,
                entryRepository,
                entryId,
                snackbarHost,
                offline,
                editingEntryId,
                deletingEntryId,
                menuEntryId,
            )
        }
    }
}
