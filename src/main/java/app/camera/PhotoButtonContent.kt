/*
 * Fixed button labels held as composable lambdas with a RowScope receiver, so each can be passed
 * straight into a button's content slot, where it renders one Text.
 */
package app.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AllowCameraButtonContent: @Composable RowScope.() -> Unit = { Text("Allow camera") }

internal val UploadPhotoButtonContent: @Composable RowScope.() -> Unit = { Text("Upload a photo") }

internal val RetakeButtonContent: @Composable RowScope.() -> Unit = { Text("Retake") }

internal val UsePhotoButtonContent: @Composable RowScope.() -> Unit = { Text("Use photo") }
