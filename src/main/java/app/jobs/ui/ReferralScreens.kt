/*
 * Compose screens for referrals: a landing page for an incoming invite code, the user's own
 * invite-and-earn page, a share sheet and a row for each invited person, plus a helper that closes
 * a resource. InviteCodeScreen normalizes the raw code once. A LaunchedEffect keyed on that code
 * and a retry counter then fills either the inviter or an error state, and the body reads these to
 * pick what to show. InviteEarnScreen renders referral data from fetchCached, decoded by
 * ReferralCodes.decode, and a saveable flag layers ShareSheet over it. ShareSheet sends the typed
 * note as the payload of a share action and then dismisses itself.
 */
package app.jobs.ui

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.actions2.LocalSnackbarHost
import app.actions2.ScreenScaffold
import app.campaigns.fetchCached
import app.campaigns.formatDate
import app.campaigns.observeFlag
import app.campaigns.showSyncStatus
import app.campaigns.showText
import app.data.LocalRepository
import app.di.LocalContainer
import app.menu.NavController
import app.resume.ui.Invited
import app.resume.ui.ReferralCodes
import app.resume.ui.ReferralHolder
import app.screens.ItemActions
import app.util.coroutine.AppIcons
import app.util.coroutine.AppPalette
import app.util.coroutine.IconRef
import app.jobs.ui.SectionCard
import app.util.toTitleCase
import java.io.Closeable

/** Share sheet: the user's note plus the send action, dispatched through the action handler. */
@Composable
fun ShareSheet(holder: ReferralHolder, enabled: Boolean, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val handler = currentActionHandler()
    // rememberSaveable keeps the typed note across configuration changes, while the busy and error
    // states are plain remember and reset.
    val note = rememberSaveable { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val busyError = remember { mutableStateOf<String?>(null) }
    SheetSurface {
        showText("Their invitation")
        // The field is editable only when the caller enables it and no send is in progress.
        OutlinedTextField(value = note.value, onValueChange = { note.value = it }, enabled = enabled && !busy.value)
        busyError.value?.let { fail -> ErrorPanel(fail, { busyError.value = null }) }
        // The action is dispatched before onDismiss, so the note is read while the sheet is still
        // shown; an empty note is sent as an empty payload.
        AppButton(onClick = {
            handler(AppAction(ActionId.SHARE_REFERRAL_CODE, params = mapOf("payload" to note.value)))
            onDismiss()
        }) { Text("Send") }
    }
}

/** One invited person: status badge, milestone dates and a spoken summary for screen readers. */
@Composable
fun ReferralItem(p: Invited) {
    // Known statuses map to a fixed label and palette tone; any other status is shown through
    // toTitleCase with the neutral tone.
    val (label, tone) = when (p.status) {
        "activated" -> "Set up" to AppPalette.ACTIVE
        "joined" -> "Joined" to AppPalette.NEUTRAL
        "verified" -> "Verified" to AppPalette.SUCCESS
        "voided" -> "Not counted" to AppPalette.MUTED
        else -> p.status.toTitleCase() to AppPalette.NEUTRAL
    }
    // The first 10 characters are the date part of an ISO timestamp.
    val joined = formatDate(p.joinedAt?.take(10))?.let { "Joined $it" }
    // Each timestamp is cut to its date part before formatting; a null timestamp, or one that
    // formatDate returns null for, is left out of the caption.
    val setUp = formatDate(p.activatedAt?.take(10))?.let { "set up $it" }
    val verified = formatDate(p.verifiedAt?.take(10))
    // listOfNotNull drops missing milestones, so separators sit only between present ones: with
    // only joined and verified set, the caption reads "Joined X · verified Y", and with none it is
    // empty.
    val dates = listOfNotNull(joined, setUp, verified?.let { "verified $it" }).joinToString(" · ")
    // Zero or negative credits add nothing; 3 credits add ", 3 credits earned" to the spoken
    // summary.
    val credits = if (p.credits > 0) ", ${p.credits} credits earned" else ""
    // contentDescription joins the name, label, credits and dates so a screen reader hears one
    // sentence instead of the separate visual parts.
    EditableSection(name = p.name, caption = dates, icon = AppIcons.person, tone = tone,
        trailingContent = { Badge(label, tone = tone) }, selected = false,
        contentDescription = "${p.name}, $label$credits. $dates")
}

/**
 * Landing page for an invite link: normalizes the code, looks up who sent it and offers the ways
 * to join.
 */
@Composable
fun InviteCodeScreen(rawCode: String, subtitle: String?, nav: NavController) {
    val container = LocalContainer.current
    val holder = remember(container) { ReferralHolder(container) }
    val scope = rememberCoroutineScope()
    val handler = currentActionHandler()
    val itemActions = ItemActions.current
    // Keyed on rawCode, so normalization reruns only when the input changes; a null result becomes
    // an empty string, which the lookup treats as invalid.
    val code = remember(rawCode) { ReferralCodes.normalizeCode(rawCode).orEmpty() }
    val inviter = remember { mutableStateOf<Invited?>(null) }
    val lookupError = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val busyError = remember { mutableStateOf<String?>(null) }
    // Retry is a counter bumped by "Try again"; as an effect key, each increment restarts the
    // lookup even though the code is unchanged.
    var retry by remember { mutableIntStateOf(0) }

    // Inviter lookup, rerun when the code changes or the user retries.
    LaunchedEffect(code, retry) {
        // Clearing the error first means a retry does not keep showing the previous message while
        // the new lookup runs.
        lookupError.value = null
        when {
            code.isEmpty() -> lookupError.value = "That invite link has expired or is not valid."
            // For the user's own code no lookup is made; the body shows the own-link message
            // instead.
            holder.selfOwnsCode(code) -> {}
            else -> {
                // Both an empty code and a failed lookup set the same message, so the user sees
                // one wording for either case.
                holder.lookupInviter(code).fold(
                    onSuccess = { inviter.value = it },
                    onFailure = { lookupError.value = "That invite link has expired or is not valid." })
            }
        }
    }
    ScreenScaffold(title = "You're invited", onBack = nav::back, loading = false) {
        sectionTitle("You're invited")
        val error = lookupError.value
        // Order matters: an error wins over the own-code check, which wins over the invitation
        // text.
        when {
            error != null -> {
                showText(error)
                AppButton(onClick = { retry++ }) { Text("Try again") }
            }
            holder.selfOwnsCode(code) -> showText("""This is your own invite link — to see your referrals, go to Invite & earn.""")
            else -> {
                // Until the lookup succeeds, or if the inviter is unknown, the text falls back to
                // a generic sender.
                val who = inviter.value?.name ?: "A career worker"
                showText("${who} invited you to Northwind Jobs — the app that finds Myanmar jobs for you from many sources and can help you prepare: job alerts, saved searches, auto-filled applications, and skill tests that give career scores and certificates.")
                subtitle?.let { showText(it) }
                showText("How do you want to join?")
                ListItem(headlineContent = { Text("${who} invited you") }, supportingContent = { Text(code) })
                // "Just log in" only navigates back and is disabled while busy.
                FadedButton(enabled = !busy.value, onClick = nav::back) {
                    Text("Just log in")
                }
                busyError.value?.let { fail -> ErrorPanel(fail, { busyError.value = null }) }
            }
        }
    }
}

/** Invite & earn: the user's own code, the people they invited and their invitees' friends. */
@Composable
fun InviteEarnScreen(nav: NavController) {
    val container = LocalContainer.current
    val holder = remember(container) { ReferralHolder(container) }
    val ctx = LocalContext.current
    val iconRepo = LocalRepository.current
    val handler = currentActionHandler()
    val hs = LocalSnackbarHost.current
    val scope = rememberCoroutineScope()
    val flag = observeFlag()
    val itemActions = ItemActions.current
    var retry by remember { mutableIntStateOf(0) }
    // state.data stays null until decoded referral data exists, and everything that needs the code
    // is skipped until then.
    val state = fetchCached("referrals", retry, decode = ReferralCodes::decode, optimistic = { holder.applyResultMessage() })
    val view = state.data

    // Saveable so an open share sheet stays open across configuration changes.
    val shareOpen = rememberSaveable { mutableStateOf(false) }

    ScreenScaffold(
        title = "Invite & earn",
        onBack = nav::back,
        subtitle = "Credits when people you invite become real"
    ) {
        showText(
            "Share your code and you earn when the people you invite really show up — they finish jobs, " +
            "or sign up for Bande master access. You earn automatically; nothing to enter.")
        showSyncStatus(flag, state, "Your referral code")
        if (view != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Card(modifier = Modifier.weight(1f)) {
                    SelectionContainer { Text(view.code, style = MaterialTheme.typography.headlineSmall) }
                }
                IconButton(onClick = {
                    val clipboard = ctx.getSystemService(ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(ClipData.newPlainText("referral", view.codeUrl ?: view.code))
                }) { AppIcon(name = IconRef("referral.copy"), contentDescription = "Copy the link") }
            }
            // Each section is drawn only when its list has entries, so an empty list shows no
            // heading.
            if (view.invitees.isNotEmpty())
                SectionCard(title = "People you invited") {
                    view.invitees.forEach { ReferralItem(it) }
                }
            if (view.inviteesFriends.isNotEmpty()) {
                SectionCard(title = "Your invitees' friends") {
                    view.inviteesFriends.forEach { showText(it) }
                }
            }
            AppFloatingAction("Share your link") { shareOpen.value = true }
        }
        // The observed flag is passed as ShareSheet's enabled value, so it controls whether the
        // note can be edited.
        if (shareOpen.value) ShareSheet(holder, flag, onDismiss = { shareOpen.value = false })
    }
}

/** Closes [closeable]; when [cause] is set, a failure while closing is attached to it as suppressed. */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    // A null closeable is a no-op. Without a cause, a failure from close propagates to the caller.
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                // With a cause present, a close failure is attached to it as suppressed rather
                // than thrown, so the original exception is the one the caller keeps handling.
                cause.addSuppressed(closeException)
            }
        }
    }
}
