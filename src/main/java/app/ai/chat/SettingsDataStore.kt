package app.ai.chat

import android.content.Context
import alumni.ui2.Y5_2

/**
 * Extension on any Context; the store it gives is named "oc_settings".
 */
val Context.dataStore by Y5_2.a("oc_settings")
