package com.fenlelix.onecareer.community

import app.help.ui.matchScore
import app.help.ui.search
import app.help.ui.tokenize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The help search's rules: tokens drop stop words and accents; a prefix of 3+ letters earns 0.6 of a field's weight; a query of stop words lists every article unscored; weak hits under 30% of the best are dropped. */
@RunWith(RobolectricTestRunner::class)
class HelpSearchRulesTest {
    @Test
    fun tokensAndPrefixes() {
        assertEquals(listOf("fix", "wi", "fi", "cafe"), tokenize("How do I fix my Wi-Fi café?"))
        assertEquals(10.0, matchScore("nav", listOf("nav", "navigation"), 10.0), 0.0)
        assertEquals(6.0, matchScore("nav", listOf("navigation"), 10.0), 0.0)
        assertEquals(0.0, matchScore("na", listOf("navigation"), 10.0), 0.0)
    }

    @Test
    fun stopWordsListEverythingAndWeakHitsAreDropped() {
        val all = search("how do i")
        assertTrue(all.size > 3 && all.all { it.score == 0.0 })
        val hits = search("trash")
        assertTrue(hits.isNotEmpty() && hits.all { it.score >= hits.first().score * 0.3 })
        assertTrue(hits.first().article.title.contains("Trash"))
        assertEquals(1, search("trash", limit = 1).size)
        assertTrue(search("zzqx").isEmpty())
    }
}
