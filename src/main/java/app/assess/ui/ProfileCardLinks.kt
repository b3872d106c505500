/*
 * Manages profile card links. Shares are loaded through a cached fetch and split into active and
 * inactive lists, and sheets and a dialog are offered to create, reveal and delete links. All the
 * state sits in remembered holders owned by the screen and passed to helper composables. Which
 * overlay appears depends on which holder is set: showNew opens the form, created shows the new
 * link, and pendingDelete asks for confirmation. The reload counter is passed to rememberCached
 * together with the cache name.
 */
package app.assess.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import app.data.rememberCached
import app.data.rememberIsOnline
import app.di.LocalRepository
import app.jobs.ui.AppSheet
import app.jobs.ui.rememberToaster
import app.menu.NavController
import app.nav.routes.CancelDeleteButton
import app.nav.routes.CardLinkActions
import app.nav.routes.CardLinkList
import app.nav.routes.CardLinkReady
import app.nav.routes.DefaultLinkSections
import app.nav.routes.DeleteCardLinkButton
import app.nav.routes.DeleteCardLinkText
import app.nav.routes.DeleteCardLinkTitle
import app.nav.routes.FetchProfileCard
import app.nav.routes.NewCardLinkForm
import app.nav.routes.isActiveLink
import app.ui.screen.AppScreen
import app.ui.screen.LocalSnackbarHostState
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/// Lists the profile card links, split into active and inactive ones, with sheets to
/// create a link, show a newly created one and confirm a deletion.
@Composable
fun ProfileCardLinksScreen(nav: NavController) {
    val repo = LocalRepository.current
    val cardLinks = remember { FetchProfileCard(repo) }
    val online = rememberIsOnline()
    val snackbar = LocalSnackbarHostState.current
    val scope = rememberCoroutineScope()
    // Bumped to load the shares again after a change.
    val reload = remember { mutableIntStateOf(0) }
    // The loaded element is decoded as a JSON array of objects, and any element that is not an
    // object makes jsonObject throw.
    val shares = rememberCached(
        "profile_card_shares",
        reload.intValue,
        decode = { element: JsonElement -> element.jsonArray.map { it.jsonObject } },
        load = { cardLinks.listShares() },
    )
    val showNew = remember { mutableStateOf(false) }
    val created = remember { mutableStateOf<JsonObject?>(null) }
    val pendingDelete = remember { mutableStateOf<JsonObject?>(null) }
    val deleting = remember { mutableStateOf(false) }
    val all = shares.data
    // While data is still null, both lists are empty instead of null, so the list and the count
    // passed to the new-link sheet start from zero.
    val active = all?.filter { isActiveLink(it) } ?: emptyList()
    val inactive = all?.filterNot { isActiveLink(it) } ?: emptyList()
    AppScreen(
        title = "Profile card links",
        onBack = nav::back,
        actions = { CardLinkActions(online, showNew) },
        content = { CardLinkList(shares, all, reload, online, active, inactive, showNew, pendingDelete) },
    )
    if (showNew.value) {
        NewCardLinkSheet(
            active.size,
            { showNew.value = false },
            { label, days ->
                val link = cardLinks.create(label, days)
                showNew.value = false
                created.value = link
                // Changing the value given to rememberCached fetches the shares again, so the new
                // link appears in the active or inactive list.
                reload.intValue++
            },
        )
    }
    val link = created.value
    if (link != null) {
        EmbedLinkSheet(link, { created.value = null })
    }
    val toDelete = pendingDelete.value
    if (toDelete != null) {
        // Outside taps are ignored while deleting is true, which keeps the dialog and its pending
        // link in place during a deletion.
        AlertDialog(
            onDismissRequest = { if (!deleting.value) pendingDelete.value = null },
            confirmButton = { DeleteCardLinkButton(toDelete, scope, cardLinks, snackbar, deleting, pendingDelete, reload) },
            dismissButton = { CancelDeleteButton(pendingDelete, deleting) },
            title = { DeleteCardLinkTitle() },
            text = { DeleteCardLinkText(toDelete) },
        )
    }
}

fun isTrue(state: MutableState<Boolean>): Boolean = state.value

/// Shows a created link together with its embed code, if it has one.
@Composable
fun EmbedLinkSheet(link: JsonObject, onDismiss: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    val toaster = rememberToaster()
    // The embed code is the field's text only when it is a non-null primitive that is neither
    // empty nor the literal text null. A missing field, a JSON null, an object or the string null
    // all fall back to an empty string.
    val embed = (link["embed"] as? JsonPrimitive)
        ?.takeIf { it !is JsonNull }
        ?.content
        ?.takeIf { it.isNotEmpty() && it != "null" }
        ?: ""
    AppSheet("Your card link is ready", onDismiss, false) {
        CardLinkReady(link, onDismiss, embed, clipboard, toaster, context)
    }
}

/**
 * The count holds the number of active links and is passed unchanged to the form.
 */
@Composable
fun NewCardLinkSheet(count: Int, onDismiss: () -> Unit, onCreate: suspend (String, Int) -> Unit) {
    // The name starts as My website and the validity as the text 90, while onCreate takes the
    // number of days as an Int.
    val name = remember { mutableStateOf("My website") }
    val days = remember { mutableStateOf("90") }
    val sections = remember { mutableStateOf(DefaultLinkSections) }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    AppSheet("New card link", onDismiss, false) {
        NewCardLinkForm(count, onCreate, name, days, sections, error, busy, scope)
    }
}
