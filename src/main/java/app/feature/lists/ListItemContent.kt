/*
 * Draws one row of a lazy list, choosing by [variant] among ten numbered kinds of list plus a
 * fallback for any other number. Each call to invoke reads the item at the given index from
 * [list], casts it and [state] to the types that variant expects, and passes them to a shared
 * card, row, chip or text composable. The list, the state and the variant are fixed per instance,
 * so whoever builds it must pair them consistently, or the casts throw ClassCastException during
 * composition.
 */
package app.feature.lists

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.career.GrowItemModel
import app.hiring.RoundViewModel
import app.hiring.SkillMatch
import app.hiring.SkillMatchCard
import app.interview.PracticeNavigator
import app.meet.CaptionLine
import app.meet.LanguageUtils
import app.meet.MeetUi
import app.review.DirItem
import app.tour.TourController
import app.tour.TourStep
import app.ui.common.DirItemRow
import app.ui.common.formatDate
import app.ui.icons.AppIcons
import app.ui.lists.AppCard
import app.jobs.ui.EditableSection
import app.ui.lists.StatusBadge
import app.ui.text.DetailText
import app.ui.tone.ItemTone
import app.money.DateFormat
import com.fenlelix.onecareer.feature.campus.Announcement
import com.fenlelix.onecareer.feature.campus.AnnouncementCard
import com.fenlelix.onecareer.feature.campus.RosterEntry
import com.fenlelix.onecareer.feature.campus.RosterEntryCard
import com.fenlelix.onecareer.feature.grow.FindingActions
import com.fenlelix.onecareer.feature.grow.GuardFindingsViewModel
import com.fenlelix.onecareer.feature.meet.ChatBubbleText
import com.fenlelix.onecareer.feature.meet.ChatMessage
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.practice.PracticePath
import com.fenlelix.onecareer.feature.practice.PracticePathCard
import feature.applications.ui.StateUpdater

/**
 * Content of one lazy-list item: [variant] selects the kind of list, [list] holds its items and
 * [state] is the extra value that list's rows need.
 */
class ListItemContent(
    private val list: List<*>,
    private val state: Any?,
    private val variant: Int,
) {
    /**
     * The suppression covers the casts of state to function types in variants 3 and 6, which
     * erasure leaves unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Any variant outside 0 to 9, including negatives, renders a practice path.
        when (variant) {
            // revoked or expired card
            0 -> {
                val card = list[index] as CardDetail
                val typeLabel = CardTypes.labelOf(card.type)
                val dateFormat = state as DateFormat
                // Copying to a local val lets the null check below smart-cast it for formatDate.
                val revokedAt = card.revokedAt
                // A revocation date wins over expiry, so a card with both shows only "revoked" and
                // its revocation date.
                val status = if (revokedAt != null) {
                    "revoked " + formatDate(revokedAt, dateFormat)
                } else {
                    "expired " + formatDate(card.expiresAt, dateFormat)
                }
                DetailText("${card.label} · ${card.detail} · $typeLabel · $status")
            }

            1 -> {
                val announcement = list[index] as Announcement
                val dateFormat = state as DateFormat
                AppCard { AnnouncementCard(announcement, dateFormat) }
            }

            2 -> {
                val entry = list[index] as RosterEntry
                val updater = state as StateUpdater
                AppCard { RosterEntryCard(entry, updater) }
            }

            3 -> {
                val item = list[index] as DirItem
                // Only the function arity is checked here; a lambda built for another parameter
                // type fails when it is invoked, not at this cast.
                val onOpen = state as (DirItem) -> Unit
                DirItemRow(item) { onOpen(item) }
            }

            4 -> {
                val finding = list[index] as GrowItemModel
                // Only the exact, case-sensitive status "fixed" counts; e.g. ref "R1" gives "Fixed
                // · R1", a null ref gives just "Fixed", and any other status gives "Not relevant".
                val status = if (finding.status == "fixed") {
                    "Fixed" + (finding.ref?.let { " · $it" } ?: "")
                } else {
                    "Not relevant"
                }
                val viewModel = state as GuardFindingsViewModel
                EditableSection(
                    finding.description,
                    meta = status,
                    trailing = { FindingActions(viewModel, finding) },
                )
            }

            5 -> {
                val step = list[index] as TourStep
                // The state may be null here; without a controller the row shows no status and
                // clicking does nothing.
                val controller = state as TourController?
                val status = if (controller != null && controller.isDone(step.id)) {
                    "Done"
                } else {
                    // A missing chapter entry, or no controller, counts as zero done, so the
                    // status stays null rather than "In progress".
                    val done = controller?.chapters?.get(step.id)?.done ?: 0
                    if (done > 0) "In progress" else null
                }
                // Only "Done" gets the success tone; a null status is handed to StatusBadge as it
                // is, and the computed status is also passed to open.
                EditableSection(
                    step.label,
                    meta = step.note,
                    leading = AppIcons.Step,
                    tone = if (status == "Done") ItemTone.Success else ItemTone.Neutral,
                    trailing = { StatusBadge(status) },
                    onClick = { controller?.open(step, status) },
                )
            }

            6 -> {
                val focus = list[index] as String
                // Tapping the chip reports its own text back to the callback, which decides what
                // toggling means.
                val onToggle = state as (String) -> Unit
                AssistChip(
                    onClick = { onToggle(focus) },
                    label = { Text(focus) },
                    leadingIcon = { Icon(Icons.Filled.Add, contentDescription = null) },
                )
            }

            // caption line, with the original text under a translation
            7 -> {
                val line = list[index] as CaptionLine
                // Translation applies when the caption's language differs, as judged by
                // needsTranslation, from the viewer's speech language.
                val translated = LanguageUtils.needsTranslation(line.lang, (state as MeetUi).speechLang)
                Column {
                    Text(
                        line.from,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // Read once into a local so the null checks below can smart-cast it.
                    val targetText = line.targetText
                    // The translation is the main text only when one is needed and present;
                    // otherwise the original is shown alone.
                    Text(
                        if (translated && targetText != null) targetText else line.text,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // The same condition as above, so the original appears as a smaller second
                    // line only when the translation replaced it.
                    if (translated && targetText != null) {
                        Text(
                            line.text,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }

            // chat message, own messages aligned to the end
            8 -> {
                val message = list[index] as ChatMessage
                val meetState = state as MeetState
                // Ownership is decided by comparing the sender's participant id with the current
                // user's id.
                val mine = message.participantId == meetState.me.id
                Column(
                    Modifier.fillMaxWidth(),
                    horizontalAlignment = if (mine) Alignment.End else Alignment.Start,
                ) {
                    // Own messages are labelled "You"; others use the name that nameOf resolves
                    // from the participant id.
                    Text(
                        if (mine) "You" else meetState.nameOf(message.participantId),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // The integer argument is a percentage, so the bubble's corners scale with its
                    // size.
                    Surface(
                        shape = RoundedCornerShape(18),
                        color = if (mine) {
                            MaterialTheme.colorScheme.primaryContainer
                        } else {
                            MaterialTheme.colorScheme.surfaceContainerHighest
                        },
                    ) {
                        ChatBubbleText(message)
                    }
                }
            }

            9 -> {
                val match = list[index] as SkillMatch
                val viewModel = state as RoundViewModel
                // The row index is passed on as well as the match and view model.
                AppCard(Modifier.fillMaxWidth()) { SkillMatchCard(match, viewModel, index) }
            }

            else -> {
                val path = list[index] as PracticePath
                // Integer division truncates, e.g. 2 of 3 mastered gives 66; a zero total gives 0
                // instead of dividing by zero.
                val pct = if (path.total > 0) path.mastered * 100 / path.total else 0
                val vm = state as PracticeNavigator
                // Clicking the card asks the navigator to launch that path.
                AppCard(onClick = { vm.launch(path) }) { PracticePathCard(path, pct) }
            }
        }
    }
}
