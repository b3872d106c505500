/*
 * Renders the life path card as a heading, an explanatory caption, up to four prompt sheets and a
 * closing privacy caption. A second composable renders every non-blocking prompt as a circular
 * clickable surface. Every click lambda is remembered against the NavController and the prompt, so
 * it keeps one identity across recompositions. Prompts route through openPrompt, while the fixed
 * date-of-birth prompt routes through openProfile.
 */
package app.journey.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.menu.NavController
import app.ui.lists.AppPalette
import com.fenlelix.onecareer.feature.journey.LifeMap
import com.fenlelix.onecareer.feature.journey.LifeMapPrompt

// ── The life map card: a heading, up to four prompts (blocking ones first)
// and a fixed date-of-birth invitation when the map has no prompts.

@Composable
fun LifeMapContent(
    lifeMap: LifeMap,
    viewModel: NavController,
) {
    Text(
        text = "Your life path",
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.semantics { heading() },
    )
    caption(
        "Add your date of birth and your journey draws itself: childhood, " +
            "school, college, career, with the age at every year and your " +
            "studies, jobs, certificates and milestones placed where they " +
            "happened.",
        modifier = Modifier.padding(top = 4.dp),
    )
    Spacer(Modifier.height(10.dp))
    // Blocking prompts come first, and take(4) cuts the rest. For example, with 3 blocking and 2
    // others, the sheets are the 3 blocking prompts plus the first of the others. With 5 blocking,
    // no others are shown.
    val prompts = (lifeMap.blocking + lifeMap.others).take(4)
    for (prompt in prompts) {
        val action =
            remember(viewModel, prompt) {
                { viewModel.openPrompt(prompt) }
            }
        lifeMapPromptSheet(prompt = prompt, action = action)
    }
    // Decided by lifeMap.prompts, not by the combined list above. The prompt object is rebuilt on
    // every recomposition, while its action stays remembered.
    if (lifeMap.prompts.isEmpty()) {
        // With no prompts, show a fixed invitation to add the date of birth.
        val addDob =
            remember(viewModel) {
                { viewModel.openProfile() }
            }
        // The sheet's click goes through openProfile rather than openPrompt, whatever route the
        // prompt object carries.
        lifeMapPromptSheet(
            LifeMapPrompt(
                "dob",
                "Add your date of birth",
                "Your life path is drawn from it.",
                "/dashboard/profile#about",
                true,
            ),
            addDob,
        )
    }
    caption(
        "Your date of birth stays private. It is never shown on your portfolio " +
            "or to organisations.",
        modifier = Modifier.padding(top = 6.dp),
    )
}

// The remaining (non-blocking) prompts as round chips, laid out by a FlowRow.
@Composable
fun LifeMapOtherPrompts(
    lifeMap: LifeMap,
    viewModel: NavController,
) {
    // Unlike the card above, there is no cap here, so every non-blocking prompt gets a chip.
    for (prompt in lifeMap.others) {
        val onClick =
            remember(viewModel, prompt) {
                { viewModel.openPrompt(prompt) }
            }
        // The content description repeats the visible title, so the chip reads as that title to
        // accessibility services.
        Surface(
            onClick = onClick,
            modifier = Modifier.semantics { contentDescription = prompt.title },
            shape = CircleShape,
            color = AppPalette.PromptChip.color(),
        ) {
            Text(prompt.title)
        }
    }
}
