package app.jobs.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.load.FailedState
import app.data.load.ReadyState
import app.di.LocalContainer
import app.feature.Navigator
import app.ui3.SwipeActionCard
import com.fenlelix.onecareer.feature.transitions.TransitionRoute
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import app.share.ShareHelper
import android.content.Intent
import kotlinx.coroutines.launch
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts

/*
 * The job switch list and one transition, written from TransitionsFeature's calls
 * (app/ui3/JobScreens.kt's JobLeaveScreen and JobSwitchScreen draw them through content lambdas
 * that are not in the build). Labels come from JobChecklistData.
 */

@Suppress("UNCHECKED_CAST")
private fun label(table: Any, key: String?): String? = (table as Map<String, String>)[key] ?: key

/** The user's transitions (my_transitions) and the accepted offers a new one starts from. */
@Composable
fun TransitionsScreen(nav: Navigator) {
    val container = LocalContainer.current
    val vm = viewModel { JobSwitchViewModel(container) }
    LaunchedEffect(vm) { vm.start() }
    val state by vm.uiStateFlow.collectAsState()
    val message by vm.messageFlow.collectAsState()
    val pending by vm.pendingKeyFlow.collectAsState()
    SwipeActionCard(title = "Job switch & joining", onBack = nav::back, compact = false, subtitle = "Leaving, documents and joining") {
        // The last action's message stays above the list, wherever it is scrolled.
        message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        LazyColumn {
            when (val s = state) {
                is ReadyState -> {
                    val data = s.value as TransitionsData
                    if (data.rows.isEmpty()) item { Text("No job switch planned yet.") }
                    items(data.rows, key = { it.id }) { row ->
                        Column(Modifier.fillMaxWidth().clickable { nav.openRoute(TransitionRoute(row.id)) }.padding(vertical = 8.dp)) {
                            Text(row.title, style = MaterialTheme.typography.titleMedium)
                            listOfNotNull(row.role, row.employer).joinToString(" at ").takeIf { it.isNotBlank() }?.let { Text(it) }
                            Text(label(JobChecklistData.stageLabels, row.status) + " · " + JobChecklistData.progressOf(row.openItems, row.totalItems).first)
                        }
                    }
                    if (data.acceptedOffers.isNotEmpty()) item { Text("Start from an accepted offer", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 12.dp)) }
                    items(data.acceptedOffers, key = { "offer-" + it.id }) { offer ->
                        Row {
                            Text(offer.label, Modifier.weight(1f).padding(top = 12.dp))
                            TextButton(onClick = { vm.requestSwitchPlan(offer.id) { nav.openRoute(TransitionRoute(it)) } }, enabled = pending == null) { Text("Start") }
                        }
                    }
                }
                is FailedState -> item { Text(s.error.message ?: "Couldn't load your job switches") }
                else -> item { Text("Loading…") }
            }
        }
    }
}

/** One transition (my_transition): its stage, dates and checklist by group. */
@Composable
internal fun TransitionScreen(id: String, nav: Navigator) {
    val container = LocalContainer.current
    val store = viewModel(key = "transition-$id") { TransitionStore(container, id) }
    LaunchedEffect(store) { store.start() }
    val state by store.uiStateFlow.collectAsState()
    val message by store.messageFlow.collectAsState()
    val pending by store.pendingKeyFlow.collectAsState()
    // The group an item is being added to; null when the add dialog is closed.
    var adding by remember { mutableStateOf<String?>(null) }
    val detail = state.data() as TransitionDetail?
    SwipeActionCard(title = "Job switch", onBack = nav::back, compact = false) {
        // The last action's message stays above the list, wherever it is scrolled.
        message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        LazyColumn {
            when {
                detail != null -> transitionBody(detail, store, pending == null, nav) { adding = it }
                state is FailedState -> item { Text((state as FailedState).error.message ?: "Couldn't load this job switch") }
                else -> item { Text("Loading…") }
            }
            if (detail != null) item(key = "joining-pack") { JoiningPack(store) }
        }
    }
    adding?.let { group ->
        var text by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { adding = null },
            confirmButton = {
                TextButton(onClick = {
                    adding = null
                    store.startAction("add", onClose = store::reload) { addTransitionItem(store, group, text) }
                }) { Text("Save") }
            },
            dismissButton = { TextButton(onClick = { adding = null }) { Text("Cancel") } },
            title = { Text("Add to " + label(JobChecklistData.leavingTaskOptions, group)) },
            text = { OutlinedTextField(value = text, onValueChange = { text = it }, label = { Text("Item") }) },
        )
    }
}

private fun androidx.compose.foundation.lazy.LazyListScope.transitionBody(
    detail: TransitionDetail,
    store: TransitionStore,
    idle: Boolean,
    nav: Navigator,
    onAdd: (String) -> Unit,
) {
    item {
        Column {
            Text(label(JobChecklistData.motiveOptions, detail.kind)!!.uppercase(), style = MaterialTheme.typography.labelSmall)
            Text(detail.title, style = MaterialTheme.typography.headlineSmall)
            listOfNotNull(detail.role, detail.employer).joinToString(" at ").takeIf { it.isNotBlank() }?.let { Text(it) }
            // Status, start (actual over planned), last day and notice, those that are known.
            Text(listOfNotNull(
                label(JobChecklistData.stageLabels, detail.status),
                (detail.startActual ?: detail.startPlanned)?.let { (if (detail.startActual != null) "Started " else "Start ") + it },
                detail.lastDay?.let { "Last day $it" },
                detail.noticeDays?.let { "Notice $it days" },
            ).joinToString(" · "))
            detail.offerId?.let { offer -> TextButton(onClick = { nav.openEntity("offer", offer, null) }) { Text("View accepted offer") } }
            Row {
                // The next stage in planning order, when there is one.
                val stages = JobChecklistData.planningStageKeys as List<String>
                stages.getOrNull(stages.indexOf(detail.status) + 1)?.takeIf { detail.status in stages }?.let { next ->
                    TextButton(onClick = { store.startAction("stage", onClose = store::reload) { updateTransition(store, next) } }, enabled = idle) {
                        Text("Move to " + label(JobChecklistData.stageLabels, next))
                    }
                }
                TextButton(onClick = { store.startAction("kit", onClose = store::reload) { addedItemsMessage(store, detail) } }, enabled = idle) {
                    Text("Update for " + (detail.country ?: "my country"))
                }
            }
        }
    }
    val byGroup = detail.items.groupBy { it.group }
    for (group in byGroup.keys.sortedWith(StageOrderComparator())) {
        val items = byGroup.getValue(group)
        item(key = "group-$group") {
            Row(Modifier.padding(top = 12.dp)) {
                // "<label> (done/total)": done counts the items whose status is no longer open.
                val done = items.count { !JobChecklistData.activeStatusKeys.contains(it.status) }
                Text(label(JobChecklistData.leavingTaskOptions, group) + " ($done/${items.size})", style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
                TextButton(onClick = { onAdd(group) }, enabled = idle) { Text("Add") }
            }
        }
        items(items, key = { it.id }) { item ->
            Row {
                Column(Modifier.weight(1f)) {
                    Text(item.title + if (item.required) " (required)" else "")
                    item.why?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    Text((JobChecklistData.statusStyles[item.status] as Pair<*, *>?)?.first as String? ?: item.status, style = MaterialTheme.typography.bodySmall)
                }
                if (JobChecklistData.activeStatusKeys.contains(item.status)) {
                    TextButton(onClick = { store.startAction("item", onClose = store::reload) { updateTransitionItem(store, item, "resolved") } }, enabled = idle) { Text("Done") }
                }
            }
        }
    }
}

/**
 * Export joining pack (ComposeButtons' ExportPackButton and ComposeScreenLambda's pack card, in their
 * smallest working form): the pack's documents from joining_pack_manifest, those marked default
 * picked; Build pack makes the ZIP with its cover index PDF through TransitionService.createJoiningPack
 * (saved to the Vault and logged), then Share file hands the ZIP on and Share link its Vault link;
 * Save a copy writes the ZIP where the create-document picker points (UriResultHandler's kind 0).
 */
@Composable
private fun JoiningPack(store: TransitionStore) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var manifest by remember { mutableStateOf<PackManifest?>(null) }
    var selected by remember { mutableStateOf(emptySet<String>()) }
    var progress by remember { mutableStateOf<String?>(null) }
    val builtState = remember { mutableStateOf<BuiltPack?>(null) }
    var built by builtState
    val savedState = remember { mutableStateOf<String?>(null) }
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    val saveCopy = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
        UriResultHandler(scope, builtState, context, savedState, errorState, 0).invoke(uri)
    }
    Column(Modifier.padding(top = 12.dp)) {
        val m = manifest
        if (m == null) {
            TextButton(onClick = {
                scope.launch {
                    runCatching { store.api.loadJoiningPackManifest(store.id) }
                        .onSuccess { manifest = it; selected = it.items.filter { i -> i.defaultOn }.map { i -> i.key }.toSet() }
                        .onFailure { error = it.message ?: "Couldn't load the joining pack" }
                }
            }) { Text("\u2b07 Export joining pack") }
        } else {
            Text("Joining pack", style = MaterialTheme.typography.titleSmall)
            m.items.forEach { item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = item.key in selected, onCheckedChange = { on -> selected = if (on) selected + item.key else selected - item.key })
                    Text(item.title + if (item.sensitive) " (sensitive)" else "")
                }
            }
            Button(enabled = progress == null && selected.isNotEmpty(), onClick = {
                error = null
                scope.launch {
                    runCatching { store.api.createJoiningPack(store.id, m, selected) { progress = it } }
                        .onSuccess { built = it }.onFailure { error = it.message ?: "Couldn't build the pack" }
                    progress = null
                }
            }) { Text("Build pack") }
        }
        progress?.let { Text(it) }
        built?.let { b ->
            // As the pack card reads it: unsaved packs are ready but too large for the Vault.
            Text(if (b.savedToVault) "Saved to your Vault \u2713" else "Ready (too large for the Vault)")
            Text("${b.files} file${if (b.files == 1) "" else "s"} + cover index · ${b.zip.size / 1024} KB" +
                if (b.skipped.isNotEmpty()) " · skipped: " + b.skipped.joinToString() else "")
            TextButton(onClick = {
                if (!ShareHelper.shareFile(context, b.zip, b.name, "application/zip", b.name, null)) {
                    error = "No app on this phone can receive the file. Use Save a copy instead."
                }
            }) { Text("Share file") }
            TextButton(onClick = { saveCopy.launch(b.name) }, content = ComposeButtons.SaveCopyButton)
            b.link?.let { link ->
                TextButton(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, b.name)
                        .putExtra(Intent.EXTRA_TEXT, "My joining documents (link valid for 24 hours): $link")
                    context.startActivity(Intent.createChooser(send, b.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }) { Text("Share link") }
            }
        }
        savedState.value?.let { Text(it) }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}
