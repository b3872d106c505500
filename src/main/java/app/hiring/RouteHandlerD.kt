/*
 * Maps an integer kind to one navigation destination's Compose content, with one navigator shared
 * by every screen it draws. Each call casts its untyped arguments (composer, back stack entry,
 * scope, marker) to what the chosen branch needs, renders that screen and returns Unit.
 * Route-based kinds decode a typed route from the NavBackStackEntry and pass its fields to the
 * screen. The organization kinds (4 to 7) take an OrgSummary as scope, obtain a ViewModel keyed by
 * the organization id and remember an action handler between recompositions. Any kind outside 0 to
 * 27 falls through to the settings screen.
 */
package app.hiring

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.compose.SaveableSupport
import app.compose.ViewModelSupport
import app.di.LocalRepository
import app.home.HomeScreen
import app.icons.AppIcons
import app.icons.vector.SearchIcon
import app.interview.InterviewNoteScreen
import app.jobs.ui.RecordsScreen
import app.jobs.ui.ReferralScreens
import app.jobs.ui.ResumeDetailScreen
import app.jobs.ui.ResumeListScreen
import app.jobs.ui.ResumeScreenKt
import app.jobs.ui.SettingsComponentsKt
import app.lifecycle.ViewModelOwnerLocal
import app.navigation.AppNavigator
import app.privacy.PrivacyScreen
import app.proof.ui.ProofScreenKt
import app.feature.payslips.RecordComponents
import app.screens.HubScreen
import app.screens.InterviewModeScreen
import app.screens.OrgLandingScreen
import app.screens.OrgPeopleScreen
import app.screens.OrgSwitcherScreen
import app.screens.OverviewScreen
import app.screens.PracticeScreen
import app.screens.ProfileScreens
import app.screens.ProjectScreens
import app.ui.LocalScreenServices
import com.fenlelix.onecareer.feature.org.OrgRoundRoute
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute
import com.fenlelix.onecareer.feature.practice.PracticeRoute
import com.fenlelix.onecareer.feature.privacy.PrivacyRoute
import com.fenlelix.onecareer.feature.profile.ProfileRoute
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute
import com.fenlelix.onecareer.feature.projects.ProjectsRoute
import com.fenlelix.onecareer.feature.records.RecordEditRoute
import com.fenlelix.onecareer.feature.records.RecordsRoute
import com.fenlelix.onecareer.feature.referrals.JoinRoute
import com.fenlelix.onecareer.feature.resumes.ResumeMatchRoute
import com.fenlelix.onecareer.feature.resumes.ResumePreviewRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumeTemplatesRoute
import com.fenlelix.onecareer.feature.resumes.ResumesRoute

/**
 * Implements a four-argument function type, so one class can be handed wherever a composable
 * content callback of that shape is expected, with kind choosing the screen; instances differ only
 * in kind and navigator, which are fixed at construction.
 */
@OptIn(InternalComposeApi::class)
class RouteHandlerD(private val kind: Int, private val navigator: AppNavigator) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Which arguments are read depends on kind: route kinds read entry, kinds 3 to 7 read scope,
     * and only kind 3 reads marker; composer is cast to Composer in every branch, so a wrong type
     * throws ClassCastException rather than rendering nothing.
     */
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, marker: Any?): Any? {
        // Kinds 0 to 27 are matched explicitly, and every branch returns Unit after emitting its
        // screen.
        when (kind) {
            0 -> {
                OrgScreens.home(navigator, composer as Composer, 0)
                return Unit
            }
            1 -> {
                // The pattern for route kinds: toRoute reads the entry's arguments into the typed
                // route class, so the route type named here must match the type the destination
                // was registered with, or decoding fails at runtime.
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val roundRoute = navEntry.toRoute<OrgRoundRoute>()
                // The argument order differs from screen to screen (composer before or after the
                // route value, navigator first or last), so a change to any callee's signature has
                // to be matched here branch by branch.
                OrgScreens.round(0, callback, roundRoute.round, navigator)
                return Unit
            }
            2 -> {
                OrgLandingScreen.content(navigator, composer as Composer, 0)
                return Unit
            }
            3 -> {
                // The incoming marker is shifted left by 3 and masked with 0x3f0 before being
                // passed on; for example a marker of 6 becomes 48 and 48 and 0x3f0 stays 48, while
                // bits shifted past 0x3f0 are dropped.
                OrgSwitcherScreen.content(
                    navigator,
                    scope as OrgSummary,
                    entry as List<OrgSummary>,
                    composer as Composer,
                    (marker as Number).toInt() shl 3 and 0x3f0
                )
                return Unit
            }
            4 -> {
                // Kinds 4 to 7 expect scope to be the current OrgSummary; its id and, in kinds 5
                // and 6, its kind or role fields decide what is shown.
                val snapshot = scope as OrgSummary
                val contentComposer = composer as Composer
                // The key includes the organization id, so each organization gets its own
                // OrgPortalViewModel in the owner's store, and the prefix keeps it apart from the
                // instance kind 7 creates with the org-portal prefix for the same organization.
                val contentKey = "org-chk-" + snapshot.id
                // Each startReplaceGroup or startReplaceableGroup here is closed by a matching end
                // call below, in reverse order; an unbalanced pair would corrupt the composer's
                // group structure.
                contentComposer.startReplaceGroup(-1248958758)
                val repository = contentComposer.consume(LocalRepository)
                // The factory receives the repository from the composition local plus the
                // snapshot, so the ViewModel is built from the organization that was current when
                // it was first created; later snapshots with the same id reuse that instance.
                val initializer = OrgViewModelFactory(repository, snapshot, 12)
                contentComposer.startReplaceableGroup(419377738)
                // A missing ViewModelStoreOwner ends composition with IllegalStateException
                // instead of creating an unscoped ViewModel.
                val owner = ViewModelOwnerLocal.current(contentComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val modelClass = OrgPortalViewModel::class
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(OrgPortalViewModel::class, initializer)
                // The factory built from the single initializer is only used when no ViewModel
                // exists yet under contentKey; extras come from the owner's defaults when it
                // provides them, otherwise CreationExtras.Empty.
                val model = ViewModelSupport.viewModel(
                    modelClass,
                    owner,
                    contentKey,
                    factoryBuilder.build(),
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                    contentComposer
                )
                contentComposer.endReplaceableGroup()
                contentComposer.endReplaceGroup()
                // The cast is needed because the helper returns an untyped model; it holds since
                // the requested class is OrgPortalViewModel.
                val viewModel = model as OrgPortalViewModel
                val services = contentComposer.consume(LocalScreenServices)
                // Action handler is kept across recompositions until the navigator or services change
                contentComposer.startReplaceGroup(-535293292)
                // changedInstance compares by identity, so a new navigator or services object
                // forces a new handler even if it would compare equal.
                val changed = contentComposer.changedInstance(navigator) or contentComposer.changedInstance(services)
                var onAction = contentComposer.rememberedValue()
                // Composer.Empty marks a slot that has never been written, which is the case on
                // first composition; in that case or after a change, a new OrgPortalActions is
                // stored so later recompositions reuse the same handler instance.
                if (changed || onAction === Composer.Empty) {
                    onAction = OrgPortalActions(navigator, services, 0)
                    contentComposer.updateRememberedValue(onAction)
                }
                val handler = onAction as Function2<*, *, *>
                contentComposer.endReplaceGroup()
                // The remembered handler is passed as the screen's action callback, with null and
                // zero for the other parameters.
                OrgPortalScreen.content(viewModel, null, 0, handler, contentComposer, 0)
                return Unit
            }
            5 -> {
                val snapshot = scope as OrgSummary
                val contentComposer = composer as Composer
                contentComposer.startReplaceGroup(-254978553)
                // Only an organization whose kind is exactly institute gets the student list; any
                // other value, including a differently cased one, shows the empty state instead.
                if (snapshot.kind != "institute") {
                    ResumeScreenKt.emptyState(
                        438, 56, null, contentComposer, null, "For institutions",
                        "Students appear here for colleges and universities on Pathwise.", null, AppIcons.institutions
                    )
                    // The group opened before the check is closed on this path too, so both
                    // branches leave the composer balanced.
                    contentComposer.endReplaceGroup()
                } else {
                    // Closed before the ViewModel groups open, which makes those groups siblings
                    // of the check rather than nested inside it.
                    contentComposer.endReplaceGroup()
                    // Keyed per organization id with its own prefix, so the student list and the
                    // talent list of kind 6 hold separate OrgPeopleViewModel instances even for
                    // the same organization.
                    val contentKey = "org-students-" + snapshot.id
                    contentComposer.startReplaceGroup(-1248958758)
                    val repository = contentComposer.consume(LocalRepository)
                    val initializer = OrgViewModelFactory(repository, snapshot, 19)
                    contentComposer.startReplaceableGroup(419377738)
                    val owner = ViewModelOwnerLocal.current(contentComposer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val modelClass = OrgPeopleViewModel::class
                    val factoryBuilder = InitializerViewModelFactoryBuilder()
                    factoryBuilder.addInitializer(OrgPeopleViewModel::class, initializer)
                    val model = ViewModelSupport.viewModel(
                        modelClass,
                        owner,
                        contentKey,
                        factoryBuilder.build(),
                        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                        contentComposer
                    )
                    contentComposer.endReplaceableGroup()
                    contentComposer.endReplaceGroup()
                    // True selects the student variant of the people screen; kind 6 passes false
                    // for the talent variant with the same ViewModel type.
                    OrgPeopleScreen.content(navigator, model as OrgPeopleViewModel, true, contentComposer, 384)
                }
                return Unit
            }
            6 -> {
                val snapshot = scope as OrgSummary
                val contentComposer = composer as Composer
                contentComposer.startReplaceGroup(-90052776)
                val roles = OrgRoles.all
                // An interviewer role gets an explanatory empty state instead of search; every
                // other role value, including an empty one, reaches the talent list.
                if (snapshot.role == "interviewer") {
                    ResumeScreenKt.emptyState(
                        432, 56, null, contentComposer, null, "Search is for recruiters",
                        "Ask a recruiter in your team to search for candidates.", null, SearchIcon.get()
                    )
                    contentComposer.endReplaceGroup()
                } else {
                    // As in kind 5, the conditional group is closed before the ViewModel groups
                    // open so both paths end balanced.
                    contentComposer.endReplaceGroup()
                    // The talent prefix keeps this ViewModel distinct from the student one, since
                    // both use OrgPeopleViewModel and the same organization id.
                    val contentKey = "org-talent-" + snapshot.id
                    contentComposer.startReplaceGroup(-1248958758)
                    val repository = contentComposer.consume(LocalRepository)
                    val initializer = OrgViewModelFactory(repository, snapshot, 20)
                    contentComposer.startReplaceableGroup(419377738)
                    val owner = ViewModelOwnerLocal.current(contentComposer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val modelClass = OrgPeopleViewModel::class
                    val factoryBuilder = InitializerViewModelFactoryBuilder()
                    factoryBuilder.addInitializer(OrgPeopleViewModel::class, initializer)
                    val model = ViewModelSupport.viewModel(
                        modelClass,
                        owner,
                        contentKey,
                        factoryBuilder.build(),
                        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                        contentComposer
                    )
                    contentComposer.endReplaceableGroup()
                    contentComposer.endReplaceGroup()
                    // False selects the talent variant; the people screen and the navigator are
                    // the same as in kind 5.
                    OrgPeopleScreen.content(navigator, model as OrgPeopleViewModel, false, contentComposer, 384)
                }
                return Unit
            }
            7 -> {
                val snapshot = scope as OrgSummary
                val contentComposer = composer as Composer
                // Same ViewModel class as kind 4 but a different key prefix, so this portal keeps
                // its own instance and state per organization.
                val contentKey = "org-portal-" + snapshot.id
                contentComposer.startReplaceGroup(-1248958758)
                val repository = contentComposer.consume(LocalRepository)
                val initializer = OrgViewModelFactory(repository, snapshot, 21)
                contentComposer.startReplaceableGroup(419377738)
                val owner = ViewModelOwnerLocal.current(contentComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val modelClass = OrgPortalViewModel::class
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(OrgPortalViewModel::class, initializer)
                val model = ViewModelSupport.viewModel(
                    modelClass,
                    owner,
                    contentKey,
                    factoryBuilder.build(),
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                    contentComposer
                )
                contentComposer.endReplaceableGroup()
                contentComposer.endReplaceGroup()
                val viewModel = model as OrgPortalViewModel
                val services = contentComposer.consume(LocalScreenServices)
                // An empty inputs array means the saved state below is never reset by changing
                // inputs, only restored or created.
                val inputs = arrayOfNulls<Any>(0)
                contentComposer.startReplaceGroup(-1566807121)
                var initial = contentComposer.rememberedValue()
                // The initializer object is remembered once so rememberSaveable receives the same
                // function instance on every recomposition.
                if (initial === Composer.Empty) {
                    initial = StateInitializer(6)
                    contentComposer.updateRememberedValue(initial)
                }
                val init = initial as () -> Any?
                contentComposer.endReplaceGroup()
                // rememberSaveable restores the state from saved instance state when available and
                // otherwise calls the remembered initializer; the result is cast to MutableState
                // so the handler can write to it.
                val portalState = SaveableSupport.rememberSaveable(inputs, null, null, init, contentComposer, 3072, 6) as MutableState<*>
                // Action handler is kept across recompositions until the state, services or navigator change
                contentComposer.startReplaceGroup(-1566803603)
                // changed compares the state with equals while services and navigator are compared
                // by identity; any of the three differing rebuilds the handler.
                val changed = contentComposer.changed(portalState) or
                        contentComposer.changedInstance(services) or
                        contentComposer.changedInstance(navigator)
                var onAction = contentComposer.rememberedValue()
                if (changed || onAction === Composer.Empty) {
                    // Unlike kind 4, the handler here also captures the saveable portal state, so
                    // actions can update it in addition to navigating.
                    onAction = PortalActionHandler(portalState, navigator, services)
                    contentComposer.updateRememberedValue(onAction)
                }
                val handler = onAction as Function2<*, *, *>
                contentComposer.endReplaceGroup()
                // The call shape matches kind 4; the two portal kinds differ in ViewModel key,
                // factory argument and action handler.
                OrgPortalScreen.content(viewModel, null, 0, handler, contentComposer, 0)
                return Unit
            }
            8 -> {
                // Kinds 8, 9, 15, 18 and 21 need no route arguments, so entry and scope are
                // ignored and only the navigator is passed.
                HomeScreen.content(navigator, composer as Composer, 0)
                return Unit
            }
            9 -> {
                HubScreen.content(navigator, composer as Composer, 0)
                return Unit
            }
            10 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val practiceRoute = navEntry.toRoute<PracticeRoute>()
                // The decoded skill is passed on as is; no default is applied here when it is
                // empty.
                PracticeScreen.content(0, callback, practiceRoute.skill, navigator)
                return Unit
            }
            11 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val modeRoute = navEntry.toRoute<InterviewModeRoute>()
                // Kinds 11, 12, 19 and 23 pass the whole decoded route object rather than single
                // fields, leaving field access to the screen.
                InterviewModeScreen.content(modeRoute, navigator, callback, 0)
                return Unit
            }
            12 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val noteRoute = navEntry.toRoute<InterviewNoteRoute>()
                InterviewNoteScreen.content(noteRoute, navigator, callback, 0)
                return Unit
            }
            13 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val privacyRoute = navEntry.toRoute<PrivacyRoute>()
                // The privacy and profile kinds both forward a section field from their routes to
                // their screens.
                PrivacyScreen.content(0, callback, privacyRoute.section, navigator)
                return Unit
            }
            14 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val profileRoute = navEntry.toRoute<ProfileRoute>()
                ProfileScreens.content(0, callback, profileRoute.section, navigator)
                return Unit
            }
            15 -> {
                OverviewScreen.content(navigator, composer as Composer, 0)
                return Unit
            }
            16 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val projectsRoute = navEntry.toRoute<ProjectsRoute>()
                // Passes the focus field of the projects route; the edit kind that follows passes
                // only the id.
                ProjectScreens.list(0, callback, projectsRoute.focus, navigator)
                return Unit
            }
            17 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val editRoute = navEntry.toRoute<ProjectEditRoute>()
                ProjectScreens.edit(0, callback, editRoute.id, navigator)
                return Unit
            }
            18 -> {
                ProofScreenKt.content(navigator, composer as Composer, 0)
                return Unit
            }
            19 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val recordsRoute = navEntry.toRoute<RecordsRoute>()
                // The whole RecordsRoute goes to the records screen, while the record editor below
                // receives the type and id fields separately.
                RecordsScreen.content(navigator, recordsRoute, callback, 0)
                return Unit
            }
            20 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val editRoute = navEntry.toRoute<RecordEditRoute>()
                // Both type and id come from the same decoded RecordEditRoute, so they describe
                // one record.
                RecordComponents.editor(0, callback, editRoute.type, editRoute.id, navigator)
                return Unit
            }
            21 -> {
                ReferralScreens.home(navigator, composer as Composer, 0)
                return Unit
            }
            22 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val joinRoute = navEntry.toRoute<JoinRoute>()
                // The join screen receives both code and channel from the route, in that order,
                // ahead of the navigator.
                ReferralScreens.join(0, callback, joinRoute.code, joinRoute.channel, navigator)
                return Unit
            }
            23 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val resumesRoute = navEntry.toRoute<ResumesRoute>()
                // The resume list takes the whole route; the detail, preview, templates and match
                // kinds each take only the route's id.
                ResumeListScreen.content(resumesRoute, navigator, callback, 0)
                return Unit
            }
            24 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val resumeRoute = navEntry.toRoute<ResumeRoute>()
                // Each resume kind decodes its own route class, even though several carry only an
                // id.
                ResumeDetailScreen.content(0, callback, resumeRoute.id, navigator)
                return Unit
            }
            25 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val previewRoute = navEntry.toRoute<ResumePreviewRoute>()
                // Preview, templates and match are all drawn through ResumeScreenKt with the same
                // argument order.
                ResumeScreenKt.preview(0, callback, previewRoute.id, navigator)
                return Unit
            }
            26 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val templatesRoute = navEntry.toRoute<ResumeTemplatesRoute>()
                ResumeScreenKt.templates(0, callback, templatesRoute.id, navigator)
                return Unit
            }
            27 -> {
                val navEntry = entry as NavBackStackEntry
                val callback = composer as Composer
                val matchRoute = navEntry.toRoute<ResumeMatchRoute>()
                ResumeScreenKt.match(0, callback, matchRoute.id, navigator)
                return Unit
            }
            else -> {
                // Any kind not matched above, including negative values or values above 27,
                // renders the settings screen, so a mistyped kind shows settings rather than
                // failing.
                SettingsComponentsKt.settings(navigator, composer as Composer, 8)
                return Unit
            }
        }
    }
}
