/*
 * Holds the sets of hidden country and stage keys; DEFAULT hides nothing.
 */
package app.display

data class Visibility(
    val countryHidden: Set<String>,
    val stageHidden: Set<String>,
) {
    companion object {
        val DEFAULT: Visibility = Visibility(emptySet(), emptySet())
    }
}
