/*
 * Renders one profile row chosen by [kind], reading display values from [shell] and, for the last
 * row, from [state]. Rows 0 and 1 are SettingsItem entries whose click handlers are StateActions
 * on [state], remembered per state; any other kind shows plain text only. The two-argument
 * constructor selects kind 2.
 */
package app.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.action.ShellState
import app.coach.SettingsItem
import app.display.format
import java.time.LocalDate

// Composable content for the profile rows; [kind] selects which one is shown.
class ProfileRowItems(private val shell: ShellState, private val state: MutableState<*>, private val kind: Int) : @Composable Any.() -> Unit {
    constructor(state: MutableState<*>, shell: ShellState) : this(shell, state, 2)

    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> { var locale = LanguageOptions.supportedLanguages.firstOrNull { it.first == shell.resolveLocale() }
                    // A locale missing from supportedLanguages is shown as the raw value returned
                    // by resolveLocale.
                    var languageName = locale?.second ?: shell.resolveLocale()
                    SettingsItem(Icons.Outlined.Language, "Language", languageName, remember(state) { StateActions(state, 5) })
            }
            1 -> { var countryCode = shell.profile?.countryCode
                    // The shown name comes from shell.pack, not from the code itself; with no
                    // profile or no code it reads Not set.
                    var countryName = countryCode?.let { shell.pack.name } ?: "Not set"
                    SettingsItem(Icons.Outlined.Public, "Country", countryName, remember(state) { StateActions(state, 8) })
            }
            else -> { var lastWorkingDay = state.value as String?
                        var label = lastWorkingDay?.let {
                            // The value must be ISO yyyy-MM-dd text or this throws
                            // DateTimeParseException; a non-String value already fails the cast
                            // above.
                            val date = LocalDate.parse(it)
                            var formatted = date.format(shell.resolveDateFormat(), withMonthName = true)
                            "Last working day: $formatted"
                        } ?: "Last working day (if known)"
                        Text(label)
            }
        }
    }
}
