/*
 * Supplies three settings rows as three-argument content, picked by kind, which is fixed at
 * construction; the two-argument constructor picks 0. p2 is cast to the composer and p3 to flags,
 * and content is skipped through composer.P() when the flags masked with 0x11 equal 16 and
 * composer.C() returns true. Kind 0 shows a last-working-day label from a date string held in
 * valueState. Kind 1 shows a language row and any other kind a country row, and both open a
 * PickerOpener on click.
 */
package app.certify.ui

import app.jobs.ui.SettingsComponents
import app.money.DateUtils
import app.screens.SettingsState
import app.settings.ModeItems
import app.settings.PickerOpener
import java.time.LocalDate

internal class ProfileFieldContent(
    private val viewModel: SettingsState,
    private val valueState: L0.b0_2,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    constructor(valueState: L0.b0_2, viewModel: SettingsState) : this(viewModel, valueState, 0)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val composer = p2 as L0.p_2
            // Example: p3 of 16 or 18 masks to 16 and may skip, while 17 masks to 17 and always
            // renders.
            if (((p3 as Number).toInt() and 0x11) == 16 && composer.C()) {
                composer.P()
            } else {
                // The stored value must be null or an ISO yyyy-MM-dd string, because
                // LocalDate.parse throws on other text; null shows the fallback label instead.
                val date = valueState.value as String?
                val label = date?.let { "Last working day: ${DateUtils.formatDateWithMonthName(LocalDate.parse(it), viewModel.dateFormat(), true)}" }
                    ?: "Last working day (if known)"
                H0.b7_2.b(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
            }
            Unit
        }
        1 -> {
            val composer = p2 as L0.p_2
            if (((p3 as Number).toInt() and 0x11) == 16 && composer.C()) {
                composer.P()
            } else {
                // The label is the second element of the first languages pair whose first element
                // equals languageCode(); with no match the raw code itself is shown.
                val languageName = ModeItems.languages
                    .firstOrNull { it.first == viewModel.languageCode() }
                    ?.second
                    ?: viewModel.languageCode()
                val icon = E4.n_2.a()
                composer.W(-2016779271)
                val remembered = composer.g(valueState)
                var navScreen = composer.L()
                // The PickerOpener is recreated only when composer.g(valueState) is true or L()
                // returns L0.l_2.a. The country row builds the same kind of object, differing only
                // in the number passed, 10 instead of 9.
                if (remembered || navScreen === L0.l_2.a) {
                    navScreen = PickerOpener(valueState, 9)
                    composer.g0(navScreen)
                }
                composer.q(false)
                SettingsComponents.settingsRow(icon, "Language", languageName, navScreen as () -> Unit, composer, 48)
            }
            Unit
        }
        else -> {
            val composer = p2 as L0.p_2
            if (((p3 as Number).toInt() and 0x11) == 16 && composer.C()) {
                composer.P()
            } else {
                // The globe icon is built once and kept in the static E4.L2_2.a, so later
                // compositions reuse the same object.
                val icon = E4.L2_2.a ?: buildCountryIcon().also {
                    E4.L2_2.a = it
                }
                val countryName = viewModel.country.name
                // "Not set" appears when the profile is null, its countryCode is null, or
                // country.name is null.
                val displayName = if (viewModel.profile?.countryCode != null) {
                    countryName?.takeUnless { it == null } ?: "Not set"
                } else {
                    "Not set"
                }
                composer.W(-2016773416)
                val remembered = composer.g(valueState)
                var navScreen = composer.L()
                if (remembered || navScreen === L0.l_2.a) {
                    navScreen = PickerOpener(valueState, 10)
                    composer.g0(navScreen)
                }
                composer.q(false)
                SettingsComponents.settingsRow(icon, "Country", displayName, navScreen as () -> Unit, composer, 48)
            }
            Unit
        }
    }

    // Builds the outlined globe icon that is cached for the country row.
    private fun buildCountryIcon(): k1.f_2 {
        val builder = k1.e_2("Outlined.Public", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = e1.T_2(e1.v_2.b)
        val path = F0.a_2.f(12.0f, 2.0f)
        path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        path.k(4.48f, 10.0f, 10.0f, 10.0f)
        path.k(10.0f, -4.48f, 10.0f, -10.0f)
        path.j(17.52f, 2.0f, 12.0f, 2.0f)
        path.a()
        path.h(4.0f, 12.0f)
        path.c(0.0f, -0.61f, 0.08f, -1.21f, 0.21f, -1.78f)
        path.f(8.99f, 15.0f)
        path.n(1.0f)
        path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.n(1.93f)
        path.b(7.06f, 19.43f, 4.0f, 16.07f, 4.0f, 12.0f)
        path.a()
        path.h(17.89f, 17.4f)
        path.c(-0.26f, -0.81f, -1.0f, -1.4f, -1.9f, -1.4f)
        path.e(-1.0f)
        path.n(-3.0f)
        path.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
        path.e(-6.0f)
        path.n(-2.0f)
        path.e(2.0f)
        path.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
        path.f(10.99f, 7.0f)
        path.e(2.0f)
        path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.n(-0.41f)
        path.b(17.92f, 5.77f, 20.0f, 8.65f, 20.0f, 12.0f)
        path.c(0.0f, 2.08f, -0.81f, 3.98f, -2.11f, 5.4f)
        path.a()
        // The path is attached with the fill only here, after every drawing step; builder.b() then
        // returns the finished icon that gets cached.
        k1.e_2.a(builder, path.s, fill)
        return builder.b()
    }
}
