/*
 * Holds fixed onboarding texts as composable lambdas typed with a receiver scope, so they can be
 * passed straight to content slots: RowScope ones fit button content and LazyItemScope ones fit
 * LazyColumn item blocks.
 */
package app.action

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui3.SectionHeader

/** Fixed content for onboarding buttons and list items. */
internal object OnboardingLabels {
    /**
     * Stored as a val, so the same lambda instance is handed to every caller instead of a new one
     * per recomposition.
     */
    val turnOnButtonLabel: @Composable RowScope.() -> Unit = {
        Text("Turn on")
    }

    val yourThingsHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Your things")
    }

    val lifeStageIntro: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Which describes you best? This shapes your Today screen. You can change it any time.",
            style = MaterialTheme.typography.bodyLarge
        )
    }

    val countriesOfflineNote: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Countries load when you're online. You can skip this and set it later in Settings.",
            style = MaterialTheme.typography.bodyMedium
        )
    }

    val skipButtonLabel: @Composable RowScope.() -> Unit = {
        Text("Skip for now")
    }

    val privacyPolicyButtonLabel: @Composable RowScope.() -> Unit = {
        Text("How we use your data (privacy policy)")
    }
}
