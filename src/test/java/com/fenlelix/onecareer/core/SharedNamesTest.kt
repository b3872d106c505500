/*
 * Pins down pure helpers with fixed inputs. It covers date and time formatting by the user's date
 * order, lenient instant parsing, relative time, and the JsonFields readers, which coerce string
 * values and skip blanks. No runner annotation is present, so it runs as a plain JUnit test.
 */
package com.fenlelix.onecareer.core

import app.display.formatDate
import app.display.formatRelativeTime
import app.display.formatTime
import app.display.parseInstant
import app.me.JsonFields
import app.money.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules behind the shared date formats and the lenient JSON readers. */
class SharedNamesTest {
    @Test
    fun datesFollowTheUsersOrderAndClock() {
        val d = LocalDate.of(2026, 3, 7)
        // The same date in the three orders: day first, month first, and ISO year first.
        assertEquals("07/03/2026", formatDate(d, DateFormat.DMY))
        assertEquals("03/07/2026", formatDate(d, DateFormat.MDY))
        assertEquals("2026-03-07", formatDate(d, DateFormat.YMD))
        // DMY uses a 24-hour clock, so five past midnight reads 00:05, while MDY renders 12:05 and
        // is trimmed before comparing.
        assertEquals("00:05", formatTime(LocalTime.of(0, 5), DateFormat.DMY))
        assertEquals("12:05", formatTime(LocalTime.of(0, 5), DateFormat.MDY).trim())
        // A space in place of T and a +00:00 offset still parse to the same instant.
        assertEquals(Instant.parse("2026-03-07T10:00:00Z"), parseInstant("2026-03-07 10:00:00+00:00"))
        val now = Instant.parse("2026-03-07T12:00:00Z")
        // Thirty seconds back reads Just now.
        assertEquals("Just now", formatRelativeTime(now.minusSeconds(30), now, ZoneOffset.UTC, DateFormat.DMY))
        // Exactly 86,400 seconds back, the same clock time a day earlier in UTC, reads Yesterday.
        assertEquals("Yesterday", formatRelativeTime(now.minusSeconds(86_400), now, ZoneOffset.UTC, DateFormat.DMY))
    }

    @Test
    fun jsonReadersAreLenient() {
        val o = Json.parseToJsonElement(
            """{"n":"3.7","b":"true","s":"null","e":"","t":"in_progress","l":["a"," ",null,"b"],"x":{"k":1}}""",
        ).jsonObject
        // The string "3.7" is read as a number and truncated to 3.
        assertEquals(3L, JsonFields.longOf("n", o))
        assertEquals(true, JsonFields.boolOf("b", o))
        // Both the text "null" and an empty string come back as null.
        assertNull(JsonFields.strOf("s", o))
        assertNull(JsonFields.strOf("e", o))
        // toTitleCase turns in_progress into "In progress", with the underscore becoming a space
        // and only the first letter capitalised.
        assertEquals("In progress", JsonFields.toTitleCase(JsonFields.strOf("t", o)))
        // Blank and null entries are dropped from the list, leaving a and b.
        assertEquals(listOf("a", "b"), JsonFields.stringListOf("l", o))
        assertEquals(1, JsonFields.intOf("k", JsonFields.objOf("x", o)))
        // A missing key yields an empty list rather than null.
        assertEquals(emptyList<Any>(), JsonFields.listOf("missing", o))
    }
}
