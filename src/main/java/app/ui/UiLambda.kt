/*
 * Packs many small screen callbacks into one Function1 whose behaviour is picked by the integer
 * kind fixed at construction, with up to three captured values held in primary, secondary and
 * tertiary. Screen code builds an instance with a kind and its captures, then a list, control or
 * semantics block invokes it with one argument: a LazyListScope to fill, a semantics receiver to
 * label, a Boolean, String or enum from a control, or a JSON builder. invoke casts both the
 * argument and the captures to the types that branch expects, so the slot each value is stored in
 * must match what its branch reads; a mismatch only fails, with a ClassCastException, when the
 * callback runs. Most branches return Unit, while kinds 11, 14, 20 and 23 return a value the
 * caller can use.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.lifecycle.LifecycleOwner
import app.display.ActionCallback
import app.articles.ActionsContent
import app.articles.ArticleCatalog
import app.articles.ArticleComposables
import app.help.ui.ArticleSearch
import app.help.ui.Bullet
import app.help.ui.Heading
import app.articles.LinksContent
import app.articles.Paragraph
import app.articles.ReviewDateContent
import app.articles.ThreadRemaining
import app.calendar.CalendarLambda
import app.cards.RelatedArticleItems
import app.feed.FeedActions
import app.feed.FeedComposables
import app.feed.FeedQuery
import app.feed.FeedState
import app.contacts.FocusBlurListener
import app.contacts.LifecycleDisposer
import app.ai.ui.SwipeAction
import app.gestures.ToneHelper
import app.idcard.IdCardRepository
import app.idcard.VisibilityUpdate
import app.idcheck.IdCodeFormat
import app.idcheck.InvalidCodeMessage
import app.inbox.InboxActions
import app.inbox.InboxComposables
import app.inbox.InboxKeySelector
import app.inbox.InboxState
import app.inbox.ItemKeyMapper
import app.invite.InviteCardState
import app.items.IndexKeyLambda
import app.jobs.AddItemCoroutine
import app.jobs.JobsUiState
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel
import app.jobs.ui.SwitchListItems
import app.lifecycle.ResumeObserver
import app.listing.ListItemType
import app.navigation.ListIndexGetter
import app.lists.RouteMapper
import app.ai.setup.LambdaRouter
import app.messages.ReplyTarget
import app.messages.ShowMessageCoroutine
import app.feature.Navigator
import app.picker.PickerResult
import app.related.ArticleKeySelector
import app.report.SubmitViewModel
import app.resume.ResumeTemplates
import app.rows.AssessmentsLinkContent
import app.rows.KeySelector
import app.scenario.NoticeContent
import app.scenario.RowKeySelector
import app.scenario.ScenarioBlocks
import app.search.SearchFilters
import app.search.SearchViewModel
import app.attachments2.ScreenSections
import app.snackbar.SnackbarUtils
import app.state.ForegroundState
import app.state.ItemKeyFactory
import app.types.ItemTypeLambda
import app.upload.PickerResultHandler
import app.util.ContextHelper
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.assess.AssessRow
import com.fenlelix.onecareer.feature.assess.CertExamRunRoute
import com.fenlelix.onecareer.feature.campus.InternLog
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.idverify.IdCheckRoute
import com.fenlelix.onecareer.feature.jobs.common.DeleteOption
import com.fenlelix.onecareer.feature.jobs.common.launchJobAction
import io.github.jan.supabase.auth.AuthenticatedSupabaseApi
import java.net.URLDecoder
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

/**
 * Shared callback for screen actions and lazy-list bodies; [kind] selects which one runs.
 */
class UiLambda : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 to 28 have their own branches, and any other value,
     * including negatives, runs the final accessibility-label branch.
     */
    val kind: Int
    /**
     * Untyped captures whose meaning changes per kind; the same slot can hold a list in one kind
     * and a navigator or scope in another.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(
        internship: Internship,
        log: InternLog,
        weekStart: String,
    ) {
        // Always builds kind 20, and stores weekStart in secondary and the log in tertiary, which
        // is exactly where branch 20 reads them back; swapping these two assignments would make
        // its casts fail.
        this.kind = 20
        this.primary = internship
        this.tertiary = log
        this.secondary = weekStart
    }

    /**
     * General form: the three values land in primary, secondary and tertiary in parameter order,
     * so callers must pass them in the slot order their kind reads.
     */
    constructor(
        p: Any?,
        s: Any?,
        t: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = p
        this.secondary = s
        this.tertiary = t
    }

    /**
     * Stores the same four fields as the general constructor, so for the same arguments in slot
     * order both overloads produce an identical object; only the String type of the first
     * parameter differs.
     */
    constructor(
        s2: String,
        p: Any?,
        t: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.secondary = s2
        this.primary = p
        this.tertiary = t
    }

    /**
     * Every capture is cast without checks; a wrong type surfaces only here, when the callback is
     * invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any?): Any? {
        val p1 = p0
        return when (kind) {
            // Kind 0 fills a list from the ArrayList in primary, one row per element, with keys
            // from ItemKeyFactory and content types from ActionType; each row also gets the String
            // in secondary and the ConfigHolder in tertiary.
            0 -> {
                val scope = p1 as LazyListScope
                val list = primary as ArrayList<*>
                scope.items(
                    list.size,
                    ItemKeyFactory(ListFactory(18), 20, list),
                    ActionType(list, 6),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ItemsLambda(
                            list,
                            secondary as String,
                            tertiary as ConfigHolder,
                            1,
                        ),
                    ),
                )
                Unit
            }

            // Kind 1 takes its rows from the shared NoOffsetList.options rather than a capture and
            // passes null keys, so rows are identified by position; the captured list and both
            // states go to every row.
            1 -> {
                val scope = p1 as LazyListScope
                val options = NoOffsetList.options
                scope.items(
                    options.size,
                    null,
                    IndexedGetLambdaHolder(10, options),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        JobsSectionContent(
                            options,
                            primary as List<*>,
                            secondary as MutableState<*>,
                            tertiary as MutableState<*>,
                            2,
                        ),
                    ),
                )
                Unit
            }

            // Kind 2 wraps another list builder: when the state is stale or holds an error it
            // first adds a "stale" row, so the notice sits above everything the delegate in
            // primary then adds using secondary.
            2 -> {
                val scope = p1 as LazyListScope
                val state = tertiary as MutableState<ScreenState>
                if (state.value.stale || state.value.error != null) {
                    scope.item(
                        key = "stale",
                        content = composableLambdaInstance(-2103204370, true, StaleNotice(state, 11)),
                    )
                }
                (primary as (LazyListScope, Any?) -> Unit).invoke(scope, secondary)
                Unit
            }

            // Kind 3 lays out a search screen as fixed-key rows: query bar, scope, sort, optional
            // comparison, optional stale notice, one status row, results, then "more"; keys must
            // stay unique within one list, so a new row needs a new key.
            3 -> {
                val scope = p1 as LazyListScope
                val session = secondary as SessionHolder
                scope.item(
                    key = "q",
                    content =
                        composableLambdaInstance(
                            -1842576582,
                            true,
                            SearchBarLambda(session, 16, tertiary as MutableState<*>),
                        ),
                )
                val sort = primary as SortState
                scope.item(
                    key = "scope",
                    content = composableLambdaInstance(-1750718351, true, SortLambda(sort, session, 0)),
                )
                scope.item(
                    key = "sort",
                    content = composableLambdaInstance(-260149646, true, SortLambda(sort, session, 1)),
                )
                // The comparison row appears only while at least one entry is being compared.
                if (sort.comparing.isNotEmpty()) {
                    scope.item(
                        key = "comp",
                        content = composableLambdaInstance(113584789, true, SortLambda(sort, session, 2)),
                    )
                }
                if (sort.stale) {
                    scope.item(key = "stale", content = ResumeLoader.stale)
                }
                val rows = sort.rows
                // At most one status row is added and the checks run in order, so loading wins
                // over error and error over plain empty; with no rows, loading true and an error
                // set, only "ld" shows, and with rows present none of the three appears.
                if (rows.isEmpty() && sort.loading) {
                    scope.item(key = "ld", content = ResumeLoader.loading)
                } else if (rows.isEmpty() && sort.error != null) {
                    scope.item(
                        key = "err",
                        content = composableLambdaInstance(949786779, true, SortLambda(sort, session, 3)),
                    )
                } else if (rows.isEmpty()) {
                    scope.item(key = "empty", content = ResumeLoader.empty)
                }
                // Called even when rows is empty, which adds zero items.
                scope.items(
                    rows.size,
                    ItemProviderLambda(KeyFactory(6), 5, rows),
                    IndexedGetLambdaHolder(21, rows),
                    composableLambdaInstance(-632812321, true, ItemLambda(4, rows)),
                )
                // The "more" row follows the results only when there is at least one result.
                if (rows.isNotEmpty()) {
                    scope.item(
                        key = "more",
                        content = composableLambdaInstance(-1584747763, true, SortLambda(sort, session, 4)),
                    )
                }
                Unit
            }

            // Kind 4 handles a sharing switch: the message text is chosen from the new value
            // before the action is launched, and the same value goes to SharingCoroutine.
            4 -> {
                val shared = p1 as Boolean
                val message = if (shared) "Sharing turned on" else "Sharing turned off"
                (primary as ShareViewModel).launchAction(
                    message,
                    SharingCoroutine(secondary as ApiClient, tertiary as ShareContactState, shared, null),
                )
                Unit
            }

            // Kind 5 labels a staff card for accessibility with the name in secondary and the
            // card's organization; the state label follows the flip flag in tertiary, true meaning
            // the back with the QR code.
            5 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription =
                    "Staff ID card for " + (secondary as String) + " at " + (primary as StaffCard).organization
                receiver.stateDescription =
                    if ((tertiary as MutableState<Boolean>).value) "Back, QR code" else "Front"
                Unit
            }

            // Kind 6 launches VisibilityUpdate on the scope in primary with the repository, the
            // optional JSON and the new switch value, and returns without waiting for it to
            // finish.
            6 -> {
                val enabled = p1 as Boolean
                (primary as CoroutineScope).launch(
                    block =
                        VisibilityUpdate(
                            secondary as IdCardRepository,
                            tertiary as JsonObject?,
                            enabled,
                            null,
                        ),
                )
                Unit
            }

            // Kind 7 ignores a null picker result; only a real result starts PickerResultHandler
            // on the scope in primary.
            7 -> {
                val result = p1 as PickerResult?
                if (result != null) {
                    (primary as CoroutineScope).launch(
                        block =
                            PickerResultHandler(
                                result,
                                secondary as MutableState<*>,
                                tertiary as MutableState<*>,
                                null,
                            ),
                    )
                }
                Unit
            }

            // Kind 8 lists the fixed resume templates; unlike kind 1, the String in secondary is
            // passed before the state in primary, with the ToneHelper last.
            8 -> {
                val scope = p1 as LazyListScope
                val templates = ResumeTemplates.templates
                scope.items(
                    templates.size,
                    ItemProviderLambda(RouteMapper(26), 29, templates),
                    ListIndexGetter(4, templates),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        JobsSectionContent(
                            templates,
                            secondary as String,
                            primary as MutableState<*>,
                            tertiary as ToneHelper,
                            3,
                        ),
                    ),
                )
                Unit
            }

            // Kinds 9 and 10 build the same kind of keyed list, but kind 10 needs primary to be an
            // ArrayList and uses ActionType for content types instead of ListIndexGetter.
            9 -> {
                val scope = p1 as LazyListScope
                val list = primary as List<*>
                scope.items(
                    list.size,
                    IndexKeyLambda(KeySelector(1), 1, list),
                    ListIndexGetter(5, list),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ItemsLambda(list, secondary as String, tertiary as Function1<*, *>, 9),
                    ),
                )
                Unit
            }

            10 -> {
                val scope = p1 as LazyListScope
                val list = primary as ArrayList<*>
                scope.items(
                    list.size,
                    IndexKeyLambda(KeySelector(2), 2, list),
                    ActionType(list, 22),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ItemsLambda(list, secondary as String, tertiary as Function1<*, *>, 10),
                    ),
                )
                Unit
            }

            // Kind 11 watches whether the screen is in front by sharing one ForegroundState, one
            // holder and the tertiary state between a lifecycle observer and a window-focus
            // listener, and returns a LifecycleDisposer built from the owner, observer, decor view
            // and listener.
            11 -> {
                val foreground = ForegroundState(1, 0.toByte())
                val ref = kotlin.jvm.internal.t_2()
                val state = tertiary as MutableState<*>
                val observer = ResumeObserver(ref, foreground, state, 1)
                val owner = primary as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // When the context has no activity or window, decorView is null, the focus
                // listener is never registered and null reaches the disposer.
                val decorView = ContextHelper.findActivity(secondary as Context)?.window?.decorView
                val focusChangeListener = FocusBlurListener(foreground, ref, state)
                decorView?.viewTreeObserver?.addOnWindowFocusChangeListener(focusChangeListener)
                LifecycleDisposer(owner, observer, decorView, focusChangeListener)
            }

            // Kind 12 forwards a tapped id only when secondary is null and the id is not already
            // selected; with "a" selected, tapping "a" again does nothing.
            12 -> {
                val id = p1 as String
                if ((secondary as String?) == null && id != (primary as JobsUiState).selected) {
                    (tertiary as (String) -> Unit).invoke(id)
                }
                Unit
            }

            // Kind 13 clears the state in tertiary before launching the add, so it is already null
            // while the job runs under the "add" action with the message "Added.".
            13 -> {
                val title = p1 as String
                (tertiary as MutableState<Any?>).value = null
                val vm = primary as JobsViewModel
                val listId = secondary as String
                launchJobAction(vm, "add", "Added.", null, AddItemCoroutine(vm, listId, title, null))
                Unit
            }

            // Kind 14 runs the swipe action for the matching direction, playing the tone only when
            // that action exists; other values do nothing.
            14 -> {
                val value = p1 as SwipeToDismissBoxValue
                val tone = tertiary as ToneHelper
                when (value) {
                    SwipeToDismissBoxValue.StartToEnd -> {
                        val action = primary as SwipeAction?
                        if (action != null) {
                            tone.play()
                            action.handler.run()
                        }
                    }
                    SwipeToDismissBoxValue.EndToStart -> {
                        val action = secondary as SwipeAction?
                        if (action != null) {
                            tone.play()
                            action.handler.run()
                        }
                    }
                    else -> {}
                }
                // Returns false for every value, whether or not an action ran.
                false
            }

            // Kind 15 fills a task object for handing work from the phone to a laptop.
            15 -> {
                val task = p1 as JsonObjectBuilder
                task.put("kind", "task")
                // The 200-character cap counts the 21-character prefix, so at most 179 characters
                // of the title in secondary survive.
                task.put("title", ("Open on your laptop: " + (secondary as String)).take(200))
                task.put("description", primary as String)
                task.put("due_date", LocalDate.now().toString())
                task.put("source_type", "phone_handoff")
                // The dedupe key joins the route path with today's date, so the same route on the
                // same day always produces the same key.
                task.put("dedupe_key", "handoff:" + (tertiary as WebRoute).path + ":" + LocalDate.now())
                Unit
            }

            // Kind 16 plays the tone first, then launches the snackbar on the scope in secondary;
            // the message is shown asynchronously after invoke returns.
            16 -> {
                val message = p1 as String
                (primary as ToneHelper).play()
                (secondary as CoroutineScope).launch(
                    block = ShowMessageCoroutine(tertiary as SnackbarHostState, message, null),
                )
                Unit
            }

            // Kind 17 stores the text before forwarding it, so the reply callback in primary
            // already sees the updated state.
            17 -> {
                val text = p1 as String
                (tertiary as MutableState<String>).value = text
                (primary as (ReplyTarget, String) -> Unit).invoke(secondary as ReplyTarget, text)
                Unit
            }

            // Kind 18 fills the assessment list in order: a featured row for the first row that
            // can start, an empty state when there are no rows, the rows, a link row, then a
            // footer only when rows exist.
            18 -> {
                val scope = p1 as LazyListScope
                val card = primary as InviteCardState
                // Takes the first startable row in list order; when none can start, no featured
                // row is added.
                val first = (card.rows as Iterable<AssessRow>).filter { it.canStart }.firstOrNull()
                val actions = secondary as ActionCallback
                val navigator = tertiary as Navigator
                if (first != null) {
                    scope.item(
                        content =
                            composableLambdaInstance(
                                -658678587,
                                true,
                                ScreenSections(first, actions, navigator, 8),
                            ),
                    )
                }
                val rows = card.rows as List<*>
                if (rows.isEmpty()) {
                    scope.item(content = ScenarioBlocks.emptyState)
                }
                scope.items(
                    rows.size,
                    LambdaRouter(RowKeySelector(1), 16, rows),
                    ListIndexGetter(20, rows),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        SwitchListItems(rows, actions, navigator, 1),
                    ),
                )
                scope.item(
                    content =
                        composableLambdaInstance(
                            -885831468,
                            true,
                            AssessmentsLinkContent(navigator, 13),
                        ),
                )
                if (rows.isNotEmpty()) {
                    scope.item(content = ScenarioBlocks.footer)
                }
                Unit
            }

            // Kind 19 clears the state in secondary and adds one to the attempt counter before
            // navigating to the exam run for the given id.
            19 -> {
                val id = p1 as String
                (secondary as MutableState<Any?>).value = null
                val attempts = tertiary as MutableState<Int>
                attempts.value = attempts.value + 1
                (primary as Navigator).navigate(CertExamRunRoute(id))
                Unit
            }

            // Kind 20 returns a new internship list in which only the one whose id matches the
            // target has its logs changed; every other entry is returned unchanged.
            20 -> {
                val target = primary as Internship
                val log = tertiary as InternLog
                val weekStart = secondary as String
                (p1 as List<Internship>).map { internship ->
                    if (internship.id == target.id) {
                        // The new log goes first and any older log for the same week is dropped,
                        // so logs for weeks A and B with weekStart B become the new log followed
                        // by A.
                        internship.copy(
                            logs = listOf(log) + internship.logs.filter { it.weekStart != weekStart },
                        )
                    } else {
                        internship
                    }
                }
            }

            // Kind 21 sends the checkbox value to secondary only for the "delete_files" option,
            // and any other option key to tertiary.
            21 -> {
                val checked = p1 as Boolean
                if ((primary as DeleteOption).key == "delete_files") {
                    (secondary as MutableState<Boolean>).value = checked
                } else {
                    (tertiary as MutableState<Boolean>).value = checked
                }
                Unit
            }

            // Kind 22 fills the feed list: a notice when it is empty and not loading, a loading
            // row, the items without keys, then a loading-more row.
            22 -> {
                val scope = p1 as LazyListScope
                val state = primary as State<FeedState>
                // While loading with no items, only the loading row shows and the empty notice
                // stays hidden.
                if (state.value.items.isEmpty() && !state.value.loading) {
                    scope.item(
                        content =
                            composableLambdaInstance(
                                186671713,
                                true,
                                NoticeContent(secondary as FeedActions, 16, tertiary as FeedQuery),
                            ),
                    )
                }
                if (state.value.loading) {
                    scope.item(content = FeedComposables.loadingRow)
                }
                val items = state.value.items
                scope.items(
                    items.size,
                    null,
                    ItemTypeLambda(5, items),
                    composableLambdaInstance(-1091073711, true, ItemLambda(6, items)),
                )
                if (state.value.loadingMore) {
                    scope.item(content = FeedComposables.loadingMoreRow)
                }
                Unit
            }

            // Kind 23 passes secondary, primary, tertiary and the argument, as a Continuation, in
            // that order, and returns whatever that call returns.
            23 -> {
                AuthenticatedSupabaseApi.b(
                    secondary as String,
                    primary as Function1<*, *>,
                    tertiary as AuthenticatedSupabaseApi,
                    p1 as Continuation<*>,
                )
            }

            // Kind 24 fills the inbox list; every check reads visibleItems(), so the loading row,
            // notice and rows all follow the same filtered items.
            24 -> {
                val scope = p1 as LazyListScope
                val state = primary as State<InboxState>
                // The loading row shows only when nothing is visible yet; once items are visible
                // it is omitted even while loading.
                if (state.value.visibleItems().isEmpty() && state.value.loading) {
                    scope.item(content = InboxComposables.loadingRow)
                }
                var notice = state.value.notice
                if (notice != null) {
                    // The notice only shows while the list is empty.
                    if (state.value.visibleItems().isNotEmpty()) {
                        notice = null
                    }
                    if (notice != null) {
                        scope.item(
                            content =
                                composableLambdaInstance(
                                    -1287769400,
                                    true,
                                    NoticeContent(notice, 23, secondary as InboxActions),
                                ),
                        )
                    }
                }
                val items = state.value.visibleItems()
                scope.items(
                    items.size,
                    ItemKeyMapper(InboxKeySelector(6), 0, items),
                    ListItemType(items, 16),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ClickableItems(items, tertiary as Function1<*, *>, 5),
                    ),
                )
                Unit
            }

            // Kind 25 builds an article page in order: header, body blocks, optional links,
            // actions, up to three related articles, then a review-date row.
            25 -> {
                val scope = p1 as LazyListScope
                val entry = primary as ThreadRemaining
                scope.item(content = composableLambdaInstance(548895722, true, CalendarLambda(19, entry)))
                // "## " starts a heading, "- " a bullet, anything else is a paragraph.
                val blocks =
                    entry.lines.map { line ->
                        if (line.startsWith("## ")) {
                            // The marker has to include the trailing space, so "##Title" becomes a
                            // paragraph; every kind of line is trimmed.
                            Heading(line.removePrefix("## ").trim())
                        } else if (line.startsWith("- ")) {
                            Bullet(line.removePrefix("- ").trim())
                        } else {
                            Paragraph(line.trim())
                        }
                    }
                scope.items(
                    blocks.size,
                    null,
                    ListItemType(blocks, 21),
                    composableLambdaInstance(-632812321, true, ParagraphContent(blocks, 6)),
                )
                val navigator = secondary as Navigator
                if (entry.links.isNotEmpty()) {
                    scope.item(
                        content = composableLambdaInstance(2038240751, true, LinksContent(1, navigator, entry)),
                    )
                }
                val onBack = tertiary as () -> Unit
                scope.item(
                    content =
                        composableLambdaInstance(
                            -562820205,
                            true,
                            ActionsContent(onBack, navigator, entry, 1),
                        ),
                )
                // Articles in the same category come first, then search matches, with the current
                // article left out of both and duplicates dropped, keeping the first copy; two
                // category matches plus search results X, an already listed one and Y give the two
                // category articles then X.
                val id = entry.id
                val sameCategory =
                    ArticleCatalog.articles.filter { it.category == entry.category && it.id != id }
                // The search query is the title followed by at most its first three tags.
                val query = entry.title + " " + entry.tags.take(3).joinToString(" ")
                val matches = ArticleSearch.search(query, limit = 8).map { it.article }.filter { it.id != id }
                val related = (sameCategory + matches).distinctBy { it.id }.take(3)
                if (related.isNotEmpty()) {
                    scope.item(content = ArticleComposables.relatedHeader)
                    scope.items(
                        related.size,
                        ItemKeyMapper(ArticleKeySelector(11), 28, related),
                        ItemTypeLambda(26, related),
                        composableLambdaInstance(
                            -632812321,
                            true,
                            RelatedArticleItems(related, navigator, 8),
                        ),
                    )
                }
                if (!"2026-10-24".isBlank()) {
                    scope.item(content = composableLambdaInstance(919180407, true, ReviewDateContent(entry)))
                }
                Unit
            }

            // Kind 26 trims the search text and treats empty as no query, so "  " clears the query
            // filter while the other filters are kept.
            26 -> {
                val text = (tertiary as MutableState<String>).value.trim()
                val query = if (text.length == 0) null else text
                (primary as SearchViewModel).applyFilters((secondary as SearchFilters).copy(query = query))
                Unit
            }

            // Kind 27 shows the message first and then marks the form as submitted.
            27 -> {
                val message = p1 as String
                SnackbarUtils.show(secondary as CoroutineScope, tertiary as SnackbarHostState, message)
                (primary as SubmitViewModel).setSubmitted(true)
                Unit
            }

            // Kind 28 checks a scanned or typed ID code: a valid code opens the check screen, and
            // any other non-null input shows an invalid-code message.
            28 -> {
                val raw = p1 as String?
                val text = raw?.trim() ?: ""
                // Accepts either a full ID link (with an optional "t=" token) or a bare code.
                val parsed: Pair<String, String?>? =
                    if (text.length != 0) {
                        // Group 2 is the code path segment and group 4 is the query string without
                        // its "?"; the link must be http or https, one fixed host with optional
                        // www and an /id/ path, matched case-insensitively.
                        val match =
                            Regex(
                                "^https?://(www\\.)?verify-portal\\.example/id/([^/?#]+)(\\?(.*))?$",
                                RegexOption.IGNORE_CASE,
                            ).find(text)
                        val codeFormat = IdCodeFormat.pattern
                        if (match != null) runCatching {
                            // The code is URL-decoded and upper-cased before checking, and a
                            // decoding error inside runCatching counts as an invalid input.
                            val code = URLDecoder.decode(match.groupValues[2], "UTF-8").uppercase()
                            // With no query string, group 4 is empty and splitting it yields one
                            // empty entry, so no token is found and it stays null.
                            val tokenParam = match.groupValues[4].split('&').firstOrNull { it.startsWith("t=") }
                            val token =
                                if (tokenParam != null) {
                                    URLDecoder.decode(tokenParam.removePrefix("t="), "UTF-8")
                                } else {
                                    null
                                }
                            // The whole upper-cased code must match IdCodeFormat.pattern, not just
                            // part of it, for either input form.
                            if (codeFormat.matches(code)) Pair(code, token) else null
                        }.getOrNull() else {
                            val code = text.uppercase()
                            if (codeFormat.matches(code)) Pair(code, null) else null
                        }
                    } else {
                        null
                    }
                // A null input does nothing at all, while an empty or blank string reaches the
                // invalid-code message.
                if (parsed != null) {
                    (primary as Navigator).navigate(IdCheckRoute(parsed.first, parsed.second))
                } else if (raw != null) {
                    (secondary as CoroutineScope).launch(
                        block = InvalidCodeMessage(tertiary as SnackbarHostState, null),
                    )
                }
                Unit
            }

            else -> {
                // Any kind without its own branch labels an ID card for accessibility, saying
                // which side is showing and that tapping flips it.
                val receiver = p1 as SemanticsPropertyReceiver
                // The legal name is left out when it is missing, not a JSON primitive, empty, or
                // the literal text "null".
                val legalName =
                    ((primary as JsonObject?)?.get("legal_name") as? JsonPrimitive)
                        ?.contentOrNull
                        ?.takeIf { it.length > 0 && it != "null" }
                val side =
                    if ((tertiary as MutableState<Boolean>).value) "Back side with live QR" else "Front side"
                receiver.contentDescription =
                    "Trailmark ID " + (secondary as String) + (if (legalName != null) ", " + legalName else "") + ". " + side + ". Tap to flip."
                Unit
            }
        }
    }
}
