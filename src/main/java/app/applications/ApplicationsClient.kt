package app.applications

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer

/** Puts a job applied to on the board into the user's Applications tracker (job_applications). */
class ApplicationsClient(private val c: AppContainer) {
    suspend fun track(company: String, role: String) {
        c.rest.insert("job_applications", SupabaseRestClient.params("company" to company, "role" to role, "status" to "applied"))
    }
}
