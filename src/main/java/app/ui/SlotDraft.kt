/*
 * Start and end instants of one slot, built when a slot is toggled.
 */
package app.ui

import java.time.Instant

data class SlotDraft(val start: Instant, val end: Instant)
