/*
 * Builds an updated Filters copy from one control's value and passes it to onChange. Variants 0, 1
 * and 2 set kind, mode and grade, with an empty string stored as null. Any other variant sets
 * responsive.
 */
package app.evrevan

class FilterUpdater(
    private val onChange: (Filters) -> Unit,
    private val filters: Filters,
    private val variant: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onChange(filters.copy(kind = (value as String).ifEmpty { null }))
            1 -> onChange(filters.copy(mode = (value as String).ifEmpty { null }))
            2 -> onChange(filters.copy(grade = (value as String).ifEmpty { null }))
            else -> onChange(filters.copy(responsive = value as Boolean))
        }
    }
}
