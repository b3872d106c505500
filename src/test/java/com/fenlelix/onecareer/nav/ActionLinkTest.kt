/*
 * Runs ActionUrlHandler on single URLs against a Navigator built on a plain Robolectric activity
 * with an empty deep-link list. The Navigator's last two callbacks record web handoffs and ask
 * requests into lists, and the handler's completion callback increments done. open calls the
 * handler as a suspend function directly, with an empty continuation, so the checks after each
 * open depend on the handler finishing without suspending.
 */
package com.fenlelix.onecareer.nav

import android.app.Activity
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import app.account2.AskContext
import app.action.ActionUrlHandler
import app.ai.ui.HapticHelper
import app.feature.AskRequest
import app.feature.DeepLinkRouter
import app.feature.Navigator
import com.fenlelix.onecareer.core.nav.WebRoute
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pending link as MainScreen hands it on: quick actions, ask, web handoff and other web links. */
@RunWith(RobolectricTestRunner::class)
class ActionLinkTest {
    private val app = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val handedOff = ArrayList<Any?>()
    private val asked = ArrayList<Any?>()
    /**
     * The web base given here decides which https links count as the app's own and which go to a
     * Custom Tab.
     */
    private val navigator = Navigator(
        NavHostController(app), app, DeepLinkRouter("https://onecareer.example", emptyList()),
        "https://onecareer.example", { handedOff += it }, { asked += it },
    )
    private val addFlag = mutableStateOf(false)
    private var done = 0

    private fun open(url: String) {
        val handler = ActionUrlHandler(
            url, navigator, { done++ }, HapticHelper(View(app), false), {}, {}, app,
            mutableStateOf(false), addFlag, Continuation<Unit>(EmptyCoroutineContext) {},
        )
        handler.invoke(GlobalScope, Continuation<Unit>(EmptyCoroutineContext) {})
    }

    @Test
    fun addAskHandoffAndExternalLinks() {
        open("onecareer://action/add")
        assertEquals(true, addFlag.value)
        open("onecareer://action/ask")
        assertEquals(listOf(AskRequest(null, AskContext())), asked)
        // A restricted path on the web base opens the in-app handoff; any other web path a Custom Tab.
        open("https://onecareer.example/checkout")
        assertEquals(listOf(WebRoute("/checkout")), handedOff)
        open("https://onecareer.example/some/page")
        assertEquals("https://onecareer.example/some/page", shadowOf(app).nextStartedActivity.dataString)
        // Each of the four opens calls the completion callback once, so done reaches 4 whatever
        // each link led to.
        assertEquals(4, done)
    }
}
