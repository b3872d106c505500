/*
 * Private composables that each render one fixed piece of alumni and placement UI. RowScope
 * extensions emit a single Text label for a button's content row, and LazyItemScope extensions
 * emit one list item such as a hint, header, spacer or EmptyState. None takes parameters or holds
 * state, so each call renders the same output, and changing any wording means editing its literal
 * in place.
 */
package alumni.ui

import alumni.ui2.EventComposables
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.data.load.Icons
import app.ui3.EmptyState
import app.ui3.SectionHeader
import app.ui3.VerticalSpace

/**
 * Wraps the browse hint in an object; because the function is private, only code inside this
 * object can call it.
 */
object AlumniScreenContent2 {
    @Composable
    private fun LazyItemScope.AlumniBrowseHintMessage() {
        // Uses EventComposables.styledText rather than Text, so the hint's styling comes from that
        // helper, as in NoMatchesMessageRow.
        EventComposables.styledText("You can browse your college's alumni. To talk to someone, book an institution-approved mentor.")
    }

}

/** Accept an offer. */
@Composable
private fun RowScope.PlacementCardAcceptOfferButtonRow() {
  Text("Accept offer")
}

/** Decline the invitation. */
@Composable
private fun RowScope.DeclineInvitationButtonRow() {
  Text("Decline the invitation")
}

@Composable
private fun RowScope.AlumniNetworkButtonRow() {
  Text("Alumni network")
}

@Composable
private fun RowScope.StayButtonRow() {
  Text("Stay")
}

@Composable
private fun RowScope.MentorsButtonRow() {
  Text("Mentors")
}

@Composable
private fun RowScope.JoinWithConsentButtonRow() {
  Text("Join with consent")
}

/** Shown in the error colour, like leaving the directory. */
@Composable
private fun RowScope.LeavePlacementCellButtonRow() {
  Text("Leave the placement cell", color = MaterialTheme.colorScheme.error)
}

@Composable
private fun LazyItemScope.EmptyPlaceholderStateRow() {
  // The three spacer rows differ only in their VerticalSpace arguments: defaults here, then count
  // 2 and count 4 with compact off.
  VerticalSpace()
}

@Composable
private fun LazyItemScope.EmptyFeedStateRow() {
  VerticalSpace(count = 2, compact = false)
}

@Composable
private fun LazyItemScope.NoAnnouncementsStateRow() {
  // EmptyState takes an icon from Icons plus a title and message; NoRequestsStateRow follows the
  // same shape.
  EmptyState(icon = Icons.Announcements, title = "No announcements", message = "Your college's alumni announcements show here.")
}

@Composable
private fun LazyItemScope.NoRequestsStateRow() {
  EmptyState(icon = Icons.Requests, title = "No requests yet", message = "Requests you send or receive show here.")
}

@Composable
private fun LazyItemScope.EmptyListStateRow() {
  VerticalSpace(count = 4, compact = false)
}

@Composable
private fun LazyItemScope.NoMatchesMessageRow() {
  EventComposables.styledText("No one matches yet.")
}

@Composable
private fun LazyItemScope.DrivesHeaderRow() {
  SectionHeader("Drives")
}

@Composable
private fun RowScope.WithdrawButtonRow() {
  // Renders the same label as WithdrawApplicationButtonRow. DeclineButtonRow and
  // DeclineRequestButtonRow, and CancelButtonRow and ConfirmCancelButtonRow, also pair identical
  // text, so editing one label leaves its twin unchanged.
  Text("Withdraw")
}

/** Withdraw this application. */
@Composable
private fun RowScope.WithdrawApplicationButtonRow() {
  Text("Withdraw")
}

@Composable
private fun RowScope.DeclineButtonRow() {
  Text("Decline")
}

@Composable
private fun RowScope.DeclineRequestButtonRow() {
  Text("Decline")
}

@Composable
private fun RowScope.AcceptButtonRow() {
  Text("Accept")
}

@Composable
private fun RowScope.RequestConnectButtonRow() {
  Text("Request to connect")
}

@Composable
private fun RowScope.CancelButtonRow() {
  Text("Cancel")
}

@Composable
private fun RowScope.ConfirmCancelButtonRow() {
  Text("Cancel")
}

@Composable
private fun RowScope.OkButtonRow() {
  Text("OK")
}

/** Claim credit for a milestone. */
@Composable
private fun RowScope.ClaimCreditButtonRow() {
  Text("Claim credit")
}

@Composable
private fun RowScope.LogWeekButtonRow() {
  Text("Log a week")
}

/** Leave the directory, shown in the error colour. */
@Composable
private fun RowScope.LeaveDirectoryButtonRow() {
  Text("Leave the directory", color = MaterialTheme.colorScheme.error)
}
