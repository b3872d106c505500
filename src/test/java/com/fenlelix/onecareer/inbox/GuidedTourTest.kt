/*
 * Checks GuideCatalog's chapter lists for two career stages, then drives a TourController against
 * a signed-in container. Skipping records the progress through the rest client. A second
 * controller then reads that progress back with loadTourState, polled because the write may not
 * have landed yet.
 */
package com.fenlelix.onecareer.inbox

import app.money.CareerStage
import com.fenlelix.onecareer.container.StandIn
import app.tour.GuideCatalog
import app.tour.TourController
import app.tour.loadTourState
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tour's chapters follow the career stage; skipping finishes the live chapter and turns tips off, on the back end too. */
@RunWith(RobolectricTestRunner::class)
class GuidedTourTest {
    @Test
    fun chaptersByStageAndSkipProgress() = runBlocking {
        val student = GuideCatalog.buildChapters(CareerStage.STUDENT)
        val pro = GuideCatalog.buildChapters(CareerStage.PRO)
        assertEquals(
            listOf("guide_basics", "guide_student", "guide_records", "guide_jobs", "guide_grow", "guide_pay", "guide_unlock", "guide_privacy"),
            student.map { it.id },
        )
        // The PRO list is the STUDENT list with only guide_student removed, in the same order.
        assertEquals(student.map { it.id } - "guide_student", pro.map { it.id })
        // Step 4 of the first chapter targets a different tab for each stage.
        assertEquals("tab_grow", student[0].steps[4].target)
        assertEquals("tab_jobs", pro[0].steps[4].target)

        val c = StandIn.signedInContainer("tour-${System.nanoTime()}@example.com")
        val tour = TourController(c.restClient(), c.scope)
        // startAtStep 20 lies past the chapter's end; the next assert expects the controller to
        // clamp it to the last step.
        tour.startChapter(pro[0], module = false, startAtStep = 20)
        assertEquals(pro[0].steps.size - 1, tour.currentStep!!.index)
        tour.skipTour()
        assertTrue(tour.isDone("guide_basics"))
        // The tips-off marker counts as completed but not done, so isCompleted and isDone answer
        // differently for it.
        assertTrue(tour.isCompleted("guide_tips_off") && !tour.isDone("guide_tips_off"))
        assertEquals(null, tour.currentStep)

        // The progress comes back from the stand-in into a fresh controller.
        val fresh = TourController(c.restClient(), c.scope)
        // Up to 50 tries 200 ms apart, about ten seconds, before the asserts below fail.
        for (i in 0 until 50) {
            loadTourState(this, fresh)
            if (fresh.isCompleted("guide_tips_off") && fresh.isDone("guide_basics")) break
            delay(200)
        }
        assertTrue(fresh.isDone("guide_basics"))
        assertTrue(fresh.isCompleted("guide_tips_off") && !fresh.isDone("guide_tips_off"))
    }
}
