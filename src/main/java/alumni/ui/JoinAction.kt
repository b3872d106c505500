/*
 * Declares Join: a LinkStore holding an Institution and an optional RosterEntry invite.
 */
package alumni.ui

import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.RosterEntry

data class Join(val inst: Institution, val invite: RosterEntry?) :
    LinkStore
