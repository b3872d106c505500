package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** A screen's item actions; the referral screens (app/jobs/ui/ReferralScreens.kt) take the current one. */
class ItemActions {
    companion object {
        val current: ItemActions
            @Composable get() = remember { ItemActions() }
    }
}
