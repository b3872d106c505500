/*
 * Holds application and follow-up counts; the rate and median may be null.
 */
package feature.applications.ui

data class FollowupStats(val applied: Int, val responded: Int, val ghosted: Int, val followups: Int, val responseRate: Int?, val medianDays: Int?)
