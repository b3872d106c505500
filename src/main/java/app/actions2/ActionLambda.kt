/*
 * Implements one function object from Any? to Any? whose body is chosen by the integer kind, with
 * three untyped context slots captured at construction and cast back to concrete types inside each
 * branch. The branches fall into three groups. Input handlers write MutableState holders and
 * forward to view models or callbacks. List builders fill a LazyListScope with header, item and
 * footer rows. One-off transforms build a task payload or rewrite internship logs. A caller must
 * pair each kind with context values of the types that branch casts to, or the call fails with a
 * ClassCastException. Most branches return Unit, but kind 0 returns false, kind 8 returns the
 * rewritten list and kind 25 returns the forwarded call's result.
 */
package app.actions2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.viewModelScope
import app.assess.ExamViewModel
import app.assess.ui.ExamLambdas
import app.assessment.FetchResultLambda
import app.assessment.FieldSpec
import app.auth.ChatMode
import app.capture.CapturedImage
import app.career.DashboardLambda
import app.career.KeySelector
import app.career.ListItemsLambda
import app.certify.ui2.NumericStringComparator
import app.certify.ui2.StateResetAction
import app.checklist.ui.AddKitItemJob
import app.checklist.ui.KitItem
import app.checklist.ui.KitListItems
import app.checklist.ui.KitViewModel
import app.coach.ChatUi
import app.coach.ChatUiLambdas
import app.coach.CoachMode
import app.coach.CoachViewModel
import app.coach.ContactRowsFactory
import app.coach.ui.CoachScreenLambda
import app.dashboard.screens.AppNavigator
import app.docrequest.DocRequest
import app.docrequest.DrItem
import app.docrequest.PackFolderJob
import app.docrequest.VaultFileJob
import app.docrequest.VaultViewModel
import app.explore.ListItemContent
import app.feature.help.ArticleCatalog
import app.feature.help.ArticleLambdas
import feature.help.ArticleSectionLambda
import feature.help.Bullet
import feature.help.FeedbackPanelLambda
import feature.help.Heading
import feature.help.HelpArticle
import app.feature.help.HelpSearch
import feature.help.KeywordChipsLambda
import feature.help.Para
import app.feature.ui.JourneyScreenContent
import app.help.blocks.BlockContent
import app.hiring.ItemFormatter
import app.hiring.StageMoveViewModel
import app.hiring.UiState
import app.hiring.pipelineStages
import app.home.DashboardViewModel
import app.home.ui.JobFilterState
import app.home.ui.JobSearchViewModel
import app.idcard.IdCardLambdas
import app.idcard.IdCodeFormat
import app.idcard.IdentityViewModel
import app.idcard.InvalidQrScanAction
import app.idcard.JourneyLambda
import app.idcard.RecordPanelRenderer
import app.idcard.SelfieImageCompressor
import app.jobs.ui.JsonBuilderUtils
import app.jobs.ui.PhoneInputComposables
import app.journey.ui.ContactSaver
import app.journey.ui2.IndexedListAccessor
import app.journey.ui2.JourneyUi
import app.journey.ui2.JourneyViewModel
import app.journey.ui2.YearRange
import app.garvenex.ListIndexLambda
import app.lists.keys.ItemKeyHolder
import app.me.PanelContent
import app.me.StaleNotice
import app.payload.PayloadBuilder
import app.review.ExploreUiState
import app.review.ReviewLambdas
import app.review.ReviewViewModel
import app.routing.RouteMapper
import app.rows.ItemBuilder
import app.screens.CareerScreenLambda
import app.screens.ImageSlotLambda
import app.screens.ListItemCallback
import app.screens.ListItemLambda
import app.screens.ListScopeContent
import app.screens.RowRenderer
import app.state.Loaded
import app.ui.lists.ItemRangeCallback
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.assess.AssessRow
import com.fenlelix.onecareer.feature.campus.InternLog
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.idverify.IdCheckRoute
import com.fenlelix.onecareer.feature.jobs.common.DeletionOption
import com.fenlelix.onecareer.feature.jobs.common.runAction
import io.github.jan.supabase.auth.AuthenticatedSupabaseApi
import java.net.URLDecoder
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Several small lambdas merged into one class; [kind] picks the body that runs. */
class ActionLambda(
    val kind: Int,
    val ctx0: Any?,
    val ctx1: Any?,
    val ctx2: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes kind at 5 and puts scope in ctx0, the snackbar state in ctx1 and the host in ctx2,
     * which is the slot order branch 5 reads back.
     */
    constructor(host: ActionHost, scope: CoroutineScope, snackbarHostState: H0.k6_2) :
        this(5, scope, snackbarHostState, host)

    /**
     * Dispatches on kind. Any value outside 0 through 28, negative ones included, falls to the
     * else branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The ordinal picks the target. Ordinal 0 reads ctx0 and ordinal 1 reads ctx1, and any
            // other ordinal does nothing.
            val value = p1 as H0.E6_2
            val host = ctx2 as ActionHost
            when (value.ordinal) {
                0 -> {
                    // A null target skips both steps. Otherwise the host is closed before the
                    // target's handler runs.
                    val target = ctx0 as SwipeTarget?
                    if (target != null) {
                        host.close()
                        target.handler.run()
                    }
                }
                1 -> {
                    val target = ctx1 as SwipeTarget?
                    if (target != null) {
                        host.close()
                        target.handler.run()
                    }
                }
            }
            // Returns false whether or not a handler ran.
            false
        }
        1 -> {
            val text = p1 as String
            // Keeps only digits, spaces and hyphens. For example, "+1 (555) 123-4567" becomes "1
            // 555 123-4567", which is 14 characters and so survives the 16-character cap.
            val filtered = buildString {
                for (c in text) {
                    if (c.isDigit() || c == ' ' || c == '-') append(c)
                }
            }
            val trimmed = filtered.take(16)
            val phone = ctx0 as MutableState<String?>
            // The phone state is written before onPhoneNumberChanged is called, so that call sees
            // the filtered and capped value.
            phone.value = trimmed
            PhoneInputComposables.onPhoneNumberChanged(
                ctx1 as (String?) -> Any?,
                ctx2 as MutableState<String?>,
                phone
            )
            Unit
        }
        2 -> {
            val root = p1 as PayloadBuilder
            JsonBuilderUtils.putJsonString("kind", "task", root)
            // The cast binds tighter than the plus, so ctx0 is appended to the prefix and then the
            // whole string is capped. The 21-character prefix leaves at most 179 characters of
            // ctx0.
            val title = ("Open on your laptop: " + ctx0 as String).take(200)
            JsonBuilderUtils.putJsonString("title", title, root)
            JsonBuilderUtils.putJsonString("description", ctx1 as String, root)
            // LocalDate.toString gives the ISO-8601 form, so the due date is today in that format.
            JsonBuilderUtils.putJsonString("due_date", LocalDate.now().toString(), root)
            JsonBuilderUtils.putJsonString("source_type", "phone_handoff", root)
            // Combines the route path with today's date, so two hand-offs of the same route on the
            // same day produce equal dedupe keys.
            JsonBuilderUtils.putJsonString(
                "dedupe_key",
                "handoff:" + (ctx2 as WebRoute).path + ":" + LocalDate.now(),
                root
            )
            Unit
        }
        3 -> {
            val next = p1 as String
            val invoke = (ctx2 as (String) -> Any?)
            // The callback fires only when ctx0 is null and the chosen status differs from the
            // item's current status. Picking the status the item already has does nothing.
            if ((ctx0 as String?) == null) {
                if (next != (ctx1 as KitItem).status) {
                    invoke(next)
                }
            }
            Unit
        }
        4 -> {
            val label = p1 as String
            (ctx2 as MutableState<Any?>).value = null
            val action = ctx0 as KitViewModel
            // Runs under the id "add" with the success text "Added.". The job receives the view
            // model, the ctx1 string and the entered label.
            action.runAction(
                id = "add",
                success = "Added.",
                block = AddKitItemJob(action, ctx1 as String, label, null)
            )
            Unit
        }
        5 -> {
            val requested = p1 as String
            val host = ctx2 as ActionHost
            // The host is closed first. The launched FetchResultLambda then gets the ctx1 snackbar
            // state and the requested string.
            host.close()
            (ctx0 as CoroutineScope).launch(
                block = FetchResultLambda(ctx1 as H0.k6_2, requested, null)
            )
            Unit
        }
        6 -> {
            val next = p1 as String
            (ctx2 as MutableState<String?>).value = next
            (ctx0 as (FieldSpec, String) -> Any?).invoke(ctx1 as FieldSpec, next)
            Unit
        }
        7 -> {
            val scope = p1 as LazyListScope
            val rows = ctx0 as Loaded<List<AssessRow>>
            val viewModel = ctx1 as ExamViewModel
            val navigator = ctx2 as AppNavigator
            // Only the first row whose canStart is true gets a leading card, and no card is added
            // when none can start.
            val firstStartable = rows.data.filter { row -> row.canStart }.firstOrNull()
            if (firstStartable != null) {
                scope.item(
                    content = T0.a_2(
                        CareerScreenLambda(firstStartable, viewModel, navigator, 16),
                        true,
                        -658678587
                    )
                )
            }
            // history is the full row list, so the row featured above also appears among the items
            // below.
            val history = rows.data
            // An empty list shows only the empty row and no footer. A non-empty list shows its
            // items followed by the footer row.
            if (history.isEmpty()) {
                scope.item(content = ExamLambdas.emptyRow)
            }
            scope.items(
                history.size,
                ItemRangeCallback(RouteMapper(13), 17, history),
                ListItemLambda(history, 13),
                T0.a_2(
                    KitListItems(history, viewModel, navigator, 1),
                    true,
                    -632812321
                )
            )
            if (history.isNotEmpty()) {
                scope.item(content = ExamLambdas.footerRow)
            }
            Unit
        }
        8 -> {
            val updatedId = p1 as List<Internship>
            // Only the internship whose id equals ctx0's id is changed, and every other one passes
            // through unchanged. The returned list is the result of this map.
            updatedId.map { internship ->
                val entry = ctx0 as Internship
                if (internship.id == entry.id) {
                    // The new log from ctx1 goes first, followed by the existing logs whose
                    // weekStart differs from ctx2. For example, logs for weeks A and B plus a new
                    // log for week B give [new B, A].
                    internship.copy(
                        logs = listOf(ctx1 as InternLog)
                            .plus(
                                internship.logs.filter { log ->
                                    log.weekStart != (ctx2 as String)
                                }
                            )
                    )
                } else {
                    internship
                }
            }
        }
        9 -> {
            val name = ctx2 as String
            val selected = ctx1 as List<String>
            // Toggles membership of name. Removing keeps the existing order. Adding re-sorts the
            // whole list with NumericStringComparator.
            val next = if (selected.contains(name)) {
                selected - name
            } else {
                (selected + name).sortedWith(NumericStringComparator())
            }
            (ctx0 as (List<String>) -> Any?).invoke(next)
            Unit
        }
        10 -> {
            val scope = p1 as LazyListScope
            val chat = ctx0 as MutableState<ChatUi>
            // The intro card shows only when there are no messages and nothing is loading.
            if (chat.value.messages.isEmpty() && !chat.value.loading) {
                scope.item(
                    content = T0.a_2(
                        CoachScreenLambda(ctx1 as CoachMode, 11, ctx2 as CoachViewModel),
                        true,
                        186671713
                    )
                )
            }
            // Rows are added in this order: intro card, loading row, messages, then the typing row
            // last. Messages are added with a null key.
            if (chat.value.loading) {
                scope.item(content = ChatUiLambdas.loadingRow)
            }
            val messages = chat.value.messages
            scope.items(
                messages.size,
                null,
                ListItemLambda(messages, 26),
                T0.a_2(ContactRowsFactory(messages, 0), true, -1091073711)
            )
            if (chat.value.typing) {
                scope.item(content = ChatUiLambdas.typingRow)
            }
            Unit
        }
        11 -> {
            val rawNames = p1 as List<String>
            val done = ctx2 as MutableState<Any?>
            val viewModel = ctx0 as VaultViewModel
            val item = ctx1 as DrItem
            // The task id is "attach:" plus the item id. After it, the message, a false flag, a
            // reset of the ctx2 holder and the file job are passed.
            viewModel.launchTask(
                "attach:" + item.id,
                if (rawNames.size == 1) {
                    "File added. Share it when everything's ready."
                } else {
                    rawNames.size.toString() + " files added. Share them when everything's ready."
                },
                false,
                StateResetAction(done, 23),
                VaultFileJob(viewModel, item, rawNames, null)
            )
            Unit
        }
        12 -> {
            val note = p1 as String
            val viewModel = ctx0 as VaultViewModel
            val request = ctx1 as DocRequest
            // The id is "submit:" plus the request id. The success text names the request's
            // reviewer.
            viewModel.runAction(
                id = "submit:" + request.id,
                success = "Shared with " + request.reviewerName + ". They'll review each document.",
                after = null,
                block = PackFolderJob(viewModel, request, note, null)
            )
            (ctx2 as MutableState<Any?>).value = null
            Unit
        }
        13 -> {
            val scope = p1 as LazyListScope
            val explore = ctx0 as MutableState<ExploreUiState>
            // The loading row appears only while the visible list is empty. Likewise the error
            // card below needs both an error and an empty list, so once items are visible only the
            // rows show.
            if (explore.value.visibleItems().isEmpty() && explore.value.loading) {
                scope.item(content = ReviewLambdas.loadingRow)
            }
            val error = explore.value.error
            if (error != null && explore.value.visibleItems().isEmpty()) {
                scope.item(
                    content = T0.a_2(
                        CoachScreenLambda(error, 19, ctx1 as ReviewViewModel),
                        true,
                        -1287769400
                    )
                )
            }
            val items = explore.value.visibleItems()
            // Visible items are keyed through ItemKeyHolder and rendered with the ctx2 callback.
            scope.items(
                items.size,
                ItemKeyHolder(ExploreKeySelector(3), 2, items),
                ListItemCallback(items, 26),
                T0.a_2(ListItemContent(items, ctx2 as (Any?) -> Any?, 3), true, -632812321)
            )
            Unit
        }
        14 -> {
            val scope = p1 as LazyListScope
            val article = ctx0 as HelpArticle
            // The article's opening section always comes first.
            scope.item(
                content = T0.a_2(ArticleSectionLambda(article, 0), true, 548895722)
            )
            // Each line is matched on its raw text. "## Next steps" becomes Heading("Next steps"),
            // "- Bring ID" becomes Bullet("Bring ID"), and anything else becomes a trimmed Para. A
            // space before the marker therefore makes the line a paragraph.
            val blocks = article.lines.map { ln ->
                when {
                    ln.startsWith("## ") -> Heading(ln.removePrefix("## ").trim())
                    ln.startsWith("- ") -> Bullet(ln.removePrefix("- ").trim())
                    else -> Para(ln.trim())
                }
            }
            scope.items(
                blocks.size,
                null,
                ListItemsLambda(blocks, 1),
                T0.a_2(BlockContent(blocks, 1), true, -632812321)
            )
            val navigator = ctx1 as AppNavigator
            // Keyword chips appear only when the article has tags.
            if (article.tags.isNotEmpty()) {
                scope.item(
                    content = T0.a_2(KeywordChipsLambda(1, article, navigator), true, 2038240751)
                )
            }
            // The feedback panel is always added and receives the ctx2 callback.
            scope.item(
                content = T0.a_2(
                    FeedbackPanelLambda(ctx2 as () -> Any?, navigator, article, 1),
                    true,
                    -562820205
                )
            )
            // Collects other articles in the same category, excluding the current article by id.
            val same = ArticleCatalog.articles
                .filter { candidate -> candidate.category == article.category && candidate.id != article.id }
            // Takes at most three keywords. For example, a title "Reset password" with keywords
            // [a, b, c, d] gives the query "Reset password a b c".
            val keywordPhrase = article.keywords.take(3).joinToString(" ")
            val searchQuery = article.title + " " + keywordPhrase
            // Same-category articles come first and search hits follow. distinctBy keeps the first
            // copy of each id, and take(3) caps the result, so same-category articles win any tie
            // for the three slots.
            val related = (same
                + HelpSearch.search(searchQuery, null, 10).map { hit -> hit.article }
                    .filter { candidate -> candidate.id != article.id }
                ).distinctBy { candidate -> candidate.id }
                .take(3)
            // Both the "related" title and the related rows are skipped when nothing qualifies.
            if (related.isNotEmpty()) {
                scope.item(content = ArticleLambdas.relatedTitle)
                scope.items(
                    related.size,
                    ItemKeyHolder(KeySelector(13), 20, related),
                    ListIndexLambda(related, 19),
                    T0.a_2(
                        ListScopeContent(related, navigator, 8),
                        true,
                        -632812321
                    )
                )
            }
            // The footnote section is added only when the footnote has a non-whitespace character.
            if (!article.footnote.isBlank()) {
                scope.item(
                    content = T0.a_2(ArticleSectionLambda(article, 1), true, 919180407)
                )
            }
            Unit
        }
        15 -> {
            val selected = p1 as Boolean
            // The option key "delete_files" sets the ctx1 flag, and every other key sets the ctx2
            // flag.
            if ((ctx0 as DeletionOption).key == "delete_files") {
                (ctx1 as MutableState<Boolean>).value = selected
            } else {
                (ctx2 as MutableState<Boolean>).value = selected
            }
            Unit
        }
        16 -> {
            // p1 is ignored. A draft that is empty or only whitespace becomes null keywords, and
            // any other draft is trimmed.
            val draft = (ctx2 as MutableState<String>).value.trim().ifBlank { null }
            val next = (ctx1 as JobFilterState).copy(keywords = draft)
            (ctx0 as JobSearchViewModel).applyFilter(next)
            Unit
        }
        17 -> {
            val item = p1 as String
            // setSaved(true) follows the save call directly, without checking any result from it.
            ContactSaver.save(ctx1 as CoroutineScope, ctx2 as H0.k6_2, item)
            (ctx0 as DashboardViewModel).setSaved(true)
            Unit
        }
        18 -> {
            // A null value leaves trimmed empty, so parsed is null. Because rawValue is null,
            // neither navigation nor the invalid-scan notice follows.
            val rawValue = p1 as String?
            val trimmed = rawValue?.trim() ?: ""
            // Accepts either a full ID link (code plus optional "t" token) or a bare code.
            val parsed: Pair<String, String?>? = if (trimmed.isNotEmpty()) {
                // Group 2 holds the code path segment and group 4 holds the query string without
                // its question mark.
                val match = Regex(
                    "^https?://(www\\.)?pathway\\.example/id/([^/?#]+)(\\?(.*))?$",
                    RegexOption.IGNORE_CASE
                ).find(trimmed)
                // runCatching turns a decoding failure, such as a malformed percent escape, into
                // null, so the scan is treated as invalid.
                if (match != null) runCatching {
                    val code = URLDecoder.decode(match.groupValues[2], "UTF-8").uppercase()
                    // The first parameter starting with "t=" is used wherever it sits in the
                    // query. For example, "x=1&t=ab%20c" gives the token "ab c".
                    val tokenParam = match.groupValues[4].split('&').firstOrNull { part -> part.startsWith("t=") }
                    val token = if (tokenParam != null) {
                        URLDecoder.decode(tokenParam.removePrefix("t="), "UTF-8")
                    } else {
                        null
                    }
                    // The decoded, uppercased code must still match IdCodeFormat.pattern, or the
                    // whole link is rejected.
                    if (IdCodeFormat.pattern.matches(code)) Pair(code, token) else null
                }.getOrNull() else {
                    // Text that does not match the link form is uppercased and checked as a bare
                    // code with no token.
                    val code = trimmed.uppercase()
                    if (IdCodeFormat.pattern.matches(code)) Pair(code, null) else null
                }
            } else {
                null
            }
            // A parsed code navigates with its optional token. Any non-null input that fails to
            // parse, including blank text, launches the invalid-scan notice.
            if (parsed != null) {
                (ctx0 as AppNavigator).navigate(
                    IdCheckRoute(parsed.first, parsed.second)
                )
            } else if (rawValue != null) {
                (ctx1 as CoroutineScope).launch(
                    block = InvalidQrScanAction(ctx2 as H0.k6_2, null)
                )
            }
            Unit
        }
        19 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            val identity = ctx0 as String
            val activeState = ctx2 as MutableState<Boolean>
            // The name is used only when ctx1 holds a primitive legal_name that is neither empty
            // nor the literal text "null".
            val legalName = ((ctx1 as JsonObject?)?.get("legal_name") as? JsonPrimitive)
                ?.contentOrNull
                ?.takeIf { value -> value.isNotEmpty() && value != "null" }
            // The side wording follows the ctx2 flag.
            val label = if (activeState.value) "Back side with live QR" else "Front side"
            // The text is built as "Pathway ID", then the identity, then ", name" only when a name
            // exists, then the side label and "Tap to flip.".
            D1.v_2.e(
                receiver,
                "Pathway ID " + identity + (if (legalName != null) ", " + legalName else "") + ". " + label + ". Tap to flip."
            )
            Unit
        }
        20 -> {
            val scope = p1 as LazyListScope
            // Rows are added in this order: intro, the panel for the ctx1 record, the records
            // title, then the records area.
            scope.item(content = IdCardLambdas.intro)
            val navigator = ctx2 as AppNavigator
            scope.item(
                content = T0.a_2(
                    RecordPanelRenderer(ctx1 as JsonObject?, navigator, 0),
                    true,
                    -426655356
                )
            )
            scope.item(content = IdCardLambdas.recordsTitle)
            // Null records show a loading row, and an empty list shows a single dashboard row.
            // Otherwise each record gets its own item through separate item calls.
            when (val recordRows = (ctx0 as PanelContent).records as List<JsonObject>?) {
                null -> scope.item(content = IdCardLambdas.recordsLoading)
                else -> if (recordRows.isEmpty()) {
                    scope.item(
                        content = T0.a_2(DashboardLambda(navigator, 11), true, 636124974)
                    )
                } else {
                    recordRows.forEach { row ->
                        scope.item(
                            content = T0.a_2(RecordPanelRenderer(row, navigator, 1), true, -1736425230)
                        )
                    }
                }
            }
            Unit
        }
        21 -> {
            val sourceUri = p1 as CapturedImage
            val title = ctx1 as String
            (ctx0 as IdentityViewModel).updateUi(
                ImageSlotLambda(title, 20, sourceUri)
            )
            (ctx2 as MutableState<Any?>).value = null
            Unit
        }
        22 -> {
            val capturedImage = p1 as CapturedImage
            val viewModel = ctx0 as IdentityViewModel
            // take(3) keeps the oldest three captures, so once three selfies exist, a new capture
            // is dropped.
            viewModel.state.update { old ->
                old.copy(selfies = (old.selfies + capturedImage).take(3))
            }
            val current = viewModel.state.value
            // Reads state after the update. Compression starts only when this capture was the
            // first selfie and autoVerify is on, and a dropped fourth capture leaves the size at
            // 3, so it never starts.
            if (current.selfies.size == 1 && current.autoVerify) {
                viewModel.viewModelScope.launch(
                    block = SelfieImageCompressor(capturedImage, viewModel, null)
                )
            }
            val step = ctx1 as Int
            val cameraLauncher = ctx2 as MutableState<Any?>
            // Step 0 requests "selfie1" and step 1 requests "selfie2". Step 2 or higher clears the
            // launcher value.
            cameraLauncher.value = if (step < 2) {
                "selfie" + (step + 1)
            } else {
                null
            }
            Unit
        }
        23 -> {
            val target = p1 as String
            val stage = ctx2 as MutableState<JourneyUi>
            val items = stage.value.timeline.items
            val record = ctx1 as String
            // Uses at most the first 12 timeline items, joined with "; ". The whole text, prefix
            // included, is then cut to 1200 characters.
            val snapshot = (
                "My journey: " +
                    record +
                    " Records: " +
                    items.take(12).joinToString("; ", transform = JourneyLambda(16))
                ).take(1200)
            (ctx0 as AppNavigator).askCoach(
                target,
                ChatMode(
                    "/dashboard/journey",
                    "Journey",
                    snapshot,
                    "journey",
                    stage.value.focusId
                )
            )
            Unit
        }
        24 -> {
            val scope = p1 as LazyListScope
            val viewModel = ctx1 as JourneyViewModel
            val yearBand = ctx0 as YearRange
            // The header row is always added, even when the year range yields no rows.
            scope.item(
                content = T0.a_2(
                    JourneyScreenContent(viewModel, 4, yearBand),
                    true,
                    -1149797345
                )
            )
            // Years run newest first. If startYear exceeds endYear, the list is empty and only the
            // header shows.
            val years = (yearBand.endYear downTo yearBand.startYear).toList()
            // Each year row is rendered with the full year list, the ctx2 list and the view model.
            scope.items(
                years.size,
                null,
                IndexedListAccessor(years, 2),
                T0.a_2(
                    RowRenderer(9, years, ctx2 as List<*>, viewModel),
                    true,
                    -632812321
                )
            )
            Unit
        }
        25 -> {
            val ctx = p1 as U7.c_2
            // Passes the three context slots and p1 along and returns that call's result
            // unchanged.
            AuthenticatedSupabaseApi.b(
                ctx0 as String,
                ctx1 as (Any?) -> Any?,
                ctx2 as AuthenticatedSupabaseApi,
                ctx
            )
        }
        26 -> {
            val context = ctx0 as Context
            // A null Uri leaves the error and bitmap states untouched.
            val picked = p1 as Uri?
            picked?.let { uri ->
                val bitmap = runCatching {
                    // A null stream, a null decode or a thrown exception all end as a null bitmap.
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        BitmapFactory.decodeStream(inputStream)
                    }
                }.getOrNull()
                // The error text is set when decoding fails and cleared when it succeeds.
                if (bitmap == null) {
                    (ctx1 as MutableState<String?>).value = "Couldn't open that image."
                } else {
                    (ctx1 as MutableState<String?>).value = null
                }
                (ctx2 as MutableState<Bitmap?>).value = bitmap
            }
            Unit
        }
        27 -> {
            val scope = p1 as LazyListScope
            val dashboard = ctx0 as ArrayList<Any?>
            val moveViewModel = ctx2 as StageMoveViewModel
            val layoutMode = ctx1 as String
            // Every dashboard entry becomes one row, with the ctx1 layout mode and the move view
            // model passed to each renderer.
            scope.items(
                dashboard.size,
                ItemBuilder(ItemFormatter(22), 24, dashboard),
                ListItemsLambda(dashboard, 16),
                T0.a_2(
                    RowRenderer(12, dashboard, layoutMode, moveViewModel),
                    true,
                    -632812321
                )
            )
            Unit
        }
        28 -> {
            val scope = p1 as LazyListScope
            val columns = pipelineStages
            // Builds one column per pipeline stage. Each column gets the ctx0 list and both state
            // holders.
            scope.items(
                columns.size,
                null,
                IndexedListAccessor(columns, 26),
                T0.a_2(
                    StageColumnLambda(
                        columns,
                        ctx0 as List<Any?>,
                        ctx1 as MutableState<Any?>,
                        ctx2 as MutableState<Any?>,
                        11
                    ),
                    true,
                    -632812321
                )
            )
            Unit
        }
        else -> {
            val scope = p1 as LazyListScope
            val pipelineState = ctx2 as MutableState<UiState>
            // The notice uses the fixed key "stale", so it keeps one identity across
            // recompositions. It shows when data is stale or an error is present.
            if (pipelineState.value.stale || pipelineState.value.error != null) {
                scope.item(
                    key = "stale",
                    content = T0.a_2(StaleNotice(pipelineState, 16), true, -2103204370)
                )
            }
            (ctx0 as (LazyListScope, Any?) -> Any?).invoke(scope, ctx1)
            Unit
        }
    }

}
