/*
 * Holds a scheduling screen's state as one data-class value: team and chosen set, availability and
 * slots, interview details, and send progress. Changes are made through copy.
 */
package app.hiring

import app.assess.AssessOverview2

data class ScheduleUi(
  // ── Team ─────────────────────────────────────────────────
  val members: AssessOverview2,
  val chosen: Set<*>,

  // ── Availability ─────────────────────────────────────────
  val availability: Availability2?,
  val checking: Boolean,

  val slots: List<Any>,

  // ── Details ──────────────────────────────────────────────
  val title: String,
  val roundType: String,
  val mode: String,
  val duration: Int,
  val hold: Int,
  val note: String,

  // ── Flow ─────────────────────────────────────────────────
  val sending: Boolean,
  val error: String?,
  val sent: Boolean,
)
