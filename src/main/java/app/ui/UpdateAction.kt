/*
 * Serves three callbacks chosen by kind. Kind 0 sets a rating button's accessibility description,
 * kind 1 stores edited evidence on one rating, and any other kind returns the section with one
 * item moved. Only that last branch returns a value, and the others return Unit.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.resume.ResumeSection
import kotlinx.coroutines.flow.update

class UpdateAction(
    private val target: Any,
    private val number: Int,
    private val kind: Int,
) : Function1<Any, Any> {

    /**
     * Builds the move kind, with the item id as target and number passed to moveItem after the
     * item's index.
     */
    constructor(number: Int, itemId: String) : this(itemId, number, 2)

    override fun invoke(input: Any): Any {
        when (kind) {
            0 -> {
                (input as SemanticsPropertyReceiver).contentDescription =
                    "${(target as Rating2).competency}: rate $number of 5"
            }

            1 -> {
                val text = input as String
                val viewModel = target as RoundViewModel
                // Only the rating at index number changes, with its evidence cut to 2000
                // characters, and an out-of-range index changes nothing.
                viewModel.state.update { state ->
                    state.copy(
                        ratings = state.ratings.mapIndexed { i, r ->
                            if (i == number) {
                                r.copy(evidence = text.take(2000))
                            } else {
                                r
                            }
                        },
                    )
                }
            }

            else -> {
                val section = input as ResumeSection
                // from is -1 when no item has that id.
                val from = section.items.indexOfFirst {
                    it.itemId == target
                }
                return section.copy(items = moveItem(section.items, from, number))
            }
        }
        return Unit
    }

}
