package com.fenlelix.onecareer.coach

import coach.PromptCatalog
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rule the coach chat rests on: the mode lookup's fallback. */
class CoachRulesTest {
    @Test
    fun unknownModeFallsBackToTheGeneralCoach() {
        assertEquals("general", PromptCatalog.findCategory("Salary").key)
        assertEquals("Salary", PromptCatalog.findCategory("salary").label)
    }
}
