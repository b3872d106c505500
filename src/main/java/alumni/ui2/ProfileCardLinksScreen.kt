/*
 * Lists profile card share links from a cache, splitting them into active and revoked entries. On
 * top of the list it layers dialogs for creating a link, showing a newly created link and
 * confirming a revoke. Remembered state connects the parts: showCreate opens creation, createdLink
 * holds the new link until dismissed, and revokeTarget picks the entry to revoke. refreshKey feeds
 * the cache load and is bumped after a create.
 */
package alumni.ui2

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import app.network.LocalApiClient
import app.teltanex.CardLinksActions
import app.teltanex.CardShareDefaults
import app.teltanex.LinkReadyContent
import app.teltanex.ProfileContent
import app.teltanex.RevokeConfirmButton
import app.teltanex.RevokeDismissButton
import app.teltanex.RevokeText
import app.teltanex.RevokeTitle
import app.teltanex.ShareCardRepository
import app.teltanex.ShareCardSheet
import app.ui3.FileActionButton as AppDialog
import app.ui3.rememberHapticHelper as rememberFeedback
import app.feature.Navigator
import app.common.loadCached
import app.common.observeFlag
import app.ai.chat.SupabaseRestClient
import app.rating.errorMessage
import app.ai.ui.AppScaffold as AppScreen
import app.ui.LocalSnackbarHostState
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Screen listing the profile card share links. */
@Composable
fun showProfileCardLinks(nav: Navigator) {
  val apiClient = LocalApiClient.current
  val repository = remember { ShareCardRepository(apiClient) }
  val busy = observeFlag()
  val snackbarHost = LocalSnackbarHostState.current
  val scope = rememberCoroutineScope()
  // This counter is an input to loadCached and is also passed to ProfileContent and
  // RevokeConfirmButton, so changing it is the way to ask for fresh data.
  val refreshKey = remember { mutableIntStateOf(0) }
  // A response that is not an array decodes to null. Array elements that are not objects are
  // dropped, so [{…}, 3] yields a one-element list.
  val decode = remember { { element: JsonElement -> (element as? JsonArray)?.mapNotNull { it as? JsonObject } } }
  val fetch = remember(repository) { suspend { repository.listShares() } }
  val cache = loadCached("profile_card_shares", refreshKey.intValue, 0L, decode = decode, fetch = fetch)
  val showCreate = remember { mutableStateOf(false) }
  val createdLink = remember { mutableStateOf<JsonObject?>(null) }
  val revokeTarget = remember { mutableStateOf<JsonObject?>(null) }
  val shares = cache.data
  // Before data arrives both lists are empty. isActive splits the entries, so each one lands in
  // exactly one list.
  val activeItems = shares?.filter { CardShareDefaults.isActive(it) } ?: emptyList()
  val revokedItems = shares?.filterNot { CardShareDefaults.isActive(it) } ?: emptyList()

  AppScreen(
    title = "Profile card links",
    onBack = nav::back,
    actions = { CardLinksActions(busy, showCreate) },
  ) {
    ProfileContent(showCreate, revokeTarget, refreshKey, shares, activeItems, revokedItems, cache, busy)
  }

  if (showCreate.value) {
    // The count of active links is handed to the creation sheet.
    val count = activeItems.size
    val onDismiss = remember { { showCreate.value = false } }
    // On success the returned link is stored, which opens the ready dialog, then the create dialog
    // closes and the list reloads. If create throws, none of these three steps runs.
    val onCreate = remember<suspend (JsonObject) -> Unit>(repository) {
      { request ->
        createdLink.value = repository.create(request)
        showCreate.value = false
        refreshKey.intValue++
      }
    }
    showNewLinkDialog(count, onDismiss, onCreate)
  }

  val created = createdLink.value
  if (created != null) {
    val onDismiss = remember { { createdLink.value = null } }
    showLinkReadyDialog(created, onDismiss)
  }

  val target = revokeTarget.value
  if (target != null) {
    val onDismiss = remember { { revokeTarget.value = null } }
    // Dismissing the dialog clears revokeTarget. The confirm button gets the repository, snackbar
    // host and refreshKey it needs to carry out the revoke.
    AlertDialog(
      onDismissRequest = onDismiss,
      confirmButton = { RevokeConfirmButton(target, scope, repository, snackbarHost, revokeTarget, refreshKey) },
      dismissButton = { RevokeDismissButton(revokeTarget) },
      title = { RevokeTitle() },
      text = { RevokeText(target) },
    )
  }
}

/** Shown after a link has been created. */
@Composable
fun showLinkReadyDialog(link: JsonObject, onDismiss: () -> Unit) {
  val clipboard = LocalClipboardManager.current
  val context = LocalContext.current
  val feedback = rememberFeedback()
  // A missing embed, a JSON null or the text "null" all become an empty string.
  val embed = (link["embed"] as? JsonPrimitive)?.contentOrEmpty() ?: ""

  AppDialog("Your card link is ready", onDismiss, false) {
    LinkReadyContent(link, onDismiss, embed, clipboard, feedback, context)
  }
}

@Composable
fun showNewLinkDialog(count: Int, onDismiss: () -> Unit, onCreate: suspend (JsonObject) -> Unit) {
  // Form fields start as editable text defaults, so days stays a string here.
  val name = remember { mutableStateOf("My website") }
  val days = remember { mutableStateOf("90") }
  val option = remember { mutableStateOf(CardShareDefaults.defaultOption) }
  val error = remember { mutableStateOf<String?>(null) }
  val saving = remember { mutableStateOf(false) }
  val scope = rememberCoroutineScope()

  // Failures are turned into a message through errorMessage instead of being thrown, so null means
  // the create succeeded. The request carries label, fields and days.
  val create: suspend (String, List<String>, Int) -> String? = { label, fields, d ->
    runCatching { onCreate(SupabaseRestClient.params("label" to label, "fields" to fields, "days" to d)) }.exceptionOrNull()?.errorMessage()
  }
  AppDialog("New card link", onDismiss, false, ShareCardSheet(count, scope, create, name, days, option, error, saving))
}

/**
 * Null content, empty text and the literal text "null" are all treated as empty.
 */
private fun JsonPrimitive.contentOrEmpty(): String {
  val text = contentOrNull
  return if (text.isNullOrEmpty() || text == "null") "" else text
}
