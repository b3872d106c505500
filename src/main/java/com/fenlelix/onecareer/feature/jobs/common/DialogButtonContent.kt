/*
 * Each value is a RowScope composable lambda that emits one Text with a fixed English label, so it
 * can be passed directly as a button's content slot; none takes parameters or holds state.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Text contents for dialog TextButtons.
val ClearButton: @Composable RowScope.() -> Unit = { Text("Clear") }
val ConfirmButton: @Composable RowScope.() -> Unit = { Text("OK") }
val CancelButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
/**
 * Several values share the same label ("Clear", "OK", "Cancel"), but each is a separate lambda, so
 * changing one label leaves its same-text siblings unchanged.
 */
val ClearSecondaryButton: @Composable RowScope.() -> Unit = { Text("Clear") }
val NextButton: @Composable RowScope.() -> Unit = { Text("Next") }
val CancelAltButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
val OkDialogButton: @Composable RowScope.() -> Unit = { Text("OK") }
val CancelSecondaryButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
val RetryButton: @Composable RowScope.() -> Unit = { Text("Retry") }
val CopyButton: @Composable RowScope.() -> Unit = { Text("Copy") }
val CancelTertiaryButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
val ShareButton: @Composable RowScope.() -> Unit = { Text("Share") }
val CloseButton: @Composable RowScope.() -> Unit = { Text("Close") }
val CheckButton: @Composable RowScope.() -> Unit = { Text("Check") }
val MakeTaskButton: @Composable RowScope.() -> Unit = { Text("Make it a task") }
val NotRelevantButton: @Composable RowScope.() -> Unit = { Text("Not relevant") }
val KeepButton: @Composable RowScope.() -> Unit = { Text("Keep") }
val NoButton: @Composable RowScope.() -> Unit = { Text("No") }
val UnlinkButton: @Composable RowScope.() -> Unit = { Text("Unlink") }
