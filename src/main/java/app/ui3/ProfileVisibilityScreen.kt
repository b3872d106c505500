/*
 * Renders the profile visibility screen from two cached JSON loads: the viewers payload and a
 * preview for the current company id. Mutable states are created here and handed to the child
 * composables, which use them to open the "Who can find me" sheet and the preview request dialog.
 * Bumping retryKey changes the key of both cached loads, so they reload together.
 * launchVisibilityUpdate sends a visibility change either to an offline message or to the update
 * call.
 */
package app.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.data.json.objectAt
import app.data.json.stringAt
import app.data.remote.LocalStore
import app.feature.Navigator
import app.profile.share.ViewersLoader
import app.profile.share.previewFieldKeys
import app.sync.observeFlag
import app.sync.rememberCachedJson
import app.ai.ui.HapticHelper
import app.ui.LocalSnackbarHostState
import app.ui.ScreenScaffold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Composable
fun ProfileVisibilityScreen(nav: Navigator) {
    val store = LocalStore.current
    // Created once for this screen and shared by every fetch and child below.
    val vm = remember { ViewersLoader(store) }
    val hasNet = observeFlag()
    val snackbar = LocalSnackbarHostState.current
    val haptic = rememberHapticHelper()
    val scope = rememberCoroutineScope()
    // Any change to this counter makes both cached payloads below fetch again.
    val retryKey = remember { mutableIntStateOf(0) }
    // Viewers are cached for two minutes and refetched whenever retryKey changes.
    val viewers = rememberCachedJson(
        "profile_viewers",
        retryKey.intValue,
        120000L,
        { it.jsonObject },
        { vm.performViewersFetch() },
    )
    val showSheet = remember { mutableStateOf(false) }
    val companyId = remember { mutableStateOf("company") }
    // A non-null value opens the preview request dialog below, and setting it back to null closes
    // it.
    val requestNonce = remember { mutableStateOf<JsonObject?>(null) }
    val previewLimit = remember { mutableIntStateOf(30) }
    // The cache key includes the company id, so each company has its own cached entry; only the
    // loaded data is kept here, not the load state.
    val preview = rememberCachedJson(
        "profile_preview_" + companyId.value,
        retryKey.intValue,
        decode = { it.jsonObject },
        fetch = { vm.fetchPreview(companyId.value) },
    ).data

    ScreenScaffold(title = "Who can see me", onBack = nav::back) {
        ProfileViewersContent(
            viewers, retryKey, hasNet, scope, snackbar, haptic, vm,
            preview, showSheet, previewLimit, requestNonce, companyId,
        )
    }
    if (showSheet.value) {
        // Current discoverability level, read from prefs.prefs.level of the viewers payload.
        val level = remember {
            // This is remembered inside the if, so the level is read again each time the sheet
            // opens, and it falls back to hidden when the path is missing.
            mutableStateOf(stringAt("level", objectAt("prefs", objectAt("prefs", viewers.data))) ?: "hidden")
        }
        TitledBottomSheet("Who can find me", { showSheet.value = false }, false) {
            FinderLevelOptions(hasNet, scope, snackbar, haptic, vm, nav, level, showSheet, retryKey)
        }
    }
    val pending = requestNonce.value
    if (pending != null) {
        // Each new request starts with every preview field key selected.
        val selectedFields = remember { mutableStateOf(previewFieldKeys.toSet()) }
        AlertDialog(
            onDismissRequest = { requestNonce.value = null },
            confirmButton = {
                PreviewRequestConfirmButton(
                    pending, hasNet, scope, snackbar, haptic, vm, requestNonce, selectedFields, retryKey,
                )
            },
            dismissButton = { CancelButton(onClick = { requestNonce.value = null }) },
            title = { PreviewRequestTitle(pending) },
            text = { PreviewFieldChecklist(selectedFields) },
        )
    }
}

/**
 * Returns at once because the work runs in scope; when enabled is false, update is never called
 * and only the offline message is shown.
 */
fun launchVisibilityUpdate(
    enabled: Boolean,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    haptic: HapticHelper,
    retryKey: MutableIntState,
    res: String,
    update: (String) -> Unit,
) {
    if (!enabled) {
        scope.launch { showOfflineMessage(snackbar) }
    } else {
        scope.launch { applyVisibilityChange(update, haptic, snackbar, res, retryKey) }
    }
}
