/*
 * Runs the app container's REST client and repositories against the backend as a freshly signed-in
 * user, inside runBlocking. The first test inserts a notification with the raw client and reads it
 * back through the notification and counts repositories. It then marks the notification read and
 * provokes two server errors. The second test reads enforcement and deletion state, files a
 * deletion request, and opens a notification by id.
 */
package com.fenlelix.onecareer.container

import app.account2.OpenTarget
import app.ai.chat.DuplicateException
import app.ai.chat.NotFoundException
import app.ai.chat.SupabaseRestClient
import app.display.DueCount
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The container's REST client and repositories against the stand-in, as a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class RestClientTest {
    @Test
    fun rpcSelectInsertAndErrorsAsTheSignedInUser() = runBlocking {
        val c = StandIn.signedInContainer("rest-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!

        // Table select through RLS: the user's own profile row.
        assertEquals(uid, c.userProfileRepository.fetchProfile().id)

        // Insert, list and mark read through the notification repository.
        val row = c.rest.insert("notifications", SupabaseRestClient.params("title" to "Hello", "user_id" to uid))
        // insert returns the created rows as a JSON array; the single row's id is kept for
        // markRead and for the duplicate insert below.
        val id = row.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content
        // The fresh user has only this one unread notification, so the list is just its title.
        assertEquals(listOf("Hello"), c.notificationRepository.fetchNotifications(10, unreadOnly = true).map { it.title })
        // RPC: the module badge counts, one unread notification.
        assertEquals(DueCount(1, 1), c.countsRepository.fetchModuleCounts()["notifications"])
        // After markRead the unread-only fetch comes back empty.
        c.notificationRepository.markRead(id)
        assertTrue(c.notificationRepository.fetchNotifications(10, unreadOnly = true).isEmpty())

        // PostgREST errors become the app's exceptions: 23505 and an unknown function.
        val dup = runCatching { c.rest.insert("notifications", SupabaseRestClient.params("id" to id, "title" to "x")) }
        assertTrue(dup.exceptionOrNull().toString(), dup.exceptionOrNull() is DuplicateException)
        val missing = runCatching { c.rest.callRpc("no_such_function", JsonObject(emptyMap())) }
        assertTrue(missing.exceptionOrNull().toString(), missing.exceptionOrNull() is NotFoundException)
    }

    @Test
    fun accountStateAndNotificationOpen() = runBlocking {
        val c = StandIn.signedInContainer("acct-${System.nanoTime()}@example.com")
        assertEquals("ok", c.accountRequests.myEnforcement().state)
        assertTrue(!c.accountRequests.myAccountDeletion().pending)
        // After requestAccountDeletion is called with "DELETE" and a blank second argument, the
        // pending flag turns true.
        c.accountRequests.requestAccountDeletion("DELETE", " ")
        assertTrue(c.accountRequests.myAccountDeletion().pending)

        val row = c.rest.insert("notifications", SupabaseRestClient.params("title" to "Open me", "link" to "onecareer://open?page=jobs"))
        val id = row.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content
        // openNotification returns the row's link with two null fields, and the next check shows
        // it also marks the notification read.
        assertEquals(OpenTarget("onecareer://open?page=jobs", null, null), c.notificationRepository.openNotification(id))
        assertTrue(c.notificationRepository.fetchNotifications(10, unreadOnly = true).isEmpty())
    }
}
