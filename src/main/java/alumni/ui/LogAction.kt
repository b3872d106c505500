/*
 * Declares Log, a LinkStore data class wrapping one Internship.
 */
package alumni.ui

import com.fenlelix.onecareer.feature.campus.Internship

data class Log(val i: Internship) : LinkStore
