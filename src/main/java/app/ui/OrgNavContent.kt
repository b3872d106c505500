/*
 * Maps a numeric destination index to the composable that renders it, covering the org, practice,
 * privacy, profile, project, record, resume and preferences destinations. Callers pass up to two
 * entry arguments, the current Composer and a change mask. For the chosen destination, invoke
 * casts those arguments to the types that destination needs, reads typed route arguments from the
 * back stack entry where the destination has any, and passes the navigator down. Branches 6
 * through 9 also get a per-organisation view model from the current ViewModelStoreOwner and
 * remember a content lambda before handing both on. Every Composer group opened on a path is
 * closed on that same path, so the group structure stays balanced.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.account.privacyScreen
import app.action.ActionStyles
import app.analytics.CandidateProfileSection
import app.analytics.InterviewMode
import app.analytics.MySignatureScreen
import app.analytics.OrgCompareScreen
import app.analytics.OrgScheduleScreen
import app.analytics.PortfolioScreen
import app.analytics.PracticeScreen
import app.analytics.PreferencesScreen
import app.analytics.ProfileSections
import app.analytics.ProjectScreens
import app.analytics.ProofScreen
import app.analytics.RememberHelper
import app.analytics.ResumeEditor
import app.analytics.ResumesScreen
import app.analytics.Screen
import app.analytics.ViewModelHelper
import app.analytics.projectEditScreen
import app.analytics.showDesignPicker
import app.analytics.showJobCheck
import app.analytics.showPreview
import app.analytics.showRecords
import app.campaign.ui.showCampaignsScreen
import app.data.remote.StoreHolder
import app.feature.Navigator
import app.icons.StudentsIcon
import app.interview.InterviewNoteScreen
import app.learn.RecruiterIcon
import app.lifecycle.currentViewModelStoreOwner
import app.tortevan.torteVanScreen
import app.records.AddEditRecordScreen
import app.state.OrganisationScreen
import app.ui3.EmptyState
import com.fenlelix.onecareer.feature.org.OrgCompareRoute
import com.fenlelix.onecareer.feature.org.OrgRoundRoute
import com.fenlelix.onecareer.feature.org.OrgScheduleRoute
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute
import com.fenlelix.onecareer.feature.practice.PracticeRoute
import com.fenlelix.onecareer.feature.privacy.PrivacyRoute
import com.fenlelix.onecareer.feature.profile.ProfileRoute
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute
import com.fenlelix.onecareer.feature.projects.ProjectsRoute
import com.fenlelix.onecareer.feature.records.RecordEditRoute
import com.fenlelix.onecareer.feature.records.RecordsRoute
import com.fenlelix.onecareer.feature.resumes.ResumeMatchRoute
import com.fenlelix.onecareer.feature.resumes.ResumePreviewRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumeTemplatesRoute
import com.fenlelix.onecareer.feature.resumes.ResumesRoute

/**
 * Content of the org and profile navigation destinations; [index] selects which destination is shown.
 */
class OrgNavContent(
    val navController: Navigator,
    val index: Int,
) : (Any?, Any?, Any?, Int) -> Unit {
    /**
     * Dispatches on index, which is fixed at construction, so a given instance always renders the
     * same destination. The meaning of the two Any? arguments depends on the branch. Route-reading
     * branches expect navStackEntry to be a NavBackStackEntry, and branches 5 through 9 expect
     * stackEntry to be an OrgMembership. Branch 5 also expects navStackEntry to be a List. A wrong
     * or null argument for the chosen branch fails at the cast with an exception before anything
     * renders. composerArg must always be a Composer, and changedArg is read only by branch 5.
     */
    override fun invoke(stackEntry: Any?, navStackEntry: Any?, composerArg: Any?, changedArg: Int) {
        when (index) {
            0 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                // toRoute rebuilds the typed route from the entry's arguments, and its type
                // parameter must match the route this destination was registered with. Here the
                // schedule screen receives both the app and job fields.
                val route = navEntry.toRoute<OrgScheduleRoute>()
                OrgScheduleScreen(0, composer, navController, route.app, route.job)
            }
            1 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                // Only the app field of the compare route reaches the compare screen.
                val route = navEntry.toRoute<OrgCompareRoute>()
                OrgCompareScreen(0, composer, navController, route.app)
            }
            2 -> {
                val composer = composerArg as Composer
                // Destinations without route arguments ignore navStackEntry entirely and need only
                // the Composer.
                MyInterviewsScreen(navController, composer, 0)
            }
            3 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<OrgRoundRoute>()
                // The scorecard screen takes only the round field of its route.
                RoundScorecardScreen(0, composer, navController, route.round)
            }
            4 -> {
                val composer = composerArg as Composer
                showCampaignsScreen(navController, composer, 0)
            }
            5 -> {
                val org = stackEntry as OrgMembership
                val all = navStackEntry as List<*>
                val composer = composerArg as Composer
                // The change mask is shifted left by three bits and masked with 0x3f0, so only
                // bits 4 through 9 of the shifted value survive. For example, changedArg 6 becomes
                // 48, and changedArg 255 becomes 2040 and then 1008.
                OrganisationScreen(navController, org, all, composer, (changedArg shl 3) and 0x3f0)
            }
            6 -> {
                val org = stackEntry as OrgMembership
                val composer = composerArg as Composer
                // The key embeds the organisation id and is handed to ViewModelHelper.viewModel,
                // so each organisation is looked up under its own key.
                val key = "org-chk-${org.id}"
                // This outer replace group wraps the whole view model lookup. It is closed only
                // after the inner replaceable group, in reverse order of opening.
                composer.startReplaceGroup(-1248958758)
                val container = composer.consume(StoreHolder)
                // The initializer captures the container read from the StoreHolder composition
                // local and the organisation. It is registered below as the factory's only
                // initializer.
                val initializer = OrgViewModelInitializer(container, org, 11)
                composer.startReplaceableGroup(419377738)
                // A missing owner aborts composition with IllegalStateException rather than
                // producing a view model without a scope.
                val owner = currentViewModelStoreOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val modelClass = TalentProfileViewModel::class
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(TalentProfileViewModel::class, initializer)
                // Creation extras come from the owner when it supplies a default factory.
                // Otherwise CreationExtras.Empty is used.
                val viewModel: ViewModel = ViewModelHelper.viewModel(
                    modelClass,
                    owner,
                    key,
                    factoryBuilder.build(),
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                    composer,
                )
                composer.endReplaceableGroup()
                composer.endReplaceGroup()
                // The cast assumes the helper returned the class requested above. Changing
                // modelClass without changing the initializer type would break it.
                val talentProfile = viewModel as TalentProfileViewModel
                val shellState = composer.consume(ActionStyles)
                composer.startReplaceGroup(-535293292)
                // The content lambda is rebuilt only in two cases: the navigator or ActionStyles
                // value is a different instance from the previous composition, or this is the
                // first pass and the slot still holds the Composer.Empty sentinel. Otherwise the
                // remembered lambda is reused, so showOrgContent receives the same instance.
                val invalid = composer.changedInstance(navController) or composer.changedInstance(shellState)
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = CheckScreenContent(navController, shellState, 0)
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                // showOrgContent gets the org view model and the remembered content. The Function2
                // cast only checks that the remembered slot holds a two-argument function.
                showOrgContent(talentProfile, null, 0, content as Function2<*, *, *>, composer, 0)
            }
            7 -> {
                val org = stackEntry as OrgMembership
                val composer = composerArg as Composer
                composer.startReplaceGroup(-254983673)
                // Any kind other than institute, including a null kind, shows the
                // institutions-only empty state, and no view model is created for it.
                if (org.kind != "institute") {
                    EmptyState(
                        438,
                        56,
                        composer,
                        null,
                        null,
                        StudentsIcon.Icon,
                        "For institutions",
                        "Students appear here for colleges and universities on One-Career.",
                        null,
                    )
                    // The group opened above is ended separately in each branch so that it is
                    // closed before the view model groups start in the else branch. Ending it once
                    // after the if would nest those groups inside it.
                    composer.endReplaceGroup()
                } else {
                    composer.endReplaceGroup()
                    // The students key differs from the talent key in branch 8. Although both use
                    // StudentListViewModel, the two lists are therefore requested separately for
                    // the same organisation.
                    val key = "org-students-${org.id}"
                    composer.startReplaceGroup(-1248958758)
                    val container = composer.consume(StoreHolder)
                    val initializer = OrgViewModelInitializer(container, org, 18)
                    composer.startReplaceableGroup(419377738)
                    val owner = currentViewModelStoreOwner(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val modelClass = StudentListViewModel::class
                    val factoryBuilder = InitializerViewModelFactoryBuilder()
                    factoryBuilder.addInitializer(StudentListViewModel::class, initializer)
                    val viewModel: ViewModel = ViewModelHelper.viewModel(
                        modelClass,
                        owner,
                        key,
                        factoryBuilder.build(),
                        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                        composer,
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceGroup()
                    // The boolean is true here and false in branch 8. This is the only difference
                    // in how the two branches call CandidateProfileSection.
                    CandidateProfileSection(navController, viewModel as StudentListViewModel, true, composer, 384)
                }
            }
            8 -> {
                val org = stackEntry as OrgMembership
                val composer = composerArg as Composer
                composer.startReplaceGroup(-90057896)
                OrgRoles.manageableRoles
                // Only the exact role string interviewer is blocked. Every other role, including
                // null, reaches the candidate search.
                if (org.role == "interviewer") {
                    EmptyState(
                        432,
                        56,
                        composer,
                        null,
                        null,
                        RecruiterIcon.Icon,
                        "Search is for recruiters",
                        "Ask a recruiter in your team to search for candidates.",
                        null,
                    )
                    // As in branch 7, each path ends the guard group itself before any view model
                    // group is opened.
                    composer.endReplaceGroup()
                } else {
                    composer.endReplaceGroup()
                    // The talent key shares the id with the students key but a different prefix,
                    // so the two lookups stay apart.
                    val key = "org-talent-${org.id}"
                    composer.startReplaceGroup(-1248958758)
                    val container = composer.consume(StoreHolder)
                    val initializer = OrgViewModelInitializer(container, org, 19)
                    composer.startReplaceableGroup(419377738)
                    val owner = currentViewModelStoreOwner(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val modelClass = StudentListViewModel::class
                    val factoryBuilder = InitializerViewModelFactoryBuilder()
                    factoryBuilder.addInitializer(StudentListViewModel::class, initializer)
                    val viewModel: ViewModel = ViewModelHelper.viewModel(
                        modelClass,
                        owner,
                        key,
                        factoryBuilder.build(),
                        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                        composer,
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceGroup()
                    // Passing false distinguishes this search list from the student list built
                    // with the same view model class.
                    CandidateProfileSection(navController, viewModel as StudentListViewModel, false, composer, 384)
                }
            }
            9 -> {
                val org = stackEntry as OrgMembership
                val composer = composerArg as Composer
                // The portal uses TalentProfileViewModel like branch 6, but under its own key, so
                // it is not the check screen's lookup.
                val key = "org-portal-${org.id}"
                composer.startReplaceGroup(-1248958758)
                val container = composer.consume(StoreHolder)
                val initializer = OrgViewModelInitializer(container, org, 20)
                composer.startReplaceableGroup(419377738)
                val owner = currentViewModelStoreOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val modelClass = TalentProfileViewModel::class
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(TalentProfileViewModel::class, initializer)
                val viewModel: ViewModel = ViewModelHelper.viewModel(
                    modelClass,
                    owner,
                    key,
                    factoryBuilder.build(),
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                    composer,
                )
                composer.endReplaceableGroup()
                composer.endReplaceGroup()
                val talentProfile = viewModel as TalentProfileViewModel
                val shellState = composer.consume(ActionStyles)
                val inputs = arrayOf<Any?>()
                composer.startReplaceGroup(-1566821969)
                var init = composer.rememberedValue()
                // The initializer is remembered once with no invalidation keys. The same
                // StateInitializer instance is therefore handed to rememberSaveable on every
                // recomposition.
                if (init === Composer.Empty) {
                    init = StateInitializer(4)
                    composer.updateRememberedValue(init)
                }
                composer.endReplaceGroup()
                // The returned value is cast to MutableState and later passed into
                // PortalShellContent together with the navigator and ActionStyles.
                val section = RememberHelper.rememberSaveable(
                    inputs,
                    null,
                    null,
                    init as Function0<*>,
                    composer,
                    3072,
                    6,
                ) as MutableState<*>
                composer.startReplaceGroup(-1566818451)
                // Unlike branch 6, the content also depends on the section state. That state is
                // compared with changed, while the other two values are compared by instance, and
                // any change rebuilds the lambda.
                val invalid = composer.changed(section) or composer.changedInstance(shellState) or
                    composer.changedInstance(navController)
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = PortalShellContent(section, navController, shellState)
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                // The call has the same shape as branch 6; only the remembered content lambda
                // differs.
                showOrgContent(talentProfile, null, 0, content as Function2<*, *, *>, composer, 0)
            }
            10 -> {
                val composer = composerArg as Composer
                // Screens without route arguments get only the navigator and Composer.
                torteVanScreen(navController, composer, 0)
            }
            11 -> {
                val composer = composerArg as Composer
                PortfolioScreen(navController, composer, 0)
            }
            12 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<PracticeRoute>()
                // The practice screen receives only the skill field of its route.
                PracticeScreen(0, composer, navController, route.skill)
            }
            13 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<InterviewModeRoute>()
                // The whole route object is passed here, not a single field, so the screen decides
                // which fields it uses.
                InterviewMode(route, navController, composer, 0)
            }
            14 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<InterviewNoteRoute>()
                // As with interview mode, the full note route is handed over unchanged.
                InterviewNoteScreen(route, navController, composer, 0)
            }
            15 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<PrivacyRoute>()
                // The privacy screen is opened at the section named by its route.
                privacyScreen(0, composer, navController, route.section)
            }
            16 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<ProfileRoute>()
                // Profile sections also take a section field, but from ProfileRoute, so the two
                // route types must not be swapped.
                ProfileSections(0, composer, navController, route.section)
            }
            17 -> {
                val composer = composerArg as Composer
                MySignatureScreen(navController, composer, 0)
            }
            18 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<ProjectsRoute>()
                // The focus field of ProjectsRoute is passed through unchanged.
                ProjectScreens(0, composer, navController, route.focus)
            }
            19 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<ProjectEditRoute>()
                // Only the project id from the edit route reaches the edit screen.
                projectEditScreen(0, composer, navController, route.id)
            }
            20 -> {
                val composer = composerArg as Composer
                ProofScreen(navController, composer, 0)
            }
            21 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<RecordsRoute>()
                // The records list receives the whole route, while the edit screen below takes
                // just its type and id.
                showRecords(navController, route, composer, 0)
            }
            22 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<RecordEditRoute>()
                // Both type and id come from RecordEditRoute, in that order after the navigator.
                AddEditRecordScreen(0, composer, navController, route.type, route.id)
            }
            23 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<ResumesRoute>()
                // The resumes list receives the whole route object.
                ResumesScreen(route, navController, composer, 0)
            }
            24 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<ResumeRoute>()
                // The editor, preview, template picker and job check each take only an id, but
                // each from its own route class. Every entry must therefore be decoded with the
                // matching type.
                ResumeEditor(0, composer, navController, route.id)
            }
            25 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<ResumePreviewRoute>()
                showPreview(0, composer, navController, route.id)
            }
            26 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<ResumeTemplatesRoute>()
                showDesignPicker(0, composer, navController, route.id)
            }
            27 -> {
                val navEntry = navStackEntry as NavBackStackEntry
                val composer = composerArg as Composer
                val route = navEntry.toRoute<ResumeMatchRoute>()
                showJobCheck(0, composer, navController, route.id)
            }
            28 -> {
                val composer = composerArg as Composer
                PreferencesScreen(navController, composer, 0)
            }
            else -> {
                // Any index outside 0 through 28, including negative values, falls through to the
                // default Screen, so an unknown index renders that screen instead of failing.
                val composer = composerArg as Composer
                Screen(navController, composer, 0)
            }
        }
    }
}
