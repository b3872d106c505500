/*
 * Shows a person's government IDs and private provident-fund details as lazy lists, each fed by
 * loadCached calls on the identity repository, with sheets and dialogs for adding entries. Each
 * list screen keeps a local refreshToggle counter. The counter is added to the caller's refreshKey
 * to form the cache version and is also handed to the row content and save handlers. Raising it
 * therefore changes the version and triggers a fresh load. Field lookups on the JSON rows go
 * through stringField, which treats JSON null, empty text and "null" as missing.
 */
package app.analytics

import app.learn.loadCached
import app.records.FetchIdsContinuation
import app.records.GovIdTypesLoader
import app.records.IdentityRepository
import app.records.LoadPrivateDetailsAction
import app.records.ScreenContentLambda
import app.records.SaveIdContinuation
import app.records.DelayedClear
import app.records.IdListLazyContent
import app.records.SheetContent
import app.navigation.RouteMapper
import app.action.LocalShellState
import app.ui3.ButtonBar
import app.ai.ui.BorderSpec
import app.ai.ui.LocalFeedContext
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Keeps every form field as remembered state and hands them all, with onSave and a coroutine
 * scope, to a SheetContent that ButtonBar shows. Because the caller composes this only while its
 * flag is set, closing and reopening starts with an empty form.
 */
@Composable
fun addGovIdDialog(list: List<JsonObject?>, onDismiss: () -> Unit, onSave: suspend (String, String, String) -> Unit) {
    // remember has no key, so the options are copied once; a later change to list does not reach
    // an open dialog.
    val idTypes = remember { mutableStateOf(list.toList()) }
    val expanded = remember { mutableStateOf(false) }
    val issuanceDate = remember { mutableStateOf("") }
    val expiryDate = remember { mutableStateOf("") }
    val idType = remember { mutableStateOf<String?>(null) }
    val issuingState = remember { mutableStateOf<String?>(null) }
    val country = remember { mutableStateOf<String?>(null) }
    val errorState = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val SheetContent = SheetContent(scope, onSave, expanded, idTypes, list, issuanceDate, expiryDate, idType, issuingState, country, errorState)
    ButtonBar("Add a government ID", onDismiss, false,SheetContent)

}

@Composable
fun govIdList(repo: IdentityRepository, refreshKey: Int, enableModification: Boolean) {
    val me = LocalShellState.current
    val current = LocalFeedContext.current
    val scope = rememberCoroutineScope()
    val refreshToggle = remember { mutableStateOf(0) }
    // The version grows with either counter. For example, refreshKey 2 with toggle 0 gives 2, and
    // raising the toggle to 1 gives 3, so the "gov_ids" entry is rebuilt.
    val govIdsState = loadCached(
        key = "gov_ids",
        version = refreshKey + refreshToggle.value,
        serializer = RouteMapper.serializer(),
        build = FetchIdsContinuation(repo)
    )
    // The version is fixed at 0, so refreshes never touch the types. The ttl of 86,400,000 ms is
    // 24 hours.
    val idTypesState = loadCached(
        key = "gov_id_types",
        version = 0,
        ttl = 86_400_000L, // one day
        serializer = RouteMapper.serializer(),
        build = GovIdTypesLoader(repo)
    )
    // Before the types load the value is null, so this falls back to an empty list and typeMap
    // starts empty.
    val idTypes = (idTypesState.value as List<JsonObject?>?) ?: emptyList<JsonObject?>()
    // Rows with no usable code all land under the null key, and for a duplicate code the last row
    // wins.
    val typeMap = idTypes.associateBy { it.stringField("code") }
    val govIds = remember { mutableStateOf<Set<String>>(emptySet()) }
    val showAddDialog = remember { mutableStateOf(false) }
    // Only the second half, the message text, is read in this function.
    val dialogState = remember { mutableStateOf<Pair<JsonObject, String>?>(null) }
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = BorderSpec.contentPadding,
        verticalArrangement = Arrangement.spacedBy(BorderSpec.itemSpacing),
        content = IdListLazyContent(govIdsState, enableModification, showAddDialog, govIds, typeMap, scope, repo, current, dialogState, refreshToggle)
    )

    // The effect is keyed on the message, so a new message restarts the delayed clear.
    dialogState.value?.let { (_, message) ->
        // Clears the message dialog again once it has been shown
        LaunchedEffect(message, DelayedClear(dialogState))
        AlertDialog(
            onDismissRequest = { dialogState.value = null },
            confirmButton = { TextButton(onClick = { dialogState.value = null }) { Text("OK") } },
            title = { Text("Government ID") },
            text = { Text(message) }
        )
    }

    if (showAddDialog.value) {
        // With no profile or country the code is null, and the filter below then matches types
        // whose country_code is missing.
        val countryCode = me.profile?.countryCode?.uppercase()
        // Country-specific types come first, then the "*" types. For example, a profile code of
        // "in" becomes "IN", which lists the "IN" rows followed by the wildcard rows.
        val filteredIdTypes: List<JsonObject?> =
            idTypes.filter { it.stringField("country_code") == countryCode } +
                    idTypes.filter { it.stringField("country_code") == "*" }

        // If neither filter matches anything, every loaded type is offered.
        val finalOptions = filteredIdTypes.ifEmpty { idTypes }

        addGovIdDialog(
            list = finalOptions,
            onDismiss = { showAddDialog.value = false },
            onSave = SaveIdContinuation(showAddDialog, refreshToggle, repo, current)
        )
    }

}
/**
 * Loads the private details through the cache, takes the first row whose kind is "pf", and passes
 * it with the shared state to PrivateDetailsContent.
 */
@Composable
fun privateDetailsSection(
    repo: IdentityRepository,
    refreshKey: Int,
    enableUpdates: Boolean
) {
    val feed = LocalFeedContext.current
    val coroutineScope = rememberCoroutineScope()
    val refreshToggle = remember { mutableStateOf(0) }

    // 1. Fetch Data (Cached)
    val pdState = loadCached(
        key = "private_details",
        version = refreshKey + refreshToggle.value,
        serializer = RouteMapper.serializer(),
        build = LoadPrivateDetailsAction(repo)
    )

    // 2. Parse Data
    val pdList = pdState.value as List<JsonObject?>?
    val pfDetails = pdList?.find { it.stringField("kind") == "pf" }

    // 3. UI State
    val isAdding = remember { mutableStateOf(false) }
    // The same flag is given to the list content as showDeleteConfirm and also opens the PF & UAN
    // sheet below.
    val showDialog = remember { mutableStateOf(false) }

    // 4. Render List
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = BorderSpec.contentPadding,
        verticalArrangement = Arrangement.spacedBy(BorderSpec.itemSpacing),
        content = PrivateDetailsContent(
            pdState = pdState,
            pfDetails = pfDetails,
            enableUpdates = enableUpdates,
            isAdding = isAdding,
            coroutineScope = coroutineScope,
            current = feed,
            repo = repo,
            showDeleteConfirm = showDialog,
            refreshToggle = refreshToggle
        )
    )

    // 5. Render Dialog
    if (showDialog.value) {
        // These fields are remembered inside the if, so each opening of the sheet starts blank,
        // with isSameAsAdhaar true.
        val pfNo = remember { mutableStateOf("") }
        val uan = remember { mutableStateOf("") }
        val pfAddress = remember { mutableStateOf("") }
        val isSameAsAdhaar = remember { mutableStateOf(true) }
        val selectedState = remember { mutableStateOf<String?>(null) }
        val isPfUpdatable = remember { mutableStateOf(false) }
        ButtonBar(
            title = "PF & UAN",
            onDismiss = { showDialog.value = false },
            false,
            content =
            ScreenContentLambda(pfNo,  uan, pfAddress, isSameAsAdhaar, selectedState, isPfUpdatable, showDialog, isAdding, refreshToggle,repo,coroutineScope,feed)
        )
    }
}

// Reads a string field; JSON null, empty text and the literal "null" count as missing.
private fun JsonObject?.stringField(key: String): String? =
    (this?.get(key) as? JsonPrimitive)
        ?.takeUnless { it is JsonNull }
        ?.content
        ?.takeIf { it.isNotEmpty() && it != "null" }
