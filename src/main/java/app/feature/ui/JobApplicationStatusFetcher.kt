package app.feature.ui

import app.data.JsonFields
import app.remote.RestClient

/**
 * Fetches the job_applications rows owned by [ownerId], returning only their
 * non-null status values.
 */
class JobApplicationStatusFetcher(
    val client: RestClient,
    val ownerId: String,
) {
    suspend fun fetch(): List<String> {
        // Only the status column is requested, for rows whose owner_id equals ownerId.
        val statusRows = client.getRows("job_applications", "select=status&owner_id=eq.$ownerId")
        // Rows without a string status are dropped, so the list can be shorter than the rows
        // returned.
        return JsonFields.array(statusRows).mapNotNull { JsonFields.stringField("status", it) }
    }
}
