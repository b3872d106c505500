/*
 * Fetches the active ID types from gov_id_types, ordered by sort_order, as raw REST output.
 */
package app.feature.payslips

class DocumentItem(private val repository: DocumentRepository) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return repository.api.rest().fetch("gov_id_types", "select=*&is_active=eq.true&order=sort_order")
    }
}
