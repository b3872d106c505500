/*
 * Builds the main app shell, which wires the home view model, sync state, privacy shield, tour
 * controller and navigation into one scaffold, and holds the small composables and helpers that
 * the shell and related screens call. MainScreen creates the shared state holders once, then
 * passes them both to CompositionLocals and to MainScaffold explicitly. Incoming links, quick
 * actions and tab taps all go through the same AppNavigator, which writes pending sheets and
 * navigations back into MainScreen's state. Tab badges come from BadgeRules over the current
 * HomeUiState. ProctorStartScreen decides whether a proctored session may begin from rule, consent
 * and permission state.
 */
package app.jobs.ui

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import app.badges.BadgeRules
import app.capture.rememberCaptureLauncher
import app.di.LocalAppContainer
import app.files.ImportHelper
import app.menu.AppNavigator
import app.menu.LinkRouter
import app.menu.LinkRule
import app.menu.NavRegistry
import app.menu.NavSection
import app.menu.PendingNavigation
import app.menu.SheetRequest
import app.menu.appGraph
import app.platform.hasPermission
import app.platform.rememberVoiceInput
import app.privacy.DevicePermission
import app.privacy.PrivacyShield
import app.proctor.ProctorMode
import app.proctor.ProctorMonitor
import app.proctor.ProctorStartContent
import app.screens.HomeUiState
import app.screens.HomeViewModel
import app.screens.LocalHomeUiState
import app.screens.LocalHomeViewModel
import app.screens.MainScaffold
import app.screens.NavTab
import app.screens.QuickAction
import app.screens.SyncStatusContent
import app.screens.handleCaptureResult
import app.screens.handleIncomingLink
import app.screens.syncTour
import app.tour.GuideCatalog
import app.tour.LocalTourController
import app.tour.TourController
import app.tour.tourAnchor
import app.ui.icons.AppIcons
import app.ui.kit.AppScreen
import app.ui.kit.Haptics
import app.ui.kit.LocalSnackbarHostState
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HomeRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.JourneyTab
import com.fenlelix.onecareer.core.nav.MeTab
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun MainScreen(
    homeViewModel: HomeViewModel,
    route: String?,
    onLinkHandled: () -> Unit,
) {
    val container = LocalAppContainer.current
    val uiState = homeViewModel.state.collectAsStateWithLifecycle()
    val syncStatus = container.sync.state.collectAsStateWithLifecycle()
    // Rows whose syncState is 1 or 2 (SELECT COUNT(*) FROM rows WHERE syncState IN (1, 2))
    val pendingFlow = remember { container.database().rowDao().observePendingCount() }
    // Reports 0 until the database flow emits, so the sync banner starts with no pending rows
    // rather than waiting.
    val pendingCount = pendingFlow.collectAsState(initial = 0)
    val shieldState = PrivacyShield.state.collectAsStateWithLifecycle()
    val navController = rememberNavController()
    val context = LocalContext.current
    val haptics = rememberHaptics()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // These MutableStates are shared by the navigator callbacks, the link handler, the tour sync
    // and MainScaffold, so they are created once here and passed down instead of being owned by
    // any one child.
    val pendingNavigation = remember { mutableStateOf<PendingNavigation?>(null) }
    val pendingSheet = remember { mutableStateOf<SheetRequest?>(null) }
    val overlayOpen = remember { mutableStateOf(false) }
    val noteDraft = remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    // Remembered without keys, so one controller, bound to this composition's coroutine scope,
    // lives as long as MainScreen.
    val tourController = remember { TourController(container.tourStore(), scope) }

    // Recomputed only when careerStage changes, so the tour chapter list is not rebuilt on every
    // state emission.
    val chapters = remember(uiState.value.careerStage) { GuideCatalog.chaptersFor(uiState.value.careerStage) }

    // Web links: module rules first, then one rule per menu entry that has a web path
    val linkRouter = remember {
        val webBase = container.webBase
        // Entries that are themselves web routes are skipped, and only entries with a web path get
        // a rule.
        val routeRules = NavRegistry.entries()
            .filter { it.route !is WebRoute && it.webPath != null }
            .map { entry ->
                val webPath = entry.webPath!!
                // Drops the query and fragment, so a web path of "/jobs?tab=a#top" matches on
                // "/jobs" alone.
                val path = webPath.substringBefore('?').substringBefore('#')
                LinkRule(path, null) { entry.route }
            }
        val moduleRules = ArrayList<LinkRule>()
        for (module in NavRegistry.modules) {
            moduleRules.addAll(module.linkRules())
        }
        // Module rules come before the per-entry rules in the list given to the router.
        LinkRouter(webBase, moduleRules + routeRules)
    }

    // Keyed on navController, so the navigator is rebuilt only if the controller changes. Its
    // callbacks write into pendingSheet and pendingNavigation and start a sync, so other code
    // reacts through state rather than direct calls.
    val navigator = remember(navController) {
        AppNavigator(
            navController,
            context,
            linkRouter,
            container.webBase,
            { pendingSheet.value = it },
            { container.syncNow() },
            { pendingNavigation.value = it },
            scope,
        )
    }

    val launchScan = rememberCaptureLauncher(
        onResult = { result ->
            handleCaptureResult(result, scope, container, context, haptics, navigator, syncStatus, snackbarHostState)
        },
    )
    // A voice result becomes a note draft whose flag is true. A blank note from the quick actions
    // uses false.
    val launchVoice = rememberVoiceInput("Say your note") { text -> noteDraft.value = Pair(text, true) }

    LaunchedEffect(Unit) {
        container.onAppStarted(context)
    }
    // Runs again for each new route value and cancels the previous run, so each incoming link is
    // handled once per change. handleIncomingLink receives onLinkHandled.
    LaunchedEffect(route) {
        handleIncomingLink(
            route, navigator, onLinkHandled, haptics, launchScan, launchVoice, context, noteDraft, overlayOpen,
        )
    }
    LaunchedEffect(Unit) {
        homeViewModel.collectEvents(context, snackbarHostState, navigator)
    }
    // The null key keeps one effect for the screen's life, and homeViewModel.onResume is called on
    // every resume. Nothing needs undoing on pause.
    LifecycleResumeEffect(null) {
        homeViewModel.onResume(tourController)
        onPauseOrDispose { }
    }

    val destination = navController.currentBackStackEntryAsState().value?.destination

    // Rebuilt on every recomposition, so labels and badge counts follow the latest uiState. Today
    // and Journey always carry a badge of 0.
    val tabs = listOf(
        NavTab(
            "Today", Icons.Outlined.Home, Icons.Filled.Home, HomeRoute,
            { d: NavDestination -> d.hasRoute<HomeRoute>() }, 0, "tab_today",
        ),
        NavTab(
            "Journey", AppIcons.journey, null, JourneyTab,
            { d: NavDestination -> d.hasRoute<JourneyTab>() }, 0, "tab_journey",
        ),
        NavTab(
            uiState.value.labelFor(NavSection.JOBS), AppIcons.jobs, null, JobsTab,
            { d: NavDestination -> d.hasRoute<JobsTab>() }, badgeCount(uiState, NavSection.JOBS), "tab_jobs",
        ),
        NavTab(
            uiState.value.labelFor(NavSection.GROW), AppIcons.grow, null, GrowTab,
            { d: NavDestination -> d.hasRoute<GrowTab>() }, badgeCount(uiState, NavSection.GROW), "tab_grow",
        ),
        NavTab(
            "Me", AppIcons.me, null, MeTab,
            { d: NavDestination -> d.hasRoute<MeTab>() }, badgeCount(uiState, NavSection.ME), "tab_me",
        ),
    )

    // Checks only the current destination, unlike BottomTabItem, which also walks the parent
    // graphs.
    val onTopLevelTab = destination != null && tabs.any { it.isSelected(destination) }
    // 600dp is the width from which the scaffold is told to use the wide layout.
    val isWide = LocalConfiguration.current.screenWidthDp >= 600

    // Any change in these keys cancels the running syncTour and starts it again, so the tour
    // follows navigation, overlays and pending navigation as they change.
    LaunchedEffect(
        destination,
        tourController.progress(),
        tourController.currentStep(),
        tourController.activeChapter.value,
        overlayOpen.value,
        pendingNavigation.value,
    ) {
        syncTour(destination, tourController, chapters, overlayOpen, pendingNavigation)
    }

    // The same objects are also passed to MainScaffold as arguments, so children can read them
    // either way.
    CompositionLocalProvider(
        LocalHomeUiState provides uiState.value,
        LocalHomeViewModel provides homeViewModel,
        LocalSnackbarHostState provides snackbarHostState,
        LocalTourController provides tourController,
    ) {
        MainScaffold(
            haptics, launchScan, launchVoice, navigator, context, shieldState, scope, container, tourController,
            chapters, destination, tabs, navController, isWide, onTopLevelTab, overlayOpen, snackbarHostState,
            syncStatus, pendingCount, noteDraft, pendingSheet, pendingNavigation,
        )
    }
}

/**
 * Builds the badge candidates for one section from the registry entries and the user's summary,
 * stage, settings and seen state, then lets BadgeRules pick one. With no pick the count is 0,
 * which TabIcon shows as no badge.
 */
fun badgeCount(uiState: State<HomeUiState>, section: NavSection): Int {
    val badge = BadgeRules.pick(
        BadgeRules.candidates(
            section,
            NavRegistry.entries(),
            uiState.value.summary,
            uiState.value.careerStage,
            uiState.value.settings,
            uiState.value.seen,
        ),
        uiState.value.seen,
    )
    return badge?.count ?: 0
}

@Composable
fun RowScope.BottomTabItem(tab: NavTab, destination: NavDestination?, onClick: () -> Unit) {
    // Walks the destination's parent graphs, so a screen nested inside a tab's graph still
    // highlights that tab. With a null destination no tab is selected.
    val selected = destination?.hierarchy?.any { tab.isSelected(it) } == true
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = { TabIcon(tab, selected) },
        modifier = tourAnchor(tab.testTag).semantics { testTag = tab.testTag },
        label = { Text(tab.label) },
        alwaysShowLabel = false,
    )
}

@Composable
fun JobsCaptureFab(modifier: Modifier, onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(56.dp).semantics { role = Role.Button },
        shape = MaterialTheme.shapes.large,
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    ) {
        Icon(Icons.Filled.CameraAlt, contentDescription = null)
    }
}

@Composable
fun CheckboxRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .toggleable(value = checked, enabled = true, role = Role.Checkbox, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onCheckedChange keeps the box from handling clicks itself, so each tap toggles
        // once, through the row.
        Checkbox(checked = checked, onCheckedChange = null)
        Text(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun ProctorStartScreen(
    title: String,
    subtitle: String?,
    proctorMode: ProctorMode,
    questionCount: Int,
    shuffled: Boolean,
    timeLimitMinutes: Int?,
    instructions: String?,
    isRetake: Boolean,
    startLabel: String?,
    onBack: () -> Unit,
    onStart: (ProctorMonitor) -> Unit,
) {
    val context = LocalContext.current
    val rulesAccepted = remember { mutableStateOf(false) }
    val consentGiven = remember { mutableStateOf(false) }
    val rulesExpanded = remember { mutableStateOf(false) }
    // The grant state is read once, on first composition, and then changes only through the
    // request callbacks below.
    val cameraGranted = remember { mutableStateOf(hasPermission(context, "android.permission.CAMERA")) }
    val micGranted = remember { mutableStateOf(hasPermission(context, "android.permission.RECORD_AUDIO")) }
    val requestCamera = rememberPermissionRequest(DevicePermission.CAMERA) { granted -> cameraGranted.value = granted }
    val requestMic = rememberPermissionRequest(DevicePermission.MICROPHONE) { granted -> micGranted.value = granted }
    // One monitor per screen instance, handed to onStart through ProctorStartContent.
    val monitor = remember { Proctoring.createMonitor(context) }

    val strict = proctorMode == ProctorMode.STRICT
    // Strict mode also needs camera and microphone access before starting
    val canStart = rulesAccepted.value &&
        (proctorMode == ProctorMode.OFF || consentGiven.value) &&
        (!strict || cameraGranted.value && micGranted.value)

    AppScreen(
        title = title,
        onBack = onBack,
        subtitle = subtitle,
        scrollable = false,
    ) {
        ProctorStartContent(
            proctorMode, strict, startLabel, canStart, isRetake, onStart, questionCount, rulesAccepted, shuffled,
            timeLimitMinutes, instructions, consentGiven, rulesExpanded, requestCamera, requestMic, cameraGranted,
            micGranted, context, monitor,
        )
    }
}

@Composable
fun AppNavHost(navController: NavHostController, navigator: AppNavigator, modifier: Modifier) {
    NavHost(
        navController = navController,
        startDestination = HomeRoute,
        modifier = modifier,
    ) {
        appGraph(navigator)
    }
}

@Composable
fun SyncBanner(pendingCount: Int, offline: Boolean) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.secondaryContainer,
    ) {
        SyncStatusContent(pendingCount, offline)
    }
}

@Composable
fun TabIcon(tab: NavTab, selected: Boolean) {
    BadgedBox(
        badge = {
            if (tab.badge > 0) {
                Badge { Text(tab.badge.toString()) }
            }
        },
    ) {
        Icon(
            imageVector = if (selected && tab.selectedIcon != null) tab.selectedIcon else tab.icon,
            contentDescription = null,
        )
    }
}

fun navigateToTab(haptics: Haptics, navController: NavHostController, tab: NavTab) {
    haptics.perform(4)
    val route = tab.route
    navController.navigate(
        route,
        navOptions {
            // Popping to the graph's start destination with saveState keeps one entry per tab on
            // the back stack and saves the state of the tab being left. restoreState brings a
            // revisited tab back as it was, and launchSingleTop stops a repeated tap from stacking
            // copies.
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        },
    )
}

fun onQuickAction(
    haptics: Haptics,
    launchScan: () -> Unit,
    launchVoice: () -> Unit,
    navigator: AppNavigator,
    context: Context,
    noteDraft: MutableState<Pair<String, Boolean>?>,
    action: QuickAction,
) {
    haptics.perform(1)
    // Dispatches on the enum's position, so reordering QuickAction's constants changes which
    // action each one runs. Example: the constant at position 3 opens AddOfferRoute.
    when (action.ordinal) {
        0 -> launchScan()
        1 -> launchVoice()
        // Opens an empty note draft whose flag is false, unlike a voice draft, which is flagged
        // true.
        2 -> noteDraft.value = Pair("", false)
        3 -> navigator.navigate(AddOfferRoute())
        // The picked document reaches the navigator only through the callback, after the picker
        // returns.
        4 -> ImportHelper.pickDocument(context) { navigator.openImport(it) }
        5 -> navigator.openCapture()
        else -> throw NoWhenBranchMatchedException()
    }
}

fun launchInScope(scope: CoroutineScope, snackbarHostState: SnackbarHostState, message: String) {
    // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched coroutine
    // and the caller returns at once.
    scope.launch {
        snackbarHostState.showSnackbar(message)
    }
}
