/*
 * Semantics block that marks a node as a heading for accessibility.
 */
package feature.help

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

val SemanticsLambda: SemanticsPropertyReceiver.() -> Unit = {
    heading()
}
