/*
 * Builds two Compose panels: a record detail block and the shield screen. The record block shows a
 * title, optional texts, detail chips and an action row. The row offers an open-source handler, a
 * verify button or no action, depending on period, source and kind. The shield screen shows a
 * loader or a column of cards, and takes its mode from the saved case, falling back to the
 * selected mode. From that mode it builds a country-aware checklist, which only the case card
 * receives. Screen state arrives as hoisted MutableState values that are passed straight through
 * to the child cards.
 */
package app.records

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.action.OpenSourceClickHandler
import app.data.LocalRecord
import app.data.RecordsRepository
import app.feature.Navigator
import app.profile.ProfileSettings
import app.profile.ProfileSnapshot
import app.setup.ShieldSetupCard
import app.share.ShareLauncher
import app.shield.CalendarMode
import app.shield.ChecklistData
import app.shield.ShieldDisclaimer
import app.shield.ShieldUi
import app.shield.ShieldViewModel
import app.ui.LostJobSupportCard
import app.ui.RecordActionLabel
import app.ui.RecordDetailChips
import app.ui.ShieldCaseCard
import app.ui.ShieldExportCard
import app.ui.ShieldNotesCard
import app.ui.ShieldRemindersCard
import app.ui.theme.Accent
import app.ui3.AppCard
import app.ui3.LoadingIndicator
import java.util.Locale

/**
 * Renders the content of a record panel.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.RecordFormScreenContent(
    title: String,
    subtitle: String,
    note: String,
    period: Pair<String, String>?,
    periodLabel: String,
    kind: String,
    payload: LocalRecord,
    onChipAction: () -> Unit,
    onChipSecondaryAction: () -> Unit,
    source: String?,
    recordsRepository: RecordsRepository,
    shareLauncher: ShareLauncher,
    context: Context,
    issuer: String,
    issuedAt: String,
    onVerify: () -> Unit,
    isVerifyEnabled: Boolean,
    onClose: () -> Unit,
) {
    Text(text = title, style = MaterialTheme.typography.titleMedium)

    // Blank strings, including whitespace-only ones, are skipped rather than rendered as empty
    // text lines in the caller's column.
    if (!subtitle.isBlank()) {
        Text(text = subtitle, style = MaterialTheme.typography.bodyMedium)
    }

    if (!note.isBlank()) {
        Text(
            text = note,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }

    // Chips wrap onto further lines when they exceed the width, with 6dp gaps both horizontally
    // and vertically.
    FlowRow(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        RecordDetailChips(period, periodLabel, kind, payload, onChipAction, onChipSecondaryAction)
    }

    Row(
        modifier = Modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Records with a verifiable source get an open-source action instead of the verify action
        if (period != null && source != null && source != "" && source != "self_reported") {
            // This is keyed on every argument handed to the handler. A new handler is built when
            // any of them changes, and the same instance is reused across recompositions
            // otherwise.
            val onOpenSource = remember(
                recordsRepository, shareLauncher, context, title, subtitle, note,
                period, periodLabel, issuer, issuedAt, kind
            ) {
                OpenSourceClickHandler(
                    recordsRepository, shareLauncher, context, title, subtitle, note,
                    period, periodLabel, issuer, issuedAt, kind
                )
            }
            TextButton(onClick = onOpenSource) {
                OpenSourceLabel()
            }
        } else if (kind != "reward") {
            // This branch is reached when there is no period or the source is null, empty or
            // self_reported. Reward records get no action button at all, only the close button.
            TextButton(
                onClick = onVerify,
                enabled = isVerifyEnabled
            ) {
                RecordActionLabel(kind)
            }
        }

        // The weighted spacer takes all leftover row width, pushing the close button to the end
        // whichever action button, if any, precedes it.
        Spacer(modifier = Modifier.weight(1f))
        TextButton(onClick = onClose) {
            CloseLabel()
        }
    }
}

/**
 * Renders the shield screen content inside the given padding.
 */
@Composable
fun RecordViewScreenContent(
    paddingValues: PaddingValues,
    countryCode: String?,
    uiState: MutableState<ShieldUi>,
    selectedMode: MutableState<CalendarMode>,
    canEdit: Boolean,
    viewModel: ShieldViewModel,
    setupFieldState: MutableState<String>,
    profile: ProfileSnapshot,
    setupOptionState: MutableState<String>,
    profileSettings: ProfileSettings,
    navigator: Navigator,
    reminderToggleState: MutableState<Boolean>,
    reminderDayState: MutableState<String>,
    reminderTimeState: MutableState<String>,
    notesState: MutableState<String>,
    exportTitle: String,
    exportState: MutableState<Boolean>,
    uriHandler: UriHandler,
    context: Context
) {
    // While loading, only the indicator is shown, padded by the incoming insets, and no checklist
    // is built.
    if (uiState.value.loading) {
        LoadingIndicator(
            modifier = Modifier.padding(paddingValues)
        )
    } else {
        // A saved case's mode overrides the user's selection, so the selection only matters before
        // a case exists.
        val mode = uiState.value.shieldCase?.mode ?: selectedMode.value
        // This is recomputed only when the country code or mode changes. Order is priority country
        // items, then base items, then other country items, keeping the first item per key. For
        // example, country [A priority, B] with base [A, C] gives [A from country, C, B].
        val checklist = remember(countryCode, mode) {
            // Codes are upper-cased with the root locale, so "in" looks up "IN" whatever the
            // device locale. A code with no entry yields no country items.
            val countryItems = ChecklistData.itemsByCountry[(countryCode ?: "").uppercase(Locale.ROOT)] ?: emptyList()
            var baseItems = ChecklistData.baseItems
            // In AT_RISK mode the final_settlement item is dropped, and exit_letter is rewritten
            // in place with the same key and position. The new text advises saving proof of work.
            if (mode == CalendarMode.AT_RISK) {
                baseItems = baseItems
                    .filter { it.key != "final_settlement" }
                    .map { item ->
                        if (item.key == "exit_letter") {
                            item.copy(
                                title = "Save proof of your work now",
                                description = "Appraisals, awards and results you are allowed to keep, while you still have access."
                            )
                        } else {
                            item
                        }
                    }
            }
            // Priority country items first, then the base list, then the rest; the first item per key wins
            (countryItems.filter { it.priority } + baseItems + countryItems.filter { !it.priority })
                .distinctBy { it.key }
        }

        // Insets are applied before scrolling and the 16dp padding after, so that inner padding
        // scrolls with the content. Cards sit 14dp apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            val shieldCase = uiState.value.shieldCase
            // Without a saved case, the setup card is shown. Once a case exists, the case card
            // replaces it and is the only consumer of the checklist.
            if (shieldCase == null) {
                AppCard(modifier = Modifier.fillMaxWidth()) {
                    ShieldSetupCard(
                        canEdit, viewModel, selectedMode, setupFieldState, profile,
                        setupOptionState, profileSettings, uiState
                    )
                }
            } else {
                AppCard(modifier = Modifier.fillMaxWidth()) {
                    ShieldCaseCard(
                        shieldCase, checklist, countryCode, profileSettings, viewModel,
                        navigator, profile, uiState
                    )
                }
            }

            // The reminders, notes and export cards appear whether or not a case exists.
            AppCard(modifier = Modifier.fillMaxWidth()) {
                ShieldRemindersCard(reminderToggleState, reminderDayState, reminderTimeState)
            }

            AppCard(modifier = Modifier.fillMaxWidth()) {
                ShieldNotesCard(notesState, uiState, canEdit, viewModel)
            }

            AppCard(modifier = Modifier.fillMaxWidth()) {
                ShieldExportCard(navigator, uiState, exportTitle, mode, exportState, uriHandler, context)
            }

            // The lost-job card appears only in LOST_JOB mode, whether that mode comes from the
            // saved case or from the selection.
            if (mode == CalendarMode.LOST_JOB) {
                AppCard(modifier = Modifier.fillMaxWidth()) {
                    LostJobSupportCard(countryCode, navigator)
                }
            }

            // The disclaimer sits on a tinted surface using the accent colour at 12% opacity.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.large,
                color = Accent.copy(alpha = 0.12f)
            ) {
                ShieldDisclaimer(countryCode, navigator)
            }

            val message = uiState.value.message
            if (message != null) {
                // The pair's first value marks success. Success text is a polite live region, so
                // accessibility services announce it, while error text is only coloured.
                val isSuccess = message.first
                val text = message.second
                if (isSuccess) {
                    Text(
                        text = text,
                        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                        color = MaterialTheme.colorScheme.primary
                    )
                } else {
                    Text(
                        text = text,
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }
}
