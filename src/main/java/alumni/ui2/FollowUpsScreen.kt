/*
 * Shows the follow-ups screen. It builds a repository from the app container, collects its contact
 * page, and keeps the active contact, nudge, nudge text, message variant and a persona flag as
 * local state. On entry, one load runs through refreshFollowUps, and the content then receives the
 * same state holders under a pull-to-refresh scaffold, so what either one writes is seen by the
 * other.
 */
package alumni.ui2

import app.action.ActionStyles
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui3.ThemeProvider
import dashboard.Contact
import app.dashboard.FollowupsRepository
import dashboard.MentoringMessage
import app.feature.Navigator
import remote.LocalAppContainer
import screen.LocalOfflinePublishingPolicy
import screen.PullRefreshContent

@Composable
fun FollowUpsScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // The repository is rebuilt only when the container changes, and the collected contact page
    // comes from its store.
    val practiceRepo = remember(container) { FollowupsRepository(container) }
    val contacts by practiceRepo.store.contactsPage.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val offline = LocalOfflinePublishingPolicy.current
    val theme = ThemeProvider.rememberTheme()
    val context = LocalContext.current
    // The language code comes from the primary style's composition local and is passed on to the
    // content.
    val languageCode = ActionStyles.primaryStyle.current.language.code
    // Plain remember means this selection state resets when the screen leaves composition or the
    // configuration changes.
    val activeContact = remember { mutableStateOf<Contact?>(null) }
    val activeNudge = remember { mutableStateOf<String?>(null) }
    val nudgeText = remember { mutableStateOf("") }
    val activeVariant = remember { mutableStateOf<MentoringMessage?>(null) }
    val persona = remember { mutableStateOf(false) }

    // Loads the follow-ups once when the screen enters the composition.
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it does not rerun on recomposition. It also gets the
        // remembered scope instead of the effect's own.
        refreshFollowUps(scope, practiceRepo, persona, activeContact, activeNudge, nudgeText, activeVariant)
    }

    PullRefreshContent(
        title = "Follow-ups",
        onBack = nav::back,
        subtitle = "Who to nudge, and when",
    ) {
        FollowUpsContent(
            scope,
            practiceRepo,
            persona,
            activeContact,
            activeNudge,
            nudgeText,
            activeVariant,
            contacts,
            languageCode,
            nav,
            theme,
            offline,
            context,
        )
    }
}
