/*
 * Chooses what the list area shows, based on records, selection and pending state. It shows a
 * five-row skeleton while loading, an empty state for the active tab, or an ItemList whose content
 * PayslipItems builds. Records whose ids are in selectionMode are dropped first, so every later
 * check works on the remaining items.
 */
package app.feature.payslips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.actions2.ItemListStyle
import app.campaigns.ItemList
import app.di.AppContainer
import app.jobs.ui.EmptyState
import app.menu.NavController
import app.ui.icons.EmptyIcons
import com.fenlelix.onecareer.feature.records.RecordsRoute
import continuation.ActivityResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

// The list body: a loading placeholder, the empty state of the active tab, or the record list.
@Composable
internal fun PayslipsListContent(
    accent: String,
    navigator: NavController,
    activityId: String,
    scope: CoroutineScope,
    snackbarHost: SnackbarHostState,
    store: DocumentRepository,
    extras: Map<String, JsonObject>,
    route: RecordsRoute,
    canEdit: Boolean,
    currentUser: MutableState<ActivityResult?>,
    api: AppContainer,
    records: MutableState<List<ActivityResult>?>,
    selectionMode: MutableState<Set<String>>,
    hasPending: MutableState<Boolean>,
    filter: MutableState<String>,
    addState: MutableState<Boolean>,
    rowState: MutableState<String?>,
    editState: MutableState<ActivityResult?>,
    deleteState: MutableState<ActivityResult?>,
) {
    // Null while records are not loaded; otherwise the records minus those whose ids are in
    // selectionMode.
    val singleItems = records.value?.filter { it.id !in selectionMode.value }
    // Shows the skeleton when nothing is loaded, or when the filtered list is empty while work is
    // pending and nothing is selected. For example, records [] with hasPending true and an empty
    // selection gives the skeleton. Records [a] with a selected gives the empty state instead.
    if (singleItems == null || (singleItems.isEmpty() && hasPending.value && selectionMode.value.isEmpty())) {
        EmptyState.Skeleton(rows = 5, dense = false)
        return
    }
    // The empty icon and teaching line follow the active tab.
    if (singleItems.isEmpty()) {
        // Only the payslips tab gets its own icon; every other filter value uses the records icon.
        val empties = if (filter.value == "payslips") {
            EmptyIcons.payslips
        } else {
            EmptyIcons.records
        }
        // The else branch covers payslips and any filter value not listed.
        val teachingLine = when (filter.value) {
            "rewards" -> "Awards, rankings and recognitions you're proud of."
            "work" -> "Add your jobs, internships and freelance work. They flow into your resumes."
            "education" -> "Add your school, college and courses."
            else -> "Add monthly pay to track growth and back up salary talks. Only you can see it."
        }
        val actions =
            remember(navigator, activityId) { AnswerPhase(navigator, activityId, filter, addState, 1) }
        EmptyState.Content(
            icon = empties,
            title = "Nothing here yet",
            teachingLine = teachingLine,
            accent = accent,
            actions = actions,
        )
        return
    }
    ItemList(
        modifier = c_2.c(Modifier, 1f),
        contentPadding = ItemListStyle.contentPadding,
        verticalArrangement = Arrangement.spacedBy(ItemListStyle.spacing),
        content = remember(
            singleItems,
            scope,
            snackbarHost,
            store,
            extras,
            activityId,
            route,
            canEdit,
            navigator,
            currentUser,
            api,
        ) {
            PayslipItems(
                singleItems,
                filter,
                scope,
                snackbarHost,
                store,
                extras,
                activityId,
                route,
                canEdit,
                navigator,
                api,
                selectionMode,
                rowState,
                editState,
                deleteState,
                currentUser
            )
        },
    )
}
