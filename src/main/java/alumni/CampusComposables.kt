/*
 * Builds fixed pieces of UI content as composable lambdas, which the caller places into a lazy
 * list (LazyItemScope receiver) or into a button's content slot (ButtonScope receiver). Button
 * lambdas draw only a text label. The enclosing button, its style and its click handling come from
 * wherever the lambda is passed. List-item lambdas draw an info line, a LoadingButton spacer or
 * empty state, or an EditableSection header. No function takes arguments or shares state, so each
 * result depends only on the composition it runs in.
 */
package alumni

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.jobs.ui.EditableSection
import app.jobs.ui.LoadingButton
import app.journey.ui.DateLabels
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import icons.AppIcons
import layout.ButtonScope

fun introItem(): @Composable LazyItemScope.() -> Unit {
    return {
        DateLabels.InfoText("You can browse your college's alumni. To talk to someone, book an institution-approved mentor.")
    }
}

/**
 * The color is read from LocalAppColors.current inside the returned lambda, so it resolves in the
 * composition that draws the label, not when this factory is called.
 */
fun leaveDirectoryButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Leave the directory", color = LocalAppColors.current.error)
    }
}

fun requestConnectButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Request to connect")
    }
}

fun acceptButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Accept")
    }
}

/**
 * Draws the same "Decline" label as declineFilledButton, so any visual difference between the two
 * comes only from the button that hosts the lambda.
 */
fun declineOutlinedButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Decline")
    }
}

fun withdrawTextButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Withdraw")
    }
}

fun sendButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Send")
    }
}

fun shareEmailButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Share my e-mail")
    }
}

/**
 * Identical content to cancelFilledButton, as with the Decline and Withdraw pairs.
 */
fun cancelTextButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Cancel")
    }
}

fun noMatchesItem(): @Composable LazyItemScope.() -> Unit {
    return {
        DateLabels.InfoText("No one matches yet.")
    }
}

/**
 * Passes count 4 and animated false to LoadingButton.Spacer. loadingItemSmall passes count 2, and
 * loadingItemDefault takes the Spacer's own defaults.
 */
fun loadingItemLarge(): @Composable LazyItemScope.() -> Unit {
    return {
        LoadingButton.Spacer(count = 4, animated = false)
    }
}

fun noRequestsItem(): @Composable LazyItemScope.() -> Unit {
    return {
        LoadingButton.EmptyState(AppIcons.Requests, "No requests yet", "Requests you send or receive show here.")
    }
}

fun noAnnouncementsItem(): @Composable LazyItemScope.() -> Unit {
    return {
        LoadingButton.EmptyState(AppIcons.Announcements, "No announcements", "Your college's alumni announcements show here.")
    }
}

fun okButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("OK")
    }
}

fun cancelFilledButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Cancel")
    }
}

fun loadingItemDefault(): @Composable LazyItemScope.() -> Unit {
    return {
        LoadingButton.Spacer()
    }
}

fun declineFilledButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Decline")
    }
}

fun claimCreditButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Claim credit")
    }
}

fun loadingItemSmall(): @Composable LazyItemScope.() -> Unit {
    return {
        LoadingButton.Spacer(count = 2, animated = false)
    }
}

fun logWeekButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Log a week")
    }
}

fun declineInvitationButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Decline the invitation")
    }
}

fun alumniNetworkButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Alumni network")
    }
}

fun mentorsButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Mentors")
    }
}

fun stayButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Stay")
    }
}

fun joinWithConsentButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Join with consent")
    }
}

/**
 * Uses the same error-color lookup as leaveDirectoryButton.
 */
fun leavePlacementCellButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Leave the placement cell", color = LocalAppColors.current.error)
    }
}

/**
 * Shows a section header titled Drives through EditableSection.Section rather than a text or info
 * line.
 */
fun drivesItem(): @Composable LazyItemScope.() -> Unit {
    return {
        EditableSection.Section("Drives")
    }
}

fun withdrawOutlinedButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Withdraw")
    }
}

fun acceptOfferButton(): @Composable ButtonScope.() -> Unit {
    return {
        AppText.Text("Accept offer")
    }
}
