/*
 * Pairs each interviewer's time slots, kept in insertion order, with busy slots and an optional
 * candidate time zone.
 */
package app.ui

data class Availability(val interviewers: LinkedHashMap<String, List<TimeSlot>>, val busy: List<TimeSlot>, val candidateTz: String?)
