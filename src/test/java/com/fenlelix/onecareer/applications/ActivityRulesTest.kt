/*
 * Tests ActivityRepository against a signed-in container built for each test under an email made
 * unique by System.nanoTime(). The first test passes hand-built LocalRecords to completeActivity
 * and reads its String? result: a message means refused, "ACK" means an acknowledgement is needed,
 * and null means completed. It then checks the local activities list and the outbox. The second
 * test creates a row on the server through the create_activity RPC and edits it with
 * updateActivity. It runs SyncWorker once by hand and reads the server row back.
 */
package com.fenlelix.onecareer.applications

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.LocalRecord
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.activities.ActivityRow
import androidx.work.testing.TestListenableWorkerBuilder
import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.core.local.SyncWorker
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ticking a task off: what holds it back, what asks first, and what goes through. */
@RunWith(RobolectricTestRunner::class)
class ActivityRulesTest {
    @Test
    fun completeRefusesAsksOrCompletes() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("rules-${System.nanoTime()}@example.com")
        val repo = ActivityRepository(c)
        // Wraps a row as a LocalRecord keyed by the row's own id; syncState defaults to 0, the
        // value the phone-only case passes explicitly.
        fun record(row: ActivityRow, syncState: Int = 0) = LocalRecord(row, row.id, syncState)
        // Two required steps, one of them done, leave exactly one undone required step, which is
        // why the expected message below says 1.
        val checklist = Json.parseToJsonElement("""[{"required":true,"done":false},{"required":true,"done":true}]""")

        // A required step left: refused before anything is written.
        val blocked = ActivityRow(id = "a1", ownerId = "u", checklist = checklist)
        assertEquals("Tick the 1 required step(s) first — open it on the web to finish.", repo.completeActivity(record(blocked), false))
        // Completion criteria: the first press asks for the acknowledgement.
        val criteria = ActivityRow(id = "a2", ownerId = "u", completionCriteria = "Upload the signed letter")
        assertEquals("ACK", repo.completeActivity(record(criteria), false))
        // A phone-only row whose writes already synced waits for a refresh.
        val synced = ActivityRow(id = "a3", title = "Phone task")
        // This row has no ownerId and syncState 0; that combination is expected to be refused with
        // the refresh message rather than completed.
        assertEquals("Still syncing — pull down to refresh, then try again.", repo.completeActivity(record(synced, 0), false))
        // first() takes the current contents of the local activities table; none of a1, a2 or a3
        // may be in it after the three refusals.
        assertTrue(c.dataSource.observeList("activities", ActivityRow.serializer()).first().none { it.id in setOf("a1", "a2", "a3") })

        // An event the server holds ends attended, through complete_activity in the outbox.
        val event = ActivityRow(id = "a4", kind = "event", ownerId = "u", title = "Career fair")
        // A null result is the success case.
        assertNull(repo.completeActivity(record(event), false))
        val stored = c.dataSource.observeList("activities", ActivityRow.serializer()).first().single { it.id == "a4" }.item
        assertEquals("attended", stored.status)
        // pending(100) reads up to 100 queued outbox entries; filtering by rowId keeps this row's
        // entries, and exactly one must be queued, targeting complete_activity.
        assertEquals(listOf("complete_activity"), c.dataSource.dao().pending(100).filter { it.rowId == "a4" }.map { it.target })
    }

    /** An edit of a task the server holds rides update_activity with the row's version. */
    @Test
    fun editOfSyncedTaskReachesTheServer() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("edit-${System.nanoTime()}@example.com")
        // Creating the row through the server's RPC gives it a server id and version, so the edit
        // below is an update of a row the server already holds.
        val created = c.restClient().rpc("create_activity", buildJsonObject { putJsonObject("p") { put("title", "Draft cover letter") } })
        val row = SupabaseRestClient.json.decodeFromJsonElement(ActivityRow.serializer(), created)
        // The description passed is a single space, and the server later holds JSON null, so a
        // blank description is expected to be stored as null. The final true ends up in pinned.
        ActivityRepository(c).updateActivity(LocalRecord(row, row.id), "Draft the cover letter", " ", LocalDate.of(2030, 1, 2), null, true)
        // doWork is called directly, once, to push the queued update_activity call; without it the
        // server row would still have the original title.
        TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork()
        // There is no filter, so single() also checks that this account sees exactly the one
        // activity created above.
        val server = c.restClient().selectRows("activities", "select=title,description,due_date,pinned,version").jsonArray.single().jsonObject
        assertEquals("Draft the cover letter", server["title"]!!.jsonPrimitive.content)
        assertEquals(JsonNull, server["description"])
        assertEquals("2030-01-02", server["due_date"]!!.jsonPrimitive.content)
        assertEquals("true", server["pinned"]!!.jsonPrimitive.content)
        // One synced edit of a freshly created row is expected to leave version 2.
        assertEquals("2", server["version"]!!.jsonPrimitive.content)
    }
}
