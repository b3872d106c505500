/*
 * Composes the organisation-side screens from a single function object whose routeId picks what
 * each invoke call draws. Ids 0 to 2 take an OrgSummary, a role list, the composer and change
 * flags. They check whether the org role is "interviewer", and they keep their actions, handlers,
 * view models and saved values in remembered composer slots keyed to the org id. Every other id
 * takes a ComposableScope and a BackStackEntry. Those branches either show a screen directly or
 * first decode a typed route object from the entry's arguments. Every branch passes the same
 * navigator down and returns Unit.
 */
package app.hiring

import actions.NavigationAction
import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import animation.ComposableScope
import app.campaigns.CampaignScreensKt
import app.campaigns.CandidateScreens
import app.campaigns.DashboardScreens
import app.campaigns.IntegrityScreensKt
import app.campaigns.OccupationDetails
import app.campaigns.OrganisationScreens
import app.campaigns.OverviewScreens
import app.campaigns.PlacementScreensKt
import app.campaigns.QuestionScreensKt
import app.campaigns.ReviewScreens
import app.campaigns.ScheduleScreens
import app.campaigns.SettingsScreens
import app.campaigns.TalentScreensKt
import app.collections.MapCapacity
import app.collections.MapUtils
import app.di.AppContainer
import app.di.RepositoryLocal
import app.menu.NavController
import app.offers.RouteFactory
import com.fenlelix.onecareer.feature.org.OrgCampaignRoute
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import com.fenlelix.onecareer.feature.org.OrgCompareRoute
import com.fenlelix.onecareer.feature.org.OrgDriveRoute
import com.fenlelix.onecareer.feature.org.OrgIntegrityReplayRoute
import com.fenlelix.onecareer.feature.org.OrgPipelineRoute
import com.fenlelix.onecareer.feature.org.OrgScheduleRoute
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute
import common.CommonCalls
import components.GavelIcon
import components.StatusPanels
import compose.FlowStates
import compose.SavedValues
import compose.ViewModels
import factory.EmptyExtras
import factory.InitializerFactoryBuilder
import graphics.ColorValues
import graphics.SolidFill
import interviews.InterviewListContent
import lambdas.ComposableLambdas
import navigation.BackStackEntry
import navigation.DestinationArgument
import platform.PlatformBridge
import platform.PlatformLocals
import refresh.RefreshContainer
import routing.RouteDecoder
import runtime.CompositionDefaults
import runtime.CompositionHandle
import runtime.PathCommands
import runtime.SlotMarker
import runtime.StateFactory
import runtime.ValueHolder
import support.SupportCalls
import ui.AppIcons
import ui.LoadedState
import ui.ScreenState
import vector.VectorIconBuilder
import viewmodel.StoreOwners
import java.time.Instant
import java.util.LinkedHashMap

/**
 * Each instance is bound to one routeId for its whole life, so one instance always draws the same
 * destination. Several instances can share a navigator and differ only in routeId. The class
 * implements a four-argument function type, so callers hand it over as a lambda. Any id outside 0
 * to 28 falls through to the compare destination in the else branch rather than failing.
 */
class OrgRouteContent(
    val navigator: NavController,
    val routeId: Int,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * The four parameters are untyped, and each branch casts them to what it expects. Ids 0 to 2
     * expect OrgSummary, List, CompositionHandle and Number. Every other id expects
     * ComposableScope, BackStackEntry, CompositionHandle and Number. A caller that passes the
     * wrong kinds for its routeId gets a ClassCastException from the first cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // This marker is what rememberedValue yields for a slot that has never been filled. Each
        // remember step below compares against it by identity to decide whether to build and store
        // a fresh value.
        val emptySlot = CompositionDefaults.EMPTY
        when (routeId) {
            // Shows the postings list to most roles, but interviewers get a panel that points them
            // to their own interviews instead.
            0 -> {
                val org = p1 as OrgSummary
                val roles = p2 as List<String>
                val composer = p3 as CompositionHandle
                val changed = (p4 as Number).toInt()
                // The comparison is an exact, case-sensitive string match. Any other role value,
                // such as "Interviewer", takes the postings branch.
                if (org.role == "interviewer") {
                    // The two branches open groups with different keys, so switching role between
                    // compositions does not reuse slots from the other branch.
                    composer.startGroup(990806402)
                    val icon = AppIcons.interviews
                    composer.startGroup(-799316067)
                    // The navigation action is rebuilt only when the navigator instance changes or
                    // the slot is still empty. Otherwise the same object is handed to the panel on
                    // every recomposition.
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === emptySlot) {
                        action = NavigationAction(navigator, 24)
                        composer.updateRememberedValue(action)
                    }
                    val onAction = action as () -> Unit
                    composer.endGroup(false)
                    // The panel gets a title, a message, a button label and onAction as its click
                    // target. The leading numbers are layout and change flags passed through
                    // unchanged.
                    StatusPanels.PrimaryWindow(3504, 16, onAction, composer, null, "Interviewers see their interviews",
                        "Your role shows only the candidates assigned to you.", "Open my interviews", icon)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(-799314248)
                    // The caller's change bits are shifted left by three and masked with 0x3f0,
                    // which keeps bits 4 to 9. For example, changed = 6 becomes 48 and 48 and
                    // 0x3f0 is still 48, while changed = 0x100 becomes 0x800, which the mask drops
                    // to 0.
                    HiringScreens.PostingsScreen(navigator, org, roles, composer, changed shl 3 and 0x3f0)
                    composer.endGroup(false)
                }
                return Unit
            }

            // Shows the integrity review queue to anyone but interviewers, who get a read-only
            // notice with an icon instead.
            1 -> {
                val org = p1 as OrgSummary
                // The role list is cast here but never used in this branch.
                @Suppress("UNUSED_VARIABLE") val roles = p2 as List<String>
                val composer = p3 as CompositionHandle
                (p4 as Number).toInt()
                // Both branches close this outer group. The interviewer branch closes it after its
                // panel, while the queue branch closes it at once and then opens its own groups.
                composer.startGroup(1768211725)
                if (org.role == "interviewer") {
                    // The icon is built on first use and stored in GavelIcon.cached, so later
                    // compositions reuse the same vector instead of rebuilding its paths.
                    var gavel = GavelIcon.cached
                    if (gavel == null) {
                        // The icon uses a 24 by 24 size and a 24 by 24 viewport, so path
                        // coordinates map one to one onto icon units.
                        val builder = VectorIconBuilder("Outlined.Gavel", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
                        val fill = SolidFill(ColorValues.BLACK)
                        val path = PathCommands(3)
                        // This first sub-path is the base bar. It starts at (1,21), goes right 12
                        // to x=13, down 2 to y=23, back to x=1 and up 2, which draws a 12 by 2
                        // rectangle.
                        path.moveTo(1.0f, 21.0f)
                        path.horizontalLineBy(12.0f)
                        path.verticalLineBy(2.0f)
                        path.horizontalLineTo(1.0f)
                        path.verticalLineBy(-2.0f)
                        path.close()
                        // The second sub-path is a diagonal strip. It runs from (5.24,8.07) to
                        // (8.07,5.24) and on by (14.14,14.14) to (22.21,19.38), then steps back by
                        // (-2.83,2.83) before returning to its start point.
                        path.moveTo(5.24f, 8.07f)
                        path.lineBy(2.83f, -2.83f)
                        path.lineBy(14.14f, 14.14f)
                        // CommonCalls.closeAt receives the last relative step together with the
                        // sub-path's start point, so the shape is closed back at (5.24,8.07).
                        CommonCalls.closeAt(path, -2.83f, 2.83f, 5.24f, 8.07f)
                        // The third sub-path is a tilted square from (12.32,1) through
                        // (17.98,6.66) and (15.15,9.49), closed back at its start point.
                        path.moveTo(12.32f, 1.0f)
                        path.lineBy(5.66f, 5.66f)
                        path.lineBy(-2.83f, 2.83f)
                        CommonCalls.closeAt(path, -5.66f, -5.66f, 12.32f, 1.0f)
                        // The fourth sub-path is another tilted square, from (3.83,9.48) through
                        // (9.49,15.14) and (6.66,17.97).
                        path.moveTo(3.83f, 9.48f)
                        path.lineBy(5.66f, 5.66f)
                        path.lineBy(-2.83f, 2.83f)
                        // This absolute lineTo reaches (1,12.31), and the relative step after it
                        // returns exactly to (3.83,9.48) before close.
                        path.lineTo(1.0f, 12.31f)
                        path.lineBy(2.83f, -2.83f)
                        path.close()
                        // All four sub-paths go into one path node list, drawn with a single solid
                        // black fill.
                        VectorIconBuilder.addPath(builder, path.nodes, fill)
                        gavel = builder.build()
                        GavelIcon.cached = gavel
                    }
                    // Unlike route 0, this panel gets null for both the action and its label, so
                    // it offers nothing to tap.
                    StatusPanels.PrimaryWindow(432, 56, null, composer, null, "Reviews are for recruiters",
                        "Integrity signals are reviewed by recruiters and hiring managers.", null, gavel)
                    composer.endGroup(false)
                } else {
                    // The outer group is closed before the remember groups below are opened, so
                    // those groups sit beside it rather than inside it.
                    composer.endGroup(false)
                    // An empty inputs array means no input change is handed to rememberSaved that
                    // could reset the selection.
                    val inputs = arrayOf<Any?>()
                    composer.startGroup(1768219820)
                    // The initializer object is created once and kept in its slot, so
                    // rememberSaved sees the same init function on every pass.
                    var initial = composer.rememberedValue()
                    if (initial === emptySlot) {
                        initial = RouteFactory(8)
                        composer.updateRememberedValue(initial)
                    }
                    val init = initial as () -> Any?
                    composer.endGroup(false)
                    // The selection holder is shared with the item handler below. The handler is
                    // rebuilt when the holder changes, so it never keeps a stale reference.
                    val selection = SavedValues.rememberSaved(inputs, null, null, init, composer, 3072, 6) as ValueHolder
                    // Keying the view model by org id gives each organisation its own
                    // OrgIntegrityViewModel within the same store owner. Switching org therefore
                    // never shows another org's queue.
                    val key = "org-int-" + org.id
                    composer.startGroup(-1248958758)
                    // The app container comes from a composition local. Without a provider higher
                    // in the tree, the cast to AppContainer fails.
                    val container = composer.consume(RepositoryLocal.local) as AppContainer
                    val initializer = OrgViewModelInitializer(container, org, 10)
                    composer.startLegacyGroup(419377738)
                    // With no store owner in the composition, this branch stops with an
                    // IllegalStateException rather than creating an unowned view model.
                    val owner = StoreOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val modelClass = OrgIntegrityViewModel::class
                    val factoryBuilder = InitializerFactoryBuilder(0)
                    factoryBuilder.addInitializer(OrgIntegrityViewModel::class, initializer)
                    // The factory knows only the OrgIntegrityViewModel initializer. Creation
                    // extras come from the owner when it implements
                    // HasDefaultViewModelProviderFactory, and are empty otherwise.
                    val model = ViewModels.obtain(modelClass, owner, key, factoryBuilder.build(),
                        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE,
                        composer)
                    // These two calls close the legacy group and then the outer view model group,
                    // which is the reverse of the order they were opened.
                    composer.endGroup(false)
                    composer.endGroup(false)
                    val integrityViewModel = model as OrgIntegrityViewModel
                    val bridge = composer.consume(PlatformLocals.bridge) as PlatformBridge
                    composer.startGroup(1768230071)
                    // The three checks are combined with a non-short-circuit or, so each one runs
                    // on every pass. If any input changed, the item handler is rebuilt with the
                    // current holder, bridge and navigator.
                    val inputsChanged = composer.changed(selection) or composer.changedInstance(bridge) or
                        composer.changedInstance(navigator)
                    var handler = composer.rememberedValue()
                    if (inputsChanged || handler === emptySlot) {
                        handler = IntegrityItemHandler(selection, bridge, navigator)
                        composer.updateRememberedValue(handler)
                    }
                    val onItem = handler as IntegrityItemHandler
                    composer.endGroup(false)
                    // The queue screen gets the org's view model and the remembered handler, with
                    // null, 0 and 0 as its remaining arguments.
                    IntegrityQueueScreens.IntegrityQueue(integrityViewModel, null, 0, onItem, composer, 0)
                }
                return Unit
            }

            // Shows the org's interview list under a refresh container. A saved search query, a
            // page size that resets with the query and a timestamp fixed at first composition are
            // all remembered here.
            2 -> {
                val org = p1 as OrgSummary
                val roles = p2 as List<String>
                val composer = p3 as CompositionHandle
                (p4 as Number).toInt()
                // A key distinct from route 1's "org-int-" prefix keeps the interview and
                // integrity view models apart, even for the same org id.
                val key = "org-iv-" + org.id
                composer.startGroup(-1248958758)
                val container = composer.consume(RepositoryLocal.local) as AppContainer
                val initializer = OrgViewModelInitializer(container, org, 11)
                composer.startLegacyGroup(419377738)
                val owner = StoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val modelClass = InterviewViewModel::class
                val factoryBuilder = InitializerFactoryBuilder(0)
                factoryBuilder.addInitializer(InterviewViewModel::class, initializer)
                val model = ViewModels.obtain(modelClass, owner, key, factoryBuilder.build(),
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE,
                    composer)
                composer.endGroup(false)
                composer.endGroup(false)
                val interviewViewModel = model as InterviewViewModel
                // The view model's uiState flow is collected into a state whose value is read
                // below, so each new emission recomposes this branch.
                val state = FlowStates.collect(interviewViewModel.uiState, composer)
                val inputs = arrayOf<Any?>()
                composer.startGroup(1616161849)
                var initial = composer.rememberedValue()
                if (initial === emptySlot) {
                    initial = RouteFactory(9)
                    composer.updateRememberedValue(initial)
                }
                val init = initial as () -> Any?
                composer.endGroup(false)
                // The query holder is created through the remembered initializer and passed as a
                // whole to the list content, which can read and write it.
                val query = SavedValues.rememberSaved(inputs, null, null, init, composer, 3072, 6) as ValueHolder
                // The query is read here only to detect changes. A null query counts as a value
                // too, so moving between null and text also resets the count.
                val queryValue = query.value as String?
                composer.startGroup(1616163682)
                val queryChanged = composer.changed(queryValue)
                var limit = composer.rememberedValue()
                // The visible count starts over whenever the query changes.
                if (queryChanged || limit === emptySlot) {
                    // The reset value is 20. For example, if the list had grown to 60 visible rows
                    // and the user edits the query, the count goes back to 20.
                    limit = StateFactory.stateOf(20, SlotMarker.STRUCTURAL_POLICY)
                    composer.updateRememberedValue(limit)
                }
                val visibleCount = limit as ValueHolder
                // The time is taken once, when this slot is first filled, and later recompositions
                // reuse the same Instant. The list content therefore measures against one fixed
                // moment rather than a clock that moves on every pass.
                var now = SupportCalls.nextRememberedValue(1616165688, composer, false)
                if (now === emptySlot) {
                    now = Instant.now()
                    composer.updateRememberedValue(now)
                }
                val openedAt = now as Instant
                composer.endGroup(false)
                // The screen state can be null or any ScreenState. Only a LoadedState is kept, and
                // everything else becomes null.
                val current = state.value as ScreenState?
                val loaded = if (current is LoadedState) current else null
                // The refresh indicator shows only for loaded content whose refreshing flag is
                // set. Loading, error or null states always give false.
                val refreshing = loaded != null && loaded.refreshing
                composer.startGroup(1616169609)
                // The bound refresh reference is re-created only when the view model instance
                // changes, so the container keeps receiving the same callback between
                // recompositions.
                val viewModelChanged = composer.changedInstance(interviewViewModel)
                var refreshAction = composer.rememberedValue()
                if (viewModelChanged || refreshAction === emptySlot) {
                    refreshAction = interviewViewModel::refresh
                    composer.updateRememberedValue(refreshAction)
                }
                val onRefresh = refreshAction as () -> Unit
                composer.endGroup(false)
                // The list content is wrapped in a remembered composable lambda keyed by a fixed
                // number, and it captures every holder built above. The container gets the
                // refreshing flag, the refresh callback and this lambda.
                RefreshContainer.show(refreshing, onRefresh, null,
                    ComposableLambdas.remembered(1704796847,
                        InterviewListContent(org, roles, state, interviewViewModel, openedAt, query, visibleCount, navigator),
                        composer),
                    composer, 3072, 4)
                return Unit
            }

            // Shows a campaign's toolbar content for the id decoded from the back stack entry's
            // arguments.
            3 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                // The returned argument bundle can be null, for example when the entry carries no
                // arguments. An empty Bundle then takes its place, so decoding still runs and only
                // declared defaults can fill fields.
                var navArgs = SupportCalls.composableArguments(p4 as Number, scope, "\$this\$composable", entry, "it")
                if (navArgs == null) navArgs = Bundle()
                // The destination's arguments are copied before iterating, so the loop works on a
                // snapshot that later changes to the destination cannot alter.
                val arguments: Map<*, *> = MapUtils.copy(entry.destination.arguments)
                // The type map is sized for the number of arguments so it does not have to grow
                // while it is filled. Being a LinkedHashMap, it keeps the destination's declared
                // argument order.
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapCapacity.forSize(arguments.size))
                // Each argument name maps to its declared navigation type, which the decoder needs
                // to read each value from the bundle in the right form.
                for (argument in arguments.entries) {
                    argumentTypes[argument.key] = (argument.value as DestinationArgument).type
                }
                // If the bundle lacks a required field or holds a value of the wrong type,
                // decoding fails here before the toolbar is composed.
                CampaignScreensKt.ToolbarContent(0, composer,
                    (RouteDecoder.decode(OrgCampaignRoute.serializer(), navArgs, argumentTypes) as OrgCampaignRoute).id,
                    navigator)
                return Unit
            }

            // Ids 4 to 7, 9 to 11, 13 to 18 and 20 to 25 follow this same shape. Scope and entry
            // are passed only to CommonCalls.checkComposableArgs with their parameter names and
            // the change flags, and then a screen is composed with the navigator and zero flags.
            4 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                // No route arguments are decoded here, so this screen depends only on the
                // navigator and whatever it reads from the composition.
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                DashboardScreens.DashboardScreen(navigator, composer, 0)
                return Unit
            }

            5 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                OverviewScreens.OverviewScreen(navigator, composer, 0)
                return Unit
            }

            6 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                QuestionScreensKt.TodoItem(navigator, composer, 0)
                return Unit
            }

            7 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                IntegrityScreensKt.CalendarItem(navigator, composer, 0)
                return Unit
            }

            // Uses the same argument decoding as route 3, but reads two fields, kind and id, from
            // an OrgIntegrityReplayRoute and passes both to the integrity content.
            8 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                var navArgs = SupportCalls.composableArguments(p4 as Number, scope, "\$this\$composable", entry, "it")
                if (navArgs == null) navArgs = Bundle()
                val arguments: Map<*, *> = MapUtils.copy(entry.destination.arguments)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapCapacity.forSize(arguments.size))
                for (argument in arguments.entries) {
                    argumentTypes[argument.key] = (argument.value as DestinationArgument).type
                }
                // Decoding fails if either kind or id is missing from the arguments and has no
                // default.
                val result = RouteDecoder.decode(OrgIntegrityReplayRoute.serializer(), navArgs,
                    argumentTypes) as OrgIntegrityReplayRoute
                IntegrityScreensKt.CalendarContent(0, composer, result.kind, result.id, navigator)
                return Unit
            }

            9 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                ReviewScreens.ReviewQueueScreen(navigator, composer, 0)
                return Unit
            }

            10 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                ReviewScreens.ReviewsScreen(navigator, composer, 0)
                return Unit
            }

            11 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                TalentScreensKt.NotesScreen(navigator, composer, 0)
                return Unit
            }

            // Decodes an OrgTalentProfileRoute the same way and passes its candidate and code
            // fields to the candidate screen.
            12 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                var navArgs = SupportCalls.composableArguments(p4 as Number, scope, "\$this\$composable", entry, "it")
                if (navArgs == null) navArgs = Bundle()
                val arguments: Map<*, *> = MapUtils.copy(entry.destination.arguments)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapCapacity.forSize(arguments.size))
                for (argument in arguments.entries) {
                    argumentTypes[argument.key] = (argument.value as DestinationArgument).type
                }
                val parsedRoute = RouteDecoder.decode(OrgTalentProfileRoute.serializer(), navArgs,
                    argumentTypes) as OrgTalentProfileRoute
                TalentScreensKt.CandidateScreen(0, composer, parsedRoute.candidate, parsedRoute.code, navigator)
                return Unit
            }

            13 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                SettingsScreens.SettingsScreen(navigator, composer, 0)
                return Unit
            }

            14 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                TalentScreensKt.CommunityScreen(navigator, composer, 0)
                return Unit
            }

            15 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                TalentScreensKt.ScanPanel(navigator, composer, 0)
                return Unit
            }

            16 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                ReviewScreens.ReviewHistoryScreen(navigator, composer, 0)
                return Unit
            }

            17 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                ReviewScreens.ReviewSettingsScreen(navigator, composer, 0)
                return Unit
            }

            18 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                PlacementScreensKt.PlacementAndDrivesScreen(navigator, composer, 0)
                return Unit
            }

            // Decodes an OrgDriveRoute and passes its id to the drive screen.
            19 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                var navArgs = SupportCalls.composableArguments(p4 as Number, scope, "\$this\$composable", entry, "it")
                if (navArgs == null) navArgs = Bundle()
                val arguments: Map<*, *> = MapUtils.copy(entry.destination.arguments)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapCapacity.forSize(arguments.size))
                for (argument in arguments.entries) {
                    argumentTypes[argument.key] = (argument.value as DestinationArgument).type
                }
                PlacementScreensKt.DriveScreen(0, composer,
                    (RouteDecoder.decode(OrgDriveRoute.serializer(), navArgs, argumentTypes) as OrgDriveRoute).id,
                    navigator)
                return Unit
            }

            20 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                OrganisationScreens.CourseBarUi(navigator, composer, 0)
                return Unit
            }

            21 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                OrganisationScreens.TeamSeatsScreen(navigator, composer, 0)
                return Unit
            }

            22 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                OrganisationScreens.ActivityLogScreen(navigator, composer, 0)
                return Unit
            }

            23 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                OrganisationScreens.OrganisationStorageScreen(navigator, composer, 0)
                return Unit
            }

            24 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                HiringScreens.VerificationScreen(navigator, composer, 0)
                return Unit
            }

            25 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                CommonCalls.checkComposableArgs(p4 as Number, scope, "\$this\$composable", entry, "it")
                OccupationDetails.ProfileScreen(navigator, composer, 0)
                return Unit
            }

            // Decodes an OrgPipelineRoute and hands its job field to the pipeline screen for that
            // job.
            26 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                var navArgs = SupportCalls.composableArguments(p4 as Number, scope, "\$this\$composable", entry, "it")
                if (navArgs == null) navArgs = Bundle()
                val arguments: Map<*, *> = MapUtils.copy(entry.destination.arguments)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapCapacity.forSize(arguments.size))
                for (argument in arguments.entries) {
                    argumentTypes[argument.key] = (argument.value as DestinationArgument).type
                }
                HiringScreens.JobPipelineScreen(0, composer,
                    (RouteDecoder.decode(OrgPipelineRoute.serializer(), navArgs, argumentTypes) as OrgPipelineRoute).job,
                    navigator)
                return Unit
            }

            // Decodes an OrgCandidateRoute and passes both its app and job fields. The candidate
            // screen then knows the application and the job it belongs to.
            27 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                var navArgs = SupportCalls.composableArguments(p4 as Number, scope, "\$this\$composable", entry, "it")
                if (navArgs == null) navArgs = Bundle()
                val arguments: Map<*, *> = MapUtils.copy(entry.destination.arguments)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapCapacity.forSize(arguments.size))
                for (argument in arguments.entries) {
                    argumentTypes[argument.key] = (argument.value as DestinationArgument).type
                }
                val parsedRoute = RouteDecoder.decode(OrgCandidateRoute.serializer(), navArgs,
                    argumentTypes) as OrgCandidateRoute
                CandidateScreens.CandidateRoute(0, composer, parsedRoute.app, parsedRoute.job, navigator)
                return Unit
            }

            // Decodes an OrgScheduleRoute with the same app and job pair as route 27, and passes
            // both to the schedule screen.
            28 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                var navArgs = SupportCalls.composableArguments(p4 as Number, scope, "\$this\$composable", entry, "it")
                if (navArgs == null) navArgs = Bundle()
                val arguments: Map<*, *> = MapUtils.copy(entry.destination.arguments)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapCapacity.forSize(arguments.size))
                for (argument in arguments.entries) {
                    argumentTypes[argument.key] = (argument.value as DestinationArgument).type
                }
                val parsedRoute = RouteDecoder.decode(OrgScheduleRoute.serializer(), navArgs,
                    argumentTypes) as OrgScheduleRoute
                ScheduleScreens.ScheduleScreen(0, composer, parsedRoute.app, parsedRoute.job, navigator)
                return Unit
            }

            else -> {
                // Catches id 29 and every unmatched id. It decodes an OrgCompareRoute and passes
                // its app field to the compare screen, so a wrong routeId shows up as a decode
                // failure or an unexpected screen rather than a missing branch.
                val scope = p1 as ComposableScope
                val entry = p2 as BackStackEntry
                val composer = p3 as CompositionHandle
                var navArgs = SupportCalls.composableArguments(p4 as Number, scope, "\$this\$composable", entry, "it")
                if (navArgs == null) navArgs = Bundle()
                val arguments: Map<*, *> = MapUtils.copy(entry.destination.arguments)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapCapacity.forSize(arguments.size))
                for (argument in arguments.entries) {
                    argumentTypes[argument.key] = (argument.value as DestinationArgument).type
                }
                ScheduleScreens.CompareScreen(0, composer,
                    (RouteDecoder.decode(OrgCompareRoute.serializer(), navArgs, argumentTypes) as OrgCompareRoute).app,
                    navigator)
                return Unit
            }
        }
    }
}
