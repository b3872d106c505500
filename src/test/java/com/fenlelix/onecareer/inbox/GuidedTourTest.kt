package com.fenlelix.onecareer.inbox

import app.money.CareerStage
import app.tour.GuideCatalog
import app.tour.TourController
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        assertEquals(student.map { it.id } - "guide_student", pro.map { it.id })
        assertEquals("tab_grow", student[0].steps[4].target)
        assertEquals("tab_jobs", pro[0].steps[4].target)

        val c = InboxStandIn.signedInContainer()
        val tour = TourController(c.restClient(), c.scope)
        tour.startChapter(pro[0], module = false, startAtStep = 20)
        assertEquals(pro[0].steps.size - 1, tour.currentStep!!.index)
        tour.skipTour()
        assertTrue(tour.isDone("guide_basics"))
        assertTrue(tour.isCompleted("guide_tips_off") && !tour.isDone("guide_tips_off"))
        assertEquals(null, tour.currentStep)

        var state = c.restClient().callRpc("tour_state").jsonObject
        for (i in 0 until 50) {
            if (state.size == 2) break
            delay(200)
            state = c.restClient().callRpc("tour_state").jsonObject
        }
        assertTrue(state.toString(), "done_at" in state["guide_basics"]!!.jsonObject)
        assertTrue(state.toString(), "skipped_at" in state["guide_tips_off"]!!.jsonObject)
        assertFalse(state.toString(), "done_at" in state["guide_tips_off"]!!.jsonObject)
    }
}
