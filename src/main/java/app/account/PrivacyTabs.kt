package app.account

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ai.chat.SupabaseRestClient
import app.ai.ui.HapticHelper
import app.data.remote.AppContainer
import app.feature.Navigator
import app.state.UiState
import app.ui3.OcPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The privacy screen's view model, by the name its export and deletion jobs take it under. */
typealias MagicAuthService = PrivacyViewModel

/** The container's REST client, called as a function by the privacy screen's code. */
internal fun AppContainer.practiceRepository(): SupabaseRestClient = practiceRepository

/**
 * The privacy screen's body (written from PrivacyPage's call): its three tabs (a "requests" link
 * opens Contact; no or an unknown tab opens What we keep), the retention rules, the masked contact
 * details, pending requests and active shares from my_contact_access, and the My data tab.
 */
@Composable
fun PrivacyContent(
    state: State<*>,
    selectedTab: MutableState<String?>,
    showDeleteDialog: MutableState<Boolean>,
    viewModel: PrivacyViewModel,
    nav: Navigator,
    feedback: HapticHelper,
    context: Context,
    compact: Boolean,
) {
    val wanted = if (selectedTab.value == "requests") "contact" else selectedTab.value
    val tab = PrivacyPage.tabs.firstOrNull { it.first == wanted }?.first ?: "keep"
    Column(Modifier.fillMaxSize()) {
        TabRow(PrivacyPage.tabs.indexOfFirst { it.first == tab }) {
            PrivacyPage.tabs.forEach { (key, label) ->
                Tab(selected = key == tab, onClick = { selectedTab.value = key }, text = { Text(label) })
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            when (tab) {
                "keep" -> {
                    item(content = PrivacyHeader)
                    items(PrivacyPage.retentionRules) { rule ->
                        OcPanel {
                            Text(rule.group, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                            Text(rule.what, style = MaterialTheme.typography.titleSmall)
                            Text(rule.keep)
                            Text(rule.how, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
                "contact" -> when (val loaded = state.value) {
                    is UiState.Success<*> -> {
                        val json = loaded.data as? JsonObject
                        val access = ContactAccess(
                            json?.get("masked") as? JsonObject,
                            (json?.get("pending") as? JsonArray)?.size ?: 0,
                            (json?.get("grants") as? JsonArray)?.count { (it as? JsonObject)?.get("active") == JsonPrimitive(true) } ?: 0,
                            (json?.get("log") as? JsonArray)?.size ?: 0,
                        )
                        item { ContactSectionLambda(access, 1)(this) }
                        item { SharingRequestsLambda(access, nav, 0)(this) }
                        item { SharingRequestsLambda(access, nav, 1)(this) }
                    }
                    is UiState.Error -> item { Text(loaded.message) }
                    else -> item { Text("Loading\u2026") }
                }
                else -> item {
                    PrivacyPage.MyDataTab(viewModel, nav, compact, { showDeleteDialog.value = true }, { selectedTab.value = it })
                }
            }
        }
    }
}

/**
 * The data export panel (written from PrivacyPage's call): Download my data fetches export_my_data
 * and asks where to save the JSON file (ExportBytesJob; the picked place is written by the screen's
 * ExportResultHandler); Share the file instead hands it to another app (ShareFileJob).
 */
@Composable
fun ColumnScope.ExportPanel(
    compact: Boolean,
    scope: CoroutineScope,
    viewModel: PrivacyViewModel,
    exportLauncher: ActivityResultLauncher<String>,
    feedback: HapticHelper,
    snackbarHostState: SnackbarHostState?,
    context: Context,
    message: MutableState<String?>,
    pendingExport: MutableState<ByteArray?>,
) {
    val busy = remember { mutableStateOf<Any?>(null) }
    Text("Download my data", style = MaterialTheme.typography.titleMedium)
    Text("Everything you've added, as one JSON file: up to 5 times a day.")
    Button(enabled = busy.value == null, onClick = {
        busy.value = true
        scope.launch { ExportBytesJob(viewModel, exportLauncher, pendingExport, feedback, scope, snackbarHostState, busy)() }
    }) { Text(if (busy.value != null) "Preparing\u2026" else "Download my data") }
    OutlinedButton(enabled = busy.value == null, onClick = {
        busy.value = true
        scope.launch { ShareFileJob(viewModel, context, scope, snackbarHostState, busy)() }
    }, content = ShareFileButtonContent)
}
