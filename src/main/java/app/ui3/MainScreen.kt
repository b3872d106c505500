package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.action.ActionType
import app.action.NavItem
import app.action.NavBadgeContent
import app.ai.ui.HapticHelper
import app.feature.Navigator
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.clickable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.action.AccountViewModel
import app.action.LocalShellEvents
import app.action.LocalShellState
import androidx.compose.runtime.CompositionLocalProvider
import app.action.ActionUrlHandler
import app.action.NavigationContent
import app.action.SyncStatusBanner
import app.analytics.sumCounts
import app.chat.AskScreen
import app.data.remote.StoreHolder
import app.feature.AskRequest
import app.feature.DeepLinkRouter
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureRegistry
import app.nav.graph.appGraph
import app.ui.icons.AppIcons
import app.voice.rememberVoiceInput
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HomeRoute
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.JourneyTab
import com.fenlelix.onecareer.core.nav.MeTab
import com.fenlelix.onecareer.core.nav.WebRoute
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import app.action.saveScannedFiles
import app.attachments.ShareImporter
import androidx.compose.runtime.rememberUpdatedState
import app.capture.rememberCaptureLauncher
import app.screens.handleCaptureResult

/** Runs a quick action from a link: a tick of haptics, then the scanner or the voice input. */
fun handleAction(
    haptics: HapticHelper,
    onVoice: () -> Unit,
    onScan: () -> Unit,
    navigator: Navigator,
    context: Context,
    scanFlag: MutableState<*>,
    action: ActionType,
) {
    haptics.performHaptic(1)
    when (action) {
        ActionType.SCAN -> onScan()
        ActionType.VOICE -> onVoice()
    }
}

/** A bottom-bar tab; it stays selected on screens nested under its route. */
@Composable
fun RowScope.NavBarItem(item: NavItem, destination: NavDestination?, onClick: () -> Unit) {
    val selected = destination?.hierarchy?.any { item.isTab(it) } == true
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = {
            BadgedBox(badge = { NavBadgeContent(item) }) {
                Icon(if (selected && item.selectedIcon != null) item.selectedIcon else item.icon, contentDescription = null)
            }
        },
        modifier = Modifier.semantics { contentDescription = item.accessibilityLabel },
        label = { TabLabel(item, selected) },
    )
}

/** A tab's label, bold while the tab is active. */
@Composable
fun TabLabel(item: NavItem, active: Boolean) {
    Text(
        item.label,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        fontWeight = if (active) FontWeight.SemiBold else FontWeight.Normal,
    )
}

/** The centre action of the bottom bar: opens the quick-add sheet. */
@Composable
fun TopBarIcon(onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    ) {
        Icon(Icons.Filled.Add, contentDescription = "Quick add")
    }
}

/**
 * The signed-in shell: the NavHost (home first, then the core routes and every registered feature),
 * the bottom bar of five tabs around the quick-add action, the offline banner, and the overlays the
 * navigator opens (web handoff, ask). The pending link [start] is handled once it arrives.
 */
@Composable
fun MainScreen(shellViewModel: AccountViewModel, start: String?, onHandled: () -> Unit) {
    val container = StoreHolder.store.current
    val state by shellViewModel.state.collectAsState()
    val online by container.network.online.collectAsState()
    val navController = rememberNavController()
    val context = LocalContext.current
    val haptics = rememberHapticHelper()
    val addOpen = remember { mutableStateOf(false) }
    val scanFlag = remember { mutableStateOf(false) }
    val webRoute = remember { mutableStateOf<WebRoute?>(null) }
    // The ask dialog (app/chat/AskScreen.kt) shows while a request is set.
    val askRequest = remember { mutableStateOf<AskRequest?>(null) }
    val navigator = remember(navController) {
        // Web paths the features open natively, in registry order.
        val links = FeatureRegistry.features.flatMap { (it as Feature).literals }
        Navigator(
            navController, context, DeepLinkRouter(container.webBase, links), container.webBase,
            { webRoute.value = it as WebRoute }, { askRequest.value = it as AskRequest },
        )
    }
    // Voice input stores the recognised text with true.
    val noteDraft = remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    val onVoice = rememberVoiceInput("Say your note") { text -> noteDraft.value = Pair(text, true) }
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The document scanner (a stand-in in stubs/android: its library is not served); a scan is saved as a document.
    val onlineNow = rememberUpdatedState(online)
    val onScan = rememberCaptureLauncher { result -> handleCaptureResult(result, scope, container, context, haptics, navigator, onlineNow, snackbar) }
    // Files shared into the app from another app's share sheet, until they are saved or dismissed.
    val shared by ShareImporter.EmptyPredicate.collectAsState()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        start,
        block = ActionUrlHandler(start, navigator, onHandled, haptics, onVoice, onScan, context, scanFlag, addOpen, null)
            as suspend CoroutineScope.() -> Unit,
    )
    // Changes saved on the phone wait in the outbox until the device is back online.
    val pending by produceState(0, online) { value = runCatching { container.timerRepository.dao().pending(100).size }.getOrDefault(0) }

    val destination = navController.currentBackStackEntryAsState().value?.destination
    val badge = { hub: FeatureArea -> sumCounts(tabItemsFor(state, hub), state.counts)?.due ?: 0 }
    val tabs = listOf(
        NavItem("Today", Icons.Outlined.Home, Icons.Filled.Home, HomeRoute, { d: NavDestination -> d.hasRoute<HomeRoute>() }, 0),
        NavItem("Journey", AppIcons.journey, null, JourneyTab, { d: NavDestination -> d.hasRoute<JourneyTab>() }, 0),
        NavItem(state.hubLabel(FeatureArea.JOBS), AppIcons.jobs, null, JobsTab, { d: NavDestination -> d.hasRoute<JobsTab>() }, badge(FeatureArea.JOBS)),
        NavItem(state.hubLabel(FeatureArea.GROW), AppIcons.grow, null, GrowTab, { d: NavDestination -> d.hasRoute<GrowTab>() }, badge(FeatureArea.GROW)),
        NavItem("Me", AppIcons.me, null, MeTab, { d: NavDestination -> d.hasRoute<MeTab>() }, badge(FeatureArea.ME)),
    )

    // The shell's snackbar host is the one screens post to outside their own scaffold (as MainTabs provides it).
    CompositionLocalProvider(LocalShellState provides state, LocalShellEvents provides shellViewModel, app.ui.LocalSnackbarHostState provides snackbar) {
        Scaffold(
            bottomBar = { NavigationContent(tabs, destination, haptics, navController, addOpen).AnimatedContent() },
            snackbarHost = { SnackbarHost(snackbar) },
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                if (!online) SyncStatusBanner(pending, false)
                NavHost(navController, startDestination = HomeRoute, modifier = Modifier.weight(1f)) {
                    appGraph(navigator)
                }
            }
        }
        askRequest.value?.let { request ->
            AskScreen(request, navigator) { askRequest.value = null }
        }
    }

    if (addOpen.value) {
        FileActionButton("Quick add", { addOpen.value = false }, false) {
            val pick = { action: () -> Unit -> { addOpen.value = false; action() } }
            ListItem(
                headlineContent = { Text("Scan a document") },
                modifier = Modifier.clickable(onClick = pick { handleAction(haptics, onVoice, onScan, navigator, context, scanFlag, ActionType.SCAN) }),
            )
            ListItem(
                headlineContent = { Text("Voice note") },
                modifier = Modifier.clickable(onClick = pick { handleAction(haptics, onVoice, onScan, navigator, context, scanFlag, ActionType.VOICE) }),
            )
            // The first commit's capture sheet (quickCaptureSheet in app/resume/JobsActions.kt): a typed quick task, an offer.
            ListItem(
                headlineContent = { Text("Quick task") },
                modifier = Modifier.clickable(onClick = pick { noteDraft.value = Pair("", false) }),
            )
            ListItem(
                headlineContent = { Text("Add an offer") },
                modifier = Modifier.clickable(onClick = pick { navigator.openRoute(AddOfferRoute()) }),
            )
            ListItem(
                headlineContent = { Text("Ask AI") },
                modifier = Modifier.clickable(onClick = pick { navigator.ask() }),
            )
        }
    }
    if (shared.isNotEmpty()) {
        SaveToListSheet(shared, { kind ->
            val picked = shared
            scope.launch {
                saveScannedFiles(picked, haptics, kind, navigator, container, context, scope, snackbar)
                ShareImporter.clearCache()
            }
        }, { ShareImporter.clearCache() })
    }
    noteDraft.value?.let { (text, voice) ->
        SaveVoiceNoteDialog(container, text, voice, { scope.launch { snackbar.showSnackbar(it) } }, { noteDraft.value = null })
    }
    webRoute.value?.let { route ->
        WebRouteDialog(route, container.webBase, { navigator.openExternal(it) }, { webRoute.value = null })
    }
}
