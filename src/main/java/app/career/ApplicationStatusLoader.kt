package app.career

import alumni.ui2.getStringOrNull
import alumni.ui2.toObjectList
import app.data.remote.KeywordTableOps

/** The statuses of the job applications owned by the user. */
class ApplicationStatusLoader(private val client: KeywordTableOps, private val ownerId: String) {
    /**
     * Errors reach the caller here, and rows with no status are skipped.
     */
    suspend fun load(): List<String> = client.select("job_applications", "select=status&owner_id=eq.$ownerId").toObjectList().mapNotNull { it.getStringOrNull("status") }
}
