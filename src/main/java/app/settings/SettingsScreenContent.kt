/*
 * Supplies the settings screen body as a composable lambda that takes scaffold padding and applies
 * it to a full-width LazyColumn. The list content is built from the captured dependencies and kept
 * in the composer's remembered slot. It is rebuilt only when some input compares as changed, so
 * recompositions with equal inputs reuse the same content object.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.ShellState
import app.feature.Navigator
import app.data.remote.AppContainer
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import java.time.LocalDate

/**
 * Holds every input the list content needs, and each one is also compared on recomposition to
 * decide whether the remembered content is stale.
 */
class SettingsScreenContent(
    val container: Navigator,
    val store: ShellState,
    val prefsState: MutableState<SettingsUi>,
    val date: LocalDate,
    val countriesState: MutableState<SettingsUi>,
    val notifications: CoroutineScope,
    val appContainer: AppContainer,
    val deleteState: MutableState<SettingsUi>,
    val viewModel: SettingsViewModel,
    val context: Context,
    val enabled: Boolean
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(pad: PaddingValues, composer: Composer, i: Int) {
        var dirty = i
        // When the caller gave no change information for pad, it is compared here: 4 marks it
        // changed and 2 marks it unchanged.
        if ((i and 6) == 0) {
            dirty = dirty or (if (composer.changed(pad)) 4 else 2)
        }
        // Skips only when the masked bits equal 18 and the composer allows skipping, for example i
        // = 16 with an unchanged pad gives dirty = 18.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier
            .fillMaxWidth()
            .padding(pad)
        val contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 32.dp)
        val arrangement = Arrangement.spacedBy(4.dp)
        // The list content is remembered until one of its inputs changes.
        composer.startReplaceGroup(-1270421473)
        // The non-short-circuit or runs every comparison, so each input's current value is
        // recorded even after an earlier one has reported a change.
        val invalid = composer.changedInstance(container) or composer.changedInstance(store) or
            composer.changed(prefsState) or composer.changedInstance(date) or
            composer.changed(countriesState) or composer.changedInstance(notifications) or
            composer.changedInstance(appContainer) or composer.changed(deleteState) or
            composer.changedInstance(viewModel) or composer.changedInstance(context) or composer.changed(enabled)
        var content = composer.rememberedValue()
        // Empty means nothing has been remembered yet, as on the first composition.
        if (invalid || content === Composer.Empty) {
            content = SettingsListContent(
                container, store, prefsState, date, countriesState, notifications,
                appContainer, deleteState, viewModel, context, enabled
            )
            composer.updateRememberedValue(content)
        }
        @Suppress("UNCHECKED_CAST")
        val listContent = content as LazyListScope.() -> Unit
        composer.endReplaceGroup()
        LazyColumn(modifier, null, contentPadding, false, arrangement, null, null, false, listContent, composer, 24960, 234)
    }
}
