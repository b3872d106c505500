package alumni

import com.fenlelix.onecareer.feature.campus.Internship

/** Log the internship [i]. */
internal data class Log(val i: Internship) : CampusAction
