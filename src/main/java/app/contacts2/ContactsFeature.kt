/*
 * Registers contacts with the feature system as one menu entry under the jobs hub, one navigation
 * destination and two deep-link paths. The link getters return private lists built once when the
 * object initialises. The menu entry and both deep links build a default ContactsRoute.
 */
package app.contacts2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.contacts.ContactsRoute
import alumni.ui2.ContactsScreen
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.data.load.Icons
import app.feature.FeatureId

/** Contacts — people you've worked with and your references. */
object ContactsFeature : Feature {
    override val key: String = "contacts"

    override val links: List<MenuEntry> get() = routes

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The screen receives the route decoded from the back-stack entry, together with the
        // shared navigator.
        composable<ContactsRoute> { ContactsScreen(it.toRoute(), nav) }
    }

    /**
     * The getter reads the list at call time, so it is safe even though that list is declared
     * further down.
     */
    override val literals: List<DeepLink> get() = deepLinks

    /**
     * One menu entry; its webPath is the same path as the first deep link below.
     */
    private val routes = listOf(
        MenuEntry(
            hub = FeatureArea.JOBS,
            label = "Contacts",
            description = "People you've worked with and your references — details stay hidden until you tap",
            icon = Icons.CONTACTS,
            tone = Accent.Contacts,
            order = 90,
            route = ContactsRoute(),
            module = FeatureId.CONTACTS,
            ask = "Who should I ask to be my reference?",
            webPath = "/dashboard/contacts"
        )
    )

    /**
     * Both paths build the same default route, so a references link also lands on the contacts
     * screen.
     */
    private val deepLinks = listOf(
        DeepLink("/dashboard/contacts", "contact", { ContactsRoute() }),
        DeepLink("/dashboard/references", "reference", { ContactsRoute() })
    )
}
