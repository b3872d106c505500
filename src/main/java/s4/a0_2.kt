package s4

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.icons.AppIcons

/** The scan icon getter the Today screen's quick actions call. */
object a0_2 { @JvmStatic fun a(): ImageVector = AppIcons.camera }

/** The add-task icon getter the Today screen's quick actions call. */
object l6_2 { @JvmStatic fun a(): ImageVector = AppIcons.add }
