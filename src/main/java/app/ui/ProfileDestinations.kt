package app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.feature.Navigator
import app.profile.ProfileHostRoot
import app.profile.SignatureRoot
import com.fenlelix.onecareer.feature.profile.ProfileRoute
import com.fenlelix.onecareer.feature.profile.SignatureRoute

/**
 * The screen of a profile route, by its type, as app/profile2/ProfileNavFeature calls it; the
 * profile opens the signature, which goes back when done (as the feature's other version wires them).
 */
@Composable
inline fun <reified T : Any> RouteDestination(entry: NavBackStackEntry, nav: Navigator) {
    when (T::class) {
        ProfileRoute::class -> ProfileHostRoot { nav.navigate(SignatureRoute) }
        SignatureRoute::class -> SignatureRoot { nav.back() }
    }
}
