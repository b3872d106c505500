/*
 * Bundles one application with its rounds, offers, room info keyed by round id, and the user's
 * name.
 */
package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.RoundRow
import applications.ui.RoomInfo

data class AppDetail(
    val app: AppRow,
    val rounds: List<RoundRow>,
    val offers: List<Any?>,
    val rooms: Map<String, RoomInfo>,
    val myName: String,
)
