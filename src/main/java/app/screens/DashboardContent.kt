/*
 * Renders one piece of dashboard, home or coach screen UI per instance, picked by caseIndex when
 * Compose invokes the object as a three-argument content lambda. Each branch emits rows, buttons,
 * empty-state cards or panels, and wires their clicks to DashboardAction, HomeAction, PromptAction
 * or ToolAction objects that all hold the same Navigator. Cases 4, 20 and 22 build their container
 * around a fresh instance for cases 3, 19 and 21. Several branches cast the first argument to
 * RowScope, so those cases must be invoked as row content.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AssistChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assess.ExamComposables
import app.assess.ui.CertificatesScreen
import app.campus.ui.ComposableCache
import app.certificates.CertificateComposables
import app.coach.CoachScreens
import app.dashboard.screens.SignupComposables
import app.documents.ComposableLambdas
import app.documents.PromptAction
import app.feature.lists.FeatureComposables
import app.home.HomeAction
import app.home.HomeComposables
import app.home.PromptLabel
import app.jobs.ui.ActionBar
import app.ui.lists.AppButton
import app.ui.lists.AppText
import app.jobs.ui.LoadingButton
import app.jobs.ui.OcPanel
import app.jobs.ui.SectionHeader
import app.jobs.ui.addToolbarButtons
import app.lists.ListComposables
import app.menu.Navigator
import app.privacy.IconSet
import app.toolbar.ToolbarComposables
import app.tools.ToolAction
import app.ui.lists.AppColors
import app.utils.AppIcons

// Composable content for list items, panels, toolbars and scaffolds, chosen by caseIndex.
class DashboardContent(
    val controller: Navigator,
    val caseIndex: Int,
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Dispatches on caseIndex; only scope is read, as the receiver of whatever layout hosts this
     * content. Any index outside 0 through 28, negative ones included, falls through to the
     * target-role empty state at the end.
     */
    @OptIn(ExperimentalLayoutApi::class)
    override fun invoke(scope: Any, composer: Composer, flags: Int): Unit = when (caseIndex) {
          // The cast throws ClassCastException if this case runs outside row content; cases 2, 8,
          // 10, 18 and 24 have the same requirement.
          0 -> addToolbarButtons(scope as RowScope, controller, false)

          // DashboardAction receives the controller and a fixed integer, 1 here; every
          // DashboardAction in this class gets a different integer.
          1 -> AppText(
        title = "Settings",
        subtitle = "Language, theme, notifications, app lock, privacy",
        icon = AppIcons.settings,
        tone = AppColors.Settings,
        showChevron = true,
        onClick = DashboardAction(controller, 1),
      )

          2 -> addToolbarButtons(scope as RowScope, controller, false)

          // Emits three rows with no container of their own, so their arrangement comes from the
          // caller; case 4 hosts them in an OcPanel.
          3 -> {
      AppText(
        title = "Weekly challenges",
        subtitle = "5 minutes. Prove a level, grow your streak.",
        icon = AppIcons.challenges,
        tone = AppColors.Challenge,
        showChevron = true,
        onClick = DashboardAction(controller, 8),
      )
      AppText(
        title = "Certification exams",
        subtitle = "Pro Certificate or Precision Challenge: earn a verified certificate",
        icon = AppIcons.certification,
        tone = AppColors.Certificate,
        showChevron = true,
        onClick = DashboardAction(controller, 9),
      )
      AppText(
        title = "Gap plan",
        subtitle = "What to learn next for your goal",
        icon = AppIcons.gapPlan,
        tone = AppColors.Settings,
        showChevron = true,
        onClick = DashboardAction(controller, 10),
      )
    }
          // Passes a new instance for case 3 as the panel content, with 6 as the spacing.
          4 -> OcPanel(spacing = 6, content = DashboardContent(controller, 3))

          // Banner for the case with no job switch; its button goes through DashboardAction with
          // 12.
          5 -> ActionBar(
        message = "No job switch yet",
        description = "Start one when an offer is accepted: exit planning, documents, joining and check-ins in one place.",
        actionLabel = "Start one on the web",
        icon = AppIcons.jobSwitch,
        onClick = DashboardAction(controller, 12),
      )
          // The button's label comes from a content lambda held in ListComposables; only the click
          // action is built here.
          6 -> TextButton(onClick = DashboardAction(controller, 13), content = ListComposables.buttonContent)

          7 -> IconButton(onClick = DashboardAction(controller, 14), content = ComposableLambdas.iconButtonContent)

          // The icon button is emitted before the cast, so a scope that is not a RowScope fails
          // partway through this branch.
          8 -> {
      IconButton(onClick = DashboardAction(controller, 17), content = ToolbarComposables.iconContent)
      addToolbarButtons(scope as RowScope, controller, false)
    }
          9 -> TextButton(onClick = DashboardAction(controller, 19), content = FeatureComposables.buttonContent)

          10 -> addToolbarButtons(scope as RowScope, controller, false)

          // Empty state shown when there is no alumni network, pointing the user to Records.
          11 -> LoadingButton(
        message = "No alumni network yet",
        description = "Verify your college e-mail under Records → Education. When your college is on Worknest you can join its alumni network.",
        actionLabel = "Go to Records",
        icon = AppIcons.alumni,
        onClick = DashboardAction(controller, 22),
      )
          // Same empty-state layout as case 11, with its own text, icon and action number.
          12 -> LoadingButton(
        message = "Verify your college first",
        description = "Add your college under Records → Education and verify your college e-mail. When your college uses Worknest, its placement cell shows here.",
        actionLabel = "Go to Records",
        icon = AppIcons.college,
        onClick = DashboardAction(controller, 23),
      )
          13 -> {
      // Both buttons take weight 1f with fill on, so they split the width left after the 8dp gap:
      // a 328dp row gives each 160dp. Each is at least 48dp tall.
      Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(
          onClick = DashboardAction(controller, 24),
          modifier = Modifier.weight(1f, true).heightIn(min = 48.dp),
          content = ExamComposables.primaryButtonContent,
        )
        OutlinedButton(
          onClick = DashboardAction(controller, 25),
          modifier = Modifier.weight(1f, true).heightIn(min = 48.dp),
          content = ExamComposables.secondaryButtonContent,
        )
      }
    }
          // Hands the whole certificates screen off, passing the controller on.
          14 -> CertificatesScreen(controller)

          15 -> TextButton(onClick = DashboardAction(controller, 27), content = CertificateComposables.buttonContent)

          // Title, muted description and a full-width button with 10dp top padding, emitted
          // without a container, so the caller decides how they stack.
          16 -> {
      Text(text = "Earn another certificate", style = MaterialTheme.typography.titleMedium)
      Text(
        text = "Pro Certificate (normal marking) or Precision Challenge (negative marking: wrong answers cost marks), for every skill and level.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
      )
      AppButton(
        text = "Get certified",
        onClick = DashboardAction(controller, 28),
        modifier = Modifier.fillMaxWidth(1f).padding(top = 10.dp),
      )
    }
          // From here on most clicks use HomeAction rather than DashboardAction; the two take
          // separate number sequences.
          17 -> TextButton(onClick = HomeAction(controller, 5), content = HomeComposables.buttonContent)

          18 -> addToolbarButtons(scope as RowScope, controller, false)

          19 -> {
      // Each entry of starterPrompts is destructured into topic and prompt, giving one chip per
      // entry. An empty collection renders nothing.
      for ((topic, prompt) in CoachScreens.starterPrompts) {
        AssistChip(
          onClick = PromptAction(controller, topic, prompt, 1),
          label = PromptLabel(prompt, 4),
        )
      }
    }
          // Wraps the case 19 chips across lines, with 8dp between chips and 4dp between lines.
          20 -> FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = DashboardContent(controller, 19),
      )

          21 -> {
      // One chevron row per coach tool; each ToolAction is bound to its own tool, the number 29
      // and the controller.
      for (tool in CoachScreens.coachTools) {
        AppText(
          title = tool.title,
          subtitle = tool.subtitle,
          icon = tool.icon,
          tone = tool.tone,
          showChevron = true,
          onClick = ToolAction(tool, 29, controller),
        )
      }
    }
          // Panel around the case 21 tool rows, with 4 as the spacing.
          22 -> OcPanel(spacing = 4, content = DashboardContent(controller, 21))

          // Header for the conversation list; its action is labelled New chat.
          23 -> SectionHeader(title = "Recent conversations", actionLabel = "New chat", onAction = HomeAction(controller, 6))

          24 -> addToolbarButtons(scope as RowScope, controller, false)

          25 -> TextButton(onClick = HomeAction(controller, 8), content = ComposableCache.buttonContent)

          // Cases 26 to 28 are built by the private helpers below; they read only the controller.
          26 -> renderActionButton()

          27 -> renderInviteCard()

          28 -> renderEmptyNudges()

          else -> LoadingButton(
        message = "Add a target role first",
        description = "The plan closes the gaps between your evidence and the roles you want.",
        actionLabel = "Add a role",
        icon = AppIcons.targetRole,
        onClick = HomeAction(controller, 17),
      )
        }

    /**
     * Fixed 48dp height; the label comes from SignupComposables and the click from HomeAction with
     * 10.
     */
    @Composable
    private fun renderActionButton(): Unit =     TextButton(
      onClick = HomeAction(controller, 10),
      modifier = Modifier.height(48.dp),
      content = SignupComposables.buttonContent,
    )

    /**
     * The icon comes from a call to IconSet.inviteIcon() rather than a property, unlike the other
     * rows.
     */
    @Composable
    private fun renderInviteCard(): Unit =     AppText(
      title = "Invite friends, earn credits",
      subtitle = "Your invite link; credits when people you invite set up their vault or get verified",
      icon = IconSet.inviteIcon(),
      tone = AppColors.Invite,
      showChevron = true,
      onClick = HomeAction(controller, 12),
    )

    /**
     * Empty state for when nobody is waiting for a nudge; its button leads to the applications
     * through HomeAction with 16.
     */
    @Composable
    private fun renderEmptyNudges(): Unit =     LoadingButton(
      message = "Nobody to nudge right now",
      description = "When a company goes quiet for too long, it shows up here with a polite message ready to send.",
      actionLabel = "See applications",
      icon = AppIcons.nudge,
      onClick = HomeAction(controller, 16),
    )
}
