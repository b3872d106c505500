/*
 * Saves an employment record through IdentityRepository, runs SyncWorker by hand to push it, and
 * checks the server row over HTTP. An edit is then saved and synced the same way. The form map
 * goes through RecordTypes: validationError checks it, and buildRecordJson turns it into the JSON
 * the repository stores, first with the flag true and then false. Sync is a direct doWork call, so
 * nothing waits on WorkManager scheduling.
 */
package com.fenlelix.onecareer.records

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.records.IdentityRepository
import app.records.RecordTypes
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.core.local.SyncWorker
import com.fenlelix.onecareer.platform.PlatformTestSupport
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A work record saved on the phone is kept locally, reaches the stand-in through the outbox, and an edit sends only its changes. */
@RunWith(RobolectricTestRunner::class)
class RecordSaveTest {
    @Test
    fun savedWorkRecordSyncsAndItsEditPatchesTheRow() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as OneCareerApp
        PlatformTestSupport.initWork(app)
        PlatformTestSupport.signInNewUser(app)
        val repo = IdentityRepository(app.container)
        // Runs one SyncWorker pass inline and returns its Result, so the assertions that follow
        // see what the outbox pushed.
        fun sync() = runBlocking { TestListenableWorkerBuilder<SyncWorker>(app).build().doWork() }
        fun serverRow(id: String) = JSONArray(PlatformTestSupport.http(app, "GET", "/rest/v1/employment_records?id=eq.$id", null)).getJSONObject(0)

        // The title is padded, and the achievements hold a blank line and padding. The server row
        // gets the trimmed title and exactly two achievements.
        val form = mapOf("title" to "  Backend engineer ", "employer_name" to "Acme", "start_date" to "2022-04-01",
            "end_date" to "2024-01-31", "achievements" to "Cut build time\n\n  Led the API move  ")
        // Removing the title key must yield the title error.
        assertEquals("Add the job title.", RecordTypes.validationError("employment", form - "title", true))
        // A null id creates the record, and the returned id keys both the local row and the server
        // row.
        val id = repo.upsertRecord("employment", null, null, RecordTypes.buildRecordJson("employment", form, true))
        // The row is in the local database before any sync has run.
        assertTrue(app.container.timerRepository.dao().findRow("employment_records", id) != null)
        assertEquals(ListenableWorker.Result.success(), sync())
        val row = serverRow(id)
        assertEquals("Backend engineer", row.getString("title"))
        // A current job keeps no end date, whatever the form holds.
        assertTrue(row.isNull("end_date"))
        assertEquals(2, row.getJSONArray("achievements").length())

        // Passing the id edits the same record. Built with false, the JSON now carries the form's
        // end date, and the server row shows it along with the new title.
        repo.upsertRecord("employment", id, null, RecordTypes.buildRecordJson("employment", form + ("title" to "Staff engineer"), false))
        assertEquals(ListenableWorker.Result.success(), sync())
        assertEquals("Staff engineer", serverRow(id).getString("title"))
        assertEquals("2024-01-31", serverRow(id).getString("end_date"))
    }
}
