/*
 * Renders one item of either of two lazy lists. Kind 0 draws a talent card and any other kind
 * draws a ranked grade row. The constructor's argument order sets kind. Items are cast by index to
 * the type that kind expects, and taps go to the navigator's openEntity.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.common.ListSlots
import app.navigation.Navigator
import app.rating.FormatUtils
import app.reviews.GradeRow
import app.reviews.ReviewOptions
import app.reviews.UiState2

/** Shared item content of two lazy lists; [kind] selects which one runs. */
internal class RankedItemsContent private constructor(
    private val kind: Int,
    private val items: List<Any>,
    private val state: State<*>,
    private val callback: Navigator,
) {

    /**
     * Order items, state, callback selects kind 1, the grade-row list.
     */
    constructor(items: List<Any>, state: State<*>, callback: Navigator) : this(1, items, state, callback)

    /**
     * Order items, callback, state selects kind 0, the talent-card list.
     */
    constructor(items: List<Any>, callback: Navigator, state: State<*>) : this(0, items, state, callback)

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val card = items[index] as TalentCard
                val modifier = Modifier.fillMaxWidth()
                AppCard(
                    modifier = modifier,
                    onClick = { callback.openEntity(card.code, "", "") },
                ) { TalentCardBody(card, 2)() }
            }
            else -> {
                val row = items[index] as GradeRow
                // The rank is the row's position in the current state's industries plus one, so
                // the first entry shows #1. A row missing from that list gives indexOf -1 and
                // shows #0.
                val indexOfFirst = (state.value as UiState2).industries.indexOf(row) + 1
                val title = row.name
                val countLabel = "#$indexOfFirst"
                // Null parts are dropped, so only the parts that are present are joined with " ·
                // ".
                val subtitle = listOfNotNull(
                    row.industry,
                    ReviewOptions.sortOptions[row.confidence],
                    row.reviews?.let { FormatUtils.pluralize(it, "review") },
                ).joinToString(" · ")
                val str = row.slug
                // A row without a slug renders disabled and has no click handler.
                val hasSlug = str != null
                // The fallback text appears only in the accessibility summary.
                val grade = row.grade ?: "not enough data"
                RankedRow(
                    title = title,
                    subtitle = subtitle,
                    description = countLabel,
                    trailing = { ListSlots(6, row)() },
                    onClick = if (str != null) ({ callback.openEntity(str, "", "") }) else null,
                    enabled = hasSlug,
                    summary = "Rank $indexOfFirst, ${row.name}, grade $grade",
                )
            }
        }
    }

}
