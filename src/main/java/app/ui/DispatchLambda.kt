/*
 * Callbacks share one class. The integer kind picks a branch in invoke. Primary and secondary hold
 * that branch's captured values and are cast on every call, together with the argument. The
 * branches fill lazy lists, push typed text into view models, open a path in a custom tab, load
 * and upload attachment bytes, and build JSON payloads. They also decide menu entry visibility and
 * badges, and write Compose state. The secondary constructor fixes kind 5, so that pairing is
 * built without passing the number.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import app.assess.AssessLambda
import app.assess.AssessViewModel
import app.attachments.AttachmentBytes
import app.attachments.PickedAttachments
import app.attachments.ScanResult
import app.board.BoardChipLambda
import app.board.BoardHeaderLambda
import app.board.BoardState
import app.board.BoardViewModel
import app.camera.DisposableAction
import app.chipkeys.ChipKeyLambda
import app.chips.ChipEntries
import app.chips.ChipScreenState
import app.data.remote.AppContainer
import app.display.DueCount
import app.display.Visibility
import app.editor.DraftState
import app.entries.EntryKeyLambda
import app.entrytypes.EntryTypeLambda
import app.feature.MenuEntry
import app.feature.MenuGroup
import app.feature.Navigator
import app.feature.VisibleEntry
import app.files.FileLoader
import app.jobs.ui.TransitionDetail
import app.jobs.ui.TransitionStore
import app.jobs.ui.UpdateTransition
import app.modules.Module
import app.options.Option
import app.rows.KeyedRowLambda
import app.rowtypes.RowTypeLambda
import app.selection.SelectionHandler
import app.state.LoadedState
import app.upload.UploadBytesTask
import app.vision.ResourceHandle
import applications.ui.ApplicationDetailStore
import applications.ui.UpdateStatusAction
import com.fenlelix.onecareer.core.model.CountryPack
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.jobs.common.startAction
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.auth.AuthenticatedSupabaseApi
import io.github.jan.supabase.network.KtorSupabaseHttpClient
import io.github.jan.supabase.plugins.SupabasePluginProvider
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.put
import java.util.concurrent.ExecutorService

/** Holds several small callbacks in one class; [kind] selects which one [invoke] runs. */
class DispatchLambda(val primary: Any?, val kind: Int, val secondary: Any?) : (Any?) -> Any? {

    /**
     * Builds the link opener. Container becomes primary and context becomes secondary, so kind 5
     * can read baseUrl and start the activity.
     */
    constructor(context: Context, container: AppContainer) : this(container, 5, context)

    /**
     * Each branch casts p1, primary and secondary to the types it expects, so pairing a kind with
     * other types throws ClassCastException when called. Kinds 6, 7, 9, 10 and 26 to 28 return a
     * value, and the rest return Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            // Loads the picked attachment and hands its bytes and name to primary. When neither
            // the single uri nor the first of uris yields a file, primary is not called at all.
            0 -> {
                val picked = p1 as PickedAttachments?
                val context = secondary as Context
                val uri = picked?.uri
                // A null uri skips loading. A load that returns null also leads to the fallback
                // below.
                var file: AttachmentBytes? = if (uri != null) FileLoader.load(context, uri) else null
                if (file == null) {
                    // fall back to the first of the picked files
                    val first = picked?.uris?.firstOrNull()
                    file = if (first != null) FileLoader.load(context, first) else null
                }
                if (file != null) {
                    (primary as (ByteArray, String) -> Any?).invoke(file.bytes, file.name)
                }
                return Unit
            }

            // Emits one lazy item per RowEntries entry with a null key, so items are keyed by
            // position. Each item's content receives the primary state and secondary.
            1 -> {
                val scope = p1 as LazyListScope
                val list = RowEntries.list
                scope.items(
                    list.size,
                    null,
                    ContentTypeLambda(12, list),
                    ItemContentLambda(list, primary as MutableState<*>, secondary, 2),
                )
                return Unit
            }

            // The query is written into the view model's state before refresh(true) runs, so
            // anything refresh reads from state already holds the typed text.
            2 -> {
                val query = (secondary as MutableState<String>).value
                val viewModel = primary as QueryViewModel
                viewModel.state.update { it.copy(query = query) }
                viewModel.refresh(true)
                return Unit
            }

            3 -> {
                val scope = p1 as LazyListScope
                val state = primary as LoadedState
                // With no rows, a single placeholder item is emitted first. The footer below is
                // added in both cases, so an empty list shows the placeholder followed by the
                // footer.
                if ((state.data as RowsData).rows.isEmpty()) {
                    scope.item(content = ListSlots.emptyItem)
                }
                val rows = (state.data as RowsData).rows
                scope.items(
                    rows.size,
                    IndexedKeyLambda(KeySelector(13), 9, rows),
                    ContentTypeLambda(23, rows),
                    ItemContentLambda(rows, secondary as Navigator, state, 4),
                )
                scope.item(content = ListSlots.footerItem)
                return Unit
            }

            // Same order as kind 2: the text is copied into state first, then submit runs.
            4 -> {
                val viewModel = primary as LookupViewModel
                viewModel.state.update { it.copy(query = (secondary as MutableState<String>).value) }
                viewModel.submit()
                return Unit
            }

            5 -> {
                val path = p1 as String
                val tabs = CustomTabsIntent.Builder().build()
                // Plain string concatenation with no separator added, so path must carry whatever
                // joins it to baseUrl.
                val uri = Uri.parse((primary as AppContainer).baseUrl + path)
                val intent = tabs.intent
                intent.data = uri
                (secondary as Context).startActivity(intent, tabs.startAnimationBundle)
                return Unit
            }

            6 -> {
                val service = primary as ExecutorService
                // Runs nothing here. It returns a new DisposableAction built over the executor and
                // the resource handle.
                return DisposableAction(service, 0, secondary as ResourceHandle)
            }

            7 -> {
                val draft = p1 as DraftState
                val title = primary as String
                // A blank title, including one of only spaces, falls back to the original title
                // from secondary's draft. For example, "  " keeps the original, while "Plan"
                // replaces it.
                return draft.copy(title = if (title.isBlank()) (secondary as DraftState).original.title else title)
            }

            8 -> {
                // The held selection state is cleared before the handler sees the new value.
                val s = p1 as String?
                (secondary as MutableState<Any?>).value = null
                (primary as SelectionHandler).onSelected(s)
                return Unit
            }

            9 -> {
                val entry = p1 as MenuEntry
                var visible = false
                // An entry is visible only when it belongs to the primary group and neither its
                // module key nor the module itself is listed as hidden.
                if (entry.group == primary as MenuGroup) {
                    val visibility = secondary as Visibility
                    val module = entry.module
                    val key = module.key()
                    if (!visibility.hiddenKeys.contains(key) && !visibility.hiddenModules.contains(module)) {
                        visible = true
                    }
                }
                return visible
            }

            10 -> {
                val entry = p1 as MenuEntry
                // The country pack's label is used first. When it returns null, the entry's own
                // title is shown.
                val label = (primary as CountryPack).label(entry.module) ?: entry.title
                val countModule = entry.countModule
                val badge: DueCount? = if (countModule != null) {
                    val counts = secondary as Map<String, DueCount>
                    val route = entry.route
                    // Notification entries are matched either by route path, with query and
                    // fragment cut off, or by module. They badge only on the unread count. For
                    // example, "/dashboard/notifications?tab=all" reduces to that path. A null
                    // route never matches the path check.
                    if (route?.substringBefore('?')?.substringBefore('#') != "/dashboard/notifications" &&
                        countModule != Module.NOTIFICATIONS
                    ) {
                        // Routes carrying a query string get no badge, except for payslips and tax
                        // documents.
                        if (route != null && route.contains('?') &&
                            countModule != Module.PAYSLIPS && countModule != Module.TAX_DOCS
                        ) {
                            null
                        } else {
                            val count = counts[countModule.key()]
                            // A badge shows when either due or unread is positive. A missing
                            // count, or one with both at zero or below, gives no badge.
                            if (count == null || count.due <= 0 && count.unread <= 0) null else count
                        }
                    } else {
                        val count = counts["notifications"]
                        if (count == null || count.unread <= 0) null else count
                    }
                } else {
                    null
                }
                return VisibleEntry(entry, label, badge)
            }

            11 -> {
                val builder = p1 as JsonObjectBuilder
                val scan = primary as ScanResult
                // Dates, amounts and names are always written, as empty arrays when the scan found
                // none. Employer is added only when present.
                builder.put("dates", JsonArray(scan.dates.map { JsonPrimitive(it) }))
                builder.put("amounts", JsonArray(scan.amounts.map { JsonPrimitive(it) }))
                builder.put("names", JsonArray(scan.names.map { JsonPrimitive(it) }))
                val employer = scan.employer
                if (employer != null) {
                    builder.put("employer", employer)
                }
                val text = secondary as String?
                if (text != null) {
                    // Text is cut to its first 4000 characters, and null text leaves the key out.
                    builder.put("text", text.take(4000))
                }
                return Unit
            }

            12 -> {
                val bytes = p1 as ByteArray
                val scope = (primary as AppContainer).scope
                // Launches the upload task in the container's scope and returns at once, handing
                // the task the bytes and the secondary state.
                scope.launch(block = UploadBytesTask(bytes, secondary as MutableState<Any?>, null))
                return Unit
            }

            13 -> {
                // The message is shown before navigating back. Kind 16 follows the same order for
                // the application store.
                val msg = p1 as String
                (primary as TransitionStore).showMessage(msg)
                (secondary as Navigator).back()
                return Unit
            }

            14 -> {
                val status = p1 as String
                // Skips the update when the picked status equals the current one. Otherwise it
                // starts an action keyed "status" on the store.
                if (status != (primary as TransitionDetail).status) {
                    val store = secondary as TransitionStore
                    store.startAction("status", null, null, UpdateTransition(store, status, null))
                }
                return Unit
            }

            // Runs the optional primary callback first and then secondary, both with the same
            // argument. A null primary is skipped, but secondary always runs.
            15 -> {
                (primary as ((Any?) -> Any?)?)?.invoke(p1)
                (secondary as (Any?) -> Any?).invoke(p1)
                return Unit
            }

            16 -> {
                val msg = p1 as String
                (primary as ApplicationDetailStore).showMessage(msg)
                (secondary as Navigator).back()
                return Unit
            }

            17 -> {
                val status = p1 as String
                // Same guard as kind 14: nothing starts unless the picked status differs from the
                // row's current status.
                if (status != (primary as AppRow).status) {
                    val store = secondary as ApplicationDetailStore
                    store.startAction("status", null, null, UpdateStatusAction(store, status, null))
                }
                return Unit
            }

            // Stores the chosen kind together with its row as one pair, replacing any earlier
            // pair.
            18 -> {
                val kind = p1 as String
                val row = primary as RoundRow
                (secondary as MutableState<Pair<String, RoundRow>?>).value = kind to row
                return Unit
            }

            19 -> {
                val code = p1 as String
                val lang = secondary as String
                // The LinkedHashMap keeps code before lang in the JSON. Code is cut to 20000
                // characters, while lang is passed whole.
                val map = LinkedHashMap<String, JsonElement>()
                map["code"] = JsonPrimitive(code.take(20000))
                map["lang"] = JsonPrimitive(lang)
                (primary as (JsonObject) -> Any?).invoke(JsonObject(map))
                return Unit
            }

            20 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Marks the node selected only when the state's current value equals this option's
                // string.
                receiver.selected = (secondary as MutableState<String>).value == primary as String
                return Unit
            }

            21 -> {
                val answer = p1 as JsonObject
                // The answer is saved under the question's itemId.
                val itemId = (secondary as AssessQuestion).itemId
                (primary as AssessViewModel).saveAnswer(itemId, answer)
                return Unit
            }

            22 -> {
                // Selects the index first, then sets the Boolean state to false.
                val index = p1 as Int
                (primary as AssessViewModel).select(index)
                (secondary as MutableState<Boolean>).value = false
                return Unit
            }

            23 -> {
                val scope = p1 as LazyListScope
                val viewModel = secondary as BoardViewModel
                val state = primary as BoardState
                // The header item always comes first. The chip row follows only when filters exist
                // or the filtered flag is set, and then comes one item per visible row.
                scope.item(content = BoardHeaderLambda(state, viewModel, 0))
                if (state.filters.isNotEmpty() || state.filtered) {
                    scope.item(content = BoardChipLambda(2, viewModel))
                }
                val rows = state.visibleRows()
                scope.items(
                    rows.size,
                    EntryKeyLambda(AssessLambda(22), 19, rows),
                    EntryTypeLambda(rows, 6),
                    ItemContentLambda(rows, state, viewModel, 16),
                )
                return Unit
            }

            24 -> {
                val checked = p1 as Boolean
                val id = (primary as Option).id
                val selection = secondary as MutableState<Set<String>>
                // Adds or removes the id and assigns a new set, so the state sees a new value.
                // Adding an id already present, or removing one that is absent, leaves the
                // contents unchanged.
                selection.value = if (checked) selection.value + id else selection.value - id
                return Unit
            }

            25 -> {
                val scope = p1 as LazyListScope
                val list = ChipEntries.list
                // One item per chip entry, with keys and content types supplied by the wrapper
                // lambdas.
                scope.items(
                    list.size,
                    KeyedRowLambda(ChipKeyLambda(6), 14, list),
                    RowTypeLambda(4, list),
                    ItemContentLambda(list, primary as ChipScreenState, secondary as MutableState<*>, 19),
                )
                return Unit
            }

            26 -> {
                // Kinds 26 to 28 only forward their fields and the argument to the named helpers
                // and return whatever those give back.
                val client = p1 as SupabaseClient
                return SupabaseClientBuilder.b(primary as SupabasePluginProvider<*, *>, secondary, client)
            }

            27 -> {
                return AuthenticatedSupabaseApi.a(primary as AuthenticatedSupabaseApi, secondary as (Any?) -> Any?, p1 as f7.c_2)
            }

            28 -> {
                return KtorSupabaseHttpClient.a(primary as KtorSupabaseHttpClient, secondary as List<*>, p1 as S6.f_2)
            }

            else -> {
                // Any kind not listed above, including negative ones, lands here. A zero count
                // removes the key, so this path never leaves a zero entry. For example, 3 stores
                // 3, 0 removes the key, and a negative value is stored as given.
                val count = p1 as Int
                val counts = primary as MutableMap<String, Int>
                val key = secondary as String
                if (count == 0) {
                    counts.remove(key)
                } else {
                    counts[key] = count
                }
                return Unit
            }
        }
    }
}
