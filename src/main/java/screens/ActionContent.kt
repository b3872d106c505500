/*
 * Renders several Compose screen fragments from one set of untyped constructor values: a coupon
 * entry panel, a sheet of ways to add a document to a request, a sheet for a built zip, a record
 * list item, a role search sheet and a pull-to-refresh wrapper. Each private composable casts the
 * generic fields to the types it needs, so one instance suits only the fragment whose casts match
 * what was passed in. Click handlers are action objects wrapped in remember and keyed on what they
 * capture. Recomposition therefore reuses a handler until a key changes. Results and busy flags
 * travel through MutableState fields and are read back on the next recomposition.
 */
package screens

import account.AccountStore
import actions.ItemAction
import actions.TaskAction
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.grow.TermHit
import common.CouponService
import common.RedeemCoupon
import common.RefreshBox
import app.docrequest.BuiltZip
import app.docrequest.DocRequest
import docrequest.DocRequestLabels
import docrequest.PickFileAction
import format.formatSize
import forms.FormUpdate
import glyphs.AppGlyphs
import goals.GoalAction
import goals.GoalLabels
import growth.GrowContent
import icons.uploadIcon
import inputs.InputLabels
import inputs.StateUpdate
import labels.ApplyLabel
import notes.Caption
import notes.StatusText
import records.Record
import review.RecordAction
import style.Accent
import tasks.TaskScope
import widgets.OptionRow
import widgets.PrimaryButton
import widgets.RecordCard
import widgets.scanIcon

/** Holds the values captured by several screen content lambdas; [kind] tells which one this instance is. */
@Suppress("UNCHECKED_CAST")
class ActionContent(
    val kind: Int,
    val mainState: Any?,
    val subject: Any?,
    val host: Any?,
    val handler: Any?,
    val callback: Any?,
    val sideState: Any?,
    val extra: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Lays out a code field with an Apply button and shows the latest redeem result underneath.
     * mainState holds the code text, sideState a busy flag and extra a nullable success/message
     * pair, and all three are handed to RedeemCoupon.
     */
    @Composable
    private fun ColumnScope.couponPanel() {
        Text("Have a coupon?", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
        Row(
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val code = mainState as MutableState<String>
            OutlinedTextField(
                value = code.value,
                onValueChange = remember(code) { FormUpdate(code, 26) },
                modifier = Modifier.weight(1f),
                placeholder = InputLabels.couponPlaceholder,
                singleLine = true,
            )
            Spacer(Modifier.width(8.dp))
            // The busy flag also drives ApplyLabel. For example, "AB1" (length 3) keeps the button
            // disabled, and "AB12" with busy false enables it.
            val busy = sideState as MutableState<Boolean>
            // Applying needs at least four characters and no request already running.
            val enabled = !busy.value && code.value.length >= 4
            val scope = subject as TaskScope
            val account = host as AccountStore
            val service = handler as CouponService
            val onDone = callback as () -> Unit
            // busy and extra are not remember keys, so if different state objects were passed for
            // them later, the handler would keep the ones it was first built with.
            val onApply = remember(scope, account, code, service, onDone) {
                RedeemCoupon(
                    service,
                    onDone,
                    busy,
                    extra as MutableState<Pair<Boolean, String>?>,
                    code,
                    scope,
                    account,
                )
            }
            Button(onClick = onApply, enabled = enabled) { ApplyLabel(busy) }
        }
        // A null pair shows no message. Otherwise first picks the primary colour for success or
        // the error colour for failure, and second is the text shown.
        val result = (extra as MutableState<Pair<Boolean, String>?>).value
        if (result != null) {
            val success = result.first
            val message = result.second
            Text(
                message,
                Modifier.padding(top = 6.dp),
                color = if (success) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    /**
     * Offers three ways to add a file to the request in subject, each with its own remembered
     * action. An optional request note is shown first.
     */
    @Composable
    private fun ColumnScope.addDocumentSheet() {
        val request = subject as DocRequest
        val note = request.note
        if (note != null) {
            Caption(note, Modifier.padding(bottom = 8.dp))
        }
        val onPickFromVault = remember(host, request) {
            SheetAction(host, request, mainState, sideState, 17)
        }
        OptionRow(
            title = "Add from my Vault",
            subtitle = "Pick files you already saved",
            icon = AppGlyphs.vault,
            accent = Accent.Primary,
            onClick = onPickFromVault,
        )
        // Upload and scan both use PickFileAction and share mainState and extra. They differ only
        // in the handler passed (handler here, callback for scan) and the final argument, 0 versus
        // 1.
        val onUpload = remember(request, handler) {
            PickFileAction(request, handler, mainState, extra, 0)
        }
        OptionRow(
            title = "Upload new",
            subtitle = "PDF or photo, up to 25 MB. It's saved to your Vault too.",
            icon = uploadIcon(),
            accent = Accent.Tertiary,
            onClick = onUpload,
        )
        val onScan = remember(request, callback) {
            PickFileAction(request, callback, mainState, extra, 1)
        }
        OptionRow(
            title = "Scan with camera",
            subtitle = "Auto edges and clean-up, saved as a PDF",
            icon = scanIcon(),
            accent = Accent.Secondary,
            onClick = onScan,
        )
    }

    /**
     * Describes a built zip and offers saving or sharing it. Here extra is a Context, unlike the
     * coupon panel where it is a result state, so each field's meaning depends on the fragment.
     */
    @Composable
    private fun ColumnScope.builtZipSheet() {
        val zip = subject as BuiltZip
        Text(zip.file.name, style = MaterialTheme.typography.bodyMedium)
        val count = zip.fileCount
        // The count sets the plural: 1 gives "1 file", and 3 gives "3 files". The file size is
        // read again on each recomposition.
        Caption(
            "$count file${if (count == 1) "" else "s"} in folders by category, plus INDEX.txt \u00b7 " +
                formatSize(zip.file.length()),
        )
        Spacer(Modifier.height(12.dp))
        val context = extra as Context
        val onSave = remember(context, zip, host, handler) {
            SheetAction(context, zip, host, handler, 18)
        }
        PrimaryButton(text = "Save to Downloads", onClick = onSave)
        Spacer(Modifier.height(8.dp))
        // Sharing goes through TaskAction with the final argument 12, and it also receives
        // mainState and sideState, which the save action does not.
        val onShare = remember(context, zip, callback, host) {
            TaskAction(context, zip, callback, host, mainState, sideState, 12)
        }
        OutlinedButton(
            onClick = onShare,
            modifier = Modifier.fillMaxWidth(),
            content = DocRequestLabels.share,
        )
    }

    /**
     * Shows one record card. mainState must already hold a record, because the !! throws a
     * NullPointerException when it is null.
     */
    @Composable
    private fun LazyItemScope.recordItem() {
        val record = (mainState as MutableState<Record?>).value!!
        val scope = subject as TaskScope
        val onOpen = remember(scope, host) {
            // mainState itself is passed on too, so RecordAction gets the state object and not
            // only the record read above.
            RecordAction(scope, host, sideState, handler, callback, extra, mainState, 1)
        }
        RecordCard(record, onClick = onOpen)
    }

    /**
     * Collects a role name and a main-goal switch, then lists matching hits as rows that add the
     * role. subject is the searching flag and host the hit list.
     */
    @Composable
    private fun ColumnScope.roleSearchSheet() {
        val query = mainState as MutableState<String>
        OutlinedTextField(
            value = query.value,
            onValueChange = remember(query) { StateUpdate(query, 26) },
            modifier = Modifier.fillMaxWidth(),
            label = GoalLabels.roleLabel,
            singleLine = true,
        )
        val mainGoal = sideState as MutableState<Boolean>
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Make it my main goal", Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Switch(
                checked = mainGoal.value,
                onCheckedChange = remember(mainGoal) { StateUpdate(mainGoal, 27) },
            )
        }
        // The searching status wins over everything else. The no-match hint appears only when not
        // searching, the call on the query returns at least 2, and the hit list is empty.
        val searching = (subject as MutableState<Boolean>).value
        val hits = host as State<List<TermHit>>
        if (searching) {
            StatusText("Searching\u2026")
        } else if (io.github.jan.supabase.realtime.a_2.c(query.value) >= 2 && hits.value.isEmpty()) {
            StatusText("No match yet. Try a shorter or more common name. (Needs internet.)")
        }
        // remember inside this loop is tied to call position, so hit is a key. When a different
        // hit lands in the same row, that row builds a fresh ItemAction instead of reusing one
        // bound to the old hit.
        for (hit in hits.value) {
            val onAdd = remember(handler, callback, hit, mainGoal, extra) {
                ItemAction(callback, hit, extra, handler, mainGoal, 10)
            }
            OptionRow(
                title = hit.name,
                icon = AppGlyphs.role,
                accent = Accent.Secondary,
                trailing = GoalLabels.add,
                contentDescription = "Add ${hit.name} as a target role",
                onClick = onAdd,
            )
        }
        // The bottom spacer keeps the last row clear of the sheet edge.
        Spacer(Modifier.height(24.dp))
    }

    /**
     * Wraps GrowContent in a refresh box. mainState supplies the refreshing flag, and
     * GoalAction(host, 1) is kept across recompositions until host changes.
     */
    @Composable
    private fun refreshContent(pad: PaddingValues) {
        val refreshing = (mainState as MutableState<Boolean>).value
        val onRefresh = remember(host) { GoalAction(host, 1) }
        RefreshBox(refreshing, onRefresh) {
            GrowContent(pad, sideState, subject, host, handler, callback, extra)
        }
    }
}
