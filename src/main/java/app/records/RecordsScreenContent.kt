/*
 * Lays out the records screen as a column. At the top is a category bar built from
 * LanguageOptions.list, which writes the chosen value into categoryState. Below it, the selected
 * category picks the body. "ids" and "pf" get their own RecordScreens content, driven by
 * refreshKey. Every other category gets the record list wrapped in a pull-to-refresh container,
 * whose refresh bumps refreshKey.
 */
package app.records

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.analytics.RecordScreens
import app.data.LocalRecord
import app.feature.Navigator
import app.profile.ProfileRepository
import app.ui.OfferInput
import app.ui.RefreshContainer
import app.ui3.ButtonBar
import com.fenlelix.onecareer.feature.records.RecordsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Main content of the records screen: the section filter bar followed by the
 * content of the selected section.
 */
@Composable
fun RecordsScreenContent(
   pad: PaddingValues,
   affiliation: AffiliationFetcher,
   editable: Boolean,
   categoryState: MutableState<String>,
   refreshKey: MutableIntState,
   refreshingState: MutableState<Boolean>,
   actionLabel: String,
   navController: Navigator,
   sectionKey: String,
   actions: CoroutineScope,
   snackbarHostState: SnackbarHostState?,
   extraFields: Map<String, JsonObject>,
   route: RecordsRoute,
   selectedItemState: MutableState<LocalRecord?>,
   repository: ProfileRepository,
   itemsState: MutableState<List<LocalRecord>?>,
   excludedIdsState: MutableState<Set<String>>,
   titleState: MutableState<String>,
   payslipState: MutableState<LocalRecord?>,
   editState: MutableState<LocalRecord?>,
   shareState: MutableState<LocalRecord?>
) {
   Column(
      modifier = Modifier.fillMaxSize().padding(pad),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
   ) {
      // Each option takes the first and second values of a pair and null as the third.
      val options = LanguageOptions.list.map { OfferInput(it.first, it.second, null) }
      ButtonBar(options, categoryState.value, { categoryState.value = it })
      // Reading categoryState here makes a bar selection recompose the body below.
      val category = categoryState.value
      // The "ids" and "pf" views sit outside RefreshContainer, so pull-to-refresh is available
      // only for list categories. They receive the current refreshKey value as an argument.
      if (category == "ids") {
         RecordScreens.formatAmount(affiliation, refreshKey.intValue, editable)
      } else if (category == "pf") {
         RecordScreens.showRecords(affiliation, refreshKey.intValue, editable)
      } else {
         // refreshingState is only read here, not set. onRefresh increments refreshKey, so a
         // refresh from 3 yields 4, and that new value reaches the "ids" and "pf" views.
         RefreshContainer(
            refreshing = refreshingState.value,
            onRefresh = { refreshKey.intValue++ }
         ) {
            RecordsListContent2(
               actionLabel, navController, sectionKey, actions,
               snackbarHostState, affiliation, extraFields, route,
               editable, selectedItemState, repository, itemsState,
               excludedIdsState, categoryState, titleState, payslipState,
               editState, shareState
            )
         }
      }
   }
}
