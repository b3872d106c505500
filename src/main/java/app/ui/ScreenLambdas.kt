/*
 * Holds fixed composable lambdas as vals, each rendering one piece of static UI: either a label in
 * RowScope or a list entry in LazyItemScope. The object creates each lambda only once, so every
 * caller passes the same instance on each recomposition instead of building a new lambda inline.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.common.EmptyState
import app.common.LoadingState
import app.data.load.Icons
import app.image.CardImages
import app.learn.QuestionIcons
import app.learn.StageIcons

// Composable content shared by buttons and list items across screens.
internal object ScreenLambdas {
  /**
   * The RowScope receiver matches the content slot of a Material3 button, which lays its content
   * out inside a Row.
   */
  val importQuestionsButton: @Composable RowScope.() -> Unit = {
    Text("Import questions from a file")
  }

  /**
   * The LazyItemScope receiver matches the content parameter of LazyListScope.item, so this can be
   * passed directly as one list entry.
   */
  val listPlaceholder: @Composable LazyItemScope.() -> Unit = {
    LoadingState(null)
  }

  /**
   * Renders SkeletonRows with four rows, the same content as trailingSpacer; dividerSpacer uses
   * three.
   */
  val listSpacer: @Composable LazyItemScope.() -> Unit = {
    SkeletonRows(4)
  }

  val noMatchesEmptyState: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        icon = QuestionIcons.noMatches,
        title = "No questions match",
        message = "Try other words or a different skill area, or add your own with the button below.")
  }

  val discussBeforeDecidingNotice: @Composable LazyItemScope.() -> Unit = {
    SectionHeader("Discuss before deciding")
  }

  val ratingsEmptyState: @Composable LazyItemScope.() -> Unit = {
    Text("No ratings yet.", style = MaterialTheme.typography.bodyMedium)
  }

  /**
   * Uses labelSmall and onSurfaceVariant, so this line is muted compared with the bodyMedium text
   * of ratingsEmptyState.
   */
  val scoresSupportNotice: @Composable LazyItemScope.() -> Unit = {
    Text(
        "Scores support a decision; they never make it.",
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant)
  }

  val dividerSpacer: @Composable LazyItemScope.() -> Unit = {
    SkeletonRows(3)
  }

  val addTimeButton: @Composable RowScope.() -> Unit = {
    Text("Add a time")
  }

  val nextButton: @Composable RowScope.() -> Unit = {
    Text("Next")
  }

  val cancelButton: @Composable RowScope.() -> Unit = {
    Text("Cancel")
  }

  val addButton: @Composable RowScope.() -> Unit = {
    Text("Add")
  }

  /**
   * Shows the same text as cancelButton but is a separate instance, so either one can change
   * without affecting the other.
   */
  val cancelDialogButton: @Composable RowScope.() -> Unit = {
    Text("Cancel")
  }

  val noStaffCardsEmptyState: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        icon = CardImages.staffCard,
        title = "No staff cards",
        message = "Join a verified organisation to get a staff card.")
  }

  /**
   * Uses the same muted onSurfaceVariant colour as scoresSupportNotice, with bodySmall for this
   * longer explanation.
   */
  val candidateVerifyNotice: @Composable LazyItemScope.() -> Unit = {
    Text(
        "Candidates scan the QR on the back (or open app.example/verify/staff/<card no>) to check that you really work here: verified identity, a work email on the organisation's verified domain, and an approved organisation.",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant)
  }

  val noUnlockedProfilesEmptyState: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        icon = Icons.unlockedProfiles,
        title = "No unlocked profiles",
        message = "Profiles you unlock from Find talent appear here until access expires.")
  }

  val noContactRequestsEmptyState: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        icon = Icons.contactRequests,
        title = "No contact requests",
        message = "When you ask a candidate to connect, it shows here with their answer.")
  }

  val trailingSpacer: @Composable LazyItemScope.() -> Unit = {
    SkeletonRows(4)
  }

  /**
   * Takes its icon from StageIcons, while noMatchesEmptyState takes its icon from QuestionIcons.
   */
  val noMatchesYetEmptyState: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        icon = StageIcons.noMatches,
        title = "No one matches yet",
        message = "Try fewer words or a broader stage.")
  }

  /**
   * Renders a SectionHeader in LazyItemScope rather than a RowScope label, so it belongs in a
   * list, not in a button slot.
   */
  val contactButton: @Composable LazyItemScope.() -> Unit = {
    SectionHeader("Contact")
  }

  /**
   * Paired with hideButton; the caller decides which of the two labels to show.
   */
  val showButton: @Composable RowScope.() -> Unit = {
    Text("Show")
  }

  val hideButton: @Composable RowScope.() -> Unit = {
    Text("Hide")
  }

  val requestButton: @Composable RowScope.() -> Unit = {
    Text("Request")
  }
}
