/*
 * Bundles an insertion-ordered interviewer map, a busy list and an optional time-zone string.
 */
package app.hiring

import java.util.LinkedHashMap

data class Availability(val interviewers: LinkedHashMap<Any?, Any?>, val busy: List<Any?>, val candidateTz: String?)
