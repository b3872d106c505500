/*
 * Builds the certificates screen: a list of the user's certificates, a renewals list, and dialogs
 * for sharing, marking a renewal, logging CPD and editing a CPD requirement. CertificatesScreen
 * owns the shared state: the selected tab, a reload counter that keys the load through
 * rememberLoad, and four nullable targets. Setting a target shows its dialog. Each dialog's submit
 * calls CertificateApi, clears that target, bumps the reload counter and shows a snackbar. Each
 * dialog keeps its own form fields in remembered state and hands the values and setters to a
 * content composable.
 */
package alumni.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.account.status.JsonFieldReader
import app.feature.Navigator
import app.icons.AppIcons
import app.network.LocalApiClient
import app.session.LocalAppSession
import app.shared.ShareSheet
import app.shared.rememberLoad
import app.shared.rememberOnline
import app.ui.Dimens
import app.ui.LocalSnackbarHost
import app.ui.Screen
import app.ui3.ButtonBar
import app.ui3.EmptyState
import com.fenlelix.onecareer.feature.certificates.Certificate
import app.certificates.CertificateApi
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute
import com.fenlelix.onecareer.feature.certificates.CertsData
import com.fenlelix.onecareer.feature.certificates.CertsDecoder
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Shows an empty state that links to the exams when there is nothing to list; otherwise shows one
 * row per certificate. The context, session and coroutine scope are read once here and passed to
 * every row.
 */
@Composable
fun CertificateList(
    certificates: ArrayList<Certificate>,
    name: String,
    nav: Navigator,
    online: Boolean,
    shareBase: String,
    onShare: (Certificate) -> Unit,
) {
    val context = LocalContext.current
    val session = LocalAppSession.current
    val scope = rememberCoroutineScope()
    if (certificates.isEmpty()) {
        EmptyState(
            icon = AppIcons.Certificate,
            title = "No certificates yet",
            detail = "Pass a skill exam or win an event to earn a verified certificate you can share.",
            actionLabel = "Take an exam",
            onAction = { nav.openExams() },
        )
        // Returning early keeps the LazyColumn out of the composition while the list is empty.
        return
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = Dimens.listPadding,
        verticalArrangement = Arrangement.spacedBy(Dimens.listGap),
    ) {
        items(certificates) { certificate ->
            CertificateRow(certificate, name, shareBase, online, nav, scope, context, session, onShare)
        }
    }
}

/**
 * Hosts the whole certificates flow. It loads the data, passes it to CertificatesContent, and
 * shows whichever dialog has a non-null target.
 */
@Composable
fun CertificatesScreen(nav: Navigator, route: CertificatesRoute) {
    val client = LocalApiClient.current
    val api = remember { CertificateApi(client) }
    val online = rememberOnline()
    val snackbar = LocalSnackbarHost.current
    val scope = rememberCoroutineScope()
    // A null tab or any value other than "renewals" opens on the "mine" tab.
    var tab by remember { mutableStateOf(if (route.tab != "renewals") "mine" else "renewals") }
    // Bumping this makes the list load again
    var reload by remember { mutableIntStateOf(0) }
    // The load is keyed by the reload counter and decoded with CertsDecoder. Its data can be null,
    // and it is passed on as nullable to the content and to MarkRenewedDialog.
    val loadState = rememberLoad("certificates", reload, decode = CertsDecoder::decode, fetch = { api.loadCertificates() })
    val data = loadState.data
    // Each target holds the item a dialog acts on; null means that dialog is closed.
    var shareTarget by remember { mutableStateOf<Certificate?>(null) }
    var renewTarget by remember { mutableStateOf<JsonObject?>(null) }
    var logTarget by remember { mutableStateOf<JsonObject?>(null) }
    var requirementTarget by remember { mutableStateOf<JsonObject?>(null) }
    Screen(title = "Certificates", onBack = nav::back) {
        CertificatesContent(
            tab = tab,
            onTab = { tab = it },
            nav = nav,
            route = route,
            data = data,
            api = api,
            scope = scope,
            loadState = loadState,
            snackbar = snackbar,
            online = online,
            onShare = { shareTarget = it },
            onRenew = { renewTarget = it },
            onLog = { logTarget = it },
            onRequirement = { requirementTarget = it },
            onReload = { reload++ },
        )
    }

    // Copying the delegated state into a local value lets the null check smart-cast it.
    val certificate = shareTarget
    if (certificate != null) {
        // Dismissing only clears the target. A completed share also reloads the list and shows the
        // message the sheet returns.
        ShareSheet("certificate", certificate.id, certificate.title, { shareTarget = null }) { message ->
            shareTarget = null
            reload++
            showSnackbar(scope, snackbar, message)
        }
    }

    val renewal = renewTarget
    if (renewal != null) {
        // The target is cleared and the list reloaded only after markRenewed returns. If the call
        // throws, those steps do not run.
        MarkRenewedDialog(renewal, data, { renewTarget = null }) { payload, date ->
            api.markRenewed(renewal, payload, date)
            renewTarget = null
            reload++
            showSnackbar(scope, snackbar, "Marked renewed")
        }
    }

    val logFor = logTarget
    if (logFor != null) {
        // The `!!` requires that a log target always carries a "cpd" object. The unit falls back
        // to "CPD" when it is missing.
        val cpd = JsonFieldReader.getObject("cpd", logFor)!!
        val unit = JsonFieldReader.getString("unit", cpd) ?: "CPD"
        LogDialog(unit, { logTarget = null }) { payload, date ->
            api.logCpd(cpd, payload, date)
            logTarget = null
            reload++
            showSnackbar(scope, snackbar, "Logged")
        }
    }

    val requirementFor = requirementTarget
    if (requirementFor != null) {
        // A safe cast is used here, so a target without a "cpd" object opens the dialog with
        // default fields.
        val cpd = requirementFor["cpd"] as? JsonObject
        CpdRequirementDialog(cpd, { requirementTarget = null }) { payload, start, end ->
            api.saveRequirement(requirementFor, payload, start, end)
            requirementTarget = null
            reload++
            showSnackbar(scope, snackbar, "Saved")
        }
    }
}

/**
 * Launching in the caller's scope lets click handlers show a message without suspending
 * themselves.
 */
fun showSnackbar(scope: CoroutineScope, snackbarHost: SnackbarHostState, message: String) {
    scope.launch { snackbarHost.showSnackbar(message) }
}

@Composable
fun LogDialog(title: String, onClose: () -> Unit, onSubmit: suspend (JsonObject, String) -> Unit) {
    var text by remember { mutableStateOf("") }
    var goal by remember { mutableStateOf("") }
    var minutes by remember { mutableStateOf("") }
    var week by remember { mutableStateOf(LocalDate.now().toString()) }
    var error by remember { mutableStateOf<String?>(null) }
    var saving by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    ButtonBar("Log $title", onClose, scroll = false) {
        // The setters are passed in the order of the values. The trailing lambda sets the error.
        LogContent(scope, saving, text, goal, minutes, title, week, error, onSubmit, { saving = it }, { text = it }, { goal = it }, { minutes = it }, { week = it },) { error = it }
    }
}

@Composable
fun MarkRenewedDialog(
    value: JsonObject,
    data: CertsData?,
    onClose: () -> Unit,
    onAction: suspend (JsonObject, String) -> Unit,
) {
    // The subject type and id identify the item being renewed, so it can be kept out of its own
    // evidence.
    val subjectType = JsonFieldReader.getString("subject_type", value)
    val subjectId = JsonFieldReader.getString("subject_id", value)
    // Evidence choices: usable own certificates and vault documents, without the item being renewed
    val certificateOptions = (data?.certificates ?: emptyList())
        .filter { !it.revoked && !it.expired && !(subjectType == "certificate" && it.id == subjectId) }
        .map { Triple("certificate", it.id, it.title + " (Brightpath)") }
    val documentOptions = (data?.documents ?: emptyList())
        .filterNot { subjectType == "document" && it.id == subjectId }
        .map { Triple("document", it.id, it.title + " (uploaded)") }
    // Each option is a triple of kind, id and label. Certificates come before documents.
    val options = certificateOptions + documentOptions
    var evidence by remember { mutableStateOf<Triple<String, String, String>?>(null) }
    var completedOn by remember { mutableStateOf<String?>(null) }
    var venue by remember { mutableStateOf("") }
    var expanded by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var saving by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // A missing or empty title, or the literal text "null", falls back to the plain "Mark renewed"
    // heading. Longer titles are cut to 40 characters.
    val title = (value["title"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
    ButtonBar(if (title != null) "Mark \u201c${title.take(40)}\u201d renewed" else "Mark renewed", onClose, scroll = false) {
        MarkRenewedContent(scope, saving, options, evidence, completedOn, venue, expanded, error, onAction, { saving = it }, { evidence = it }, { completedOn = it }, { venue = it }, { expanded = it },) { error = it }
    }
}

@Composable
fun RenewalList(
    certificates: ArrayList<JsonObject>,
    title: String,
    onOpen: (JsonObject) -> Unit,
    onRenew: (JsonObject) -> Unit,
    onMark: (JsonObject) -> Unit,
    onClose: (JsonObject) -> Unit,
) {
    if (certificates.isEmpty()) {
        EmptyState(
            icon = AppIcons.Certificate,
            title = "Nothing to renew",
            detail = "Certificates with an expiry date (yours or uploaded to the vault as a certificate) show here, with reminders at 90, 30 and 7 days.",
        )
        // Returning early here keeps the LazyColumn out of the composition while there is nothing
        // to renew.
        return
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = Dimens.listPadding,
        verticalArrangement = Arrangement.spacedBy(Dimens.listGap),
    ) {
        items(certificates) { item ->
            RenewalRowComposable(
                value = item,
                title = title,
                onOpen = onOpen,
                onRenew = onRenew,
                onMark = onMark,
                onClose = onClose,
            )
        }
    }
}

@Composable
fun CpdRequirementDialog(
    cpd: JsonObject?,
    onClose: () -> Unit,
    onSave: suspend (JsonObject, String?, String?) -> Unit,
) {
    var body by remember {
        // An empty body or the text "null" is treated as absent and shown as blank. The unit field
        // below uses "CPD" instead.
        mutableStateOf((cpd?.get("body") as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" } ?: "")
    }
    var unit by remember {
        mutableStateOf((cpd?.get("unit") as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" } ?: "CPD")
    }
    // Whole numbers are shown without a decimal part
    var required by remember {
        // Locale.ROOT keeps a period as the decimal separator. For example, 12.0 shows as "12" and
        // 2.34 as "2.3". A non-numeric or null value leaves the field blank.
        mutableStateOf(
            (cpd?.get("required") as? JsonPrimitive)?.content?.toDoubleOrNull()?.let {
                if (it % 1.0 == 0.0) it.toLong().toString() else String.format(Locale.ROOT, "%.1f", it)
            } ?: ""
        )
    }
    var annualMin by remember {
        // Uses the same formatting as the required amount.
        mutableStateOf(
            (cpd?.get("annual_min") as? JsonPrimitive)?.content?.toDoubleOrNull()?.let {
                if (it % 1.0 == 0.0) it.toLong().toString() else String.format(Locale.ROOT, "%.1f", it)
            } ?: ""
        )
    }
    var start by remember {
        // The cycle dates stay null when absent, unlike the text fields, which default to a
        // string.
        mutableStateOf((cpd?.get("cycle_start") as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" })
    }
    var end by remember {
        mutableStateOf((cpd?.get("cycle_end") as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" })
    }
    var error by remember { mutableStateOf<String?>(null) }
    var saving by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    ButtonBar("CPD requirement", onClose, scroll = false) {
        // The setters follow the order of the values. The trailing lambda sets the error.
        CpdRequirementContent(body, unit, required, annualMin, start, end, error, saving, onSave, scope, { body = it }, { unit = it }, { required = it }, { annualMin = it }, { start = it }, { end = it }, { saving = it },) { error = it }
    }
}
