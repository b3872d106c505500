/*
 * Builds the contents of three different lists from one class. Each constructor fixes kind and
 * stores its arguments in the same shared fields, and invoke reads them back with casts that must
 * match that kind, or it fails at run time. Invoke takes the list scope and passes status content
 * (error, empty, loading, header) to q0.f_2.n depending on error, size and flag states. It then
 * gives the row list, with key and content lambdas, to the scope's o method. Kind 1 also picks a
 * sub-view from the selected tab text and derives the next upcoming session from the bookings.
 */
package app.garvenex

import app.ui.lists.LazyItemContent
import app.campaigns.bookingItems
import app.certify.ui2.RouteMapper
import app.dashboard.ComposeSections
import app.career.ErrorRowLambda
import app.career.ListItemsLambda
import app.career.SearchState
import app.feature.ui.ItemKeyLambda
import app.feature.ui.MultiCaseLambda
import app.hiring.ListIndexLambda as HiringListIndexLambda
import app.learn.ui.ScreenContent
import app.mentors.Actor
import app.mentors.MentorKeyMapper
import app.mentors.MentoringHeaderLambda
import app.mentors.MentorsFunctionLambdas
import app.mentors.Status
import app.mentors.effectiveStatus
import app.profile.ProfileScreenItems
import app.resume.ui.NavigationMapper
import app.activities.flow.ActivityRowLambda
import app.resume.editor.SpacerKt
import app.screens.ScreenContentLambda
import app.proof.ComposeCallbackLambda
import app.proof.ResumeKeyLambda
import app.menu.NavController
import app.jobs.ui.IconProvider
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.mentors.MentorRepository
import com.fenlelix.onecareer.feature.mentors.MentorSearch
import com.fenlelix.onecareer.feature.mentors.MyMentoring
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import java.time.Instant

// LazyColumn content for the cover letter (kind 0), mentor (kind 1) and resume (kind 2) lists.
class LazyColumnContentLambda : Function1<Any?, Any?> {
    /**
     * This is set once per constructor to 0, 1 or 2, and invoke branches on it; any value other
     * than 0 and 2 takes the mentor branch.
     */
    val kind: Int
    /**
     * This holds an Instant for kind 1 and an H0.k6_2 for kinds 0 and 2. In kind 1 a null value
     * makes now!! fail as soon as a mentee booking is tested.
     */
    val hostOrNow: Any?
    val source: Any?
    val items: List<*>

    /**
     * The L0.b0_2 fields change meaning per kind. errorState holds an ErrorState? for kinds 0 and
     * 2 and a SearchState for kind 1, and selectionState holds the selected tab string in kind 1.
     */
    val errorState: L0.b0_2
    val selectionState: L0.b0_2
    /**
     * Kind 2 reads this value as a non-null Boolean, so a null or non-Boolean value makes the cast
     * fail.
     */
    val toggleState: L0.b0_2
    /**
     * Kind 1 reads this as a SearchState to tell a pending mentor search from a failed one. Kinds
     * 0 and 2 only forward it to empty-state or count-based content.
     */
    val statusState: L0.b0_2
    val rowState: L0.b0_2
    /**
     * Kinds 0 and 2 cast this to V0.s_2, while kind 1 casts it to L0.b0_2 and reads its value as
     * the selected booking id string.
     */
    val listOrState: Any?

    val navController: NavController

    /**
     * This date formatter goes to header, row and booking content in every kind.
     */
    val anchor: DateFormat
    /**
     * This holds a CoverLetterStore for kind 0, an ActionHandler for kind 2 and a MentorRepository
     * for kind 1. In the same way, search holds the coroutine scope in kinds 0 and 2 and the
     * MentorSearch? result in kind 1.
     */
    val repository: Any?
    val search: Any?

    constructor(
        seedState: L0.b0_2,
        newPasswordState: L0.b0_2,
        confirmPasswordState: L0.b0_2,
        currentPasswordState: L0.b0_2,
        passwordErrorState: L0.b0_2,
        confirmErrorState: L0.b0_2,
        tab: MentorSearch?,
        repository: MentorRepository,
        me: MyMentoring,
        currentTime: Instant?,
        dateFormatter: DateFormat,
        pagerState: s8.b_2,
        navController: NavController
    ) {
        // In kind 1 the parameter names do not match their uses: seedState becomes errorState and
        // is read as the SearchState, and newPasswordState becomes selectionState and is read as
        // the selected tab string.
        kind = 1
        // The pager state is stored in items, so it must itself be a List; invoke later casts it
        // to s8.b_2 for the tab content.
        items = pagerState
        source = me
        search = tab
        this.repository = repository
        this.navController = navController
        anchor = dateFormatter
        errorState = seedState
        selectionState = newPasswordState
        toggleState = confirmPasswordState
        statusState = currentPasswordState
        rowState = passwordErrorState
        listOrState = confirmErrorState
        hostOrNow = currentTime
    }

    constructor(
        activities: List<*>,
        filter: L0.b0_2,
        coroutineScope: ea.c_2,
        resumeRepository: ResumeRepository,
        context: L0.b0_2,
        shareId: L0.b0_2,
        onItemLongPress: NavController,
        no: L0.b0_2,
        title: ActionHandler,
        errorMessage: H0.k6_2,
        actionModeActive: V0.s_2,
        yes: DateFormat,
        share: L0.b0_2
    ) {
        // Kind 2 keeps its rows in items and the ResumeRepository in source, while repository
        // holds an ActionHandler.
        kind = 2
        items = activities
        errorState = filter
        search = coroutineScope
        source = resumeRepository
        selectionState = context
        toggleState = shareId
        navController = onItemLongPress
        repository = title
        hostOrNow = errorMessage
        listOrState = actionModeActive
        statusState = no
        anchor = yes
        rowState = share
    }

    constructor(
        bookings: List<*>,
        letters: List<*>,
        no: L0.b0_2,
        coroutineScope: ea.c_2,
        coverLetterStore: CoverLetterStore,
        jobTitle: L0.b0_2,
        company: L0.b0_2,
        body: L0.b0_2,
        formatter: DateFormat,
        navController: NavController,
        hostState: H0.k6_2,
        wizardError: L0.b0_2,
        shareId: V0.s_2
    ) {
        // Kind 0 keeps two lists: items drives the empty and count checks in invoke, and source
        // supplies the rows given to o.
        kind = 0
        items = bookings
        source = letters
        errorState = no
        search = coroutineScope
        repository = coverLetterStore
        selectionState = jobTitle
        toggleState = company
        statusState = body
        anchor = formatter
        this.navController = navController
        hostOrNow = hostState
        rowState = wizardError
        listOrState = shareId
    }

    /**
     * p0 must be a q0.f_2, or the first cast in every branch fails.
     */
    override fun invoke(p0: Any?): Any? {
        val bookings = items
        val unit = Unit
        when (kind) {
            0 -> {
                val lazyListScope = p0 as q0.f_2
                val error = errorState.value as ErrorState?
                val coroutineScope = search as ea.c_2
                val coverLetterStore = repository as CoverLetterStore
                // This check and the empty check below both need an empty items list and differ
                // only on the error. So for a given state at most one of the ScreenContentLambda
                // and the LazyContentRenderer is used.
                if (error != null && bookings.isEmpty()) {
                    q0.f_2.n(
                        lazyListScope, null, T0.a_2(
                            ScreenContentLambda(
                                coroutineScope,
                                coverLetterStore,
                                errorState,
                                selectionState,
                                23
                            ), true, 849431858
                        ), 3
                    )
                }
                if (bookings.isEmpty() && errorState.value as ErrorState? == null) {
                    q0.f_2.n(
                        lazyListScope, null, T0.a_2(
                            LazyContentRenderer(
                                toggleState,
                                27
                            ), true, 379010907
                        ), 3
                    )
                }
                // With three or more items the statusState content is added, since 3 > 2; with two
                // or fewer it is left out.
                if (bookings.size > 2) {
                    q0.f_2.n(
                        lazyListScope, null, T0.a_2(
                            LazyContentRenderer(statusState, 28), true, 1139145146
                        ), 3
                    )
                }
                // The rows come from source: its size is the count given to o, and the key and
                // content lambdas receive the same list, so their indexes line up.
                val routeMapper = RouteMapper(25)
                val garveNex = source as List<*>
                lazyListScope.o(
                    garveNex.size,
                    IndexedAccessLambda(routeMapper, 17, garveNex),
                    ListIndexLambda(garveNex, 2),
                    T0.a_2(
                        LazyItemContent(
                            garveNex,
                            anchor,
                            navController,
                            coroutineScope,
                            hostOrNow as H0.k6_2,
                            coverLetterStore,
                            rowState,
                            listOrState as V0.s_2,
                            4
                        ), true, -632812321
                    )
                )
            }

            2 -> {
                val lazyListScope = p0 as q0.f_2
                val error = errorState.value as ErrorState?
                val resumes = bookings
                val coroutineScope = search as ea.c_2
                val resumeRepository = source as ResumeRepository
                // This follows the same pairing as kind 0: the ErrorRowLambda is used only when
                // the list is empty and an error is present.
                if (error != null && resumes.isEmpty()) {
                    q0.f_2.n(
                        lazyListScope, null, T0.a_2(
                            ErrorRowLambda(
                                coroutineScope,
                                resumeRepository,
                                errorState,
                                selectionState,
                                false,
                                27
                            ), true, -755155513
                        ), 3
                    )
                }
                // A true flag adds the loading content before the rows, whatever the error or
                // size.
                if (toggleState.value as Boolean) {
                    q0.f_2.n(lazyListScope, null, SpacerKt.loadingItem, 3)
                }
                // The result of r8.m_2.K is cast to ActivityResult?. Its item must be a ResumeRow
                // or null, and only a non-null item leads to the ComposeCallbackLambda content.
                val firstEntry = r8.m_2.K(resumes) as ActivityResult?
                val firstResume = firstEntry?.item as ResumeRow?
                if (firstResume != null) {
                    q0.f_2.n(
                        lazyListScope, null, T0.a_2(
                            ComposeCallbackLambda(firstResume, 4, navController), true, -311373761
                        ), 3
                    )
                }
                if (resumes.isEmpty() && errorState.value as ErrorState? == null) {
                    q0.f_2.n(
                        lazyListScope, null, T0.a_2(
                            ProfileScreenItems(statusState, 13), true, -2058391552
                        ), 3
                    )
                }
                // The key lambda, the IconProvider and the ActivityRowLambda all receive the same
                // resumes list, with resumes.size as the count.
                val keyMapper = NavigationMapper(7)
                lazyListScope.o(
                    resumes.size,
                    ResumeKeyLambda(keyMapper, 18, resumes),
                    IconProvider(resumes, 19),
                    T0.a_2(
                        ActivityRowLambda(
                            resumes,
                            coroutineScope,
                            repository as ActionHandler,
                            hostOrNow as H0.k6_2,
                            resumeRepository,
                            listOrState as V0.s_2,
                            navController,
                            anchor,
                            rowState
                        ), true, -632812321
                    )
                )
                // The footer content is added only when there are two or more resumes.
                if (resumes.size > 1) {
                    q0.f_2.n(lazyListScope, null, SpacerKt.footerItem, 3)
                }
            }

            else -> {
                // Kind 1 always starts with the header and the tab content, whatever the search
                // state.
                val lazyListScope = p0 as q0.f_2
                q0.f_2.n(
                    lazyListScope, null, T0.a_2(
                        HeaderContentLambda(anchor, errorState, 7), true, -1587366703
                    ), 3
                )
                // Here items is cast to s8.b_2, so kind 1 fails at this line unless its
                // constructor received a value of that type.
                val tabs = bookings as s8.b_2
                q0.f_2.n(
                    lazyListScope, null, T0.a_2(
                        MultiCaseLambda(
                            tabs,
                            19,
                            selectionState
                        ), true, -806309816
                    ), 3
                )
                // The code goes on when a result exists or loading has finished. Loading with no
                // result goes to the loading item at the end, while loading with an earlier result
                // still shows the tab content.
                if ((errorState.value as SearchState).result != null || !(errorState.value as SearchState).loading) {
                    // The tab whose s equals the selected string is used. With no match, or a null
                    // s, tabText falls back to find, and any text other than find and sessions
                    // reaches the mentor-side branch.
                    val selectedTab =
                        tabs.firstOrNull { (it as q8.l_2).s == selectionState.value as String? } as q8.l_2?
                    val tabText = selectedTab?.s as String? ?: "find"
                    // These casts run before the tab switch, so source and repository must hold
                    // these types whatever the tab.
                    val me = source as MyMentoring
                    val mentorRepository = repository as MentorRepository
                    when (tabText) {
                        "find" -> {
                            // Example: with now at 10:00, an effectively accepted mentee booking
                            // starting at 9:30 passes, since 9:30 is after 9:00. One starting at
                            // 8:50 is dropped. The earliest start left becomes upcoming, or null
                            // if none passes.
                            val now = hostOrNow as Instant?

                            // Soonest accepted session as mentee that started within the last hour or lies ahead
                            val upcoming = me.bookings
                                .asSequence()
                                .filter { it.actor == Actor.MENTEE }
                                .filter { b ->
                                    effectiveStatus(Status.from(b.status), b.start, now!!) == Status.ACCEPTED &&
                                            b.start.isAfter(now.minusSeconds(3600L))
                                }
                                .minByOrNull { it.start }

                            q0.f_2.n(
                                lazyListScope, null, T0.a_2(
                                    ScreenContent(
                                        6,
                                        upcoming,
                                        anchor,
                                        selectionState
                                    ), true, 1871546057
                                ), 3
                            )

                            if (me.isMinor) {
                                q0.f_2.n(
                                    lazyListScope, null, MentorsFunctionLambdas.minorNotice, 3
                                )
                            }
                            q0.f_2.n(
                                lazyListScope, null, T0.a_2(
                                    MultiCaseLambda(
                                        mentorRepository,
                                        20,
                                        toggleState
                                    ), true, -1998387264
                                ), 3
                            )

                            // A null search result and a non-null result with no rows take
                            // different paths below.
                            val mentorSearch = search as MentorSearch?
                            // Filter out the "me" mentor row from the list being displayed
                            val mentors = mentorSearch?.rows.orEmpty().filter { !it.isMe }

                            // A null result with loading set in statusState counts as pending, and
                            // a null result with loading cleared counts as a failure. A result
                            // with no rows, or with only isMe rows, counts as empty and uses
                            // ComposeSections.
                            if (mentorSearch == null && (statusState.value as SearchState).loading) {
                                q0.f_2.n(
                                    lazyListScope, null, MentorsFunctionLambdas.searchLoadingItem, 3
                                )
                            } else if (mentorSearch == null) {
                                q0.f_2.n(lazyListScope, null, MentorsFunctionLambdas.searchFailedItem, 3)
                            } else if (mentors.isEmpty()) {
                                q0.f_2.n(
                                    lazyListScope, null, T0.a_2(
                                        ComposeSections(18, me), true, -1329460445
                                    ), 3
                                )
                            }
                            // This runs in every find case; with a null or empty search,
                            // mentors.size is 0, so o receives a count of zero.
                            lazyListScope.o(
                                mentors.size,
                                ItemKeyLambda(MentorKeyMapper(5), 24, mentors),
                                ListItemsLambda(mentors, 5),
                                T0.a_2(
                                    HiringListIndexLambda(mentors, rowState, 1), true, -632812321
                                )
                            )
                        }

                        "sessions" -> {
                            // The selected booking id from listOrState is passed together with
                            // only the bookings whose actor is MENTEE.
                            val selectedBooking = listOrState as L0.b0_2
                            bookingItems(
                                lazyListScope,
                                me.bookings.filter { it.actor == Actor.MENTEE },
                                selectedBooking.value as String?,
                                mentorRepository,
                                navController,
                                anchor,
                                IconRef(rowState, 4)
                            )
                        }

                        else -> {
                            // Any other tab text shows the mentoring header followed by the
                            // bookings whose actor is MENTOR. The IconRef differs from the
                            // sessions tab only in its second argument, 5 instead of 4.
                            val selectedBooking = listOrState as L0.b0_2
                            q0.f_2.n(
                                lazyListScope, null, T0.a_2(
                                    MentoringHeaderLambda(me, navController, 1), true, 1258006930
                                ), 3
                            )
                            val sessions = me.bookings.filter { it.actor == Actor.MENTOR }
                            bookingItems(
                                lazyListScope,
                                sessions,
                                selectedBooking.value as String?,
                                mentorRepository,
                                navController,
                                anchor,
                                IconRef(rowState, 5)
                            )
                        }
                    }
                } else {
                    // This is reached only while the search is loading and has no result yet.
                    q0.f_2.n(
                        lazyListScope, null, MentorsFunctionLambdas.loadingItem, 3
                    )
                }
            }
        }
        return unit
    }
}
