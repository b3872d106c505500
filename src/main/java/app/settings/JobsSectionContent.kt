/*
 * Composable building blocks that each draw one navigation control (link rows, list rows,
 * empty-state prompts, buttons or chips) and act on the shared Navigator when tapped. Each
 * function extends a Compose scope: LazyItemScope, LazyGridItemScope or RowScope. So each can only
 * be called inside a lazy list item, a lazy grid item or a row such as a top bar's action slot.
 * None of them keeps state, and every Navigator call sits inside a click lambda, so composing a
 * control never navigates by itself. Most push a fixed route. renderDoneAction pops instead, and
 * the AI tray and tools panel take their targets from the aiToolTray and aiTools collections.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.aiToolTray
import app.ai.aiTools
import app.components.EmptyState
import app.components.InlineEmptyState
import app.components.LinkRow
import app.components.ListRow
import app.components.OcPanel
import app.ui3.SectionHeader
import app.components.TopBarActions
import app.feature.Navigator
import app.feature.Routes
import app.icons.AppIcons
import app.ui.theme.Accent

@Composable
fun LazyItemScope.renderPrivacyPolicyLink(host: Navigator) {
    // The privacy policy and account deletion rows share the Privacy icon and the neutral accent;
    // only the label and the route differ.
    LinkRow(
        "Privacy policy",
        icon = AppIcons.Privacy,
        accent = Accent.NEUTRAL,
        onClick = { host.push(Routes.PRIVACY_POLICY) },
    )
}

@Composable
fun LazyItemScope.renderAccountDeletionLink(host: Navigator) {
    LinkRow(
        "How account deletion works",
        icon = AppIcons.Privacy,
        accent = Accent.NEUTRAL,
        onClick = { host.push(Routes.ACCOUNT_DELETION) },
    )
}

@Composable
fun LazyItemScope.renderFeedbackLink(host: Navigator) {
    LinkRow(
        "Send feedback",
        icon = AppIcons.Feedback,
        accent = Accent.TERTIARY,
        onClick = { host.push(Routes.FEEDBACK) },
    )
}

// Shared top bar actions shown by several scaffolds.
@Composable
fun RowScope.renderTopBarActions(host: Navigator) {
    // Delegates with the second argument fixed to false, so every scaffold that calls this gets
    // the same TopBarActions setup as renderSearchAndTopBarActions.
    TopBarActions(host, false)
}

@Composable
fun LazyItemScope.renderLearningPanel(host: Navigator) {
    // The three rows stack in one panel with 6 of spacing, in this fixed order, and each pushes
    // its own route.
    OcPanel(spacing = 6) {
        ListRow(
            "Weekly challenges",
            subtitle = "5 minutes. Prove a level, grow your streak.",
            icon = AppIcons.Challenge,
            accent = Accent.PRIMARY,
            chevron = true,
            onClick = { host.push(Routes.WEEKLY_CHALLENGES) },
        )
        ListRow(
            "Skill exams",
            subtitle = "Earn a verified certificate",
            icon = AppIcons.Exam,
            accent = Accent.NEUTRAL,
            chevron = true,
            onClick = { host.push(Routes.SKILL_EXAM_CATALOG) },
        )
        ListRow(
            "Gap plan",
            subtitle = "What to learn next for your goal",
            icon = AppIcons.GapPlan,
            accent = Accent.SECONDARY,
            chevron = true,
            onClick = { host.push(Routes.GAP_PLAN) },
        )
    }
}

@Composable
fun LazyItemScope.renderJobSwitchHint(host: Navigator) {
    // Uses the inline form of the empty state, while the certificate and college hints below use
    // EmptyState. The body is two string literals joined with + into one sentence.
    InlineEmptyState(
        icon = AppIcons.JobSwitch,
        title = "No job switch yet",
        body = "Start one when an offer is accepted: exit planning, documents, " +
            "joining and check-ins in one place.",
        actionLabel = "Start one on the web",
        onAction = { host.push(Routes.BOARD_JOB_SWITCH) },
    )
}

@Composable
fun LazyGridItemScope.renderSettingsRow(host: Navigator) {
    // This is the only function here that extends LazyGridItemScope, so it must be placed in a
    // lazy grid item, not a lazy list item.
    ListRow(
        "Settings",
        subtitle = "Language, theme, notifications, app lock, privacy",
        icon = AppIcons.Settings,
        accent = Accent.SECONDARY,
        chevron = true,
        onClick = { host.push(Routes.SETTINGS) },
    )
}

@Composable
fun LazyItemScope.renderProgressButton(host: Navigator) {
    TextButton(onClick = { host.push(Routes.PROGRESS) }) {
        Text("Progress")
    }
}

@Composable
fun RowScope.renderAddAction(host: Navigator) {
    IconButton(onClick = { host.push(Routes.SKILLS) }) {
        Icon(Icons.Default.Add, contentDescription = "Add")
    }
}

@Composable
fun RowScope.renderSearchAndTopBarActions(host: Navigator) {
    // The search icon is emitted before the shared actions, so it sits to their left in the row.
    IconButton(onClick = { host.push(Routes.SEARCH) }) {
        Icon(Icons.Default.Search, contentDescription = "Search")
    }
    TopBarActions(host, false)
}

@Composable
fun RowScope.renderDoneAction(host: Navigator) {
    // Calls pop rather than push, so the tap removes the current screen instead of adding one.
    TextButton(onClick = { host.pop() }) {
        Text("Done")
    }
}

@Composable
fun LazyItemScope.renderScaffold(host: Navigator) {
    // Draws a single certification exams row that pushes CERT_CATALOG, the same route
    // renderCatalogButton uses.
    ListRow(
        "Certification exams",
        subtitle = "Train free, then get a verified skill certificate",
        icon = AppIcons.Certificate,
        accent = Accent.NEUTRAL,
        chevron = true,
        onClick = { host.push(Routes.CERT_CATALOG) },
    )
}

@Composable
fun LazyItemScope.renderCatalogButton(host: Navigator) {
    // fillMaxWidth plus a fixed 48dp height makes this a full-width action. The My certificates
    // and Verify text buttons share the 48dp height but size their width to their text.
    Button(
        onClick = { host.push(Routes.CERT_CATALOG) },
        modifier = Modifier.fillMaxWidth().height(48.dp),
    ) {
        Text("Exam catalogue")
    }
}

@Composable
fun LazyItemScope.renderMyCertificatesButton(host: Navigator) {
    TextButton(
        onClick = { host.push(Routes.CERT_MINE) },
        modifier = Modifier.height(48.dp),
    ) {
        Text("My certificates")
    }
}

@Composable
fun LazyItemScope.renderSkillFirstHint(host: Navigator) {
    // The action pushes SKILLS, the same route as the add icon in renderAddAction.
    EmptyState(
        icon = AppIcons.Certificate,
        title = "Add your skills first",
        body = "Exams follow the level you set for each skill.",
        actionLabel = "Add skills",
        onAction = { host.push(Routes.SKILLS) },
    )
}

@Composable
fun LazyItemScope.renderCollegeHint(host: Navigator) {
    // This hint and renderVerifyCollegeHint both lead to MY_RECORDS; only the icon and wording
    // differ.
    EmptyState(
        icon = AppIcons.Alumni,
        title = "No alumni network yet",
        body = "Verify your college e-mail under Records → Education. " +
            "When your college is on One-Career you can join its alumni network.",
        actionLabel = "Go to Records",
        onAction = { host.push(Routes.MY_RECORDS) },
    )
}

@Composable
fun LazyItemScope.renderVerifyCollegeHint(host: Navigator) {
    EmptyState(
        icon = AppIcons.College,
        title = "Verify your college first",
        body = "Add your college under Records → Education and verify your " +
            "college e-mail. When your college uses One-Career, its placement " +
            "cell shows here.",
        actionLabel = "Go to Records",
        onAction = { host.push(Routes.MY_RECORDS) },
    )
}

@Composable
fun LazyItemScope.renderNavRow(host: Navigator) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) on both buttons splits the row width evenly after the 8dp gap. heightIn(min =
        // 48.dp) keeps at least 48dp but lets a button grow taller if its label wraps.
        Button(
            onClick = { host.push(Routes.AI_STUDY_MATERIAL) },
            modifier = Modifier.weight(1f).heightIn(min = 48.dp),
        ) {
            Text("Generate some questions")
        }
        Button(
            onClick = { host.push(Routes.AI_PROGRESS_TEST) },
            modifier = Modifier.weight(1f).heightIn(min = 48.dp),
        ) {
            Text("Test your info saved")
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LazyItemScope.renderAiTray(host: Navigator) {
    // FlowRow wraps chips onto new lines when they overflow the width, with 8dp between chips and
    // 4dp between lines. It needs the ExperimentalLayoutApi opt-in above.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Each entry is destructured into a route and a label. The label serves as the chip text
        // and is also passed as the second argument to push. Chips appear in the collection's
        // iteration order.
        for ((route, label) in aiToolTray) {
            AssistChip(
                onClick = { host.push(route, label) },
                label = { Text(label) },
            )
        }
    }
}

@Composable
fun LazyItemScope.renderAiToolsPanel(host: Navigator) {
    OcPanel(spacing = 4) {
        for (tool in aiTools) {
            // One row is drawn per tool, using that tool's own title, subtitle, icon and accent. A
            // tap hands the whole tool to host.open instead of pushing a route.
            ListRow(
                tool.title,
                subtitle = tool.subtitle,
                icon = tool.icon,
                accent = tool.accent,
                chevron = true,
                onClick = { host.open(tool) },
            )
        }
    }
}

@Composable
fun LazyItemScope.renderRecentChats(host: Navigator) {
    // The header's New chat action pushes AI_ONBOARDING, the same route as renderNewChatButton, so
    // both entry points start the same flow.
    SectionHeader(
        "Recent conversations",
        action = "New chat",
        onAction = { host.push(Routes.AI_ONBOARDING) },
    )
}

@Composable
fun LazyItemScope.renderNewChatButton(host: Navigator) {
    TextButton(onClick = { host.push(Routes.AI_ONBOARDING) }) {
        Text("New chat")
    }
}

@Composable
fun LazyItemScope.renderVerifyButton(host: Navigator) {
    TextButton(
        onClick = { host.push(Routes.CERTIFICATE_VERIFY) },
        modifier = Modifier.height(48.dp),
    ) {
        Text("Verify")
    }
}
