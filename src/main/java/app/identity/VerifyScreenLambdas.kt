/*
 * Ready-made composable content lambdas for the identity verification screens, passed as slot
 * content instead of inline blocks. The RowScope ones fill row slots such as button contents, the
 * ColumnScope ones are vertical panels, and the LazyItemScope ones are single lazy list entries.
 * ItemText is the only one taking an argument, and none of them hold state.
 */
package app.identity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.learn.BodyText
import app.learn.CloseIcon
import app.learn.LinkIcon
import app.ui3.AppCard
import app.ui3.ButtonComponents
import app.ui3.SectionHeader

// Content lambdas for the identity verification screens: button labels, list items and panels.

internal val PrivacyPanel: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "Your privacy",
        style = MaterialTheme.typography.titleSmall
    )
    Text(
        text = "Only the AI checker and Brightpath reviewers see your photos. The ID number is never stored — only the last 4 digits. ID images are deleted 30 days after the decision. Screenshots are blocked on these screens.",
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Same "Back" text as BackButton, but a separate value, so changing one label leaves the other as
 * it is.
 */
internal val BackOutlinedButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Back"
    )
}

internal val CheckIdButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Check someone's ID"
    )
}

internal val BackButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Back"
    )
}

/**
 * Passes count 3 and enabled = false, so this list item shows ButtonComponents in its disabled
 * state.
 */
internal val ToggleItem: @Composable LazyItemScope.() -> Unit = {
    ButtonComponents(count = 3, enabled = false)
}

/**
 * Wraps VerifyCardContent in an AppCard as one lazy list item.
 */
internal val IconItem: @Composable LazyItemScope.() -> Unit = {
    AppCard(content = VerifyCardContent)
}

/**
 * The caller supplies the text, and the 6 dp top padding separates consecutive items.
 */
internal val ItemText: @Composable (String) -> Unit = {
    Text(
        text = it,
        modifier = Modifier.padding(top = 6.dp),
        style = MaterialTheme.typography.bodyMedium
    )
}

internal val WhereIdWorksPanel: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "Where your ID works",
        style = MaterialTheme.typography.titleMedium
    )
    for (line in listOf(
        "Events: organisers scan your live QR to check you in.",
        "Certification exams match a selfie to your ID photo.",
        "Verified organisations see an “ID verified” badge — never your date of birth.",
        "Offer signing: your signing certificate shows your ID number."
    )) {
        // Each entry gets a literal bullet prefix and 4 dp top padding, so the lines stay evenly
        // spaced under the heading.
        Text(
            text = "• $line",
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * The icon has no content description, so accessibility services announce only the label, and the
 * 6 dp spacer keeps the two apart.
 */
internal val ShareLinkButton: @Composable RowScope.() -> Unit = {
    Icon(
        LinkIcon,
        contentDescription = null
    )
    Spacer(
        modifier = Modifier.width(6.dp)
    )
    Text(
        text = "Share ID link"
    )
}

/**
 * Shows one fixed sentence of body text as a lazy list item.
 */
internal val AuthRepository: @Composable LazyItemScope.() -> Unit = {
    BodyText(
        text = "Verified details make recruiters trust your profile — and raise your Trust Score."
    )
}

internal val JobsHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        "Jobs and studies"
    )
}

internal val RenewButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Renew"
    )
}

internal val CancelButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Cancel"
    )
}

internal val ProveItButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Prove it"
    )
}

/**
 * The theme's error colour makes this action stand out from the other labels.
 */
internal val ReportLostButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Report lost & reissue",
        color = MaterialTheme.colorScheme.error
    )
}

internal val ScanQrButton: @Composable RowScope.() -> Unit = {
    Icon(
        CloseIcon,
        contentDescription = null
    )
    Spacer(
        modifier = Modifier.width(6.dp)
    )
    Text(
        text = "Scan a QR"
    )
}

internal val StartSelfiesAgainButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Start the selfies again"
    )
}

/**
 * Like the other plain labels, this sets no style, so the enclosing slot decides its colour and
 * typography.
 */
internal val DifferentPhotoButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Take a different photo"
    )
}
