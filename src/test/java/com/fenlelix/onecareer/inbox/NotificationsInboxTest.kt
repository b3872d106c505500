package com.fenlelix.onecareer.inbox

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.feature.viewmodel.NotificationsScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The inbox lists the user's notifications; marking one read persists on the back end and the Unread filter drops it. */
@RunWith(RobolectricTestRunner::class)
class NotificationsInboxTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun listsSeededNotificationsAndMarksOneRead() {
        val c = InboxStandIn.signedInContainer()
        val uid = c.auth.currentUserId()!!
        runBlocking {
            c.restClient().insert("notifications", SupabaseRestClient.params("user_id" to uid, "title" to "Interview on Friday", "kind" to "interview"))
            c.restClient().insert("notifications", SupabaseRestClient.params("user_id" to uid, "title" to "Offer received", "kind" to "offer"))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) { AppTheme(LocalSettings()) { NotificationsScreen {} } }
        }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Offer received")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Interview on Friday").assertExists()

        rule.onNode(hasContentDescription("Mark read") and hasAnyAncestor(hasText("Offer received"))).performClick()
        rule.waitUntil(10_000) {
            runBlocking { c.notificationRepository.fetchNotifications(10, unreadOnly = true) }.size == 1
        }
        assertEquals(listOf("Interview on Friday"), runBlocking { c.notificationRepository.fetchNotifications(10, unreadOnly = true) }.map { it.title })

        // The Unread filter now leaves only the interview.
        rule.onNodeWithText("Unread").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Offer received")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Interview on Friday").assertExists()
    }
}
