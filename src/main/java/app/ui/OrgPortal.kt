/*
 * Parsed organisation portal: unlocked profiles, contact requests, team, seat counts, email
 * domains, invites and activity.
 */
package app.ui

public data class OrgPortal(val unlocked: List<UnlockedRow>, val contacts: List<ContactRequest>, val team: List<TeamMember>, val seatsUsed: Int, val seats: Int?, val domains: List<String>, val invites: List<InviteData>, val activity: List<ActivityRow2>)
