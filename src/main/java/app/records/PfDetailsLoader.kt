/*
 * Fetches rows from the table derived from rawId, using docType as the query.
 */
package app.records

suspend fun loadPfDetails(
    repository: IdentityRepository,
    rawId: String,
    docType: String
): String = repository.client.rest().selectRows(
    table = tableNameFor(rawId),
    query = docType
)
