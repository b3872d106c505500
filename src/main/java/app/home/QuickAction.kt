package app.home

import app.theme.AppPalette

/** A quick action in the row. */
data class QuickAction(
    val label: String,
    val icon: k1.f_2,
    val tone: AppPalette,
    val run: () -> Unit,
) {
    /**
     * Replaces the generated toString so the name prints as Quick.
     */
    override fun toString(): String = "Quick(label=$label, icon=$icon, tone=$tone, run=$run)"
}
