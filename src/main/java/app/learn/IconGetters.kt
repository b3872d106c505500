package app.learn

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.icons.AppIcons

/** The microphone icon getter that voice buttons call. */
object Z4_2 { @JvmStatic fun a(): ImageVector = AppIcons.mic }

/** The done (check) icon getter that done actions call. */
object K_2 { @JvmStatic fun a(): ImageVector = AppIcons.check }
