package alumni

import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.RosterEntry

/** Join [inst], optionally through an existing roster [invite]. */
internal data class Join(
    val inst: Institution,
    val invite: RosterEntry?,
) : CampusAction
