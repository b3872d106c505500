/*
 * Renders the credits screen from two sources: BillingViewModel's storeState, which gives the
 * summary behind the balance, plans, packs and costs, and the offline store's credit_ledger rows,
 * which feed the history tab. The region taken from the profile keys the view model. Tab index 0
 * shows the balance with the student request form and the coupon card, index 1 the ledger, and any
 * other index the plans, packs and feature costs. The student form and the coupon card both end by
 * launching vm.refresh() in the view model's scope, so the summary reloads after a request is
 * saved or a coupon is applied.
 */
package app.credits

import alumni.ui2.RequestCreditsForm
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.action.LocalShellState
import app.dashboard.screens.redeemCoupon
import app.data.load.FailedState
import app.data.load.ReadyState
import app.data.remote.StoreHolder
import app.feature.Navigator
import app.rating.FormatUtils
import app.ui.DetailScaffold
import app.ui3.AppCard
import app.ui3.PickerUtils
import app.ui3.rememberHapticHelper
import com.fenlelix.onecareer.core.nav.WebRoute
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The credits screen ([CreditsFeature]'s route): the balance, the history of credits added and
 * used, the plans and packs in the user's billing region with what each AI feature costs, and a
 * credit coupon. Subscribing or buying hands off to checkout on the web (billing is not in the app).
 */
@Composable
fun CreditsScreen(nav: Navigator) {
    val container = StoreHolder.store.current
    // The view model is keyed by billing region: "IN" for India, "GLOBAL" for everyone else.
    val region = if (LocalShellState.current.profile?.countryCode?.uppercase() == "IN") "IN" else "GLOBAL"
    // Because the key carries the region, a profile moving to or from IN gets a separate view
    // model rather than reusing the one built for the old region; the factory lambda runs only
    // when no view model exists under that key.
    val vm: BillingViewModel = viewModel(key = "credits:$region") { BillingViewModel(container, region) }
    val overview by vm.storeState.collectAsState()
    // remember keeps one flow across recompositions so collectAsState does not resubscribe each
    // time; until the store emits, the list is empty and History reads "No credit activity yet."
    val ledger by remember { container.timerRepository.observe("credit_ledger") }.collectAsState(initial = emptyList())
    // The tab survives configuration changes through rememberSaveable, while the requesting flag
    // uses plain remember, so an open student form closes on rotation.
    var tab by rememberSaveable { mutableStateOf(0) }
    var requesting by remember { mutableStateOf(false) }

    DetailScaffold(title = "Credits", onBack = nav::back, subtitle = "Monthly credits are used first; bought credits never expire") {
        val summary = overview.data()
        TabRow(selectedTabIndex = tab) {
            CreditsFeature.screenLayout.forEachIndexed { i, (_, label) ->
                Tab(selected = tab == i, onClick = { tab = i }, text = { Text(label) })
            }
        }
        when {
            // A failure shows only while there is no summary, so once a summary has loaded a later
            // failed refresh leaves the old figures on screen.
            summary == null && overview is FailedState ->
                Text("Couldn't load your credits. ${errors.messageOf((overview as FailedState).error)}")
            summary == null -> Text("Loading…")
            tab == 0 -> {
                CreditsContent(summary, 1).Content()
                summary.student?.let { Text("Student credits: ${it.status}${it.institution?.let { i -> " · $i" } ?: ""}") }
                // The form takes the button's place while it is open; its callback closes it and
                // refreshes in viewModelScope, so the refresh outlives this composable.
                if (!requesting) TextButton(onClick = { requesting = true }) { Text("Request student credits") }
                else RequestStudentCreditsForm { requesting = false; vm.viewModelScope.launch { vm.refresh() } }
                RedeemCouponCard { vm.viewModelScope.launch { vm.refresh() } }
            }
            tab == 1 -> {
                // Rows parseLedgerEntry can't read are dropped, and the rest are listed newest
                // first by createdAt.
                val rows = ledger.mapNotNull(::parseLedgerEntry).sortedByDescending { it.createdAt }
                if (rows.isEmpty()) Text("No credit activity yet.", style = MaterialTheme.typography.bodyMedium)
                rows.forEach { e ->
                    val sign = if (e.delta > 0) "+" else "−"
                    Text(
                        "$sign${abs(e.delta)} · ${reasonLabels[e.reason] ?: e.reason}${e.note?.let { " · $it" } ?: ""}",
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Null parts are dropped before joining, so a row with no date and no feature
                    // shows an empty line.
                    Text(listOfNotNull(FormatUtils.formatDate(e.createdAt), e.feature).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                }
            }
            else -> {
                CreditsContent(summary, 0).Content()
                Text("Plans", style = MaterialTheme.typography.titleMedium)
                summary.visiblePlans().forEach { p ->
                    AppCard {
                        Text("${p.name} · ${p.price?.let { FormatUtils.formatCurrency(it.currency, it.amountMinor) } ?: ""}", style = MaterialTheme.typography.titleSmall)
                        Text("${p.monthlyCredits} credits a month${p.description?.let { " · $it" } ?: ""}", style = MaterialTheme.typography.bodySmall)
                        p.features.forEach { Text("• $it", style = MaterialTheme.typography.bodySmall) }
                        // Subscribe is hidden for the plan whose code matches summary.planCode.
                        if (p.code != summary.planCode) {
                            // Checkout is on the web: the plan code is passed to the route as the
                            // plan query parameter, and the pack code likewise as pack.
                            TextButton(onClick = { nav.openRoute(WebRoute("/checkout?plan=${p.code}")) }) { Text("Subscribe") }
                        }
                    }
                }
                Text("Credit packs", style = MaterialTheme.typography.titleMedium)
                summary.packs.forEach { k ->
                    AppCard {
                        Text("${k.name} · ${k.price?.let { FormatUtils.formatCurrency(it.currency, it.amountMinor) } ?: ""}", style = MaterialTheme.typography.titleSmall)
                        TextButton(onClick = { nav.openRoute(WebRoute("/checkout?pack=${k.code}")) }) { Text("Buy") }
                    }
                }
                Text("What things cost", style = MaterialTheme.typography.titleMedium)
                summary.features.forEach { f -> Text("${f.name} · ${f.cost} credits", style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}

/** [RequestCreditsForm] over an empty form each time it opens; [onDone] closes it once the request is saved. */
@Composable
private fun RequestStudentCreditsForm(onDone: () -> Unit) {
    val context = LocalContext.current
    val container = StoreHolder.store.current
    // Each opening of the form composes this function anew, so it gets its own repository and
    // fresh empty field states.
    val repo = remember { CreditsRepository(container) }
    val proof = remember { mutableStateOf<Uri?>(null) }
    // Only PDFs and images can be picked; the chosen Uri is written to proof, the same state the
    // form reads.
    val picker = PickerUtils.rememberDocumentPicker(arrayOf("application/pdf", "image/*")) { proof.value = it }
    RequestCreditsForm(
        picker, rememberCoroutineScope(), repo, context, rememberHapticHelper(), onDone,
        remember { mutableStateOf("") }, remember { mutableStateOf("") }, remember { mutableStateOf("") }, remember { mutableStateOf("") },
        proof, remember { mutableStateOf(null) }, remember { mutableStateOf(false) },
    )
}

/** A coupon code applied through [redeemCoupon]; [onRedeemed] reloads the balance. */
@Composable
private fun RedeemCouponCard(onRedeemed: () -> Unit) {
    val container = StoreHolder.store.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHapticHelper()
    val code = remember { mutableStateOf("") }
    // Pairs a success flag with a message; an empty message shows nothing, and the flag picks the
    // primary or error colour.
    val result = remember { mutableStateOf(false to "") }
    val loading = remember { mutableStateOf(false) }
    AppCard {
        Text("Redeem a coupon", style = MaterialTheme.typography.titleSmall)
        // Trimming runs on every keystroke, so spaces cannot be typed anywhere in the code, not
        // just at its ends.
        OutlinedTextField(code.value, { code.value = it.trim() }, label = { Text("Coupon code") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // loading is set before the launch so the button disables at once and a second tap
            // can't start another redemption; redeemCoupon is handed this scope along with the
            // code, result and loading states.
            Button(enabled = code.value.isNotBlank() && !loading.value, onClick = {
                loading.value = true
                scope.launch { redeemCoupon(scope, container, code, haptics, onRedeemed, result, loading) }
            }) { Text("Redeem") }
        }
        if (result.value.second.isNotEmpty()) {
            Text(result.value.second, color = if (result.value.first) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error)
        }
    }
}
