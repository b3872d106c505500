/*
 * Builds the same feature-attached navigation graph at NotificationsRoute, then waits for the
 * empty inbox and for a subscribed Realtime channel. Only then does it insert a row with raw SQL
 * through seed. The insert bypasses the app's own client and comes after the first load, so the
 * row can only appear through the Realtime subscription. The order of the three waits is what
 * makes that conclusion hold.
 */
package com.fenlelix.onecareer.inbox

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.feature.DeepLinkRouter
import app.feature.Feature
import app.feature.FeatureRegistry
import app.feature.Navigator
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.nav.NotificationsRoute
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The open inbox shows a notification inserted for the user, live over Realtime, without a refresh. */
@RunWith(RobolectricTestRunner::class)
class NotificationsLiveTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun insertedNotificationAppearsLive() {
        // The nanoTime suffix gives a fresh account, so no earlier notifications fill the inbox.
        val c = StandIn.signedInContainer("live-${System.nanoTime()}@example.com")
        val uid = c.auth.currentUserId()!!
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) {
                    val controller = rememberNavController()
                    val nav = Navigator(controller, LocalContext.current, DeepLinkRouter(c.webBase, emptyList()), c.webBase, {}, {})
                    NavHost(controller, startDestination = NotificationsRoute) {
                        FeatureRegistry.features.forEach { with(it as Feature) { attach(nav) } }
                    }
                }
            }
        }
        // Loaded (empty) and subscribed: from here only the live insert can show the row.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("You're all caught up")).fetchSemanticsNodes().isNotEmpty() }
        // The subscription runs on the main looper (viewModelScope); this condition reads no nodes, so it idles the looper itself.
        rule.waitUntil(30_000) {
            ShadowLooper.idleMainLooper()
            // Any subscribed channel is enough; if the insert ran before this, the event could be
            // missed and the row would never show.
            c.supabase.realtime.subscriptions.values.any { it.status.value == RealtimeChannel.Status.SUBSCRIBED }
        }
        // Inserted by SQL rather than through the app's client, so nothing in the app learns of it
        // except the subscription.
        seed("insert into public.notifications (user_id, title) values (:'uid', 'Live: interview moved')", "uid" to uid)
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Live: interview moved")).fetchSemanticsNodes().isNotEmpty() }
    }
}
