/*
 * Fills a lazy list from the screen's state: an optional total and error, then the tab switcher,
 * then a contacts or references section. The contacts section appears only when the tab value
 * equals "contacts"; any other value selects references.
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.launch.ContactsLauncher
import app.lists.ListEntry
import app.menu.NavController
import app.status.ScreenError
import com.fenlelix.onecareer.feature.contacts.ContactRow
import com.fenlelix.onecareer.feature.contacts.ContactsRepository

// Builds the list content for the contacts tab and the references tab.
internal class ContactsLazyListBuilder(
  private val `$entities`: List<ContactRow>,
  private val `$agents`: List<ListEntry<ContactRow>>,
  private val `$total`: MutableState<Long?>,
  private val `$agentTotal`: MutableState<Long?>,
  private val `$error`: MutableState<ScreenError?>,
  private val `$consentState`: MutableState<List<ContactRow>?>,
  private val `$tab`: MutableState<String>,
  private val `$consentBannerDismissed`: MutableState<Boolean>,
  private val `$wide`: Boolean,
  private val `$scope`: ContactsLauncher,
  private val `$snackbarHost`: SnackbarHostState?,
  private val `$refreshing`: MutableState<Boolean>,
  private val `$selection`: MutableState<Pair<Long, String>?>,
  private val `$route`: NavController,
  private val `$repo`: ContactsRepository,
  private val `$useCases`: ActionHandler,
  private val `$signedIn`: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {

  override fun invoke(lazyListScope: LazyListScope) {
    // The contact total is used first. The agent total is used only when the contact total is
    // null, and no total row appears if both are null.
    val total = `$total`.value ?: `$agentTotal`.value
    if (total != null) {
      lazyListScope.item { ContactsTotal(total) }
    }
    `$error`.value?.let { error ->
      lazyListScope.item { ErrorNotice(error) }
    }
    lazyListScope.item { ContactsTabs(`$entities`, `$consentState`, `$tab`) }
    if (`$tab`.value == "contacts") {
      // The consent banner appears only when there are seven or more entities.
      if (`$entities`.size > 6) {
        lazyListScope.item { ConsentBanner(`$consentBannerDismissed`) }
      }
      if (`$entities`.isEmpty()) {
        lazyListScope.item { EmptyContacts(`$snackbarHost`, `$refreshing`, `$scope`, `$wide`) }
      }
      // Rows come from the entry list, not the entities, and are keyed by contact id so each row
      // keeps its identity. Duplicate ids would break the lazy list.
      lazyListScope.items(`$agents`, key = { it.value.id }) { entry ->
        ContactListRow(entry, `$selection`)
      }
      lazyListScope.item { AddContactButton(`$route`) }
    } else {
      // Null means the references are not loaded yet, so a skeleton shows. The sync button appears
      // only when at least one reference exists.
      val references = `$consentState`.value
      if (references == null) {
        lazyListScope.item { ReferencesSkeleton() }
      } else if (references.isEmpty()) {
        lazyListScope.item { ReferencesEmpty() }
      } else {
        lazyListScope.items(references, key = { it.id }) { reference ->
          ReferenceRow(reference)
        }
        lazyListScope.item {
          SyncContactsButton(`$scope`, `$repo`, `$useCases`, `$snackbarHost`, `$signedIn`)
        }
      }
    }
  }
}
