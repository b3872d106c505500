/*
 * Builds the screen that asks for microphone access, or camera and microphone access, before a
 * call. The videoCall flag chooses the icon, title, explanation and settings hint. The blocked
 * flag decides whether the main button requests through the launcher or uses an OpenSettings
 * handler built from the context. Both handlers are remembered with their inputs as keys, so a
 * recomposition with the same inputs reuses the same handler object. A dismiss button is added
 * only when the caller passes a callback.
 */
package app.storage

import app.jobs.ui.AppIcon
import app.privacy.CameraMicIcons
import app.privacy.MicIcons
import app.privacy.PermissionLauncher
import app.ui.lists.LocalAppTypography
import app.ui.lists.AppColors
import app.ui.lists.LocalAppColors
import app.ui.lists.AppText
import app.ui.lists.AppButton
import app.ui.lists.PlainButton
import app.screens.OpenSettings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.content.Context
import android.os.Build

/**
 * Call permission request body: hero icon, explanation, and Allow (or Open settings when
 * [blocked]), plus a full-width Not-now button when [onClick] is given.
 */
@Composable
fun CallPermissionContent(
    p: PaddingValues,
    videoCall: Boolean,
    launcher: PermissionLauncher,
    onClick: (() -> Unit)?,
    blocked: Boolean,
    context: Context,
) {
    // The outer padding p is applied first, then the fill, then an inner 24 dp, so content sits 24
    // dp inside the area p leaves. spacedBy with CenterVertically keeps 16 dp gaps and centres the
    // group when it is shorter than the column.
    Column(
        Modifier
            .padding(p)
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppIcon(
            if (videoCall) CameraMicIcons.icon else MicIcons.icon,
            tint = AppColors.Accent,
            size = 88)
        AppText(
            if (videoCall) "Let them see and hear you" else "Let them hear you",
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.titleMedium)
        AppText(
            text = if (videoCall)
                "Video and audio go straight between the people in the room, encrypted. Nothing is recorded unless everyone agrees."
            else
                "Audio goes straight to the other person, encrypted. Nothing is recorded unless everyone agrees.",
            textAlign = TextAlign.Center,
            color = LocalAppColors.current.muted, style = LocalAppTypography.current.bodySmall)
        // TIRAMISU is API 33, the level where posting notifications needs its own runtime
        // permission. Older devices never show this hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppText(
                "Allow notifications too, so you can see the call while using other apps.",
                textAlign = TextAlign.Center,
                color = LocalAppColors.current.muted,

                style = LocalAppTypography.current.labelSmall)
        }
        // The arrangement still adds its 16 dp gap on each side, so the text above and the buttons
        // end up 16 + 8 + 16 = 40 dp apart.
        Spacer(Modifier.height(8.dp))
        // When blocked, the launcher is not used. Instead the text names what to enable, for
        // example "Turn on Microphone under Permissions" for an audio call.
        if (blocked) {
            AppText(
                "Turn on ${if (videoCall) "Camera and Microphone" else "Microphone"} under Permissions, then come back.",
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bodyMedium)
            // Keyed on context, the settings handler is created once per context instance rather
            // than on every recomposition.
            AppButton(onClick = remember(context) { OpenSettings(context) }, label = "Open settings")
        } else {
            // This handler is rebuilt only when the launcher or videoCall changes, so it always
            // matches the current call type.
            AppButton(
                onClick = remember(launcher, videoCall) { OnPermissionResult(launcher, videoCall) },
                label = "Allow",
            )
        }
        // A null onClick hides Not now, which leaves Allow or Open settings as the only action.
        if (onClick != null) {
            PlainButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
                AppText("Not now")
            }
        }
    }
}
