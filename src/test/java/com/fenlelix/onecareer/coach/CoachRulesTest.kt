package com.fenlelix.onecareer.coach

import coach.PromptCatalog
import coach.scoreNegotiation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the coach jobs rest on: the debrief's scoring and the mode lookup's fallback. */
class CoachRulesTest {
    @Test
    fun givingInAndThreatsLowerTheDebrief() {
        val d = scoreNegotiation(listOf("ok fine, whatever you offer", "this is ridiculous, take it or leave it"))
        assertEquals(0, d.anchoring)
        assertEquals(0, d.concessions)
        assertEquals(50, d.tone)
        assertEquals(2, d.turns)
        assertTrue(d.tips.size >= 3)
        assertEquals(0, scoreNegotiation(emptyList()).overall)
    }

    @Test
    fun unknownModeFallsBackToTheGeneralCoach() {
        assertEquals("general", PromptCatalog.findCategory("Salary").key)
        assertEquals("Salary", PromptCatalog.findCategory("salary").label)
    }
}
