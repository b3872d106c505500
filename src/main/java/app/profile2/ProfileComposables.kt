/*
 * Renders one of eighteen fixed UI fragments chosen by an integer index, so a single class can
 * fill many `@Composable (Any) -> Unit` slots for buttons, headers and cards. Each companion value
 * is an instance built once and bound to one index, and callers pass these values as slot content.
 * invoke dispatches on the index with a `when`; index 17, and any index outside 0–16, lands in the
 * else branch.
 */
package app.profile2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.TakePhotoIcon
import app.learn.BodyText
import app.learn.ChooseIcon
import app.ui3.AppCard
import app.ui3.ContentPlaceholder
import app.ui3.SectionHeader

// Shared button, list-item and panel contents of the profile screens; the receiver scope is not used.
class ProfileComposables(private val index: Int) : @Composable (Any) -> Unit {
    /**
     * Indexes 2, 4 and 15 all draw the same "Remove" text even though they are separate instances,
     * so changing one label means editing each branch.
     */
    @Composable
    override fun invoke(scope: Any) { when (index) {
        // The icon has a null contentDescription, so the Text beside it is the only label. The
        // 18dp icon, 6dp spacer and text are emitted into whatever layout the caller's slot
        // provides, such as a button row.
        0 -> {
            Icon(TakePhotoIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text("Take photo")
        }
        1 -> {
            Icon(ChooseIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text("Choose")
        }
        2 -> {
            Text("Remove")
        }
        3 -> {
            Text("Add a language")
        }
        4 -> {
            Text("Remove")
        }
        5 -> {
            Text("Ask AI to help")
        }
        6 -> {
            SectionHeader("Contact")
        }
        7 -> {
            SectionHeader("More")
        }
        8 -> {
            Text("Change photo")
        }
        9 -> {
            Text("Keep current")
        }
        10 -> {
            BodyText("Used to sign offer letters and cover letters. Kept private \u2014 organisations only see it inside documents you sign and share.")
        }
        11 -> {
            Text("Needs internet \u2014 we'll do it when you're back online")
        }
        12 -> {
            // Only the card is drawn here. Its inner content is the shared
            // ProfileComposableSingletons.cardContent, and its colour is read from the current
            // theme's colour scheme at composition time.
            AppCard(
                color = MaterialTheme.colorScheme.l,
                content = ProfileComposableSingletons.cardContent,
            )
        }
        13 -> {
            // Emits a non-compact placeholder with two rows.
            ContentPlaceholder(rows = 2, compact = false)
        }
        14 -> {
            Text("Use as default")
        }
        15 -> {
            Text("Remove")
        }
        16 -> {
            Text("Undo stroke")
        }
        else -> {
            // Reached by clearSignatureButton (17) and by any index not matched above, including
            // negative ones.
            Text("Clear")
        }
    } }
    /**
     * Each value holds only an immutable index, so one instance can be shared across compositions
     * and screens without carrying state between them.
     */
    companion object {
        val takePhotoButton: ProfileComposables = ProfileComposables(0)
        val chooseButton: ProfileComposables = ProfileComposables(1)
        val removeButton: ProfileComposables = ProfileComposables(2)
        val addLanguageButton: ProfileComposables = ProfileComposables(3)
        val removeLanguageButton: ProfileComposables = ProfileComposables(4)
        val askAiButton: ProfileComposables = ProfileComposables(5)
        val contactItem: ProfileComposables = ProfileComposables(6)
        val moreItem: ProfileComposables = ProfileComposables(7)
        val changePhotoButton: ProfileComposables = ProfileComposables(8)
        val keepCurrentButton: ProfileComposables = ProfileComposables(9)
        val signatureNote: ProfileComposables = ProfileComposables(10)
        val offlineNotice: ProfileComposables = ProfileComposables(11)
        /**
         * Index 12 draws the AppCard branch with the shared card content.
         */
        val divider: ProfileComposables = ProfileComposables(12)
        /**
         * Index 13 draws the two-row ContentPlaceholder branch.
         */
        val switchRow: ProfileComposables = ProfileComposables(13)
        val useAsDefaultButton: ProfileComposables = ProfileComposables(14)
        val removeSignatureButton: ProfileComposables = ProfileComposables(15)
        val undoStrokeButton: ProfileComposables = ProfileComposables(16)
        val clearSignatureButton: ProfileComposables = ProfileComposables(17)
    }
}
