/*
 * Composes only the navigation graph, starting at NotificationsRoute, with every registered
 * Feature attached, so the inbox is reached through its registration rather than by calling its
 * screen. Two notifications are seeded through the rest client. The test marks one read in the UI
 * and confirms that in notificationRepository, filters to unread, and opens the other. The open is
 * checked through Robolectric's record of started activities and by the unread list becoming
 * empty.
 */
package com.fenlelix.onecareer.inbox

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.ai.chat.LocalSettings
import com.fenlelix.onecareer.container.StandIn
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.feature.DeepLinkRouter
import app.feature.Feature
import app.feature.FeatureRegistry
import app.feature.Navigator
import com.fenlelix.onecareer.core.nav.NotificationsRoute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The inbox, reached through its registered feature: lists the user's notifications, marks one read
 * (persisted), filters to unread, and opening one records the open and follows its link.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsInboxTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun listMarkReadFilterAndOpen() {
        val c = StandIn.signedInContainer("inbox-${System.nanoTime()}@example.com")
        val uid = c.auth.currentUserId()!!
        runBlocking {
            c.restClient().insert("notifications", SupabaseRestClient.params("user_id" to uid, "title" to "Interview on Friday", "kind" to "interview"))
            c.restClient().insert("notifications", SupabaseRestClient.params("user_id" to uid, "title" to "Offer received", "kind" to "offer", "link" to "/dashboard/offers"))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) {
                    val controller = rememberNavController()
                    // DeepLinkRouter gets an empty list, and the final asserts expect the offer's
                    // relative link to come out as webBase followed by the path.
                    val nav = Navigator(controller, LocalContext.current, DeepLinkRouter(c.webBase, emptyList()), c.webBase, {}, {})
                    NavHost(controller, startDestination = NotificationsRoute) {
                        // The cast is needed because FeatureRegistry.features is not typed as
                        // Feature; attach adds each feature's destinations to this graph.
                        FeatureRegistry.features.forEach { with(it as Feature) { attach(nav) } }
                    }
                }
            }
        }
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Offer received")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Interview on Friday").assertExists()

        // hasAnyAncestor ties the button to the interview row, since another row can carry the
        // same Mark read description.
        rule.onNode(hasContentDescription("Mark read") and hasAnyAncestor(hasText("Interview on Friday"))).performClick()
        // Reads unread titles from the repository rather than the screen, so the mark-read is
        // checked where it was stored.
        val unread = { runBlocking { c.notificationRepository.fetchNotifications(10, unreadOnly = true) }.map { it.title } }
        rule.waitUntil(30_000) { unread().size == 1 }
        assertEquals(listOf("Offer received"), unread())

        rule.onNodeWithText("Unread").performClick()
        // The interview is now read, so the Unread filter must drop its row.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Interview on Friday")).fetchSemanticsNodes().isEmpty() }

        rule.onNodeWithText("Offer received").performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Opening the offer starts an activity for its link; the wait ends once Robolectric has
        // recorded one.
        rule.waitUntil(30_000) { app.peekNextStartedActivity() != null }
        assertEquals("${c.webBase}/dashboard/offers", app.nextStartedActivity.data.toString())
        // Opening also marked the offer read, leaving no unread notifications.
        assertEquals(emptyList<String>(), unread())
    }
}
