/*
 * Draws one row of the appearance settings, picked by the index it was built with. Rows 0 and 2
 * and the fallback row are switches for vibration, wallpaper colours and pure black. Row 1 is the
 * colour theme picker. Each row reads its current value from the shared state and gets a
 * SettingsToggleCallback keyed by a row number.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.actions2.FaceTemplateSet
import app.jobs.ui.ColourThemeSelector
import app.jobs.ui.SwitchRow
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import app.data.ToolsScreens

class SettingsItems(
    private val scope: CoroutineScope,
    private val prefsStore: AppContainer,
    private val state: MutableState<ToolsScreens>,
    private val index: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Any index other than 0, 1 or 2, including a negative one, draws the pure-black row.
        when (index) {
            0 -> {
                val vibration = state.value.vibration
                val title = "Vibration on taps"
                val subtitle = "Haptic feedback"
                SwitchRow(
                    state = null,
                    text = title,
                    subtitle = subtitle,
                    checked = vibration,
                    onCheckedChange = SettingsToggleCallback(scope, prefsStore, index)
                )
            }

            1 -> {
                // Dynamic colours on Android 12+ replace the fixed theme, so none is shown as selected.
                val currentTheme =
                    if (state.value.dynamicColors && Build.VERSION.SDK_INT >= 31) null else
                        FaceTemplateSet.fromName(state.value.themeMode)
                ColourThemeSelector(current = currentTheme, onSelect = SettingsToggleCallback(scope, prefsStore, index))
            }

            2 -> {
                val dynamicColors = state.value.dynamicColors
                SwitchRow(
                    state = null,
                    text = "Colours from my wallpaper",
                    subtitle = "Material You",
                    checked = dynamicColors,
                    onCheckedChange = SettingsToggleCallback(scope, prefsStore, index)
                )
            }

            else -> {
                val pureBlack = state.value.pureBlack
                val title = "Pure black in dark mode"
                val subtitle = "Saves battery on OLED screens"
                // This callback gets a literal 3, not index, so every fallback row reports as the
                // pure-black toggle.
                SwitchRow(
                    state = null,
                    text = title,
                    subtitle = subtitle,
                    checked = pureBlack,
                    onCheckedChange = SettingsToggleCallback(scope, prefsStore, 3)
                )
            }
        }
    }
}
