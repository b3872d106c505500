package alumni

import com.fenlelix.onecareer.feature.campus.RosterEntry

/** Leave the roster entry [r]. */
internal data class Leave(val r: RosterEntry) : CampusAction
