/*
 * Declares Leave, a LinkStore data class wrapping one RosterEntry.
 */
package alumni.ui

import com.fenlelix.onecareer.feature.campus.RosterEntry

data class Leave(val r: RosterEntry) : LinkStore
