/*
 * Applies one field edit, chosen by an integer code, to a shared untyped state. Codes 0–4 copy an
 * AppForm with one field replaced; the rest store the value itself, mostly after clipping text
 * with take. take keeps the first n characters and leaves shorter text as it is.
 */
package feature.applications.ui

import actions.NampusAction
import androidx.compose.runtime.MutableState
import proctor.ProctorConsent

/**
 * Writes an edited value into [state], clipped to the field's length limit where it has one.
 */
class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int,
) {
    /**
     * The value and the current state must match the types the chosen branch casts to, or a
     * ClassCastException is thrown.
     */
    operator fun invoke(value: Any?) {
        when (kind) {
            // Example: a 900-character url is stored as its first 800 characters.
            0 -> { val next = value as String; state.value = (state.value as AppForm).copy(url = next.take(800)) }
            1 -> { val next = value as String; state.value = (state.value as AppForm).copy(location = next.take(120)) }
            // The resume may be set to null, unlike the text fields.
            2 -> { val next = value as String?; state.value = (state.value as AppForm).copy(resume = next) }
            3 -> { val next = value as String; state.value = (state.value as AppForm).copy(jobDescription = next.take(20000)) }
            4 -> { val next = value as String; state.value = (state.value as AppForm).copy(notes = next.take(4000)) }
            5 -> {
                val next = value as String
                state.value = next
            }
            6 -> { val next = value as String; state.value = next.take(160) }
            7 -> { val next = value as String; state.value = next.take(160) }
            8 -> {
                // A null value leaves the state as it is. Otherwise the text is appended after one
                // space: "Applied" plus "today" gives "Applied today", and an empty state plus "x"
                // gives " x", trimmed to "x". The result is then clipped to 2000 characters.
                val c = value as String?
                if (c != null) state.value = ((state.value as String).trimEnd() + " " + c).trim().take(2000)
            }
            9 -> {
                val next = value as String
                // Unlike the clipped branches, text over 2000 characters is rejected whole and the
                // previous value is kept.
                if (next.length <= 2000) state.value = next
            }
            10 -> {
                val next = value as ProctorConsent
                state.value = next
            }
            11 -> {
                val next = value as Boolean
                state.value = next
            }
            12 -> {
                val next = value as Boolean
                state.value = next
            }
            13 -> { val next = value as String; state.value = next.take(1000) }
            14 -> { val next = value as String; state.value = next.take(1000) }
            15 -> { val next = value as String; state.value = next.take(300) }
            16 -> {
                val next = value as String
                state.value = next
            }
            17 -> {
                val next = value as String
                state.value = next
            }
            18 -> {
                val next = value as String
                state.value = next
            }
            19 -> { val next = value as String; state.value = next.take(1500) }
            // Non-digits are removed before clipping, so "20a24x5" becomes "2024".
            20 -> { val next = value as String; state.value = next.filter { it.isDigit() }.take(4) }
            21 -> { val next = value as String; state.value = next.take(120) }
            22 -> {
                val next = value as Boolean
                state.value = next
            }
            23 -> {
                val next = value as Boolean
                state.value = next
            }
            24 -> {
                val next = value as Boolean
                state.value = next
            }
            25 -> { val next = value as String; state.value = next.take(4000) }
            26 -> {
                val next = value as NampusAction
                state.value = next
            }
            27 -> {
                val next = value as NampusAction
                state.value = next
            }
            28 -> {
                val next = value as String
                state.value = next
            }
            else -> { val next = value as String; state.value = next.take(160) }
        }
    }
}
