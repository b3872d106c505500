/*
 * Composable screens and cards for the growth area: a role picker sheet, a gap plan, a growth
 * plan, Career Guard, a news feed and role readiness. Each screen gets its view model through
 * viewModel, building it from the container in LocalAppContainer, and collects that view model's
 * flows as Compose state. Local UI state lives in rememberSaveable or remember, and values derived
 * from it are memoised with remember keys. All of this is handed to content composables inside a
 * SwipeActionCard. Sheets are composed only while a state holds a value, such as showPicker, the
 * selected finding or openId, and clearing that value removes the sheet.
 */
package alumni.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.action.LocalShellState
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.action.ShellState as ActionDispatcher
import app.ui3.SwipeActionCard
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import app.ui2.Finding
import app.ui2.GapPlanner
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import app.ui2.PlanStep
import app.ui2.StepKind
import app.ui2.UpNext
import app.ui2.state
import app.journey.ui.rememberSnackbarHostState as rememberSnackbarHost
import com.fenlelix.onecareer.feature.grow.guides
import com.fenlelix.onecareer.feature.grow.saved
import com.fenlelix.onecareer.feature.grow.themes
import app.ui3.AppCard
import app.ui3.AppSheet
import com.fenlelix.onecareer.feature.grow.CareerGuardViewModel
import com.fenlelix.onecareer.feature.grow.GrowNewsViewModel
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel
import com.fenlelix.onecareer.feature.grow.NewsItem
import com.fenlelix.onecareer.feature.grow.NewsRoute
import com.fenlelix.onecareer.feature.grow.TargetRole
import java.time.Instant

/** Bottom sheet for choosing a target role. */
@Composable
fun showRolePicker(vm: GrowRolesViewModel, visible: Boolean, onDismiss: () -> Unit) {
    // The query survives configuration changes, but matches and searching are rebuilt by the
    // effect below.
    val query = rememberSaveable { mutableStateOf("") }
    val matches = remember { mutableStateOf(emptyList<String>()) }
    val searching = remember { mutableStateOf(false) }
    // This is seeded from visible only on first composition; later values of visible do not change
    // it.
    val primary = rememberSaveable { mutableStateOf(visible) }
    val suggestions = vm.suggestions.collectAsState()
    // Re-run the role search whenever the query changes.
    LaunchedEffect(query.value) {
        // The flag is true only while searchRoles runs for the current query.
        searching.value = true
        matches.value = vm.searchRoles(query.value)
        searching.value = false
    }
    AppSheet("Which role do you want?", onDismiss, false) {
        RolePickerContent(query, primary, searching, matches, suggestions, vm, onDismiss)
    }
}

/** Card for one Career Guard finding; tapping it toggles its details. */
@Composable
fun showGuardItem(item: Finding, nav: Navigator, vm: CareerGuardViewModel, onDismiss: () -> Unit) {
    // Keyed by item.id, so a card reused for a different finding starts collapsed.
    val expanded = rememberSaveable(item.id) { mutableStateOf(false) }
    AppCard(onClick = { expanded.value = !expanded.value }) {
        GuardItemBody(item, expanded, onDismiss, vm, nav)
    }
}

/** Gap plan across all target roles. */
@Composable
fun GapPlanScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // The factory lambda runs only when this owner has no GrowRolesViewModel yet, so later
    // compositions reuse the same instance.
    val vm = viewModel { GrowRolesViewModel(container) }
    val dispatcher = LocalShellState.current.dispatcher
    val inputs = vm.gapInputs.state.collectAsState()
    val months = rememberSaveable { mutableStateOf("3") }
    val hoursText = rememberSaveable { mutableStateOf("") }
    val showAll = rememberSaveable { mutableStateOf(false) }
    // With no loaded inputs the default is 5.0 hours.
    val defaultHours = inputs.value.data?.weeklyHours ?: 5.0
    // Blank or unparsable text falls back to the default, so "abc" gives defaultHours and "7.5"
    // gives 7.5.
    val hours = hoursText.value.toDoubleOrNull() ?: defaultHours
    // The plan is rebuilt only when inputs, months, hours or showAll change, and it stays null
    // until inputs carry data; the inverse of showAll is passed to describe.
    val plan = remember(inputs.value.data, months.value, hours, showAll.value) {
        inputs.value.data?.let { GapPlanner.describe(it, months.value.toInt(), hours, !showAll.value) }
    }
    SwipeActionCard(
        title = "Gap plan",
        onBack = nav::back,
        subtitle = "One plan for all your target roles",
    ) { GapPlanContent(defaultHours, inputs, months, hoursText, showAll, dispatcher, nav, vm, plan) }
}

/** My growth plan: active targets, readiness, and upcoming mentoring. */
@Composable
fun MyGrowthPlanScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val vm = viewModel { GrowRolesViewModel(container) }
    val mentorsContainer = LocalAppContainer.current
    // This second view model supplies the mentoring bookings and agenda items merged into
    // upcoming.
    val mentors = viewModel { MentorsViewModel(mentorsContainer) }
    val dispatcher = LocalShellState.current.dispatcher
    val targets = vm.targets.state.collectAsState()
    val inputs = vm.gapInputs.state.collectAsState()
    val coach = vm.coach.collectAsState()
    val mentoring = mentors.mine.state.collectAsState()
    val upNext = mentors.upNext.collectAsState()
    val showPicker = rememberSaveable { mutableStateOf(false) }
    val snackbar = rememberSnackbarHost(vm)
    // Uses describe's defaults and is recomputed only when the inputs data changes.
    val plan = remember(inputs.value.data) {
        inputs.value.data?.let { GapPlanner.describe(it) }
    }
    // Next three entries: the other agenda items plus mentoring sessions that are requested or accepted and not yet over.
    val upcoming = remember(upNext.value, mentoring.value.data) {
        // Now is captured once per recomputation, and the keys hold no clock, so items do not drop
        // out as time passes until upNext or the bookings change.
        val now = Instant.now()
        // A booking is kept while its end is still ahead: with a 60-minute session, one that
        // started 30 minutes ago passes the isAfter check, and one that started 90 minutes ago
        // fails it.
        val sessions = (mentoring.value.data?.bookings ?: emptyList())
            .filter { it.status in listOf("requested", "accepted") && it.start.isAfter(now.minusSeconds(it.durationMin * 60L)) }
            .map { UpNext(Accent.MENTOR, "Mentoring with ${it.other}", it.startsAt,
                if (it.status == "requested") "Mentor \u00b7 waiting for reply" else "Mentor session",
                route = "/dashboard/mentors?tab=sessions") }
        (upNext.value + sessions).sortedBy { it.startsAt }.take(3)
    }
    // An empty list while targets are loading or absent.
    val roles = targets.value.data ?: emptyList()
    SwipeActionCard(
        title = "My growth plan",
        onBack = nav::back,
        subtitle = "Your coach for the role you want",
        actions = { GrowthPlanActions(nav) },
        snackbarHostState = snackbar,
    ) { GrowthPlanContent(vm, mentors, targets, inputs, dispatcher, plan, roles, showPicker, nav, coach, upcoming) }
    if (showPicker.value) {
        // The picker opens with primary set when the user has no target roles yet.
        showRolePicker(vm, roles.isEmpty(), { showPicker.value = false })
    }
}

/** Career Guard: the report screen, with a sheet for the selected finding. */
@Composable
fun CareerGuardScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val guard = viewModel { CareerGuardViewModel(container) }
    val report = guard.report.collectAsState()
    val scanning = guard.scanning.collectAsState()
    val snackbar = rememberSnackbarHost(guard)
    val query = rememberSaveable { mutableStateOf("") }
    val showResolved = rememberSaveable { mutableStateOf(false) }
    // Plain remember, so the selection is lost on a configuration change and the sheet does not
    // reopen.
    val selected = remember { mutableStateOf<Finding?>(null) }
    SwipeActionCard(
        title = "Career Guard",
        onBack = nav::back,
        actions = { GuardActions(guard, scanning) },
        snackbarHostState = snackbar,
    ) {
        GuardContent(guard, scanning, query, nav, showResolved, report, selected)
    }
    // Read into a local so the null check smart-casts the finding.
    val finding = selected.value
    if (finding != null) {
        // These live only while the sheet is composed, so reopening a finding starts with an empty
        // note and busy set to false.
        val note = rememberSaveable { mutableStateOf("") }
        val busy = rememberSaveable { mutableStateOf(false) }
        // Dismissing clears the selection, which removes this whole block on the next composition.
        AppSheet(finding.title, { selected.value = null }, false) {
            FindingDetails(busy, note, guard, finding, selected)
        }
    }
}

/** Feed card for one news item. */
@Composable
fun NewsItemScreen(item: NewsItem, dispatcher: ActionDispatcher, onDismiss: () -> Unit, vm: GrowNewsViewModel) {
    val (label, accent) = newsKindStyle(item.kind)
    // Tapping the card calls onDismiss.
    AppCard(onClick = onDismiss) { NewsItemBody(item, label, accent, dispatcher, vm) }
}

/** News & growth feed; an opened item is shown in a sheet. */
@Composable
fun NewsScreen(route: NewsRoute, nav: Navigator) {
    val container = LocalAppContainer.current
    val vm = viewModel { GrowNewsViewModel(container) }
    val dispatcher = LocalShellState.current.dispatcher
    val news = vm.news.state.collectAsState()
    val themes = vm.themes.state.collectAsState()
    val guides = vm.guides.state.collectAsState()
    val saved = vm.saved.state.collectAsState()
    val snackbar = rememberSnackbarHost(vm)
    // Tab and open item are seeded from the route once; a later route with other values does not
    // reset them.
    val tab = rememberSaveable { mutableStateOf(route.tab) }
    val openId = rememberSaveable { mutableStateOf(route.itemId) }
    val ctx = LocalContext.current
    SwipeActionCard(
        title = "News & growth",
        onBack = nav::back,
        snackbarHostState = snackbar,
    ) {
        NewsList(news, tab, themes, saved, guides, openId, dispatcher, nav, vm)
    }
    // No sheet is shown until news has loaded and contains the id, and openId is kept meanwhile,
    // so a deep-linked item opens once its data arrives.
    val current = news.value.data?.firstOrNull { it.id == openId.value }
    if (current != null) {
        // Dismissing clears openId, which hides the sheet.
        AppSheet(null, { openId.value = null }, false) {
            NewsItemDetails(current, dispatcher, vm, ctx, openId, nav)
        }
    }
}

/** Card for one step of the gap plan. */
@Composable
fun showNotice(index: Int, item: PlanStep, nav: Navigator) {
    AppCard { StepNoticeBody(item, nav, index) }
}

/** Role readiness for all target roles, with a picker sheet for adding one. */
@Composable
fun RoleReadinessScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val vm = viewModel { GrowRolesViewModel(container) }
    val dispatcher = LocalShellState.current.dispatcher
    val targets = vm.targets.state.collectAsState()
    val showPicker = rememberSaveable { mutableStateOf(false) }
    val snackbar = rememberSnackbarHost(vm)
    SwipeActionCard(
        title = "Role readiness",
        onBack = nav::back,
        floatingAction = { AddRoleButton(showPicker) },
        snackbarHostState = snackbar,
    ) {
        RoleReadinessList(targets, showPicker, dispatcher, nav, vm)
    }
    if (showPicker.value) {
        // Primary is set when targets have not loaded or the list is empty.
        showRolePicker(vm, targets.value.data.isNullOrEmpty(), { showPicker.value = false })
    }
}

/** Readiness card for [role]; tapping it toggles its details. */
@Composable
fun RoleReadinessCard(role: TargetRole, nav: Navigator) {
    val r = role.readiness
    // Keyed by roleTermId, so expansion follows the role and not the card's position.
    val expanded = rememberSaveable(role.roleTermId) { mutableStateOf(false) }
    AppCard(onClick = { expanded.value = !expanded.value }) { ReadinessBody(r, role, expanded, nav) }
}

/** Icon for a plan step kind. */
fun iconFor(k: StepKind): ImageVector = when (k) {
    // Any kind other than these five falls back to the Learn icon through the else branch.
    StepKind.LEARN -> AppIcons.Learn
    StepKind.PRACTICE -> AppIcons.Practice
    StepKind.BUILD -> AppIcons.Build
    StepKind.CONNECT -> AppIcons.Connect
    StepKind.APPLY -> AppIcons.Apply
    else -> AppIcons.Learn
}
