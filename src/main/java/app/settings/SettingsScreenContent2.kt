/*
 * Renders one of fourteen fixed pieces of settings-screen content, chosen by the integer each
 * instance holds. The companion keeps one ready instance per index from 0 to 13. Content branches
 * on that index to emit a section header, a button label, a loading line, a spacer or the version
 * footer.
 */
package app.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.SectionHeader

// Fixed item and button contents of the settings screen, one per index.
internal class SettingsScreenContent2(private val index: Int) {

    @Composable
    fun Content() {
        // Any index outside 0..12, negatives included, falls through to the version footer; the
        // companion uses 13 for it.
        when (index) {
            0 -> SectionHeader("Region")
            1 -> Text("Sign out")
            2 -> Text("Cancel")
            // Indices 3 and 4 render the same text, so closeButton and closeDialogButton look
            // identical.
            3 -> Text("Close")
            4 -> Text("Close")
            5 -> Text("Keep my account")
            6 -> SectionHeader("Appearance")
            7 -> SectionHeader("Notifications")
            // Muted, padded placeholder line in the theme's onSurfaceVariant colour.
            8 -> Text(
                "Loading\u2026",
                modifier = Modifier.padding(12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            9 -> Text("Phone notification settings")
            10 -> SectionHeader("Security")
            11 -> SectionHeader("Help")
            // The Spacer has no size of its own; its 8 dp padding on every side gives it 16 dp in
            // each direction.
            12 -> Spacer(Modifier.padding(8.dp))
            else -> Text(
                "One-Career 1.1.0",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            )
        }
    }

    /**
     * Each constant is built once, so its index fixes its content for as long as the class is
     * loaded.
     */
    companion object {
        val regionSection: SettingsScreenContent2 = SettingsScreenContent2(0)

        val signOutButton: SettingsScreenContent2 = SettingsScreenContent2(1)

        val cancelButton: SettingsScreenContent2 = SettingsScreenContent2(2)

        val closeButton: SettingsScreenContent2 = SettingsScreenContent2(3)

        val closeDialogButton: SettingsScreenContent2 = SettingsScreenContent2(4)

        val keepAccountButton: SettingsScreenContent2 = SettingsScreenContent2(5)

        val appearanceHeader: SettingsScreenContent2 = SettingsScreenContent2(6)

        val notificationsHeader: SettingsScreenContent2 = SettingsScreenContent2(7)

        val loadingText: SettingsScreenContent2 = SettingsScreenContent2(8)

        val phoneNotificationsButton: SettingsScreenContent2 = SettingsScreenContent2(9)

        val securityHeader: SettingsScreenContent2 = SettingsScreenContent2(10)

        val helpHeader: SettingsScreenContent2 = SettingsScreenContent2(11)

        val spacerItem: SettingsScreenContent2 = SettingsScreenContent2(12)

        val versionText: SettingsScreenContent2 = SettingsScreenContent2(13)
    }

}
