package app.review

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.actions2.ButtonScreenState
import app.common.GradeChip
import app.jobs.ui.AppFloatingAction
import app.jobs.ui.EditableSection
import app.jobs.ui.ListSearchBar
import app.jobs.ui.LoadingButton
import app.menu.NavController
import app.ui.semantics.pluralize

/** Industry picker: "All industries" followed by one option per industry. */
fun LazyListScope.industryFilterItem(
    vm: GradesViewModel,
    uiState: State<ExploreUiState>
) {
    // The label puts the grade, or a dash when there is none, before the name, e.g. "B · Retail".
    item {
        ListSearchBar(
            options = listOf(ButtonScreenState("", "All industries", null)) + uiState.value.industries.map {
                ButtonScreenState(
                    it.name,
                    (it.grade ?: "–") + " · " + it.name,
                    it.badge
                )
            },
            query = uiState.value.filters ?: "",
            onQueryChange = { value -> vm.selectIndustry(value) }
        )
    }
}

/** Error row with a retry action; only added while the state holds an error. */
fun LazyListScope.errorItem(
    vm: GradesViewModel,
    uiState: State<ExploreUiState>
) {
    item {
        // The `!!` throws if error is null, so this item must be added only while the state holds
        // an error.
        val error = uiState.value.error!!
        AppFloatingAction(
            error = error,
            onClick = vm::refresh
        )
    }
}

/** Footer that loads the next page while fewer rows than the total are shown. */
fun LazyListScope.loadMoreItem(
    vm: GradesViewModel,
    uiState: State<ExploreUiState>
) {
    item {
        LoadingButton(
            loading = uiState.value.isLoading,
            hasMore = uiState.value.items.size < uiState.value.total,
            onClick = vm::more
        )
    }
}

/** Ranked rows; a row is clickable only when it has a slug to open. */
fun LazyListScope.rankedItems(
    rows: List<GradeRow>,
    uiState: State<ExploreUiState>,
    nav: NavController
) {
    items(rows) { row ->
        val rank = uiState.value.items.indexOf(row) + 1
        // Null parts are dropped before joining, so no empty " · " segments appear.
        val meta = listOfNotNull(
            row.subtitle,
            categoryLabels[row.category],
            row.reviewCount?.let { pluralize(it, "review") }
        ).joinToString(" · ")
        // Read once so that enabled and onClick agree; without a slug the row has no click
        // handler.
        val slug = row.slug
        EditableSection(
            title = row.name,
            meta = meta,
            rank = "#$rank",
            trailing = { GradeChip(row) },
            enabled = slug != null,
            contentDescription = "Rank $rank, ${row.name}, grade ${row.grade ?: "not enough data"}",
            onClick = slug?.let { target -> { nav.openCompany(target) } },
        )
    }
}
