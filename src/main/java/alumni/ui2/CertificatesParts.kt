/*
 * Renders the certificates screen's body and the forms of its sheets. CertificatesContent chooses
 * a view from the load state and the tab: an error screen, a spinner, the renewals list or the
 * certificate list. Taps on rows go back through the on* callbacks the screen supplies. The three
 * sheet forms (CPD log, mark renewed, CPD requirement) are stateless: every value comes in as a
 * parameter and every edit goes out through a setter. Each Save validates its input first, then
 * calls submit, which switches saving and error around one suspend call launched in the caller's
 * scope.
 */
package alumni.ui2

// The pieces of the certificates screen (CertificatesUi.kt) that it calls and no file holds, written
// from their callers: the tabbed body, a certificate row, a renewal row and the bodies of its three
// dialogs.

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.status.JsonFieldReader
import app.certificates.CertificateApi
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.hiring.EmptyState
import app.session.Session
import app.shared.LoadState
import app.ui.icons.AppIcons
import com.fenlelix.onecareer.feature.certificates.Certificate
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute
import com.fenlelix.onecareer.feature.certificates.CertsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The certification catalogue, where the empty list's action leads (opened on the web until it is native). */
fun Navigator.openExams() = openLink("/dashboard/certify")

/** The certificates screen's body: the "mine" and "renewals" tabs over the loaded [data]. */
@Composable
fun CertificatesContent(
    tab: String,
    onTab: (String) -> Unit,
    nav: Navigator,
    route: CertificatesRoute,
    data: CertsData?,
    api: CertificateApi,
    scope: CoroutineScope,
    loadState: LoadState<CertsData>,
    snackbar: SnackbarHostState,
    online: Boolean,
    onShare: (Certificate) -> Unit,
    onRenew: (JsonObject) -> Unit,
    onLog: (JsonObject) -> Unit,
    onRequirement: (JsonObject) -> Unit,
    onReload: () -> Unit,
) {
    // The tab keys are "mine" and "renewals". Any tab other than "renewals" selects index 0 and
    // falls through to the certificate list below.
    val tabs = listOf("mine" to "My certificates", "renewals" to "Renewals")
    TabRow(selectedTabIndex = if (tab == "renewals") 1 else 0) {
        tabs.forEach { (key, label) -> Tab(selected = tab == key, onClick = { onTab(key) }, text = { Text(label) }) }
    }
    val error = loadState.error
    // The order of these cases matters. Loaded data wins over a later error, so a failed reload
    // keeps the old list; the error screen appears only when there is no data; with neither data
    // nor an error, the spinner shows.
    when {
        data == null && error != null -> EmptyState(
            icon = AppIcons.certificate,
            title = "Couldn't load certificates",
            message = error.message,
            actionLabel = "Try again",
            onAction = onReload,
        )
        data == null -> CircularProgressIndicator(Modifier.padding(24.dp))
        // Opening a renewal goes to the entity named by its subject_type and subject_id. Log goes
        // to onLog only when the item carries a cpd object and otherwise falls back to the
        // requirement sheet. onClose is also wired to onRequirement, so the "CPD requirement"
        // button opens that sheet.
        tab == "renewals" -> RenewalList(
            ArrayList(data.renewals), route.focus ?: "",
            onOpen = { item -> nav.openEntity(JsonFieldReader.getString("subject_type", item), JsonFieldReader.getString("subject_id", item), null) },
            onRenew = onRenew,
            onMark = { item -> if (item["cpd"] is JsonObject) onLog(item) else onRequirement(item) },
            onClose = onRequirement,
        )
        else -> CertificateList(ArrayList(data.certificates), route.focus ?: "", nav, online, LocalAppContainer.current.webBase, onShare)
    }
}

/** One certificate: title, issuer, dates, status, its verification link and, while it is valid and online, Share. */
@Composable
fun CertificateRow(
    certificate: Certificate,
    name: String,
    shareBase: String,
    online: Boolean,
    nav: Navigator,
    scope: CoroutineScope,
    context: Context,
    session: Session,
    onShare: (Certificate) -> Unit,
) {
    // [name] is the route's focus: the certificate a link opened the screen on is outlined.
    val focused = certificate.id == name
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The focused certificate gets the larger title style.
            Text(certificate.title, style = if (focused) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium)
            listOfNotNull(certificate.subtitle, certificate.issuer).forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
            // Both dates use the session's formatter, and an expired certificate reads "Expired"
            // instead of "Expires". With both dates the line reads "Issued A · Expires B"; with
            // neither, it is left out.
            val dates = listOfNotNull(
                certificate.issuedAt?.let { "Issued " + session.dateFormatter.format(it) },
                certificate.expiresAt?.let { (if (certificate.expired) "Expired " else "Expires ") + session.dateFormatter.format(it) },
            )
            if (dates.isNotEmpty()) Text(dates.joinToString(" \u00b7 "), style = MaterialTheme.typography.bodySmall)
            // Revoked takes precedence over superseded, which is labelled "Renewed". A certificate
            // that is neither shows no status line.
            when {
                certificate.revoked -> Text("Revoked", color = MaterialTheme.colorScheme.error)
                certificate.superseded -> Text("Renewed", style = MaterialTheme.typography.labelMedium)
            }
            // The verification link is the share base with trailing slashes removed, followed by
            // /c/ and the serial: base "web/" and serial "AB12" give "web/c/AB12". There is no
            // link without a serial.
            certificate.serial?.let { Text(shareBase.trimEnd('/') + "/c/" + it, style = MaterialTheme.typography.bodySmall) }
            // Share is hidden for revoked or expired certificates and disabled while offline.
            if (!certificate.revoked && !certificate.expired) {
                TextButton(onClick = { onShare(certificate) }, enabled = online) { Text("Share") }
            }
        }
    }
}

/** One credential that expires: title, expiry, its CPD progress, and the actions on it. */
@Composable
fun RenewalRowComposable(
    value: JsonObject,
    title: String,
    onOpen: (JsonObject) -> Unit,
    onRenew: (JsonObject) -> Unit,
    onMark: (JsonObject) -> Unit,
    onClose: (JsonObject) -> Unit,
) {
    // cpd is the item's nested progress object. Without it, the progress line and the Log button
    // are both left out.
    val cpd = JsonFieldReader.getObject("cpd", value)
    // A tap anywhere on the card calls onOpen.
    Card(Modifier.fillMaxWidth().clickable { onOpen(value) }) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            val focused = JsonFieldReader.getString("subject_id", value) == title
            Text(
                JsonFieldReader.getString("title", value) ?: "Certificate",
                style = if (focused) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium,
            )
            // Only the first ten characters of expires_at are shown, which is the yyyy-mm-dd part
            // of an ISO timestamp.
            JsonFieldReader.getString("expires_at", value)?.let { Text("Expires " + it.take(10), style = MaterialTheme.typography.bodySmall) }
            if (cpd != null) {
                val unit = JsonFieldReader.getString("unit", cpd) ?: "CPD"
                // A missing logged amount counts as 0, but a missing required amount drops the "
                // of N" part. For example, unit "hours", logged 4.5 and required 20 give "hours:
                // 4.5 of 20".
                val logged = JsonFieldReader.getDouble("logged", cpd) ?: 0.0
                val required = JsonFieldReader.getDouble("required", cpd)
                Text("$unit: ${formatAmount(logged)}" + (required?.let { " of ${formatAmount(it)}" } ?: ""), style = MaterialTheme.typography.bodySmall)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Mark renewed and CPD requirement are always offered. Log appears only with a CPD
                // object and is labelled with its unit.
                OutlinedButton(onClick = { onRenew(value) }) { Text("Mark renewed") }
                if (cpd != null) TextButton(onClick = { onMark(value) }) { Text("Log " + (JsonFieldReader.getString("unit", cpd) ?: "CPD")) }
                TextButton(onClick = { onClose(value) }) { Text("CPD requirement") }
            }
        }
    }
}

/**
 * Whole numbers print without a decimal part: 20.0 gives "20", while 4.5 stays "4.5".
 */
private fun formatAmount(value: Double): String = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

/** Runs [save] once, keeping the sheet open with its message when it fails. */
private fun submit(scope: CoroutineScope, setSaving: (Boolean) -> Unit, setError: (String?) -> Unit, save: suspend () -> Unit) {
    // saving is set and the old error cleared before the launch, so the footer disables Save while
    // the call runs.
    setSaving(true)
    setError(null)
    scope.launch {
        try {
            save()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure becomes the sheet's message, with a fallback when the exception
            // has none. Nothing here closes the sheet.
            setError(e.message ?: "Couldn't save")
        } finally {
            // saving is cleared after success, failure and cancellation alike.
            setSaving(false)
        }
    }
}

/**
 * One full-width, single-line, padded field, used for every text entry in the three sheets.
 */
@Composable
private fun ColumnScope.SheetField(label: String, value: String, onChange: (String) -> Unit) =
    OutlinedTextField(value, onChange, label = { Text(label) }, singleLine = true, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))

/**
 * Shows the pending error above Save. While saving, the button is disabled and reads "Saving…".
 */
@Composable
private fun SheetFooter(error: String?, saving: Boolean, onSave: () -> Unit) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (error != null) Text(error, color = MaterialTheme.colorScheme.error)
        Button(onClick = onSave, enabled = !saving, modifier = Modifier.fillMaxWidth()) { Text(if (saving) "Saving\u2026" else "Save") }
    }
}

/** The CPD log sheet: activity, provider, amount in [title]'s unit and the date; the amount must be a positive number. */
@Composable
fun ColumnScope.LogContent(
    scope: CoroutineScope,
    saving: Boolean,
    text: String,
    goal: String,
    minutes: String,
    title: String,
    week: String,
    error: String?,
    onSubmit: suspend (JsonObject, String) -> Unit,
    setSaving: (Boolean) -> Unit,
    setText: (String) -> Unit,
    setGoal: (String) -> Unit,
    setMinutes: (String) -> Unit,
    setWeek: (String) -> Unit,
    setError: (String?) -> Unit,
) {
    // The parameter names differ from the fields they feed: text is the activity, goal the
    // provider, minutes the amount and week the date, while title labels the amount field with its
    // unit.
    SheetField("Activity", text, setText)
    SheetField("Provider", goal, setGoal)
    SheetField(title, minutes, setMinutes)
    SheetField("Date (yyyy-mm-dd)", week, setWeek)
    SheetFooter(error, saving) {
        // The amount must parse as a number above zero. " 2.5 " passes after trimming; "0", "-1"
        // and "two" set the error and send nothing.
        val credits = minutes.trim().toDoubleOrNull()
        if (credits == null || credits <= 0) {
            setError("Enter how many $title this was.")
        } else {
            submit(scope, setSaving, setError) {
                // The entry is sent as title, provider and credits, with the trimmed date passed
                // separately. The activity and date are not checked here.
                onSubmit(buildJsonObject { put("title", text.trim()); put("provider", goal.trim()); put("credits", credits) }, week.trim())
            }
        }
    }
}

/** The mark-renewed sheet: the renewed copy (one of [options]), the new expiry date and a note; the date is required. */
@Composable
fun ColumnScope.MarkRenewedContent(
    scope: CoroutineScope,
    saving: Boolean,
    options: List<Triple<String, String, String>>,
    evidence: Triple<String, String, String>?,
    completedOn: String?,
    venue: String,
    expanded: Boolean,
    error: String?,
    onAction: suspend (JsonObject, String) -> Unit,
    setSaving: (Boolean) -> Unit,
    setEvidence: (Triple<String, String, String>?) -> Unit,
    setCompletedOn: (String?) -> Unit,
    setVenue: (String) -> Unit,
    setExpanded: (Boolean) -> Unit,
    setError: (String?) -> Unit,
) {
    // Picking a renewed copy is optional. The chosen option's third element labels the button, and
    // its first two elements become successor_type and successor_id.
    Column(Modifier.padding(horizontal = 16.dp)) {
        TextButton(onClick = { setExpanded(true) }) { Text(evidence?.third ?: "Renewed copy (optional)") }
        DropdownMenu(expanded = expanded, onDismissRequest = { setExpanded(false) }) {
            options.forEach { option ->
                DropdownMenuItem(text = { Text(option.third) }, onClick = { setEvidence(option); setExpanded(false) })
            }
        }
    }
    // A blank entry is stored as null, so a cleared field counts as no date.
    SheetField("New expiry date (yyyy-mm-dd)", completedOn ?: "") { setCompletedOn(it.ifBlank { null }) }
    SheetField("Note", venue, setVenue)
    SheetFooter(error, saving) {
        // With no date, the error is set and nothing is sent; otherwise the trimmed date goes to
        // onAction beside the body.
        val date = completedOn?.trim()
        if (date.isNullOrEmpty()) {
            setError("Enter the new expiry date.")
        } else {
            submit(scope, setSaving, setError) {
                onAction(
                    buildJsonObject {
                        // With no copy picked, both successor fields are written as JSON null.
                        put("successor_type", evidence?.first)
                        put("successor_id", evidence?.second)
                        put("note", venue.trim())
                    },
                    date,
                )
            }
        }
    }
}

/** The CPD requirement sheet: issuing body, unit, amounts for the cycle and per year, and the cycle's dates. */
@Composable
fun ColumnScope.CpdRequirementContent(
    body: String,
    unit: String,
    required: String,
    annualMin: String,
    start: String?,
    end: String?,
    error: String?,
    saving: Boolean,
    onSave: suspend (JsonObject, String?, String?) -> Unit,
    scope: CoroutineScope,
    setBody: (String) -> Unit,
    setUnit: (String) -> Unit,
    setRequired: (String) -> Unit,
    setAnnualMin: (String) -> Unit,
    setStart: (String?) -> Unit,
    setEnd: (String?) -> Unit,
    setSaving: (Boolean) -> Unit,
    setError: (String?) -> Unit,
) {
    SheetField("Issuing body", body, setBody)
    SheetField("Unit", unit, setUnit)
    SheetField("Required per cycle", required, setRequired)
    SheetField("Minimum per year", annualMin, setAnnualMin)
    // Blank cycle dates are stored as null, and onSave receives each one trimmed, or null.
    SheetField("Cycle start (yyyy-mm-dd)", start ?: "") { setStart(it.ifBlank { null }) }
    SheetField("Cycle end (yyyy-mm-dd)", end ?: "") { setEnd(it.ifBlank { null }) }
    SheetFooter(error, saving) {
        // Only the per-cycle amount is required, and it must be above zero. The yearly minimum is
        // optional and is sent as null when it does not parse, as with "" or "ten".
        val amount = required.trim().toDoubleOrNull()
        if (amount == null || amount <= 0) {
            setError("Enter how many $unit the cycle requires.")
        } else {
            submit(scope, setSaving, setError) {
                onSave(
                    buildJsonObject {
                        put("body", body.trim())
                        // An empty unit is saved as "CPD", the same default the renewal row shows.
                        put("unit", unit.trim().ifEmpty { "CPD" })
                        put("required", amount)
                        put("annual_min", annualMin.trim().toDoubleOrNull())
                    },
                    start?.trim(),
                    end?.trim(),
                )
            }
        }
    }
}
