/*
 * Fetches saved ID rows from gov_ids, oldest first, with only the list fields such as masked
 * number, dates and verification flag.
 */
package app.feature.payslips

class FaceTemplateSet(private val repository: DocumentRepository) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return repository.api.rest().fetch(
            "gov_ids",
            "select=id,type_code,masked,name_on_id,issued_on,expires_on,verified_by_doc,updated_at&order=created_at"
        )
    }
}
