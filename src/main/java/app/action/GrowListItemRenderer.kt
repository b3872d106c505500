/*
 * Draws one element of a shared list as a Compose item, picking the element's type and its card or
 * row from a fixed integer branch. The renderer is a composable function of (scope, index). It
 * ignores the scope, casts items[index] to the type its branch expects and returns after drawing a
 * single composable. Most branches wrap the click action in remember keyed on callbacks and the
 * element, so the action is rebuilt only when either of them changes. A wrong element type throws
 * ClassCastException, and an index outside items throws IndexOutOfBoundsException.
 */
package app.action

import alumni.ui2.DirectoryScreens
import alumni.ui2.RoleReadinessCard
import alumni.ui2.iconFor
import alumni.ui2.showHelpItem
import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.assess.ScreenBlocks
import app.data.LocalRecord
import app.data.LocalRow
import app.data.NoteTable
import app.data.load.Icons
import app.feature.Navigator
import app.feature.VisibleEntry
import app.evrevan.BoardJob
import app.help.ui.HelpArticle
import app.help.ui.OpenHelpArticle
import app.help.ui.SearchHit
import app.image.JobBoardComposables
import app.image.ErrorContent
import app.image.itemRow
import app.image.jobMatchCard
import app.matching.Match
import app.nav.NavigatorAction
import app.reviews.NavigationActions
import app.ui.HiringScreens
import app.ui.PortalAction
import app.ui.theme.Accent
import app.ui2.PlanStep
import app.ui2.RemoveFilterAction
import app.ui2.SortKeyFunction
import app.ui3.AppCard
import app.ui3.ClickableCard
import app.ui3.ScreenHubs
import app.ui3.SectionHeader
import app.dashboard2.JobMatch
import com.fenlelix.onecareer.core.model.TodayItem
import com.fenlelix.onecareer.feature.grow.DigestItem
import com.fenlelix.onecareer.feature.grow.TargetRole
import java.util.Locale

/**
 * Item content shared by several lazy lists and grids; [branch] selects which list's
 * item is drawn for the element at the given index of [items].
 */
class GrowListItemRenderer(
    private val items: List<Any?>,
    private val callbacks: Navigator,
    private val branch: Int,
) : @Composable (Any?, Int) -> Unit {
    /**
     * Branch values map to element types as follows: 0 and 1 VisibleEntry, 2 LocalRow, 3
     * LocalRecord, 4 and 7 TargetRole, 5 and 15 PlanStep, 6 DigestItem, 8 HelpArticle, 9 and 10
     * SearchHit, 11 BoardJob, 12 JobMatch, 13 TodayItem, 14 Match. Any other value, negative or
     * above 15, reaches the VisibleEntry AppCard at the bottom. Because branch never changes, an
     * instance always makes the same remember calls.
     */
    @Composable
    override fun invoke(
        scope: Any?,
        index: Int,
    ) {
        if (branch == 0) {
            val item = items[index] as VisibleEntry
            return ScreenHubs.ResourceItem(item, callbacks)
        }
        if (branch == 1) {
            val card = items[index] as VisibleEntry
            return ScreenHubs.ResourceCard(card, callbacks)
        }
        if (branch == 2) {
            val note = items[index] as LocalRow
            // A null title is shown as "Untitled".
            val title = note.title ?: "Untitled"
            // When find returns nothing, a key such as career_goals becomes the subtitle "Career
            // goals". Locale.ROOT keeps the uppercase mapping the same whatever the device locale.
            val info = NoteTable.find(note.collection)
            // Falls back to the collection key with underscores as spaces and a capital first letter
            val sub = info?.label
                ?: note.collection.replace('_', ' ').replaceFirstChar { it.uppercase(Locale.ROOT) }
            val icon = Icons.note
            val tint = Accent.Primary
            // Keyed on callbacks and note, so recomposing with the same note reuses one action
            // instead of building a new one on each recomposition.
            val openNote = remember(callbacks, note) { PortalAction(callbacks, 24, note) }
            return SectionHeader(
                title,
                subtitle = sub,
                icon = icon,
                tint = tint,
                showChevron = true,
                onClick = openNote,
            )
        }
        if (branch == 3) {
            val record = items[index] as LocalRecord
            // Keyed on callbacks only, so every record drawn by this instance shares one action,
            // and the record itself goes to TaxonomyCard separately.
            val showTaxonomy = remember(callbacks) { HiringScreens(callbacks, 7) }
            return DirectoryScreens.TaxonomyCard(record, showTaxonomy)
        }
        if (branch == 4) {
            val role = items[index] as TargetRole
            // A null readiness gives null coverage, which is passed on to ScreenBlocks unchanged.
            val signals = role.readiness?.coverage
            // The click action, keyed only on callbacks, and the unkeyed semantics value each keep
            // one instance while this item stays composed. The true argument merges the children's
            // semantics into the card's node.
            return ClickableCard(
                modifier = Modifier
                    .r(156.dp)
                    .semantics(true, remember { SortKeyFunction.SEMANTICS }),
                onClick = remember(callbacks) { NavigatorAction(28, callbacks) },
                content = ScreenBlocks(signals, 26, role),
            )
        }
        if (branch == 5) {
            val step = items[index] as PlanStep
            // Whole hours print without decimals and other values print with one decimal, so 3.0
            // gives "≈ 3 h" and 1.75 gives "≈ 1.8 h". The cost part reads "free" or, for example,
            // "40 credits". Locale.US keeps the decimal separator a dot.
            return SectionHeader(
                step.title,
                subtitle = "≈ ${if (step.hours == Math.floor(step.hours)) step.hours.toLong().toString() else String.format(Locale.US, "%.1f", step.hours)} h · ${if (step.free) "free" else "${step.credits} credits"}",
                badge = step.kind.label,
                icon = iconFor(step.kind),
                tint = Accent.Primary,
                onClick = remember(callbacks, step) {
                    // The last argument is 0 here and 1 in branch 15, so the two branches pass
                    // different values for the same PlanStep type.
                    RemoveFilterAction(callbacks, step, 0)
                },
                showChevron = true,
            )
        }
        if (branch == 6) {
            val d = items[index] as DigestItem
            val title = d.title
            val kind = d.kind
            // The match is on the exact, case-sensitive kind string. Any other value, including a
            // differently cased one, gets the generic digest icon.
            val icon = when (kind) {
                "interview" -> Icons.interview
                "offer" -> Icons.offer
                "event" -> Icons.event
                "certificate" -> Icons.certificate
                else -> Icons.digest
            }
            val openDigest = remember(callbacks, d) {
                NavigationActions(callbacks, 5, d)
            }
            return SectionHeader(
                title = title,
                icon = icon,
                tint = Accent.Secondary,
                showChevron = true,
                onClick = openDigest,
            )
        } else if (branch != 7) {
            // Each nested != test sends its one value to the code right after that test's block,
            // so these branches read bottom to top: 15 first, then 14 down to 9, with 8 going to
            // the else below.
            return if (branch != 8) {
                if (branch != 9) {
                    if (branch != 10) {
                        if (branch != 11) {
                            if (branch != 12) {
                                if (branch != 13) {
                                    if (branch != 14) {
                                        if (branch != 15) {
                                            val item = items[index] as VisibleEntry
                                            val title = item.label
                                            val symbol = item.entry.icon
                                            val subtitle = item.badgeText()
                                            // A blank badge text is passed as null rather than as
                                            // an empty string.
                                            val sub = if (subtitle.isBlank()) null else subtitle
                                            val due = item.dueCount
                                            // A missing dueCount or due value counts as zero, so
                                            // only a positive count marks the card due. A count of
                                            // 3 gives true, while 0 or null gives false.
                                            val due0 = (due?.due ?: 0) > 0
                                            val open = remember(callbacks, item) {
                                                NavigationActions(callbacks, 23, item)
                                            }
                                            return AppCard(
                                                title = title,
                                                symbol = symbol,
                                                summary = item.entry.summary,
                                                badge = sub,
                                                eyebrow = item.entry.eyebrow,
                                                due = due0,
                                                counts = item.withCounts(),
                                                onClick = open
                                            )
                                        }
                                        val step = items[index] as PlanStep
                                        val title = step.title
                                        // Uses the same hour format as branch 5, followed by the
                                        // step's roles joined with ", ", for example "≈ 2 h · free
                                        // · helps Analyst, Designer".
                                        val sub =
                                            "≈ ${if (step.hours == Math.floor(step.hours)) step.hours.toLong().toString() else String.format(Locale.US, "%.1f", step.hours)} h · free · helps " +
                                                step.roles.joinToString()
                                        val icon = Icons.freeResource
                                        val badge = step.kind.label
                                        val tint = Accent.Secondary
                                        val drawStep = remember(callbacks, step) {
                                            RemoveFilterAction(callbacks, step, 1)
                                        }
                                        return SectionHeader(
                                            title,
                                            subtitle = sub,
                                            badge = badge,
                                            icon = icon,
                                            tint = tint,
                                            showChevron = true,
                                            onClick = drawStep
                                        )
                                    }
                                    val match = items[index] as Match
                                    val openVacancy = remember(callbacks, match) {
                                        NavigationActions(callbacks, 17, match)
                                    }
                                    return ErrorContent(match, openVacancy)
                                }
                                val item = items[index] as TodayItem
                                val openItem = remember(callbacks, item) {
                                    NavigationActions(callbacks, 11, item)
                                }
                                return itemRow(item, openItem)
                            }
                            val match = items[index] as JobMatch
                            val openFit = remember(callbacks, match) {
                                NavigationActions(callbacks, 12, match)
                            }
                            return jobMatchCard(match, openFit)
                        }
                        val job = items[index] as BoardJob
                        val openJob = remember(callbacks, job) {
                            NavigationActions(callbacks, 9, job)
                        }
                        return JobBoardComposables.ContentSheet(
                                job = job,
                                onClick = openJob
                            )
                    }
                    // Branches 10 and 9 both draw a SearchHit's article through showHelpItem. They
                    // differ only in OpenHelpArticle's last argument: 0 here and 1 below.
                    val hit = items[index] as SearchHit
                    val open = remember(callbacks, hit) {
                        OpenHelpArticle(
                            callbacks,
                            hit,
                            0
                        )
                    }
                    return showHelpItem(hit.article, open)
                }
                val hit = items[index] as SearchHit
                val openHit = remember(callbacks, hit) {
                    OpenHelpArticle(
                        callbacks,
                        hit,
                        1
                    )
                }
                return showHelpItem(hit.article, openHit)
            } else {
                // Here the element is the HelpArticle itself, passed straight to showHelpItem
                // instead of a hit's article.
                val help = items[index] as HelpArticle
                val open = remember(callbacks, help) {
                    NavigationActions(callbacks, 7, help)
                }
                return showHelpItem(help, open)
            }
        } else {
            // Like branches 0 and 1, this branch hands callbacks straight to the composable
            // instead of building a remembered action.
            val role = items[index] as TargetRole
            return RoleReadinessCard(role, callbacks)
        }
    }
}
