package app.ui

import androidx.compose.runtime.MutableState
import app.reviews.ReviewFilter
import app.search.SearchState

/**
 * Click handler that writes [value] into [state]; [variant] picks how the value is applied
 * (plain assignment, a field of a filter, or a toggle).
 */
class StateSetter(
  val value: String,
  val state: MutableState<*>,
  val variant: Int,
) : () -> Unit {

  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    // Unchecked cast: a variant that does not match the state's value type throws
    // ClassCastException on click.
    val target = state as MutableState<Any?>
    // Any unlisted variant assigns the raw String, so its state must accept a String.
    when (variant) {
      3 -> target.value = (target.value as DirectoryFilter).copy(city = value)
      4 -> target.value = (target.value as DirectoryFilter).copy(company = value)
      5 -> target.value = (target.value as DirectoryFilter).copy(role = value)
      6 -> target.value = (target.value as DirectoryFilter).copy(branch = value)
      11 -> target.value = (target.value as QuestionFilter).copy(difficulty = value)
      12 -> target.value = (target.value as QuestionFilter).copy(topic = value)
      21 -> target.value = (target.value as SearchState).copy(query = value)
      22 -> {
        // Toggle the value in the filter's relation set
        val filter = target.value as ReviewFilter
        target.value = filter.copy(
          relations = if (value in filter.relations) filter.relations - value else filter.relations + value,
        )
      }
      // Selecting the current value again clears it
      24, 28 -> target.value = if ((target.value as String?) != value) value else null
      // Variant 26 needs a Set<String> state and adds or removes value from it.
      26 -> {
        val selected = target.value as Set<String>
        target.value = if (value in selected) selected - value else selected + value
      }
      else -> target.value = value
    }
  }
}
