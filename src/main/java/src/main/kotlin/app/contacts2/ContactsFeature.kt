package app.contacts2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.contacts.ContactsRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.data.load.Icons
import ids.FeatureId

/** Contacts — people you've worked with and your references. */
object ContactsFeature : Feature {
    override fun getKey(): String = "contacts"

    override fun getLiterals(): List<MenuEntry> = routes

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The screen is registered under the typed ContactsRoute destination.
        composable<ContactsRoute> { ContactsScreen(nav) }
    }

    override fun getLinks(): List<DeepLink> = deepLinks

    /**
     * One menu entry; its featureUrl is the same path as the first deep link below.
     */
    private val routes = listOf(
        MenuEntry(
            group = FeatureArea.JOBS,
            title = "Contacts",
            description = "People you've worked with and your references — details stay hidden until you tap",
            icon = Icons.Contacts,
            accent = Accent.Contacts,
            order = 90,
            route = ContactsRoute(),
            featureId = FeatureId.CONTACTS,
            aiTriggerPhrase = "Who should I ask to be my reference?",
            featureUrl = "/dashboard/contacts"
        )
    )

    /**
     * Both paths build the same ContactsRoute, so a references link also opens the contacts
     * screen.
     */
    private val deepLinks = listOf(
        DeepLink("/dashboard/contacts", "contact", { ContactsRoute() }),
        DeepLink("/dashboard/references", "reference", { ContactsRoute() })
    )
}
