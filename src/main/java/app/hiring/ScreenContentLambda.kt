/*
 * Draws one of many small pieces of Compose UI from a single callable object. The constructor
 * fixes an integer case and a captured value. Each call to invoke casts that value to the type its
 * case expects and emits text, tone chips, stat rows, cards or a scrollable resume preview. Only
 * case 17 reads the scope argument, as padding. Click handlers are ScreenActions built from a
 * numeric code and the captured object, and each is wrapped in remember keyed on that object, so a
 * new handler is made only when the key changes.
 */
package app.hiring

import actions.ScreenActions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.SectionCardContent
import com.fenlelix.onecareer.feature.practice.DailySet
import com.fenlelix.onecareer.feature.practice.PracticeItem
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import app.jobs.ui.AppFloatingAction
import components.ContentCard
import components.IconBadge
import components.IntegrityPrompt
import components.LinkRow
import components.LoadingState
import components.ResumePreview
import components.StatTile
import components.addIcon
import dashboard.DashboardState
import editor.ContactDetails
import editor.SectionEditor
import editor.SectionSummary
import focus.FocusState
import icons.profileBadgeIcon
import invites.Invitation
import labels.difficultyLabels
import labels.questionTypeLabels
import palette.Tone
import paths.CareerPath
import paths.PathsViewModel
import privacy.PrivacyController
import theme.Dimens
import util.formatDate
import util.pageScroll
import util.rememberPageScroll
import util.toneForStatus
import vectors.policyIcon

/** Composable content shared by several screens; [caseIndex] selects what is drawn for [captured]. */
class ScreenContentLambda(
    val caseIndex: Int,
    val captured: Any?,
) : @Composable (Any?) -> Unit {
    /**
     * Dispatch uses caseIndex alone, so any value outside 0 to 17, negatives included, falls to
     * the else branch and draws the dashboard profile header; pairing a case with a captured value
     * of the wrong type fails with a cast exception during composition.
     */
    @Composable
    override fun invoke(scope: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast is nullable, so a null selection, or one whose items are null, shows
                // "Move 0".
                val move = captured as MoveSelection?
                Text("Move ${move?.items?.size ?: 0}")
            }
            1 -> {
                // The cast is non-null, so a null captured value throws here; five questions gives
                // "Interview kit · 5 questions".
                SectionTitle("Interview kit · ${(captured as InterviewKit).questions.size} questions")
            }
            2 -> {
                // Each tag becomes its own neutral chip, with its text passed through
                // capitalizeFirst; an empty tag list draws nothing.
                for (item in (captured as TagGroup).tags) {
                    AppFloatingAction(capitalizeFirst(item), Tone.NEUTRAL)
                }
            }
            3 -> {
                val stats = captured as ReferralStats
                // weight(1f) on each of the three tiles splits the row width evenly after the
                // Dimens.gap spacing.
                Row(horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
                    StatTile("Referred", stats.referred.toString(), Modifier.weight(1f), tone = Tone.INFO)
                    StatTile("Interested", stats.interested.toString(), Modifier.weight(1f), tone = Tone.ACCENT)
                    StatTile("Hired", stats.hired.toString(), Modifier.weight(1f), tone = Tone.SUCCESS)
                }
            }
            4 -> {
                val candidate = captured as CandidateRow
                val status = candidate.status
                AppFloatingAction(capitalizeFirst(status), toneForStatus(status))
                // A null company status and the value "not_invited" are both treated as absent, so
                // no second chip is drawn for them.
                val companyStatus = candidate.companyStatus.takeUnless { it == null || it == "not_invited" }
                if (companyStatus != null) {
                    // Only "accepted" gets the success tone, and any other status is neutral; the
                    // whole status text is lowercased after capitalizeFirst, so "rejected" reads
                    // "Company rejected".
                    AppFloatingAction(
                        "Company ${capitalizeFirst(companyStatus).lowercase()}",
                        if (companyStatus == "accepted") Tone.SUCCESS else Tone.NEUTRAL,
                    )
                }
            }
            5 -> {
                val stats = captured as InviteStats
                Row(horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
                    // The Joined tile alone passes the extra "students" argument positionally,
                    // which makes the tone the fifth positional argument.
                    StatTile("Joined", stats.joined.toString(), Modifier.weight(1f), "students", Tone.SUCCESS)
                    StatTile("Invited", stats.invited.toString(), Modifier.weight(1f), tone = Tone.INFO)
                    StatTile("Declined", stats.declined.toString(), Modifier.weight(1f), tone = Tone.DANGER)
                }
            }
            6 -> {
                val viewModel = captured as PathsViewModel
                // remember(viewModel) keeps one ScreenActions(18, viewModel) instance as the Reset
                // action until a different view model is passed in.
                IntegrityPrompt(
                    "Your three paths",
                    actionLabel = "Reset",
                    onAction = remember(viewModel) { ScreenActions(18, viewModel) },
                )
            }
            7 -> {
                val path = captured as CareerPath
                // The title is wrapped in escaped quotes, so a path titled Data Analyst reads Make
                // "Data Analyst" my Journey goal.
                Text("Make \"${path.title}\" my Journey goal")
            }
            8 -> {
                val item = captured as PracticeItem
                // Only the kinds "review" and "new" get a chip; because this when has no else, any
                // other kind adds nothing.
                when (item.kind) {
                    "review" -> AppFloatingAction("Review", Tone.NEUTRAL)
                    "new" -> AppFloatingAction("New", Tone.INFO)
                }
                item.competency?.let { AppFloatingAction(it, Tone.ACCENT) }
                // A skill equal to the competency is suppressed so the same text is not shown
                // twice, and a null skill draws nothing.
                item.skill?.takeUnless { it == item.competency }?.let { AppFloatingAction(it, Tone.ACCENT) }
                // Open questions get no type chip; other types show their label from
                // questionTypeLabels, or the raw code when the map has no entry for it.
                item.qtype?.takeUnless { it == "open" }?.let { qt ->
                    AppFloatingAction(questionTypeLabels[qt] ?: qt, Tone.SUBTLE)
                }
                val difficulty = item.difficulty
                if (difficulty != null) {
                    // The difficulty is converted with toInt before the lookup, and a key with no
                    // label draws no chip.
                    val label = difficultyLabels[difficulty.toInt()]
                    if (label != null) AppFloatingAction(label, Tone.INFO)
                }
            }
            9 -> {
                val set = captured as DailySet
                Row(horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
                    StatTile("Due today", set.stats.dueToday.toString(), Modifier.weight(1f), tone = Tone.NEUTRAL)
                    StatTile("Mastered", set.stats.mastered.toString(), Modifier.weight(1f), tone = Tone.SUCCESS)
                    StatTile(
                        "Active days",
                        set.stats.streakDays.toString(),
                        Modifier.weight(1f),
                        "last 30 days",
                        Tone.INFO,
                    )
                }
            }
            10 -> {
                val controller = captured as PrivacyController
                val icon = policyIcon()
                LinkRow(
                    "Read the full privacy policy",
                    icon = icon,
                    tone = Tone.INFO,
                    showChevron = true,
                    onClick = remember(controller) { ScreenActions(24, controller) },
                )
            }
            11 -> {
                val focusState = captured as FocusState
                // The label flips on dndEnabled, so this text alone tells the user which state
                // they are in.
                Text(if (focusState.dndEnabled) "Do Not Disturb is on ✓" else "Open Do Not Disturb")
            }
            12 -> {
                val invitation = captured as Invitation
                // Only the first ten characters of joinedAt reach formatDate; when joinedAt is
                // null or formatDate yields null, the suffix is empty and the line ends after the
                // inviter name.
                val suffix = formatDate(invitation.joinedAt?.take(10))?.let { " · joined $it" }.orEmpty()
                Text(
                    "You were invited by ${invitation.inviterName}$suffix",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            13 -> {
                // The icon, spacer and label are emitted without a Row of their own, so the
                // calling layout decides how they are arranged.
                Icon(addIcon(), null, Modifier.size(18.dp))
                Spacer(Modifier.width(6.dp))
                // The section label is lowercased, so a label "Skills" gives "Add skills".
                Text("Add ${(captured as SectionEditor).section.label.lowercase()}")
            }
            14 -> {
                val summary = captured as SectionSummary
                val itemCount = summary.itemCount
                // SectionCardContent is built from the item count, the summary and 6, then invoked
                // directly with currentComposer inside the card's content slot.
                ContentCard { SectionCardContent(itemCount, summary, 6).invoke(currentComposer, 0) }
            }
            15 -> {
                val details = captured as ContactDetails
                // A blank full name falls back to the prompt "Add your name".
                Text(
                    if (details.fullName.isBlank()) "Add your name" else details.fullName,
                    style = MaterialTheme.typography.headlineSmall,
                )
                if (!details.headline.isBlank()) {
                    Text(details.headline, style = MaterialTheme.typography.bodyLarge)
                }
                // Blank parts are dropped before joining, so email and city alone give "email ·
                // city" with no empty slot; if all three are blank, the joined string is empty and
                // the prompt below is shown instead.
                val contactLine = listOf(details.email, details.phone, details.city).filterNot { it.isBlank() }
                    .joinToString(" · ")
                Text(
                    contactLine.takeUnless { it.isBlank() } ?: "Add email, phone and city",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    "Tap to edit your details",
                    Modifier.padding(top = 6.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            16 -> {
                (captured as @Composable () -> Unit)()
            }
            17 -> {
                // This is a non-null cast, so the case requires the caller to pass PaddingValues
                // as scope.
                val pad = scope as PaddingValues
                val row = captured as ResumeRow?
                if (row == null) {
                    LoadingState(fullScreen = false)
                } else {
                    // Both paddings follow pageScroll in the chain and add up: the caller's
                    // padding plus 16 dp on every side.
                    Column(
                        Modifier.fillMaxSize()
                            .pageScroll(rememberPageScroll())
                            .padding(pad)
                            .padding(16.dp),
                    ) {
                        val content = row.content
                        val templateCode = row.templateCode
                        ResumePreview(
                            "$content$templateCode",
                            contentDescription = "Resume preview",
                            onClick = remember(row) { ScreenActions(29, row) },
                        )
                        Spacer(Modifier.height(12.dp))
                        Text(
                            "Share sends the PDF to email, WhatsApp, Drive or Files. The text stays readable by job portals.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            else -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconBadge(profileBadgeIcon, Tone.ACCENT, 48)
                    Spacer(Modifier.width(14.dp))
                    Column(Modifier.weight(1f)) {
                        // The cast happens inside the Column, after the badge is already emitted,
                        // so a wrong type fails partway through drawing.
                        val summary = captured as DashboardState
                        // A null profile, a null name or a blank name all show "Your profile".
                        Text(
                            summary.profile?.fullName?.takeUnless { it.isBlank() } ?: "Your profile",
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // A null subtitle still draws an empty text line.
                        Text(
                            summary.subtitle.orEmpty(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
