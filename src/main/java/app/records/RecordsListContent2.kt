/*
 * Shows the records of the current section, either as a lazy column of rows or as an empty state.
 * The items come from itemsState, with any ids found in excludedIdsState filtered out. The
 * category chooses the empty-state icon and message, and builds a remembered add handler. Every
 * other state holder is forwarded unchanged to RecordItemContent for each row.
 */
package app.records

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.data.LocalRecord
import app.feature.Navigator
import app.profile.ProfileRepository
import app.ui.ListDimens
import app.ui.icons.RecordIcons
import app.ui3.ButtonComponents
import com.fenlelix.onecareer.feature.records.RecordsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Records list of the selected section, or an empty state when every record
 * is filtered out.
 */
@Composable
fun RecordsListContent2(
   actionLabel: String,
   navigator: Navigator,
   sectionKey: String,
   controller: CoroutineScope,
   snackbarHostState: SnackbarHostState?,
   repository: AffiliationFetcher,
   extraFields: Map<String, JsonObject>,
   route: RecordsRoute,
   editable: Boolean,
   selectedItemState: MutableState<LocalRecord?>,
   profileRepository: ProfileRepository,
   itemsState: MutableState<List<LocalRecord>?>,
   excludedIdsState: MutableState<Set<String>>,
   categoryState: MutableState<String>,
   titleState: MutableState<String>,
   payslipState: MutableState<LocalRecord?>,
   editState: MutableState<LocalRecord?>,
   shareState: MutableState<LocalRecord?>
) {
   // list is null while itemsState is null, and in that case nothing is filtered. Excluded ids are
   // hidden without modifying itemsState. For example, items [a, b, c] with {b} excluded show a
   // and c; with {a, b, c} excluded the list is empty.
   val list = itemsState.value?.filter { it.id !in excludedIdsState.value }
   // A null list does not count as empty. It falls to the else branch, which draws a column with
   // no rows.
   if (list != null && list.isEmpty()) {
      // The payslip icon is used only for "payslips"; every other category gets the generic record
      // icon.
      val icon = if (categoryState.value == "payslips") RecordIcons.payslip else RecordIcons.record
      // The else arm catches "payslips" and also any unlisted category, so an unknown category
      // shows the pay message.
      val str = when (categoryState.value) {
         "education" -> "Add your school, college and courses."
         "work" -> "Add your jobs, internships and freelance work. They flow into your resumes."
         "rewards" -> "Awards, rankings and recognitions you're proud of."
         else -> "Add monthly pay to track growth and back up salary talks. Only you can see it."
      }
      // The add handler is rebuilt only when the navigator or sectionKey changes. The category and
      // title holders are captured at that point.
      val onAdd = remember(navigator, sectionKey) {
         AddRecordHandler(navigator, sectionKey, categoryState, titleState, 1)
      }
      ButtonComponents.EmptyState(
         onAction = onAdd,
         icon = icon,
         title = "Nothing here yet",
         message = str,
         actionLabel = actionLabel
      )
   } else {
      LazyColumn(
         modifier = Modifier.fillMaxSize(),
         contentPadding = ListDimens.contentPadding,
         verticalArrangement = Arrangement.spacedBy(ListDimens.itemSpacing)
      ) {
         // Inside the else branch this guard is what keeps a null list from drawing rows.
         if (list != null) {
            items(list.size) { index ->
               RecordItemContent(
                  index, list, controller, snackbarHostState,
                  repository, extraFields, sectionKey, route,
                  editable, navigator, profileRepository, categoryState,
                  excludedIdsState, payslipState, editState, shareState,
                  selectedItemState
               )
            }
         }
      }
   }
}
