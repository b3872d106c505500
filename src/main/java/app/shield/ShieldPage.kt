/*
 * Draws the Layoff Shield screen from the view model's ui flow. While loading, only a loading line
 * shows. With no case there is a start form that calls startShield; with a case there are the
 * checklist, a local runway calculator, the outreach plan and a close button. Once loading ends,
 * the quiet open-to-work card and the last message show whether or not a case exists. The close
 * and plan buttons run through vm.runBusy under a key and are enabled only while ui.busy is null,
 * so neither starts while another busy action runs.
 */
package app.shield

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.ui.ScreenScaffold
import java.time.LocalDate

/**
 * The Layoff Shield screen (declared nowhere; written from ShieldFeature's route and the view
 * model's calls): start a case (lost the job or at risk, with the last day), its checklist
 * (ChecklistData.coreTasks) ticked through shield_set_item, the runway from savings and monthly
 * costs, the outreach plan (the saved contacts, the Journey goal and shield_propose_plan), quiet
 * open-to-work (QuietSaver) and closing the case. Labels are the ones ShieldButtons and
 * DomainHintContent draw.
 */
@Composable
fun ShieldScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // The factory lambda runs only when this owner has no ShieldViewModel yet, so the view model
    // and its captured container outlive recomposition.
    val vm = viewModel { ShieldViewModel(container) }
    // collectAsState recomposes the screen on each uiFlow emission, and every branch below reads
    // this one snapshot.
    val ui = vm.uiFlow.collectAsState().value
    ScreenScaffold(title = "Layoff Shield", onBack = nav::back, subtitle = "Lost your job or at risk? Checklist, runway and outreach") {
        val case = ui.shield
        if (ui.loading) {
            Text("Loading\u2026")
        } else if (case == null) {
            // A finished load with a null shield means there is no open case, so the start form
            // replaces the case sections.
            StartCase(vm)
        } else {
            CaseChecklist(vm, case)
            RunwayCard()
            Outreach(vm, ui, case, nav)
            Row {
                OutlinedButton(onClick = { vm.runBusy("close") { ShieldCloseAction(vm).run() } }, enabled = ui.busy == null) { closeButton() }
            }
        }
        // The card's state comes from ui.quiet rather than from the case, so it stays visible
        // after the case is closed.
        if (!ui.loading) QuietCard(vm, ui.quiet)
        // msg is destructured as a pair, and its boolean picks the primary colour for success or
        // the error colour otherwise.
        ui.msg?.let { (ok, text) ->
            Text(text, color = if (ok) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error)
        }
    }
}

/** Lost the job or at risk, and the last day (yyyy-mm-dd, optional). */
@Composable
private fun StartCase(vm: ShieldViewModel) {
    // The mode and the typed date are saveable and survive recreation, while the error at the next
    // lines uses plain remember and is cleared.
    val mode = rememberSaveable { mutableStateOf(CalendarMode.LOST_JOB) }
    val lastDay = rememberSaveable { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    Text("What happened?", style = MaterialTheme.typography.titleMedium)
    Row {
        FilterChip(mode.value == CalendarMode.LOST_JOB, { mode.value = CalendarMode.LOST_JOB }, { Text("I lost my job") })
        FilterChip(mode.value == CalendarMode.AT_RISK, { mode.value = CalendarMode.AT_RISK }, { Text("My job is at risk") })
    }
    // take(10) caps the input at the length of yyyy-mm-dd, and any edit clears a shown error.
    OutlinedTextField(lastDay.value, { lastDay.value = it.take(10); error.value = null }, Modifier.fillMaxWidth(),
        label = { Text("Last working day (yyyy-mm-dd)") }, isError = error.value != null, singleLine = true)
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    // Empty text starts the case with a null day. Text that LocalDate.parse rejects shows the
    // error, and startShield is not called.
    Button(onClick = {
        val text = lastDay.value.trim()
        val day = if (text.isEmpty()) null else runCatching { LocalDate.parse(text) }.getOrNull()
        if (text.isNotEmpty() && day == null) error.value = "Enter the date as yyyy-mm-dd" else vm.startShield(mode.value, day)
    }) { Text("Start my shield") }
}

/** The checklist: each item ticked or unticked on the server; done count first. */
@Composable
private fun CaseChecklist(vm: ShieldViewModel, case: ShieldCase) {
    @Suppress("UNCHECKED_CAST")
    val items = ChecklistData.coreTasks as List<ShieldItem>
    Text((if (case.mode == CalendarMode.AT_RISK) "At risk" else "Lost job") + (case.lastDay?.let { " \u00b7 last day $it" } ?: ""),
        style = MaterialTheme.typography.titleMedium)
    // Only keys of the listed tasks are counted, so extra keys in case.done never raise the done
    // count.
    Text("${items.count { it.key in case.done }} of ${items.size} done")
    items.forEach { item ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The tick is read from case.done rather than local state, so a box shows as ticked
            // only once the view model's case has the key.
            Checkbox(item.key in case.done, { vm.setChecklistItem(case, item.key, it) })
            Text((if (item.urgent) "Urgent: " else "") + item.title)
        }
        Text(item.detail, style = MaterialTheme.typography.bodySmall)
    }
}

/** Months of runway: savings over monthly costs. */
@Composable
private fun RunwayCard() {
    val savings = rememberSaveable { mutableStateOf("") }
    val costs = rememberSaveable { mutableStateOf("") }
    Text("Runway", style = MaterialTheme.typography.titleMedium)
    OutlinedTextField(savings.value, { savings.value = it.filter { c -> c.isDigit() || c == '.' } }, label = { Text("Savings") }, singleLine = true)
    OutlinedTextField(costs.value, { costs.value = it.filter { c -> c.isDigit() || c == '.' } }, label = { Text("Monthly costs") }, singleLine = true)
    // For example, savings 9000 and costs 2500 give 3.6, shown as "About 3.6 months of runway",
    // with the separator of the default locale.
    val runway = runwayOf(savings.value.toDoubleOrNull(), costs.value.toDoubleOrNull())
    Text(runway.label)
}

/** Savings over monthly costs; unknown without both, or with no costs. */
internal fun runwayOf(savings: Double?, monthly: Double?): Runway =
    if (savings == null || monthly == null || monthly <= 0.0) Runway(null, "Enter your savings and monthly costs")
    else (savings / monthly).let { Runway(it, "About %.1f months of runway".format(it)) }

/** Who to reach out to, the Journey goal and the proposed plan. */
@Composable
private fun Outreach(vm: ShieldViewModel, ui: ShieldUi, case: ShieldCase, nav: Navigator) {
    Text("Outreach plan", style = MaterialTheme.typography.titleMedium)
    ui.targetRole?.let { Text("Goal: $it") }
    if (ui.contacts.isEmpty()) {
        // With no saved contacts, a link to the contacts route replaces the list.
        TextButton(onClick = { nav.navigate("/dashboard/contacts") }) { noContactsButton() }
    } else {
        ui.contacts.forEach { c -> Text(c.name + (c.organisation?.let { " \u00b7 $it" } ?: "")) }
    }
    Button(onClick = { vm.runBusy("plan") { ProposePlanAction(vm).run() } }, enabled = ui.busy == null) {
        // The label changes once the case records a proposed plan.
        Text(if (case.planProposed) "Propose the plan again" else "Propose a plan to my Journey")
    }
}

/** Quiet open-to-work: on with the blocked domains, or off. */
@Composable
private fun QuietCard(vm: ShieldViewModel, quiet: Quiet) {
    // Keyed on quiet.domains, so a new server list resets the field to that list joined by ", ",
    // while local edits last until then.
    val domains = rememberSaveable(quiet.domains) { mutableStateOf(quiet.domains.joinToString(", ")) }
    Text("Quiet open to work: " + if (quiet.enabled) "on" else "off", style = MaterialTheme.typography.titleMedium)
    OutlinedTextField(domains.value, { domains.value = it.take(200) }, Modifier.fillMaxWidth(),
        label = { Text("Also hide from these company domains") }, placeholder = { Text("e.g. acme.com, partner.co") })
    if (quiet.effective.isNotEmpty()) Text("Hidden from: " + quiet.effective.joinToString(", "), style = MaterialTheme.typography.bodySmall)
    Row {
        Button(onClick = QuietSaver(vm, domains, 0)) { Text("Save quiet open-to-work") }
        // Both buttons share the same domains state, and the second button appears only while
        // quiet open-to-work is on.
        if (quiet.enabled) TextButton(onClick = QuietSaver(vm, domains, 1)) { turnOffButton() }
    }
}
