/*
 * Drives one offline-sync scenario end to end under Robolectric. Changes are queued in the local
 * store, SyncWorker runs in-process, and the result is checked on the server over REST and in the
 * local DAO. All steps share one resume id and build on each other, so the replay and conflict
 * steps rely on the first sync having inserted the row. A row's syncState reads 0 after a clean
 * push and 3 after a conflict the server won.
 */
package com.fenlelix.onecareer.sync

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.data.OutboxSpec
import app.data.RowKeys
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.core.local.SyncWorker
import com.fenlelix.onecareer.platform.PlatformTestSupport
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Two changes queued through the offline store reach the stand-in when SyncWorker runs; a replayed
 * insert counts as applied; a stale update is resolved as server wins (op dropped, row marked),
 * and the next pull stores the server's copy.
 */
@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    @Test
    fun replaysQueuedChangesAndLetsTheServerWinAStaleUpdate() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as OneCareerApp
        PlatformTestSupport.initWork(app)
        // Sign-in must come before the queued writes, because its uid goes into the resume's
        // owner_id.
        val uid = PlatformTestSupport.signInNewUser(app)
        val store = app.container.timerRepository
        val id = UUID.randomUUID().toString()
        // Each call builds a fresh worker and runs doWork to completion, so the assertions after
        // it see the finished sync.
        fun sync() = runBlocking { TestListenableWorkerBuilder<SyncWorker>(app).build().doWork() }
        // Reads the resume back by id. getJSONObject(0) throws if no row matches, which fails the
        // test.
        fun serverResume() = JSONArray(PlatformTestSupport.http(app, "GET", "/rest/v1/resumes?id=eq.$id", null)).getJSONObject(0)

        val resume = buildJsonObject { put("id", id); put("owner_id", uid); put("title", "Draft CV") }
        // Writes the local row and queues its insert together, so the insert is one of the two
        // pending entries checked below.
        store.saveBatch("resumes", id, resume, arrayOf(OutboxSpec("insert", "resumes", payload = resume)))
        store.enqueueChange(OutboxSpec(kind = "rpc", target = "save_path_scenario", payload = buildJsonObject {
            put("p_name", "Stay"); put("p_inputs", buildJsonObject { put("years", 3) }); put("p_result", buildJsonObject { })
        }))
        // The insert and the rpc are pending. 25 is only a fetch limit above that count.
        assertEquals(2, store.dao().pending(25).size)

        assertEquals(ListenableWorker.Result.success(), sync())
        assertEquals("Draft CV", serverResume().getString("title"))
        assertEquals("Stay", JSONArray(PlatformTestSupport.http(app, "GET", "/rest/v1/path_scenarios?select=name", null)).getJSONObject(0).getString("name"))
        assertTrue(store.dao().pending(25).isEmpty())
        assertEquals(0, store.dao().findRow("resumes", id)!!.syncState)

        // The same insert replayed again (23505 on the stand-in) counts as already applied.
        store.enqueueChange(OutboxSpec("insert", "resumes", payload = resume), "resumes", id)
        assertEquals(ListenableWorker.Result.success(), sync())
        assertTrue(store.dao().pending(25).isEmpty())
        assertEquals(0, store.dao().findRow("resumes", id)!!.syncState)

        // Another device saves first (version 1 -> 2); the phone's edit of version 1 is stale.
        app.container.rest.updateRows("resumes", "id=eq.$id", buildJsonObject { put("title", "From the web") })
        val edit = buildJsonObject { put("title", "From the phone"); put("version", 1) }
        // JsonObject(resume + edit) lets the edit's keys override the resume's, so the local row
        // gets the phone title. The outbox carries only the edit, with version 1.
        store.saveBatch("resumes", id, JsonObject(resume + edit), arrayOf(OutboxSpec("update", "resumes", "id=eq.$id", edit)))

        assertEquals(ListenableWorker.Result.success(), sync())
        assertEquals("From the web", serverResume().getString("title"))
        assertTrue(store.dao().pending(25).isEmpty())
        val row = store.dao().findRow("resumes", id)!!
        // Status 3 with this message marks the row as overwritten. The stale op is dropped, not
        // retried, since pending stays empty.
        assertEquals(3, row.syncState)
        assertEquals("This changed on another device, so the latest version was kept.", row.syncError)

        // A pull of the server's row replaces the local copy, so the phone's title is gone
        // afterwards.
        store.fetchAndStore("resumes", null, RowKeys()) { app.container.rest.selectRows("resumes", "id=eq.$id") }
        assertTrue(store.dao().findRow("resumes", id)!!.json.contains("\"title\":\"From the web\""))
    }
}
