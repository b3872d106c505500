/*
 * Seeds a signed-in user with one activity due today, an interview round two days out and an offer
 * due in five days. It runs the WidgetRefresh worker once and reads back what WidgetSnapshotStore
 * saved. The snapshot must be marked signed in, hold the activity in its plan and the round as its
 * interview, and title the offer with the company name plus ' offer'. It then composes GradeResult
 * with that snapshot into RemoteViews at 260 by 180 dp, inflates them into a FrameLayout, and
 * searches the text views.
 */
package com.fenlelix.onecareer.platform

import android.widget.FrameLayout
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.ExperimentalGlanceRemoteViewsApi
import androidx.glance.appwidget.GlanceRemoteViews
import app.attachments.GradeResult
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.core.platform.WidgetRefresh
import com.fenlelix.onecareer.core.platform.WidgetSnapshotStore
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** WidgetRefresh builds the snapshot from the stand-in's RPCs, and the Today widget shows the plan. */
@OptIn(ExperimentalGlanceRemoteViewsApi::class)
@RunWith(RobolectricTestRunner::class)
class WidgetRefreshTest {
    @Test
    fun refreshWritesSnapshotThatTodayWidgetShows() {
        val app = RuntimeEnvironment.getApplication() as OneCareerApp
        PlatformTestSupport.initWork(app)
        PlatformTestSupport.signInNewUser(app)
        val today = LocalDate.now()
        PlatformTestSupport.http(app, "POST", "/rest/v1/activities", JSONObject().put("title", "Send the portfolio").put("due_date", today.toString()))
        // scheduled_at gets a full UTC timestamp at 10:00, while due_date and respond_by take
        // plain ISO dates.
        PlatformTestSupport.http(app, "POST", "/rest/v1/interview_rounds", JSONObject().put("title", "Design round").put("scheduled_at", today.plusDays(2).toString() + "T10:00:00Z"))
        PlatformTestSupport.http(app, "POST", "/rest/v1/job_offers", JSONObject().put("company", "Acme").put("respond_by", today.plusDays(5).toString()))

        val result = runBlocking { TestListenableWorkerBuilder<WidgetRefresh>(app).build().doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        val snap = WidgetSnapshotStore.load(app)
        assertTrue(snap.signedIn)
        assertEquals(listOf("Send the portfolio"), snap.plan.map { it.title })
        assertEquals("Design round", snap.interview?.title)
        assertEquals("Acme offer", snap.offer?.title)

        // The Today widget (factory index 3) renders GradeResult's kind 5 from the stored snapshot.
        val views = runBlocking {
            // GlanceRemoteViews renders the composable without a placed widget, so the check needs
            // no app widget host.
            GlanceRemoteViews().compose(app, DpSize(260.dp, 180.dp)) { GradeResult(app, WidgetSnapshotStore.load(app), 5) }
        }.remoteViews.apply(app, FrameLayout(app))
        val texts = texts(views)
        assertTrue(texts.toString(), "Today" in texts)
        assertTrue(texts.toString(), "Send the portfolio" in texts)
    }

    /**
     * Depth-first walk that collects the text of each TextView in child order; any other leaf view
     * adds nothing.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
