/*
 * Builds the rows of a Compose lazy list for one of four screens. Which screen depends on an
 * integer variant, and each secondary constructor fixes that variant. Every public constructor
 * packs its screen's arguments into the same loosely typed slots of the private primary
 * constructor. invoke then runs as the LazyListScope content, casts those slots back to the types
 * that constructor stored, and appends items top to bottom. Variant 0 is an activities day view, 1
 * a feedback form with its entry list, 2 a cover letter generator and list, and any other value an
 * application detail page. The slot assignments in a constructor and the casts in its branch must
 * change together, because a mismatch only shows up at runtime.
 */
package app.activities.flow

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.actions2.ActionHandler
import app.garvenex.CoverLetter
import app.garvenex.CoverLetterGenerator
import app.garvenex.CoverLetterRow
import app.garvenex.CoverLetterViewModel
import app.garvenex.GarveNexFooter
import app.garvenex.GarveNexTitle
import app.garvenex.EmptyGarveNex
import app.garvenex.GenerationResultCard
import app.dashboard.SavedAtBanner
import app.dashboard.SyncedAtBanner
import app.feedback.FeedbackEntryRow
import app.feedback.FeedbackForm
import app.feedback.FeedbackListHeader
import app.feedback.FeedbackViewModel
import app.feedback.model.FeedbackEntry
import app.generation.GenerationResult
import app.hiring.ApplicationDetails
import app.hiring.ApplicationHero
import app.hiring.DocumentRow
import app.hiring.DocumentsHeader
import app.hiring.FeePaymentCard
import app.hiring.JsonService
import app.hiring.MessageBubble
import app.hiring.MessagesHeader
import app.hiring.NoMessages
import app.hiring.OrgMembership
import app.hiring.ReplyComposer
import app.hiring.documentTypes
import app.hiring.privilegedRoles
import app.money.DateFormat
import app.notices.Notice
import app.screens.ApplicationsDataSource
import app.screens.ListItemCallback
import com.fenlelix.onecareer.feature.activities.ActivitiesViewModel
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.util.ArrayList

/**
 * Lazy-list content builder shared by four screens; [variant] selects which one is built.
 */
class LazyContentScreen private constructor(
    val variant: Int,
    val primaryState: MutableState<*>,
    val secondaryState: MutableState<*>,
    val tertiaryState: MutableState<*>,
    val selectionState: MutableState<*>,
    val itemsProvider: Any?,
    val uiCallbacks: Any?,
    val scope: CoroutineScope,
    val callbackProvider: Any?,
    val navigator: SnackbarHostState,
    val sections: Any?,
    val detailsSource: Any?,
    val dateOrLabel: Any?,
    val stateHolder: Any?,
    val context: Any?,
) : Function1<LazyListScope, Unit> {
    /**
     * Generic casts such as ArrayList<LocalDate> or MutableState<Set<String>> only check the raw
     * container type at runtime, so a wrong element type fails later, where an element is used,
     * not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyList: LazyListScope) {
        // Items appear in the order they are appended, so reordering the calls within a branch
        // reorders the screen.
        when (variant) {
            0 -> {
                // A null timestamp skips the banner. A non-null value of another type makes this
                // cast throw.
                val timestamp = primaryState.value as Long?
                if (timestamp != null) {
                    lazyList.item { SyncedAtBanner(timestamp) }
                }
                val notice = secondaryState.value as Notice?
                if (notice != null) {
                    lazyList.item { NoticeCard(notice) }
                }
                // These slots hold the days list and today's date from the variant 0 constructor.
                // WeekHeader and DayPicker both receive the selected-date MutableState itself, not
                // its current value.
                val days = detailsSource as ArrayList<LocalDate>
                val today = dateOrLabel as LocalDate
                val selectedDate = tertiaryState
                lazyList.item { WeekHeader(days, today, selectedDate) }
                lazyList.item { DayPicker(days, selectedDate) }
                val groups = sections as ArrayList<Pair<ActivityGroup, List<ActivityItem>>>
                // With zero groups, the list is the optional banners, the week header, the day
                // picker and this placeholder. The loop below adds nothing and the footer is
                // skipped.
                if (groups.isEmpty()) {
                    val selection = selectionState
                    lazyList.item { EmptyActivities(selectedDate, selection) }
                }
                for ((group, entries) in groups) {
                    // A group named Morning gets the key "h-Morning". Compose requires keys to be
                    // unique across the whole list, so two groups with the same name would
                    // collide.
                    lazyList.item(key = "h-${group.name}") { ActivityGroupHeader(group, entries) }
                    // These casts recover the constructor's dateFormat, viewModel, actions,
                    // itemsState and callbackState. They run once per group but return the same
                    // objects each time.
                    val dateFormat = context as DateFormat
                    val viewModel = stateHolder as ActivitiesViewModel
                    val actions = uiCallbacks as ActionHandler
                    val itemsState = itemsProvider as MutableState<*>
                    val callbackState = callbackProvider as MutableState<*>
                    // Entry ids must be unique across all groups, not just within one, because
                    // every group appends to the same list.
                    lazyList.items(entries, key = { it.id }) { entry ->
                        ActivityRow(
                            entry,
                            scope,
                            viewModel,
                            actions,
                            navigator,
                            itemsState,
                            callbackState,
                            today,
                            dateFormat,
                        )
                    }
                }
                // The footer appears only when at least one group was rendered.
                if (groups.isNotEmpty()) {
                    lazyList.item { ActivitiesFooter() }
                }
            }
            1 -> {
                // For variant 1 the feedback constructor puts its view model in sections, two
                // extra states in detailsSource and dateOrLabel, the entries state in stateHolder
                // and the hidden-ids state in context.
                val viewModel = sections as FeedbackViewModel
                val detailsState = detailsSource as MutableState<*>
                val labelState = dateOrLabel as MutableState<*>
                val itemsState = itemsProvider as MutableState<*>
                val actions = uiCallbacks as ActionHandler
                val callbackState = callbackProvider as MutableState<*>
                // The form is always the first item, whether or not any entries exist.
                lazyList.item {
                    FeedbackForm(
                        primaryState,
                        secondaryState,
                        tertiaryState,
                        selectionState,
                        itemsState,
                        actions,
                        scope,
                        viewModel,
                        callbackState,
                        navigator,
                        detailsState,
                        labelState,
                    )
                }
                // A null entries value lists nothing, the same as an empty list.
                val entries = (stateHolder as MutableState<*>).value as List<FeedbackEntry>?
                val hiddenIds = context as MutableState<Set<String>>
                // Entries whose id is in the hidden set are dropped. For example, entries a, b and
                // c with hidden {b} show a and c. Each row also receives the hidden-ids state.
                val visible = entries?.filter { !hiddenIds.value.contains(it.id) }
                // If every entry is hidden, the header disappears along with the rows.
                if (visible != null && visible.isNotEmpty()) {
                    lazyList.item { FeedbackListHeader() }
                    lazyList.items(visible, key = { it.id }) { entry ->
                        FeedbackEntryRow(entry, scope, navigator, viewModel, hiddenIds)
                    }
                }
            }
            2 -> {
                // This mirrors variant 0, but shows a saved-at banner instead.
                val timestamp = primaryState.value as Long?
                if (timestamp != null) {
                    lazyList.item { SavedAtBanner(timestamp) }
                }
                // For variant 2 the cover letter constructor puts its view model in detailsSource,
                // the letters list in sections, the label in dateOrLabel, the list callback in
                // stateHolder and the Android Context in context.
                val viewModel = detailsSource as CoverLetterViewModel
                val letters = sections as List<CoverLetter>?
                val selection = selectionState
                val resultState: State<*> = itemsProvider as MutableState<*>
                val callbackState = callbackProvider as MutableState<*>
                // Null and empty letters are treated differently. Null shows the generator, no
                // placeholder, no rows and no footer. An empty list hides the generator and shows
                // the placeholder, with no footer. A non-empty list shows rows and the footer.
                if (letters == null) {
                    val first = secondaryState
                    val second = tertiaryState
                    lazyList.item {
                        CoverLetterGenerator(scope, viewModel, first, second, selection, resultState, callbackState)
                    }
                }
                // The result card depends only on the result state, not on whether the generator
                // is shown.
                val result = resultState.value as GenerationResult?
                if (result != null) {
                    lazyList.item { GenerationResultCard(result) }
                }
                // The label is cast as non-null, so the title item is always emitted.
                val label = dateOrLabel as String
                lazyList.item { GarveNexTitle(label) }
                val callback = stateHolder as ListItemCallback
                if (letters != null && letters.isEmpty()) {
                    lazyList.item { EmptyGarveNex(callback) }
                }
                // Null letters become an empty list here, so no rows are added.
                val shown = letters ?: emptyList()
                val androidContext = context as Context
                val actions = uiCallbacks as ActionHandler
                // Letters are keyed by id, so each row's state follows its letter when the list
                // changes order.
                lazyList.items(shown, key = { it.id }) { letter ->
                    CoverLetterRow(
                        letter,
                        scope,
                        viewModel,
                        actions,
                        navigator,
                        selection,
                        callback,
                        androidContext,
                        callbackState,
                    )
                }
                // The footer needs at least one letter. This is the opposite of the placeholder
                // condition above.
                if (!letters.isNullOrEmpty()) {
                    lazyList.item { GarveNexFooter() }
                }
            }
            else -> {
                // Any variant other than 0, 1 or 2 lands here. Only the application detail
                // constructor produces such a value.
                val application = detailsSource as ApplicationDetails
                val membership = sections as OrgMembership
                // The fixed keys "hero", "dh", "mh", "me", "reply" and "fee" share one key space
                // with the document keys and message ids added below.
                lazyList.item(key = "hero") { ApplicationHero(application, membership) }
                lazyList.item(key = "dh") { DocumentsHeader() }
                // Only a role listed in privilegedRoles allows review. The same flag is passed to
                // every document row.
                val canReview = privilegedRoles.contains(membership.role)
                // Tax certificates are only for non-institute accounts, recognition letters only for institutes.
                val documents = documentTypes.filter { type ->
                    when (type.key) {
                        "tax_certificate" -> membership.accountType != "institute"
                        "recognition_letter" -> membership.accountType == "institute"
                        else -> true
                    }
                }
                // The application constructor puts onDocumentAction in itemsProvider,
                // onDocumentOpen in callbackProvider, the service in dateOrLabel, onRefresh in
                // stateHolder, the data source in uiCallbacks and the fee callback in context.
                val onDocumentAction = itemsProvider as () -> Unit
                val onDocumentOpen = callbackProvider as () -> Unit
                val service = dateOrLabel as JsonService
                val onRefresh = stateHolder as () -> Unit
                // Documents are keyed by their type key, so the filtered document types must have
                // distinct keys.
                lazyList.items(documents, key = { it.key }) { document ->
                    DocumentRow(
                        document,
                        application,
                        canReview,
                        primaryState,
                        onDocumentAction,
                        onDocumentOpen,
                        scope,
                        service,
                        onRefresh,
                        navigator,
                        secondaryState,
                        tertiaryState,
                    )
                }
                lazyList.item(key = "mh") { MessagesHeader() }
                val messages = application.messages
                // With no messages, the placeholder item is shown and the items call below adds
                // zero bubbles.
                if (messages.isEmpty()) {
                    lazyList.item(key = "me") { NoMessages() }
                }
                // The messages are reversed into a new list, so messages m1, m2, m3 display as m3,
                // m2, m1.
                val ordered = messages.asReversed().toList()
                val dataSource = uiCallbacks as ApplicationsDataSource
                lazyList.items(ordered, key = { it.id }) { message ->
                    MessageBubble(message, dataSource)
                }
                // The status check is an exact, case-sensitive string match. Any other status,
                // such as "pending" or "awaiting_payment", keeps the reply composer visible.
                val finalStatuses = setOf("approved", "rejected")
                val status = application.status
                if (!finalStatuses.contains(status)) {
                    val selection = selectionState
                    lazyList.item(key = "reply") {
                        ReplyComposer(selection, scope, service, application, onRefresh, navigator)
                    }
                }
                // This check is independent of the final-status check, so an awaiting_payment
                // application shows both the reply composer and the fee card.
                if (status == "awaiting_payment") {
                    val callback = context as ListItemCallback
                    lazyList.item(key = "fee") { FeePaymentCard(callback, application) }
                }
            }
        }
    }

    /**
     * This sets variant 0. groups go to sections, days to detailsSource, today to dateOrLabel, the
     * view model to stateHolder and dateFormat to context. actions fill uiCallbacks and itemsState
     * fills itemsProvider.
     */
    constructor(
        groups: ArrayList<*>,
        timestampState: MutableState<*>,
        noticeState: MutableState<*>,
        days: ArrayList<*>,
        today: LocalDate,
        selectedDateState: MutableState<*>,
        selectionState: MutableState<*>,
        scope: CoroutineScope,
        viewModel: ActivitiesViewModel,
        actions: ActionHandler,
        snackbarHostState: SnackbarHostState,
        itemsState: MutableState<*>,
        callbackState: MutableState<*>,
        dateFormat: DateFormat,
    ) : this(
        0,
        timestampState,
        noticeState,
        selectedDateState,
        selectionState,
        itemsState,
        actions,
        scope,
        callbackState,
        snackbarHostState,
        sections = groups,
        detailsSource = days,
        dateOrLabel = today,
        stateHolder = viewModel,
        context = dateFormat,
    )

    /**
     * This sets variant 1. The first four states keep their positions. The entries and hidden-ids
     * states must be the exact states the feedback branch reads and filters with.
     */
    constructor(
        actions: ActionHandler,
        snackbarHostState: SnackbarHostState,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        selectionState: MutableState<*>,
        itemsState: MutableState<*>,
        callbackState: MutableState<*>,
        detailsState: MutableState<*>,
        labelState: MutableState<*>,
        entriesState: MutableState<*>,
        hiddenIdsState: MutableState<*>,
        viewModel: FeedbackViewModel,
        scope: CoroutineScope,
    ) : this(
        1,
        primaryState,
        secondaryState,
        tertiaryState,
        selectionState,
        itemsState,
        actions,
        scope,
        callbackState,
        snackbarHostState,
        sections = viewModel,
        detailsSource = detailsState,
        dateOrLabel = labelState,
        stateHolder = entriesState,
        context = hiddenIdsState,
    )

    /**
     * This sets variant 2. Passing null letters switches the screen into generator mode, and
     * resultState becomes the itemsProvider slot that the branch reads as a State.
     */
    constructor(
        letters: List<*>?,
        timestampState: MutableState<*>,
        scope: CoroutineScope,
        viewModel: CoverLetterViewModel,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        selectionState: MutableState<*>,
        resultState: MutableState<*>,
        callbackState: MutableState<*>,
        label: String,
        callback: ListItemCallback,
        actions: ActionHandler,
        snackbarHostState: SnackbarHostState,
        context: Context,
    ) : this(
        2,
        timestampState,
        secondaryState,
        tertiaryState,
        selectionState,
        resultState,
        actions,
        scope,
        callbackState,
        snackbarHostState,
        sections = letters,
        detailsSource = viewModel,
        dateOrLabel = label,
        stateHolder = callback,
        context = context,
    )

    /**
     * This sets variant 3. The parameter order differs from the slot order: onDocumentAction fills
     * itemsProvider, dataSource fills uiCallbacks and onDocumentOpen fills callbackProvider.
     */
    constructor(
        membership: OrgMembership,
        application: ApplicationDetails,
        primaryState: MutableState<*>,
        onDocumentAction: () -> Unit,
        onDocumentOpen: () -> Unit,
        scope: CoroutineScope,
        service: JsonService,
        onRefresh: () -> Unit,
        snackbarHostState: SnackbarHostState,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        dataSource: ApplicationsDataSource,
        selectionState: MutableState<*>,
        callback: ListItemCallback,
    ) : this(
        3,
        primaryState,
        secondaryState,
        tertiaryState,
        selectionState,
        onDocumentAction,
        dataSource,
        scope,
        onDocumentOpen,
        snackbarHostState,
        sections = membership,
        detailsSource = application,
        dateOrLabel = service,
        stateHolder = onRefresh,
        context = callback,
    )

}
