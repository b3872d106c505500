/*
 * Renders a single records-list row, and the current category decides its form: a swipe-to-delete
 * payslip row or a record card. For cards, it reads the level, email domain and names from JSON
 * fields and marks the row focused when the route points at it. It also builds remembered open,
 * edit, share, verify and resend handlers and passes them, together with those values, to
 * RecordCards.showPayslipHeader. The shared MutableState holders come down from the list and are
 * handed to the handlers. Only the category and the selected record are read here.
 */
package app.records

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.analytics.RecordCards
import app.data.LocalRecord
import app.feature.Navigator
import app.icons.DeleteIcon
import app.account.status.JsonFieldReader
import app.profile.ProfileRepository
import app.profile2.ShowDeleteHandler
import app.records.OpenRecordClickHandler
import app.shared.PayslipRowContent
import app.ai.ui.SwipeAction
import app.ui3.SectionHeader
import com.fenlelix.onecareer.feature.records.RecordsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Content of one records list item: payslips get a swipe-to-delete row,
 * every other section a record card.
 */
@Composable
fun LazyItemScope.RecordItemContent(
   index: Int,
   items: List<LocalRecord>,
   controller: CoroutineScope,
   snackbarHostState: SnackbarHostState?,
   actions: AffiliationFetcher,
   extraFields: Map<String, JsonObject>,
   sectionKey: String,
   route: RecordsRoute,
   editable: Boolean,
   navigator: Navigator,
   profileRepository: ProfileRepository,
   categoryState: MutableState<String>,
   excludedIdsState: MutableState<Set<String>>,
   payslipState: MutableState<LocalRecord?>,
   editState: MutableState<LocalRecord?>,
   shareState: MutableState<LocalRecord?>,
   selectedItemState: MutableState<LocalRecord?>
) {
   // The index comes from the caller's items(list.size) over this same list, so it is always in
   // range.
   val record = items[index]
   if (categoryState.value == "payslips") {
      // remember keeps one handler instance across recompositions and rebuilds it only when one of
      // the four keys changes. excludedIdsState is passed to the handler but is not a key.
      val onSwipe = remember(controller, snackbarHostState, record, actions) {
         ShowDeleteHandler(controller, snackbarHostState, record, excludedIdsState, actions)
      }
      val swipeAction = SwipeAction("Delete", DeleteIcon, MaterialTheme.colorScheme.error, onSwipe)
      SectionHeader(swipeAction = swipeAction) {
         PayslipRowContent(record, payslipState)
      }
   } else {
      // Extra fields are looked up by record id, so a record without an entry gets null. Level and
      // email domain then depend on what the reader returns for null input.
      val extra = extraFields[record.id]
      // Fall back to "document" when the record itself carries a verification date.
      val level = JsonFieldReader.getString("level", extra)
         ?: if (JsonFieldReader.getString("verified_at", record.data) != null) "document" else null
      val emailDomain = JsonFieldReader.getString("email_domain", extra)
      // Only the record whose id equals route.focus is marked focused, so at most one card in a
      // list of unique ids.
      val focused = record.id == route.focus
      val onOpen = remember(navigator, sectionKey, record) {
         OpenRecordClickHandler(navigator, sectionKey, record, 5)
      }
      // onEdit and onShare share the same keys and arguments. They differ only in the state holder
      // (editState versus shareState) and the trailing number.
      val onEdit = remember(editable, sectionKey, record, controller, snackbarHostState) {
         RecordActionHandler(editable, sectionKey, record, controller, editState, snackbarHostState, 0)
      }
      val onShare = remember(editable, sectionKey, record, controller, snackbarHostState) {
         RecordActionHandler(editable, sectionKey, record, controller, shareState, snackbarHostState, 1)
      }
      // Both names are read from the currently selected record, not from this row's record. Every
      // card in the list therefore receives the same username and full name.
      val username = JsonFieldReader.getString("username", selectedItemState.value?.data)
      val fullName = JsonFieldReader.getString("full_name", selectedItemState.value?.data)
      // The verify and resend handlers are built from identical inputs. Only the trailing number
      // tells them apart.
      val onVerify = remember(controller, profileRepository, sectionKey, record) {
         VerificationEmailHandler(controller, profileRepository, sectionKey, record, 0)
      }
      val onResend = remember(controller, profileRepository, sectionKey, record) {
         VerificationEmailHandler(controller, profileRepository, sectionKey, record, 1)
      }
      RecordCards.showPayslipHeader(
         sectionKey, record, level, emailDomain,
         focused, editable, onOpen, onEdit,
         onShare, username, fullName, onVerify,
         onResend
      )
   }
}
