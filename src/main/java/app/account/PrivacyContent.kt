/*
 * Defines composable content lambdas for the privacy page: a header card and the labels of its
 * buttons. Each button lambda runs in RowScope, so any icon, spacer and text are laid out side by
 * side in one row. The delete label uses the theme's error colour for both its icon and its text.
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.outlined.PersonRemove
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.AppCard
import app.data.load.Icons
import app.ui.theme.Accent

/** Page header item. */
val PrivacyHeader: @Composable LazyItemScope.() -> Unit = {
    AppCard(
        label = "Your data, your rules",
        value = "What we keep",
        hint = "Every kind of data we hold about you, how long we keep it, and how to remove it. We never sell your data.",
        icon = Icons.Privacy,
        accent = Accent.PRIVACY,
    )
}

/**
 * The icon has a null content description, so it is decorative and only the text names the action.
 * The spacer's 6dp start padding separates the icon from the label.
 */
val ShareFileButtonContent: @Composable RowScope.() -> Unit = {
    Icon(MaterialIcons.Outlined.Share, contentDescription = null)
    Spacer(Modifier.padding(start = 6.dp))
    Text("Share the file instead")
}

/**
 * Shows the same text as KeepAccountTextButtonContent.
 */
val KeepAccountOutlinedButtonContent: @Composable RowScope.() -> Unit = {
    Text("Keep my account")
}

val DeleteAccountButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        MaterialIcons.Outlined.PersonRemove,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.error,
    )
    Spacer(Modifier.padding(start = 6.dp))
    Text("Delete my account\u2026", color = MaterialTheme.colorScheme.error)
}

val DeletionInfoButtonContent: @Composable RowScope.() -> Unit = {
    Text("How account deletion works (web)")
}

val KeepAccountTextButtonContent: @Composable RowScope.() -> Unit = {
    Text("Keep my account")
}
