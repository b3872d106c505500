/*
 * Fetches the single my_record_trust row through the repository client's REST access.
 */
package app.feature.payslips

suspend fun FetchTrustRecordTask(repository: DocumentRepository) = repository.client.rest().fetch(
    path = "my_record_trust",
    single = true,
)
