/*
 * Composable organisation screens plus a suspending document upload. Each screen wraps
 * EmptyState.Content with a title and slot content. uploadDocument stores the bytes locally,
 * builds a documents row and queues it through the container's data source with an upload spec and
 * an attach spec.
 */
package app.campaigns

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.career.DashboardLambda
import app.career.OrgDestinations
import app.di.AppContainer
import app.feature.lists.TeamScreenLambda
import app.hiring.EmptyState
import app.menu.NavController
import app.util.OutboxSpecFactory
import app.util.ApiRequestBuilder
import continuation.DataSource
import continuation.ResolveDocumentPathCoroutine
import continuation.OutboxSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant

object OrganisationScreens {
    @Composable
    fun ActivityLogScreen(nav: NavController) {
        // Shows only a title and a note text.
        EmptyState.Content(
            nav = nav,
            title = "Activity log",
            secondary = {
                Text("Recorded actions for this organisation will appear here.")
            }
        )
    }

    @Composable
    fun TeamSeatsScreen(nav: NavController) {
        // Both flags are remembered so they survive recomposition; the buttons set them to true,
        // and TeamScreenLambda receives the state holders.
        val openTeam = remember { mutableStateOf(false) }
        val openSeats = remember { mutableStateOf(false) }

        EmptyState.Content(
            nav = nav,
            title = "Team & seats",
            actions = {
                TextButton(onClick = { openTeam.value = true }) { Text("Team (roster)") }
                TextButton(onClick = { openSeats.value = true }) { Text("Seats & access") }
            },
            secondary = {
                TeamScreenLambda(
                    openTeam = openTeam,
                    openSeats = openSeats
                )
            }
        )
    }

    @Composable
    fun VerificationScreen(nav: NavController) {
        EmptyState.Content(
            nav = nav,
            title = "Verification",
            onBack = { DashboardLambda(nav) },
            secondary = { OrgDestinations(nav) }
        )
    }

    @Composable
    fun OrganisationStorageScreen(nav: NavController) {
        EmptyState.Content(
            nav = nav,
            title = "Organisation storage",
            secondary = { OrgDestinations(nav) }
        )
    }

    suspend fun uploadDocument(
        container: AppContainer,
        context: Context,
        bytes: ByteArray,
        mime: String,
        appId: String,
        kind: String
    ): String {
        // Empty uploads are rejected before any id, file or queue entry is created.
        if (bytes.isEmpty()) throw IllegalArgumentException("Nothing to upload")
        val dataSource = container.dataSource
        val docId = DataSource.newId()
        val fileName = "upload-$docId"

        // The file write runs on the IO dispatcher, and storedPath is the resolved location that
        // the upload spec refers to.
        val storedPath = withContext(Dispatchers.IO) {
            ResolveDocumentPathCoroutine(context, fileName, bytes).resolve()
        }

        // Only "signatory_id" maps to "id_document"; every other kind is "other". For
        // "signatory_id" the title becomes "Organisation · signatory id", capped at 200
        // characters.
        val docKind = if (kind == "signatory_id") "id_document" else "other"
        val title = (("Organisation · " + kind.replace('_', ' ')).take(200))

        val docRow = buildJsonObject {
            put("id", docId)
            put("kind", docKind)
            put("title", title)
            put("mime_type", mime)
            put("size_bytes", bytes.size)
            put("created_at", Instant.now().toString())
            put("extraction", "none")
            put("source", "scan")
        }

        // The upload spec points at the stored file, asks for encryption, and uses the same docId
        // as the row.
        val enqueue = OutboxSpecFactory.create(
            localId = docId,
            kind = docKind,
            title = title,
            fileName = storedPath,
            encrypt = true,
            mime = mime
        )

        // The attach step calls the org_application_attach RPC, linking the application, the raw
        // kind and the new document id.
        val attach = OutboxSpec(
            op = "rpc",
            table = "org_application_attach",
            rpcParams = ApiRequestBuilder.buildParams(
                "p_app" to appId,
                "p_kind" to kind,
                "p_document" to docId
            )
        )

        // The row and both specs are queued together, with the upload spec ahead of the attach
        // spec in afterSpecs.
        dataSource.enqueueUpload(
            rowTable = "documents",
            localId = docId,
            rowJson = docRow,
            afterSpecs = arrayOf(enqueue, attach)
        )
        // The returned id is the local id shared by the row and both specs.
        return docId
    }
}
