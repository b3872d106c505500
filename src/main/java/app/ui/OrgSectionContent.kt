/*
 * Three factories each return a composable section body that takes an OrgMembership and a list of
 * strings, and all three ignore the list. Each body gets a keyed ViewModel built from the app
 * container, collects its state flows, and renders a feed or a profile. Drafts and selections live
 * in local Compose state, and dialogs or sheets open from that state. The drive and referral
 * sections also build an OrgApi over the container's rest client and pass it into item builders or
 * ViewModel calls.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

/** Registrations of one drive; tapping a registration opens its details in a dialog. */
internal fun driveSection(driveId: String): @Composable (OrgMembership, List<String>) -> Unit = { org, _ ->
    val container = LocalAppContainer.current
    val vm = viewModel<OrgFeedViewModel>(key = "org-drive-$driveId") {
        // The key includes the drive id, so each drive gets its own feed ViewModel, and this
        // factory runs only when none exists yet for that key.
        OrgFeedViewModel(container, driveId = driveId)
    }
    val appContainer = LocalAppContainer.current
    val api = remember(appContainer) { OrgApi(appContainer.rest) }
    val busy = vm.busy.collectAsState()
    val toaster = LocalToaster.current
    var selected by remember { mutableStateOf<Registration?>(null) }
    val pending = rememberSaveable { mutableStateOf<String?>(null) }
    OrgFeedScreen(vm, null, 0) { feed ->
        driveRegistrationItems(feed, toaster, vm, api, driveId, busy, onOpen = { selected = it }, pending)
    }
    val registration = selected
    if (registration != null) {
        // Dismissing the dialog clears selected, which removes the dialog on the next
        // recomposition.
        FormDialog(registration.name, { selected = null }, false) {
            // onClose also clears selected, so the details content can close its own dialog.
            RegistrationDetails(registration, vm, api, busy, onClose = { selected = null })
        }
    }
}

/** A talent profile seen from an organisation, with cover letters and "Ask to connect". */
internal fun talentProfileSection(profileId: String): @Composable (OrgMembership, List<String>) -> Unit = { org, _ ->
    val container = LocalAppContainer.current
    val vm = viewModel<TalentProfileViewModel>(key = "org-tp-${org.id}-$profileId") {
        // The key combines org id and profile id, so the same profile viewed from two
        // organisations keeps separate state.
        TalentProfileViewModel(container, org, profileId)
    }
    val state by vm.state.collectAsState()
    val snackbarHostState = LocalSnackbarHostState.current
    val toaster = LocalToaster.current
    // Shows each new message once.
    LaunchedEffect(state.message) {
        state.message?.let { snackbarHostState.showSnackbar(it) }
        // showSnackbar suspends until the snackbar is dismissed, so the message is cleared only
        // after it has been seen.
        vm.clearMessage()
    }
    var coverLetterFor by remember { mutableStateOf<String?>(null) }
    var askToConnect by remember { mutableStateOf(false) }
    val profile = state.profile
    if (profile == null && state.error != null) {
        // The error screen appears only while no profile has loaded; a later error keeps the
        // loaded profile on screen.
        ErrorState(state.error!!, onRetry = vm::refresh)
    } else if (profile == null) {
        LoadingState()
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = Spacing.screen,
            verticalArrangement = Arrangement.spacedBy(Spacing.item),
        ) {
            // Both callbacks only set local state, and the dialogs below read that state.
            talentProfileItems(
                profile,
                toaster,
                state,
                vm,
                onCoverLetter = { coverLetterFor = it },
                onAskToConnect = { askToConnect = true },
            )
        }
    }
    val letterTarget = coverLetterFor
    if (letterTarget != null) {
        // letterTarget is a non-null snapshot, so onSend sends to the profile that was chosen even
        // though coverLetterFor is cleared right after.
        CoverLetterDialog(
            targetId = letterTarget,
            onDismiss = { coverLetterFor = null },
            onSend = { subject, body, attachResume ->
                vm.sendCoverLetter(letterTarget, subject, body, attachResume)
                coverLetterFor = null
            },
        )
    }
    if (askToConnect) {
        // These fields are remembered inside the if, so they leave composition when the dialog
        // closes and start empty the next time it opens.
        var email by remember { mutableStateOf("") }
        var note by remember { mutableStateOf("") }
        FormDialog("Ask to connect", { askToConnect = false }, false) {
            OutlinedTextField(email, { email = it }, label = { Text("Their email") }, singleLine = true)
            OutlinedTextField(note, { note = it }, label = { Text("Note (optional)") })
            // The email is trimmed and a blank note is sent as null, and the button stays disabled
            // until the email is non-blank and a profile has loaded.
            Button(
                onClick = {
                    vm.askToConnect(org, email.trim(), note.ifBlank { null })
                    askToConnect = false
                },
                enabled = email.isNotBlank() && state.profile != null,
            ) { Text("Send") }
        }
    }
}

/** Referral feed of an organisation; [showPicker] opens the sheet for requesting a referral. */
internal fun referralsSection(showPicker: MutableState<Boolean>): @Composable (OrgMembership, List<String>) -> Unit = { org, _ ->
    val container = LocalAppContainer.current
    val vm = viewModel<OrgFeedViewModel>(key = "org-ref-${org.id}") {
        // This ViewModel is keyed by org id only, so each organisation has one referral feed.
        OrgFeedViewModel(container, org = org)
    }
    val feedState by vm.feed.collectAsState()
    val busy by vm.busy.collectAsState()
    val appContainer = LocalAppContainer.current
    val api = remember(appContainer) { OrgApi(appContainer.rest) }
    val toaster = LocalToaster.current
    val tab = remember { mutableStateOf("mine") }
    OrgFeedScreen(vm, null, 0) { feed -> referralItems(feed, tab, toaster) }
    if (showPicker.value) {
        // The referrers are the feed items loaded so far, or an empty list while the feed has no
        // data.
        val referrers = feedState.data?.items ?: emptyList()
        // onRequest closes the sheet before the request starts, and showPicker belongs to the
        // caller, so the caller sees the sheet close too.
        ReferralPickerSheet(
            referrers,
            busy,
            onDismiss = { showPicker.value = false },
            onRequest = { referrer, company, role, jobUrl, note ->
                showPicker.value = false
                vm.requestReferral(api, referrer, company, role, jobUrl, note)
            },
        )
    }
}
