package app.assess.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.certificates.CertificateInfo
import app.certificates.CertificateRepository
import com.fenlelix.onecareer.feature.certificates.CertificatesBody
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute
import com.fenlelix.onecareer.feature.certificates.CertsCodec
import com.fenlelix.onecareer.feature.certificates.CertsData
import certlist.certificateItems
import common.CertificateDetailBody
import common.CertifyShortcut
import app.screens.ShapeHolder
import components.ShareSheet
import components.rememberCachedLoad
import components.rememberCanManage
import cpd.CpdRequirementForm
import app.me.JsonFields
import app.di.AppContainer
import forms.CpdLogForm
import forms.MarkRenewedForm
import forms.renewalItems
import icons.AppIcons
import layout.Dimens
import layout.LocalSnackbarHost
import layout.ScreenWithTitle
import app.menu.NavController
import app.jobs.ui.ActionButton
import app.jobs.ui.AppFloatingAction
import widgets.EmptyState
import java.time.LocalDate
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The "mine" tab: the user's certificates, or an empty state pointing at certification. */
@Composable
fun CertificateListContent(
    certificates: ArrayList<CertificateInfo>,
    q: String,
    nav: NavController,
    canManage: Boolean,
    tab: String,
    onOpen: (CertificateInfo) -> Unit,
    onShare: (CertificateInfo) -> Unit,
) {
    // The context, coroutine scope and the value read from ShapeHolder.smallShape are gathered
    // here and handed unchanged to certificateItems, so item actions can use them without reading
    // composition locals themselves.
    val ctx = LocalContext.current
    val owner = ShapeHolder.smallShape.current
    val scope = rememberCoroutineScope()
    // An empty list returns early with no LazyColumn. The only action offered then is
    // nav.openExams().
    if (certificates.isEmpty()) {
        EmptyState(
            title = "No certificates yet",
            body = "Pass a Pro Certificate or Precision Challenge exam, or win an event, to earn a verified certificate you can share.",
            action = "Get certified",
            icon = AppIcons.emptyIcon,
            onAction = { nav.openExams() },
        )
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = Dimens.listPadding,
        verticalArrangement = Arrangement.spacedBy(Dimens.itemGap),
    ) {
        // The search text q and the current tab are passed through, so certificateItems decides
        // what to show. onOpen and onShare come from the caller.
        certificateItems(canManage, certificates, tab, nav, q, scope, ctx, owner, onOpen, onShare)
    }
}

/**
 * Hosts the certificates screen. It loads certificates through a cached load and passes every
 * piece of screen state to CertificatesBody. It then draws at most one of each overlay (share,
 * detail, renewal, CPD log, CPD settings), chosen by which nullable holder is set. Each save path
 * calls the repository first, then clears its holder, increments the refresh counter so the cached
 * load reruns, and shows the returned message in a snackbar.
 */
@Composable
fun CertificatesContent(nav: NavController, route: CertificatesRoute) {
    val container = AppContainer.current
    // The repository is remembered without keys, so one instance lives for the whole composition
    // and is not rebuilt on recomposition.
    val repo = remember { CertificateRepository(container) }
    val canManage = rememberCanManage()
    val snack = LocalSnackbarHost.current
    val scope = rememberCoroutineScope()
    // The screen opens on the renewals tab only when route.tab is exactly "renewals"; any other
    // value opens "mine".
    val tab = remember { mutableStateOf(if (route.tab == "renewals") "renewals" else "mine") }
    // A counter used as a reload key. Each successful save or share raises it by one. For example,
    // 3 becomes 4, which changes the key given to rememberCachedLoad and forces a reload.
    val refresh = remember { mutableIntStateOf(0) }

    // Cached under "certificates"; bumping `refresh` forces a reload.
    val load = rememberCachedLoad("certificates", refresh.intValue, decode = CertsCodec::decode) { repo.load() }
    // data stays null until the load has produced a value. markRenewedSheet accepts that null and
    // then offers no replacement options.
    val data: CertsData? = load.data

    // These six holders are passed to CertificatesBody. A non-null value in a holder opens the
    // matching overlay below, and each overlay sets its holder back to null on dismiss or after a
    // save.
    val sharing = remember { mutableStateOf<CertificateInfo?>(null) }
    val pendingDelete = remember { mutableStateOf<CertificateInfo?>(null) }
    val detailInfo = remember { mutableStateOf<CertificateInfo?>(null) }
    val renewing = remember { mutableStateOf<JsonObject?>(null) }
    val cpdInfo = remember { mutableStateOf<JsonObject?>(null) }
    val cpdSettings = remember { mutableStateOf<JsonObject?>(null) }

    ScreenWithTitle(
        "Certificates",
        onBack = nav::back,
        actions = { scaffoldContainer(nav) },
    ) {
        CertificatesBody(
            snack, tab, detailInfo, sharing, renewing, cpdInfo, cpdSettings, pendingDelete,
            refresh, data, repo, route, scope, load, nav, canManage,
        )
    }

    val shared = sharing.value
    if (shared != null) {
        // The sheet is closed before the reload and the snackbar, so the message appears over the
        // refreshed screen.
        ShareSheet("certificate", shared.id, shared.title, onDismiss = { sharing.value = null }) { message ->
            sharing.value = null
            scrollTo(refresh, refresh.intValue + 1)
            showSnackbar(scope, snack, message)
        }
    }

    val detail = detailInfo.value
    if (detail != null) {
        certificateDetail(detail, repo, nav, onSaved = { detailInfo.value = null })
    }

    val renewal = renewing.value
    if (renewal != null) {
        // repo.markRenewed runs before the holder is cleared. If that call throws, the sheet stays
        // open and refresh is not raised.
        markRenewedSheet(renewal, data, onDismiss = { renewing.value = null }) { expiry, replacement ->
            val message = repo.markRenewed(renewal, expiry, replacement)
            renewing.value = null
            scrollTo(refresh, refresh.intValue + 1)
            showSnackbar(scope, snack, message)
        }
    }

    val cpdRecord = cpdInfo.value
    if (cpdRecord != null) {
        // Precondition: a record opened for logging must contain a "cpd" object. Otherwise the !!
        // throws a NullPointerException.
        val cpd = JsonFields.getObjectOrNull("cpd", cpdRecord)!!
        // If the unit is missing, the button reads "Log CPD".
        val unit = JsonFields.getStringOrNull("unit", cpd) ?: "CPD"
        debugLogSection(unit, onClose = { cpdInfo.value = null }) { amount, date ->
            val message = repo.logCpd(cpd, amount, date)
            cpdInfo.value = null
            scrollTo(refresh, refresh.intValue + 1)
            showSnackbar(scope, snack, message)
        }
    }

    val settingsRecord = cpdSettings.value
    if (settingsRecord != null) {
        // The safe cast gives null when "cpd" is absent or is not an object. renewalDetails then
        // falls back to its defaults.
        val cpd = settingsRecord["cpd"] as? JsonObject
        renewalDetails(cpd, onClose = { cpdSettings.value = null }) { settings, start, end ->
            val message = repo.saveCpdRequirement(settingsRecord, settings, start, end)
            cpdSettings.value = null
            scrollTo(refresh, refresh.intValue + 1)
            showSnackbar(scope, snack, message)
        }
    }
}

/**
 * This only assigns the value. Every caller here passes the current value plus one, so each call
 * changes the reload key.
 */
fun scrollTo(state: MutableIntState, floor: Int) {
    state.intValue = floor
}

/**
 * SnackbarHostState.showSnackbar suspends until the snackbar is dismissed. Launching it in the
 * given scope lets the caller finish its work without waiting.
 */
fun showSnackbar(
    scope: CoroutineScope, snack: SnackbarHostState, msg: String,
) { scope.launch { snack.showSnackbar(msg) } }

/** Sheet for logging a CPD entry in the given unit; the date defaults to today. */
@Composable
fun debugLogSection(
    ownerKey: String,
    onClose: () -> Unit,
    onSaved: suspend (Double, String) -> Unit,
) {
    // The form fields live here and are handed to CpdLogForm, which owns validation and the busy
    // and error flags.
    val amount = remember { mutableStateOf("") }
    val activity = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    // The date is remembered on first composition as an ISO date such as 2024-05-01. It is not
    // refreshed if the sheet stays open past midnight.
    val date = remember { mutableStateOf(LocalDate.now().toString()) }
    val err = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    ActionButton(
        text = "Log " + ownerKey,
        onClick = onClose,
        enabled = false,
    ) {
        CpdLogForm(scope, onSaved, amount, activity, note, ownerKey, date, err, busy)
    }
}

@Composable
fun scaffoldContainer(
    navController: NavController,
) {
    // The floating action always holds the certify shortcut for this screen.
    AppFloatingAction(size = 14) {
        CertifyShortcut(navController)
    }
}

/** Sheet for marking a renewal done; the renewed subject itself is left out of the replacement options. */
@Composable
fun markRenewedSheet(
    renewal: JsonObject,
    data: CertsData?,
    onDismiss: () -> Unit,
    onSave: suspend (String, Triple<String, String, String>?) -> Unit,
) {
    // Together, subject_type and subject_id identify what is being renewed. Either may be null,
    // and then nothing is excluded for that kind.
    val subjectType = JsonFields.getStringOrNull("subject_type", renewal)
    val subjectId = JsonFields.getStringOrNull("subject_id", renewal)
    // Only certificates that are neither revoked nor archived are offered. For example, with
    // subject_type "certificate" and subject_id "c1", certificate c1 is dropped while every
    // document stays. Each option is a (kind, id, label) triple.
    val certificateOptions = (data?.certificates ?: emptyList())
        .filter { !it.revoked && !it.archived && (subjectType != "certificate" || it.id != subjectId) }
        .map { Triple("certificate", it.id, it.title + " (One-Career)") }
    val documentOptions = (data?.documents ?: emptyList())
        .filterNot { subjectType == "document" && it.id == subjectId }
        .map { Triple("document", it.id, it.name + " (uploaded)") }
    // Certificate options are listed before document options.
    val options = certificateOptions + documentOptions

    val selected = remember { mutableStateOf<Triple<String, String, String>?>(null) }
    val newExpiry = remember { mutableStateOf<String?>(null) }
    val note = remember { mutableStateOf("") }
    val pickerOpen = remember { mutableStateOf(false) }
    val err = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // JsonNull is itself a JsonPrimitive, so the cast lets it through and takeUnless rejects it.
    // An empty string or the literal text "null" also counts as no title.
    val title = (renewal["title"] as? JsonPrimitive)
        ?.takeUnless { it is JsonNull }
        ?.content
        ?.takeIf { it.isNotEmpty() && it != "null" }
    ActionButton(
        text = if (title != null) "Mark \u201c" + title.take(40) + "\u201d renewed" else "Mark renewed",
        onClick = onDismiss,
        enabled = false,
    ) {
        MarkRenewedForm(scope, onSave, pickerOpen, selected, options, newExpiry, note, err, busy)
    }
}

/** The "renewals" tab: upcoming expiries, or an empty state explaining the reminders. */
@Composable
fun renewalList(
    renewals: ArrayList<JsonObject>,
    q: String,
    onRenew: (JsonObject) -> Unit,
    onLogCpd: (JsonObject) -> Unit,
    onEditCpd: (JsonObject) -> Unit,
    onOpen: (JsonObject) -> Unit,
    tab: String,
) {
    // Unlike the "mine" tab, this empty state offers no action.
    if (renewals.isEmpty()) {
        EmptyState(
            title = "Nothing to renew",
            body = "Certificates with an expiry date (yours or uploaded to the vault as a certificate) show here, with reminders at 90, 30 and 7 days.",
            icon = AppIcons.emptyIcon,
        )
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = Dimens.listPadding,
        verticalArrangement = Arrangement.spacedBy(Dimens.itemGap),
    ) {
        // All four callbacks and the search text are passed through, so renewalItems decides
        // filtering and per-row actions.
        renewalItems(renewals, q, onOpen, tab, onRenew, onLogCpd, onEditCpd)
    }
}

/** Sheet for editing the CPD requirement, prefilled from the stored settings. */
@Composable
fun renewalDetails(
    cpd: JsonObject?,
    onClose: () -> Unit,
    onDone: suspend (JsonObject, String?, String?) -> Unit,
) {
    // Prefill is read once on first composition, because remember has no key. A later change to
    // cpd does not reset the fields. An empty, null or "null" body becomes "".
    val body = remember {
        mutableStateOf(
            (cpd?.get("body") as? JsonPrimitive)
                ?.takeUnless { it is JsonNull }
                ?.content
                ?.takeIf { it.isNotEmpty() && it != "null" } ?: ""
        )
    }
    val unit = remember {
        mutableStateOf(
            (cpd?.get("unit") as? JsonPrimitive)
                ?.takeUnless { it is JsonNull }
                ?.content
                ?.takeIf { it.isNotEmpty() && it != "null" } ?: "CPD"
        )
    }
    // A value that does not parse as a number, including JsonNull whose content is "null", leaves
    // the field empty. A number is shown through CertsCodec.formatAmount.
    val required = remember {
        mutableStateOf(
            (cpd?.get("required") as? JsonPrimitive)
                ?.content
                ?.toDoubleOrNull()
                ?.let { CertsCodec.formatAmount(it) } ?: ""
        )
    }
    val annualMin = remember {
        mutableStateOf(
            (cpd?.get("annual_min") as? JsonPrimitive)
                ?.content
                ?.toDoubleOrNull()
                ?.let { CertsCodec.formatAmount(it) } ?: ""
        )
    }
    // The cycle dates stay null when absent, unlike the text fields, which fall back to "" or
    // "CPD".
    val start = remember {
        mutableStateOf(
            (cpd?.get("cycle_start") as? JsonPrimitive)
                ?.takeUnless { it is JsonNull }
                ?.content
                ?.takeIf { it.isNotEmpty() && it != "null" }
        )
    }
    val end = remember {
        mutableStateOf(
            (cpd?.get("cycle_end") as? JsonPrimitive)
                ?.takeUnless { it is JsonNull }
                ?.content
                ?.takeIf { it.isNotEmpty() && it != "null" }
        )
    }
    val err = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    ActionButton(
        text = "CPD requirement",
        onClick = onClose,
        enabled = false,
    ) {
        CpdRequirementForm(onDone, body, unit, required, annualMin, start, end, err, busy, scope)
    }
}

@Composable
fun certificateDetail(
    certificate: CertificateInfo,
    repo: CertificateRepository,
    navController: NavController,
    onSaved: () -> Unit,
) {
    // Detail state is reset whenever another certificate code is shown.
    val code = certificate.code
    // Keying both holders on code discards a previous certificate's loaded detail and error when
    // another certificate is shown.
    val loaded = remember(code) { mutableStateOf<CertificateInfo?>(null) }
    val err = remember(code) { mutableStateOf<String?>(null) }
    // The effect restarts when code changes. Compose cancels the earlier load, so a stale result
    // is not written into the new holders.
    LaunchedEffect(code) {
        // runCatching turns a failed load into an error message instead of a crash. A failure
        // whose exception has no message leaves err null.
        runCatching { repo.loadDetail(certificate) }
            .onSuccess { loaded.value = it }
            .onFailure { err.value = it.message }
    }
    ActionButton(
        text = certificate.title,
        onClick = onSaved,
        enabled = false,
    ) {
        // The body receives both the passed certificate and the loaded detail, so it can show the
        // passed certificate until loadDetail finishes.
        CertificateDetailBody(certificate, navController, loaded, err)
    }
}
