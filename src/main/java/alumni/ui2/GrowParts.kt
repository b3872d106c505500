/*
 * Draws the bodies of the growth screens: picking target roles and showing readiness, the gap
 * plan, the overall growth plan, the Career Guard findings report, and the news feed with its item
 * details. Apart from one coroutine scope, the functions hold no state of their own. They read
 * State and CacheUi holders passed in and write the user's choices into MutableState holders owned
 * by the caller, such as query, tab, months, selected and openId. Changes to data go to view
 * models (setTarget, setFindingStatus, applyNewsAction, scan), and moves between screens go
 * through the Navigator. A CacheUi is read as data plus a loading flag: null data while loading
 * means the data has not arrived yet, and null data otherwise is shown as a failed load.
 */
package alumni.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.ShellState
import app.feature.Navigator
import app.ui.theme.Accent
import app.ui2.CacheUi
import app.ui2.Finding
import app.ui2.GapPlanResult
import app.ui2.PlanStep
import app.ui2.UpNext
import com.fenlelix.onecareer.feature.grow.CareerGuardViewModel
import com.fenlelix.onecareer.feature.grow.DigestItem
import com.fenlelix.onecareer.feature.grow.GapInputs
import com.fenlelix.onecareer.feature.grow.GapPlanRoute
import com.fenlelix.onecareer.feature.grow.GrowNewsViewModel
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel
import com.fenlelix.onecareer.feature.grow.NewsItem
import com.fenlelix.onecareer.feature.grow.NewsTopic
import com.fenlelix.onecareer.feature.grow.Newsletter
import com.fenlelix.onecareer.feature.grow.Readiness
import com.fenlelix.onecareer.feature.grow.ReadinessRoute
import com.fenlelix.onecareer.feature.grow.TargetRole
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import kotlinx.coroutines.launch

// The growth screens' bodies (alumni/ui2/GrowScreens.kt), written from their callers.

/** The shell state the growth screens hand their items on with, under the name they read it by. */
val ShellState.dispatcher: ShellState get() = this

/**
 * A section title with 12 dp of space above it, so that consecutive sections in one column stay
 * apart.
 */
@Composable
private fun Heading(text: String) {
    Spacer(Modifier.height(12.dp))
    Text(text, style = MaterialTheme.typography.titleMedium)
}

/** The role picker's body: a job-title search ([suggestions] while it is blank); a picked title becomes a target role. */
@Composable
internal fun RolePickerContent(
    query: MutableState<String>, primary: MutableState<Boolean>, searching: MutableState<Boolean>,
    matches: MutableState<List<String>>, suggestions: State<List<String>>, vm: GrowRolesViewModel, onDismiss: () -> Unit,
) {
    // The scope belongs to the picker, so the search-and-set that a tap starts lives as long as
    // this composable.
    val scope = rememberCoroutineScope()
    Column(Modifier.padding(16.dp)) {
        OutlinedTextField(query.value, { query.value = it }, label = { Text("Job title") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(primary.value, { primary.value = it })
            Text("My main target")
        }
        // A blank query lists the suggestions; otherwise the matches are listed, and this function
        // only reads them, leaving the search itself to the caller.
        val names = if (query.value.isBlank()) suggestions.value else matches.value
        // While a search runs, "Searching…" replaces the no-match text, and the current names are
        // still listed below it.
        if (searching.value) Text("Searching\u2026")
        else if (query.value.isNotBlank() && names.isEmpty()) Text("No job titles match.")
        names.forEach { name ->
            TextButton(onClick = {
                scope.launch {
                    // The tapped name is searched again, and only an exact name match becomes a
                    // target, marked as main when the checkbox is on; with no exact match nothing
                    // is set.
                    vm.searchTerms(name).firstOrNull { it.name == name }?.let { vm.setTarget(it, primary.value) }
                    // The picker closes once the search returns, whether or not a target was set.
                    onDismiss()
                }
            }) { Text(name) }
        }
    }
}

/** The readiness list: each target role's card, or a prompt to add one. */
@Composable
internal fun RoleReadinessList(
    targets: State<CacheUi<List<TargetRole>>>, showPicker: MutableState<Boolean>, dispatcher: ShellState, nav: Navigator, vm: GrowRolesViewModel,
) {
    val roles = targets.value.data
    when {
        // Null data is told apart as still loading or failed only by the loading flag.
        roles == null -> Text(if (targets.value.loading) "Loading\u2026" else "Couldn't load your target roles.")
        // An empty list becomes a button that opens the picker.
        roles.isEmpty() -> TextButton(onClick = { showPicker.value = true }) { Text("No target roles yet. Add the role you want.") }
        else -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { roles.forEach { RoleReadinessCard(it, nav) } }
    }
}

/** One role's readiness: coverage and band; expanded, each skill's status and the way to the gap plan. */
@Composable
internal fun ReadinessBody(r: Readiness?, role: TargetRole, expanded: MutableState<Boolean>, nav: Navigator) {
    // The main target gets a suffix, so a role named "Analyst" reads "Analyst · main target".
    Text(role.name + if (role.isPrimary) " \u00b7 main target" else "", style = MaterialTheme.typography.titleMedium)
    // A null readiness and a null coverage both read as not assessed; a coverage of 72 reads "72%
    // ready · " followed by the band.
    Text(if (r?.coverage == null) "Not assessed yet" else "${r.coverage}% ready \u00b7 ${r.band}")
    // The skill list and the gap-plan link need both the expanded flag and a readiness.
    if (expanded.value && r != null) {
        r.skills.forEach { Text("${it.skill}: ${it.status}") }
        TextButton(onClick = { nav.openRoute(GapPlanRoute) }) { Text("Plan to close the gaps") }
    }
}

@Composable
internal fun AddRoleButton(showPicker: MutableState<Boolean>) {
    // Opens the role picker by setting the flag the caller reads.
    ExtendedFloatingActionButton(onClick = { showPicker.value = true }) { Text("Add role") }
}

/** The gap plan's body: the length and hours it may take, the steps chosen and each role's coverage before and after. */
@Composable
internal fun GapPlanContent(
    defaultHours: Double, inputs: State<CacheUi<GapInputs>>, months: MutableState<String>, hoursText: MutableState<String>,
    showAll: MutableState<Boolean>, dispatcher: ShellState, nav: Navigator, vm: GrowRolesViewModel, plan: GapPlanResult?,
) {
    val data = inputs.value.data
    // While data is null, only the loading flag tells loading apart from a failed load.
    if (data == null) {
        Text(if (inputs.value.loading) "Loading\u2026" else "Couldn't load your gaps.")
        return
    }
    // A plan needs at least one target role, so with none the screen links to readiness instead.
    if (data.targets.isEmpty()) {
        TextButton(onClick = { nav.openRoute(ReadinessRoute) }) { Text("Add a target role to get a plan.") }
        return
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Months are kept as strings, and a chip is selected only when months holds exactly "1",
        // "3" or "6".
        listOf("1", "3", "6").forEach { m ->
            FilterChip(months.value == m, { months.value = m }, label = { Text("$m months") })
        }
    }
    // Only digits and dots are kept, so typing "4,5h" leaves "45". The text is not parsed here and
    // may hold several dots; empty text shows defaultHours as a placeholder.
    OutlinedTextField(hoursText.value, { t -> hoursText.value = t.filter { it.isDigit() || it == '.' } },
        label = { Text("Hours a week") }, placeholder = { Text(defaultHours.toString()) }, singleLine = true)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(showAll.value, { showAll.value = it })
        Text("Include certification exams")
    }
    // Until a plan exists, only the controls are shown.
    if (plan == null) return
    @Suppress("UNCHECKED_CAST") val steps = plan.steps as List<PlanStep>
    // The budget is weeks times weekly hours, so 12 weeks at 5 hours shows "… of 60 hours" next to
    // the hours the steps use.
    Text("${steps.size} steps \u00b7 ${plan.totalHours} of ${plan.weeks * plan.weeklyHours} hours \u00b7 ${plan.totalCredits} credits")
    // Coverage is looked up by roleTermId in the before and after maps, and a missing entry shows
    // an en dash, as in "Analyst: 40% → –%".
    data.targets.forEach { t ->
        Text("${t.name}: ${plan.coverageBefore[t.roleTermId] ?: "\u2013"}% \u2192 ${plan.coverageAfter[t.roleTermId] ?: "\u2013"}%")
    }
    if (steps.isEmpty()) Text("Nothing to add within these hours.")
    // Each step is passed with its zero-based index.
    steps.forEachIndexed { i, step -> showNotice(i, step, nav) }
}

/** One plan step: what to do, why, what it costs, and where to do it. */
@Composable
internal fun StepNoticeBody(item: PlanStep, nav: Navigator, index: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(iconFor(item.kind), contentDescription = null)
        // The index is zero-based, so the first step is labelled "1.".
        Text("${index + 1}. ${item.title}", Modifier.padding(start = 8.dp), style = MaterialTheme.typography.titleSmall)
    }
    Text(item.why, style = MaterialTheme.typography.bodySmall)
    // Credits and points appear only when above zero: 6 hours, 0 credits and 4 points gives "6 h ·
    // +4 points".
    Text("${item.hours} h" + (if (item.credits > 0) " \u00b7 ${item.credits} credits" else "") + (if (item.gainPoints > 0) " \u00b7 +${item.gainPoints} points" else ""))
    // Start opens the step's href through the navigator.
    TextButton(onClick = { nav.openLink(item.href) }) { Text("Start") }
}

@Composable
internal fun RowScope.GrowthPlanActions(nav: Navigator) {
    // Opens the readiness route from the caller's row of actions.
    TextButton(onClick = { nav.openRoute(ReadinessRoute) }) { Text("Readiness") }
}

/** My growth plan: the target roles with their readiness, the coach's steps, the plan's next steps and what is up next. */
@Composable
internal fun GrowthPlanContent(
    vm: GrowRolesViewModel, mentors: MentorsViewModel, targets: State<CacheUi<List<TargetRole>>>, inputs: State<CacheUi<GapInputs>>,
    dispatcher: ShellState, plan: GapPlanResult?, roles: List<TargetRole>, showPicker: MutableState<Boolean>, nav: Navigator,
    coach: State<List<DigestItem>>, upcoming: List<UpNext>,
) {
    Heading("Target roles")
    // The loading text shows only while there is no data yet. Otherwise an empty roles list shows
    // the empty text; roles is passed in separately from targets and is the list that gets shown.
    if (targets.value.data == null && targets.value.loading) Text("Loading\u2026")
    else if (roles.isEmpty()) Text("No target role yet.")
    // Each role shows a percentage only when its readiness has a coverage.
    roles.forEach { r ->
        Text(r.name + (if (r.isPrimary) " \u00b7 main target" else "") + (r.readiness?.coverage?.let { " \u00b7 $it% ready" } ?: ""))
    }
    TextButton(onClick = { showPicker.value = true }) { Text("Add a target role") }
    if (coach.value.isNotEmpty()) {
        Heading("Your coach")
        // Coach items are tappable titles that open their links, and the section is hidden when
        // the list is empty.
        coach.value.forEach { d -> Text(d.title, Modifier.clickable { nav.openLink(d.link) }.padding(vertical = 4.dp)) }
    }
    // A null plan or null steps both become an empty list, so the section below is skipped.
    @Suppress("UNCHECKED_CAST") val steps = (plan?.steps as List<PlanStep>?).orEmpty()
    if (steps.isNotEmpty()) {
        Heading("Next steps")
        // Only the first three steps are previewed; the whole list is on the gap-plan route.
        steps.take(3).forEachIndexed { i, step -> showNotice(i, step, nav) }
        TextButton(onClick = { nav.openRoute(GapPlanRoute) }) { Text("Whole plan") }
    }
    if (upcoming.isNotEmpty()) {
        Heading("Up next")
        // Each entry shows its title, its whenIso text as given, and its label when there is one.
        upcoming.forEach { u ->
            Text("${u.title} \u00b7 ${u.whenIso}" + (u.label?.let { " \u00b7 $it" } ?: ""), Modifier.clickable { nav.openLink(u.link) }.padding(vertical = 4.dp))
        }
    }
}

@Composable
internal fun RowScope.GuardActions(guard: CareerGuardViewModel, scanning: State<Boolean>) {
    // The button is disabled and relabelled while a scan runs, so a second scan cannot be started
    // from here.
    TextButton(onClick = { guard.scan() }, enabled = !scanning.value) { Text(if (scanning.value) "Checking\u2026" else "Check now") }
}

/** Career Guard's report: the open findings (all with [showResolved]) matching [query]; a tap on Details selects one. */
@Composable
internal fun GuardContent(
    guard: CareerGuardViewModel, scanning: State<Boolean>, query: MutableState<String>, nav: Navigator,
    showResolved: MutableState<Boolean>, report: State<List<Finding>?>, selected: MutableState<Finding?>,
) {
    OutlinedTextField(query.value, { query.value = it }, label = { Text("Search findings") }, singleLine = true, modifier = Modifier.fillMaxWidth())
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(showResolved.value, { showResolved.value = it })
        Text("Show fixed and hidden")
    }
    val all = report.value
    // A null report means none has arrived yet.
    if (all == null) {
        Text("Loading\u2026")
        return
    }
    // The query is trimmed, and an empty query matches every finding.
    val q = query.value.trim()
    // Unless showResolved is on, only findings with status "open" or "acknowledged" remain. The
    // search then matches the title or the detail, ignoring case, so "vpn" finds a title
    // containing "VPN".
    val shown = all.filter { showResolved.value || it.status == "open" || it.status == "acknowledged" }
        .filter { q.isEmpty() || it.title.contains(q, true) || it.detail.orEmpty().contains(q, true) }
    // An empty result reads as still checking while a scan is running.
    if (shown.isEmpty()) Text(if (scanning.value) "Checking\u2026" else "Nothing costly found.")
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Choosing a finding stores it in selected, the same holder that FindingDetails clears to
        // null.
        shown.forEach { f -> showGuardItem(f, nav, guard) { selected.value = f } }
    }
}

/** One finding: title, severity and status; expanded, what it is, why it matters and the fix. */
@Composable
internal fun GuardItemBody(item: Finding, expanded: MutableState<Boolean>, onDismiss: () -> Unit, vm: CareerGuardViewModel, nav: Navigator) {
    Text(item.title, style = MaterialTheme.typography.titleMedium)
    // Severity, category (empty when absent) and status are shown on one line.
    Text("${item.severityOrInfo} \u00b7 ${item.rule2.category.orEmpty()} \u00b7 ${item.status}", style = MaterialTheme.typography.bodySmall)
    // The detail, the reason and the fix appear only when expanded, and each only when present.
    if (expanded.value) {
        item.detail?.let { Text(it) }
        item.rule2.why?.let { Text("Why it matters: $it") }
        item.rule2.fix?.let { Text("How to fix: $it") }
        // The Details button runs onDismiss as given.
        TextButton(onClick = onDismiss) { Text("Details") }
    }
}

/** The selected finding's sheet: a note on what was learned, and its new status. */
@Composable
internal fun FindingDetails(busy: MutableState<Boolean>, note: MutableState<String>, guard: CareerGuardViewModel, finding: Finding, selected: MutableState<Finding?>) {
    Column(Modifier.padding(16.dp)) {
        finding.detail?.let { Text(it) }
        finding.rule2.fix?.let { Text("How to fix: $it") }
        OutlinedTextField(note.value, { note.value = it }, label = { Text("What I learned (optional)") }, modifier = Modifier.fillMaxWidth())
        // The three status choices are always offered, and Reopen is added only when the finding
        // is not already open.
        val choices = listOf("acknowledged" to "Noted", "fixed" to "Fixed", "dismissed" to "Not relevant") +
            (if (finding.status != "open") listOf("open" to "Reopen") else emptyList())
        Row {
            // A tap sets busy, which disables every choice, passes the status and note to the view
            // model, and clears selected.
            choices.forEach { (status, label) ->
                TextButton(enabled = !busy.value, onClick = {
                    busy.value = true
                    guard.setFindingStatus(finding, status, note.value)
                    selected.value = null
                }) { Text(label) }
            }
        }
    }
}

/** A news item's label and accent by its kind. */
internal fun newsKindStyle(kind: String): Pair<String, Accent> = when (kind) {
    "hiring", "job" -> "Hiring" to Accent.HIRING
    "learning" -> "Learning" to Accent.SKILLS
    "event" -> "Event" to Accent.EVENT
    else -> "Growth" to Accent.GROWTH
}

/** A news card: kind, title, summary and source, with Save and Hide. */
@Composable
internal fun NewsItemBody(item: NewsItem, label: String, accent: Accent, dispatcher: ShellState, vm: GrowNewsViewModel) {
    // Saved items get " · saved" after the label, drawn in the accent's color.
    Text(label + if (item.saved) " \u00b7 saved" else "", color = accent.color, style = MaterialTheme.typography.labelMedium)
    Text(item.title, style = MaterialTheme.typography.titleMedium)
    Text(item.summary)
    // The source line appears only when there is a source name, and the publish time is cut to its
    // first ten characters.
    item.sourceName?.let { Text(it + (item.publishedAt?.let { p -> " \u00b7 ${p.take(10)}" } ?: ""), style = MaterialTheme.typography.bodySmall) }
    Row {
        // Save is offered only for unsaved items; both actions reach the view model as string
        // codes.
        if (!item.saved) TextButton(onClick = { vm.applyNewsAction(item, "save") }) { Text("Save") }
        TextButton(onClick = { vm.applyNewsAction(item, "dismiss") }) { Text("Hide") }
    }
}

/** The news feed: topic chips, the items of the chosen topic, the week's digest and the newsletter choice. */
@Composable
internal fun NewsList(
    news: State<CacheUi<List<NewsItem>>>, tab: MutableState<String?>, themes: State<CacheUi<List<NewsTopic>>>,
    saved: State<CacheUi<Newsletter>>, guides: State<CacheUi<List<DigestItem>>>, openId: MutableState<String?>,
    dispatcher: ShellState, nav: Navigator, vm: GrowNewsViewModel,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The All chip stands for a null tab, and each topic chip stores its slug.
        FilterChip(tab.value == null, { tab.value = null }, label = { Text("All") })
        themes.value.data.orEmpty().forEach { t -> FilterChip(tab.value == t.slug, { tab.value = t.slug }, label = { Text(t.name) }) }
    }
    val items = news.value.data
    // While items are null, loading and failure are told apart by the loading flag, and the
    // empty-news text stays hidden.
    if (items == null) Text(if (news.value.loading) "Loading\u2026" else "Couldn't load the news.")
    // An item shows under a topic when its topics contain that slug; with no tab selected, every
    // item shows.
    val shown = items.orEmpty().filter { tab.value == null || tab.value in it.topics }
    if (items != null && shown.isEmpty()) Text("No news here yet.")
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Opening an item stores its id in openId for the caller.
        shown.forEach { item -> NewsItemScreen(item, dispatcher, { openId.value = item.id }, vm) }
    }
    // The weekly digest section appears only when it has items.
    val week = guides.value.data.orEmpty()
    if (week.isNotEmpty()) {
        Heading("Your week")
        week.forEach { d -> Text(d.title, Modifier.clickable { nav.openLink(d.link) }.padding(vertical = 4.dp)) }
    }
    // A loaded newsletter with no frequency reads "off"; nothing is shown until it loads.
    saved.value.data?.let { Text("Newsletter: ${it.frequency ?: "off"}", style = MaterialTheme.typography.bodySmall) }
}

/** An opened news item: its whole text and what can be done with it. */
@Composable
internal fun NewsItemDetails(current: NewsItem, dispatcher: ShellState, vm: GrowNewsViewModel, ctx: Context, openId: MutableState<String?>, nav: Navigator) {
    Column(Modifier.padding(16.dp)) {
        Text(current.title, style = MaterialTheme.typography.titleLarge)
        // The body falls back to the summary when it is absent.
        Text(current.body ?: current.summary)
        // The role comes before the company and a missing one is dropped, so an item with only a
        // company shows just the company.
        if (current.company != null || current.roleTitle != null) Text(listOfNotNull(current.roleTitle, current.company).joinToString(" \u00b7 "))
        Row {
            // Save job needs a role title, Add to my tasks needs the kind "learning", and Useful
            // is always offered; each button sends its action code.
            if (current.roleTitle != null) TextButton(onClick = { vm.applyNewsAction(current, "save_job") }) { Text("Save job") }
            if (current.kind == "learning") TextButton(onClick = { vm.applyNewsAction(current, "add_learning") }) { Text("Add to my tasks") }
            TextButton(onClick = { vm.applyNewsAction(current, "useful") }) { Text("Useful") }
        }
        // The source button opens the URL outside the app and names the source, or says "source"
        // when no name is known.
        current.sourceUrl?.let { url -> TextButton(onClick = { nav.openExternal(url) }) { Text("Read at ${current.sourceName ?: "source"}") } }
    }
}
