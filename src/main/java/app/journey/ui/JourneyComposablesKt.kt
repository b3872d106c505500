/*
 * Compose pieces for the journey screens: an add-to-journey button, life map event rows, stage
 * cards, prompts and a year timeline, guided path steps with optional AI ordering, a next-action
 * card, a related-records section and a load-state switch. The composables that fetch data get a
 * JourneyRepository from RepositoryLocal and keep their own remembered state. Most of the others
 * only pick colors, click handling or ordering and pass the body to the ui2 content composables.
 * Two plain helpers are shared by all of them: formatDate turns a date string into display text,
 * and navigateToLink turns an href into a route for the NavController.
 */
package app.journey.ui

import app.menu.NavController
import app.di.RepositoryLocal
import app.errors.LoadFailure
import app.icons.Lock
import app.journey.ui2.AddedToJourneyLabel
import app.journey.ui2.GuideStepContent
import app.journey.ui2.GuidedPathSteps
import app.journey.ui2.JourneyRepository
import app.journey.ui2.JourneyUi
import app.journey.ui2.JourneyViewModel
import app.journey.ui2.LifeMapContent
import app.journey.ui2.LifeMapPromptContent
import app.journey.ui2.LifeMapReadyContent
import app.journey.ui2.LifeMapStageContent
import app.journey.ui2.lifeMapTimelineSemantics
import app.journey.ui2.lifeMapYearItems
import app.load.LoadState
import app.money.DateFormat
import app.money.DateUtils
import app.settings.LocalAppSettings
import app.share2.JourneyScreenContent
import app.theme.Tone
import app.ui.lazy.AppLazyRow
import app.ui.lists.AppCard
import app.ui.lists.LabelChip
import app.ui.lists.LoadingPlaceholder
import app.ui.lists.LoadingSpinner
import com.fenlelix.onecareer.feature.jobs.common.BusyButtonLabel
import com.fenlelix.onecareer.feature.journey.GuideStep
import com.fenlelix.onecareer.feature.journey.GuideAiStep
import com.fenlelix.onecareer.feature.journey.GuidedPath
import com.fenlelix.onecareer.feature.journey.JourneyNext
import com.fenlelix.onecareer.feature.journey.LifeMap
import com.fenlelix.onecareer.feature.journey.LifeMapEvent
import com.fenlelix.onecareer.feature.journey.LifeMapPrompt
import com.fenlelix.onecareer.feature.journey.LifeMapStage
import com.fenlelix.onecareer.feature.journey.LifeMapYear
import com.fenlelix.onecareer.feature.journey.RelatedRow
import com.fenlelix.onecareer.feature.journey.JourneyCatalog
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable fun addToJourneyButton(
    sourceType: String,
    sourceId: String?,
    nav: NavController,
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String?,
    label: String = "Add to Journey"
) {
    // Without a usable source id there is nothing to add, so the composable draws nothing and
    // creates no state.
    if (sourceId == null || sourceId.isBlank()) return
    val client = RepositoryLocal.current
    // The repository wrapper is rebuilt only when the client from RepositoryLocal changes, not on
    // every recomposition.
    val repo = remember(client) { JourneyRepository(client.getJourneyRepository()) }
    val scope = rememberCoroutineScope()
    // These four states are keyed on sourceType and sourceId, so showing the button for a
    // different source starts again unadded, idle and without an error.
    var busy by remember(sourceType, sourceId) { mutableStateOf(false) }
    var addedHref by remember(sourceType, sourceId) { mutableStateOf<String?>(null) }
    var added by remember(sourceType, sourceId) { mutableStateOf(false) }
    var error by remember(sourceType, sourceId) { mutableStateOf<String?>(null) }

    Column(modifier = modifier) {
        if (added) {
            // After a successful add, the button opens the href that addItem returned;
            // navigateToLink ignores a null or blank href, so in that case a tap does nothing.
            OutlinedButton(onClick = { navigateToLink(addedHref, nav) }) { AddedToJourneyLabel(addedHref) }
        } else {
            OutlinedButton(
                onClick = {
                    scope.launch {
                        // While busy is true the button is disabled, which keeps a second tap from
                        // starting another add while one request is pending; error is cleared so
                        // an earlier failure message disappears on a retry.
                        busy = true
                        error = null
                        try {
                            // added is set only after addItem returns, so a thrown exception
                            // leaves the button in its add state with the message shown below it.
                            addedHref = repo.addItem(sourceType, sourceId, title, subtitle)
                            added = true
                        } catch (e: Exception) {
                            // An exception without a message leaves error null, so nothing is
                            // shown for it.
                            error = e.message
                        } finally {
                            // busy is cleared in finally so the button is enabled again after both
                            // success and failure.
                            busy = false
                        }
                    }
                },
                enabled = !busy
            ) { BusyButtonLabel(label, busy) }
        }

        // The delegated state is copied to a local so the null check can smart-cast it for Text.
        val message = error
        if (message != null) {
            Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable fun lifeMapEventItem(
    event: LifeMapEvent,
    dateFormat: DateFormat,
    nav: NavController
) {
    val href = event.href
    val whenText = formatDate(event.date, dateFormat)
    val age = event.age
    // toInt drops any fraction, so an age of 34.9 reads " · age 34"; a missing age adds nothing.
    val ageText = if (age == null) "" else " · age ${age.toInt()}"
    val rowText = whenText + ageText

    // Only events with an href get a click handler, so rows without a link are not clickable.
    var clickModifier: Modifier = Modifier
    if (href != null) {
        clickModifier = Modifier.clickable { navigateToLink(href, nav) }
    }

    Row(
        modifier = Modifier.fillMaxWidth()
            .then(clickModifier)
            .padding(vertical = 4.dp)
            .semantics(mergeDescendants = true) { contentDescription = event.title + ", " + rowText },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is looked up by kind first, then by type, and a bullet is used when neither key
        // is in eventIcons.
        val icon = JourneyCatalog.eventIcons[event.kind] ?: JourneyCatalog.eventIcons[event.type] ?: "•"
        Text(icon)
        Spacer(Modifier.width(8.dp))
        Text(
            event.title,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium
        )
        captionText(rowText, Modifier.padding(start = 6.dp))
        // The lock icon marks private or government-id events and has no content description of
        // its own.
        if (event.isPrivate || event.isGovId) {
            Icon(
                Lock,
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp).size(14.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        if (event.isFuture) {
            LabelChip("planned", Tone.Info, Modifier.padding(start = 4.dp))
        }
    }
}

@Composable fun guideStepCard(
    index: Int,
    step: GuideStep,
    aiStep: GuideAiStep?,
    label: String,
    ui: JourneyViewModel,
    nav: NavController
) {
    val colors = MaterialTheme.colorScheme
    // Only the first card, index 0, gets the tinted primary container; every later step uses the
    // lowest surface color.
    val containerColor = if (index == 0) colors.primaryContainer.copy(alpha = 0.4f) else colors.surfaceContainerLowest
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = containerColor
    ) {
        GuideStepContent(step, aiStep, nav, ui, label)
    }
}

@Composable fun guidedPathContent(path: GuidedPath, ui: JourneyUi, viewModel: JourneyViewModel, nav: NavController) {
    // The expanded flag survives configuration changes and is not keyed on the path.
    val expanded = rememberSaveable { mutableStateOf(false) }
    val hidden = ui.hidden
    // With a current AI ranking, the ranked visible steps come first, the other visible steps after them
    val guideSteps = remember(path, hidden) {
        // Hidden steps are removed before the AI ranking is applied, so a hidden step cannot come
        // back through the ranked list.
        val visible = path.steps.filter { it.key !in hidden }
        val ai = path.ai
        if (path.aiCurrent && ai != null) {
            val byKey = visible.associateBy { it.key }
            // AI keys with no visible step are dropped and repeated keys keep their first
            // position: with visible a, b, c and AI order c, x, c the result is c, a, b.
            val ranked = ai.steps.mapNotNull { byKey[it.key] }.distinctBy { it.key }
            val rankedKeys = ranked.map { it.key }.toSet()
            ranked + visible.filter { it.key !in rankedKeys }
        } else {
            visible
        }
    }
    AppCard(contentPadding = PaddingValues(14.dp)) {
        GuidedPathSteps(path, ui, guideSteps, expanded, viewModel, ui.completed, nav)
    }
}

@Composable fun journeyNextCard(next: JourneyNext, nav: NavController, modifier: Modifier = Modifier) {
    val dateFormat = LocalAppSettings.current.dateFormat()
    val colors = MaterialTheme.colorScheme
    // An overdue next action is tinted with the error container; otherwise the card uses the plain
    // surface color.
    val containerColor = if (next.overdue) colors.errorContainer.copy(alpha = 0.35f) else colors.surface
    AppCard(
        modifier = modifier.fillMaxWidth(),
        onClick = { navigateToLink(next.href, nav) },
        containerColor = containerColor
    ) { JourneyScreenContent(next, dateFormat, nav) }
}

@Composable fun loadStateContent(load: LoadState<*>, onRetry: () -> Unit, content: @Composable () -> Unit) {
    // Loading shows a 120 placeholder; content runs only for Ready with a non-null value and does
    // not receive the value, so the caller reads it from its own state.
    when (load) {
        is LoadState.Loading -> LoadingPlaceholder(Modifier.fillMaxWidth(), 120)
        // a LoadFailure gets no retry card
        is LoadState.Error -> if (load.error !is LoadFailure) {
            AppCard {
                Column {
                    Text(load.error.message)
                    TextButton(onClick = onRetry) { Text("Retry") }
                }
            }
        }
        is LoadState.Ready -> if (load.value != null) {
            content()
        }
    }
}

@Composable fun lifeMapContent(
    map: LifeMap,
    dateFormat: DateFormat,
    nav: NavController
) {
    // A map that is not ready gets a plain card with LifeMapContent, and the return skips the
    // ready layout.
    if (!map.ready) {
        AppCard { LifeMapContent(map, nav) }
        return
    }

    val current = map.current
    AppCard(contentPadding = PaddingValues(14.dp)) {
        LifeMapReadyContent(map, current, nav, dateFormat)
    }
}

/**
 * captionText is the small, secondary-color text used for dates, hints and status lines across
 * these composables.
 */
@Composable fun captionText(text: String, modifier: Modifier = Modifier) {
    val style = MaterialTheme.typography.bodySmall
    val color = MaterialTheme.colorScheme.onSurfaceVariant
    Text(text, modifier = modifier, color = color, style = style)
}

@Composable fun lifeMapPromptSheet(prompt: LifeMapPrompt, onDismiss: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // Blocking prompts use the primary container; tapping anywhere on the surface calls onDismiss.
    val containerColor = if (prompt.blocking) colors.primaryContainer else colors.surfaceContainerLowest
    Surface(
        onClick = onDismiss,
        modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
        shape = RoundedCornerShape(14.dp),
        color = containerColor
    ) { LifeMapPromptContent(prompt) }
}

@Composable fun relatedRecords(
    type: String,
    id: String?,
    nav: NavController,
    modifier: Modifier = Modifier,
    initiallyExpanded: Boolean = false,
    title: String = "Related"
) {
    if (id == null || id.isBlank()) return
    val client = RepositoryLocal.current
    val dateFormat = LocalAppSettings.current.dateFormat()
    val repo = remember(client) { JourneyRepository(client.getJourneyRepository()) }
    // The expanded state is saved per type and id; initiallyExpanded is read only when that state
    // is first created.
    var expanded by rememberSaveable(type, id) { mutableStateOf(initiallyExpanded) }
    // Retry increments this counter, which is a key of the LaunchedEffect below, so the fetch runs
    // again with the same type and id.
    val reload = remember { mutableIntStateOf(0) }
    var rows by remember(type, id) { mutableStateOf<LoadState<List<RelatedRow>?>>(LoadState.Loading) }

    // The effect restarts when type, id, expansion or the reload counter changes, but while
    // collapsed it does nothing, so nothing is fetched until the user expands the section.
    LaunchedEffect(type, id, expanded, reload.intValue) {
        if (expanded) {
            // Setting Loading before the call makes a reload show the spinner instead of the
            // previous rows or error; the repository's result is already a LoadState and is stored
            // as it is.
            rows = LoadState.Loading
            rows = repo.relatedRows(type, id)
        }
    }

    if (!expanded) {
        // Collapsed, only the title button is shown; the header, loading state and rows appear
        // after the first tap.
        OutlinedButton(onClick = { expanded = true }, modifier = modifier) { Text(title) }
        return
    }

    val value = rows
    // A Ready result with a null list hides the whole section, while an empty list still shows the
    // "Nothing linked yet" hint.
    if (value is LoadState.Ready && value.value == null) return

    Column(modifier = modifier.fillMaxWidth()) {
        val list = if (value is LoadState.Ready) value.value else null
        // The count appears only once rows are ready, for example "Related (3)"; while loading or
        // after an error the header is just the title.
        val count = if (list == null) "" else " (${list.size})"
        Text(title + count, modifier = Modifier.semantics { heading() }, style = MaterialTheme.typography.titleSmall)
        when (value) {
            is LoadState.Loading -> Row(
                modifier = Modifier.padding(top = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LoadingSpinner("Loading related records")
                Spacer(Modifier.width(8.dp))
                captionText("Loading related records…")
            }
            is LoadState.Error -> Row(verticalAlignment = Alignment.CenterVertically) {
                captionText(value.error.message, Modifier.weight(1f))
                TextButton(onClick = { reload.intValue++ }) { Text("Retry") }
            }
            is LoadState.Ready -> if (list.isNullOrEmpty()) {
                captionText(
                    "Nothing linked yet. Add it to your Journey or link a task, and it shows here.",
                    Modifier.padding(top = 4.dp)
                )
            } else {
                // Each related row is clickable only when it has an href, like the life map event
                // rows.
                for (row in list) {
                    var clickModifier: Modifier = Modifier
                    if (row.href != null) {
                        clickModifier = Modifier.clickable { navigateToLink(row.href, nav) }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .then(clickModifier)
                            .padding(vertical = 6.dp)
                            .semantics(mergeDescendants = true) {},
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Row icons come from itemIcons by row type, with a bullet when the type
                        // has no entry.
                        val icon = JourneyCatalog.itemIcons[row.type] ?: "•"
                        Text(icon)
                        Spacer(Modifier.width(8.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                row.title,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            val subtitle = row.subtitle
                            if (subtitle != null) {
                                captionText(subtitle)
                            }
                        }
                        val rowDate = row.date
                        if (rowDate != null) {
                            captionText(formatDate(rowDate, dateFormat), Modifier.padding(start = 6.dp))
                        }
                    }
                }
            }
        }
    }
}

@Composable fun lifeMapStageCard(
    stage: LifeMapStage,
    dateFormat: DateFormat,
    nav: NavController
) {
    // Each stage keeps its own saved expanded state keyed by stage.key, and only the current stage
    // starts expanded.
    val expanded = rememberSaveable(stage.key) { mutableStateOf(stage.current) }
    val colors = MaterialTheme.colorScheme
    // A stage marked both current and future is drawn as current, because the first matching
    // branch wins.
    val containerColor = when {
        stage.current -> colors.primaryContainer.copy(alpha = 0.55f)
        stage.future -> colors.surfaceDim
        else -> colors.surfaceContainerLowest
    }
    Surface(
        modifier = Modifier.fillMaxWidth().animateContentSize(),
        shape = RoundedCornerShape(14.dp),
        color = containerColor
    ) { LifeMapStageContent(expanded, stage, dateFormat, nav) }
}

@Composable fun lifeMapTimeline(years: List<LifeMapYear>, age: Int?) {
    if (years.isEmpty()) return
    // The "now" year is the first year marked current; without one the last year is used.
    val nowIndex = years.indexOfFirst { it.current }.takeIf { it >= 0 } ?: years.lastIndex
    // The row starts scrolled six years before now, clamped at 0: with now at index 20 the first
    // visible item is index 14, and with now at index 3 it is index 0. The initial index is used
    // only when the list state is first created.
    val state = rememberLazyListState(maxOf(nowIndex - 6, 0))
    val colors = MaterialTheme.colorScheme
    val accent = colors.primary
    // The accent, success green, track and faint colors are read here in composition and passed to
    // lifeMapYearItems, which builds the lazy items.
    val green = Tone.Success.color()
    val track = colors.outlineVariant
    val faint = colors.onSurface.copy(alpha = 0.25f)
    Column(
        modifier = Modifier.padding(top = 10.dp)
            .semantics(mergeDescendants = true) { lifeMapTimelineSemantics(years) }
    ) {
        AppLazyRow(
            state = state,
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            lifeMapYearItems(years, age, accent, track, green, faint)
        }
        captionText("Top: year · bottom: your age · green: years with records", Modifier.padding(top = 2.dp))
    }
}

/**
 * A date that parses is formatted with the user's DateFormat and formatDateWithMonthName, with
 * true passed as its third argument.
 */
fun formatDate(s: String?, dateFormat: DateFormat): String {
    // an unparseable or missing date renders as given, or empty
    return DateUtils.parseLocalDate(s)?.let { date -> DateUtils.formatDateWithMonthName(date, dateFormat, true) } ?: s ?: ""
}

fun navigateToLink(link: String?, nav: NavController) {
    // Surrounding whitespace is trimmed and a blank result becomes null, so null, "" and "  " all
    // return without navigating.
    val trimmed = link?.trim()?.ifEmpty { null }
    if (trimmed == null) return

    // a fragment on a profile link becomes its section query parameter
    val hashIndex = trimmed.indexOf('#')
    // Any fragment is always dropped from the route. For a profile link it is first added as
    // section unless section= is already present: "/dashboard/profile?tab=a#skills" becomes
    // "/dashboard/profile?tab=a&section=skills", while "/help#faq" becomes "/help".
    val href = if (hashIndex >= 0) {
        // Only the first '#' splits the link; any later '#' stays in the fragment text.
        val hash = trimmed.substring(hashIndex + 1)
        var beforeHash = trimmed.substring(0, hashIndex)
        if (hash.isNotEmpty() && beforeHash.startsWith("/dashboard/profile")) {
            // When the profile link already has a section= parameter, that value is kept and the
            // fragment is discarded.
            if (!beforeHash.contains("section=")) {
                beforeHash += (if (beforeHash.contains('?')) "&" else "?") + "section=" + hash
            }
        }
        // A link that is only a fragment, such as "#skills", leaves an empty path and goes to
        // "/dashboard"; "/dashboard/profile#" has an empty fragment and goes to
        // "/dashboard/profile" unchanged.
        if (beforeHash.isEmpty()) "/dashboard" else beforeHash
    } else {
        trimmed
    }
    nav.navigate(href)
}
