package app.feature

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.ManageAccounts
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material.icons.filled.Work
import androidx.compose.ui.graphics.vector.ImageVector

/** A hub of the menu: its title and icon; [HubRoute] names one by its constant name. */
enum class FeatureArea(val label: String, val icon: ImageVector) {
    ME("Me", Icons.Filled.Person),
    JOBS("Jobs", Icons.Filled.Work),
    GROW("Grow", Icons.Filled.TrendingUp),
    EXPLORE("Explore", Icons.Filled.Explore),
    ACCOUNT("Account", Icons.Filled.ManageAccounts),
    COACH("Coach", Icons.Filled.Psychology),
    ORG("Organisation", Icons.Filled.Business),
    LEARN("Learn", Icons.Filled.School),
    ;

    /** The hub's line on the Today screen's hub tiles. */
    val description: String get() = when (this) {
        JOBS -> "Applications, offers and interviews"
        GROW -> "Skills, events and mentors"
        ME -> "Profile, records and documents"
        else -> label
    }
}
