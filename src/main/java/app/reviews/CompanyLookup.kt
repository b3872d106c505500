/*
 * Fetches at most one company row (id, name, slug) whose given column equals the given value.
 */
package app.reviews

/** A `taxonomy_terms` company lookup by one column. */
internal class CompanyLookup(private val store: PageViewModel, private val field: String, private val value: String) {

    /**
     * Both filters must match: kind equals company and [field] equals [value].
     */
    suspend operator fun invoke() = store.repository.rest().selectRows(
        table = "taxonomy_terms",
        query = "select=id,name,slug&kind=eq.company&$field=eq.${value}&limit=1",
    )
}
