/*
 * Each constant of a private enum draws one fixed piece of hiring UI when called like a function.
 * Three constants pass a title, a message and an icon to emptyState, two show plain text, and the
 * others call spacer or title. All of them go through the one abstract composable invoke.
 */
package app.hiring

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.actions2.AppIcons
import app.components.emptyState
import app.privacy.PrivacyLock

private enum class EmptyStateContent {
    NO_CONTACT_REQUESTS {
        @Composable
        override operator fun invoke() = emptyState(
            "No contact requests",
            "When you ask a candidate to connect, it shows here with their answer.",
            AppIcons.Contact
        )
    },
    SPACER {
        @Composable
        override operator fun invoke() {
            spacer(4)
        }
    },
    /**
     * Unlike the other empty states, its icon comes from calling PrivacyLock.icon() during
     * composition rather than from AppIcons.
     */
    NO_MATCHES {
        @Composable
        override operator fun invoke() = emptyState(
            "No one matches yet",
            "Try fewer words or a broader stage.",
            PrivacyLock.icon()
        )
    },
    CONTACT_HEADER {
        @Composable
        override operator fun invoke() {
            title("Contact")
        }
    },
    HIDE_BUTTON {
        @Composable
        override operator fun invoke() {
            Text("Hide")
        }
    },
    REQUEST_BUTTON {
        @Composable
        override operator fun invoke() {
            Text("Request")
        }
    },
    NO_UNLOCKED_PROFILES {
        @Composable
        override operator fun invoke() = emptyState(
            "No unlocked profiles",
            "Profiles you unlock from Find talent appear here until access expires.",
            AppIcons.Lock
        )
    };

    /**
     * Every constant must override this, and because it is an operator a composable caller writes,
     * for example, NO_MATCHES() to draw that constant's content.
     */
    @Composable
    abstract operator fun invoke()
}
