package app.feedback2

import T0.u_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui3.AppCard
import app.ui3.ButtonComponents
import app.ui3.SectionHeader
import e0.C_2
import e0.v0_2
import w0.B6_2
import w0.P0_2

/** JVM lambda holders for the feedback surface. */
internal object FeedbackLambdas {

    /** Safety panel content — renders the heading + disclaimer copy. */
    @JvmField
    val safetyPanelContent: @Composable C_2.() -> Unit = {
        val typo = B6_2.a.current
        Text("🛡️ Safety first", style = typo.h)
        Text(
            "If someone made you feel unsafe or asked for personal photos or details, choose “Safety concern”. It's marked urgent for our team.",
            style = typo.k,
        )
    }

    /** Header item for the user's reviews list. */
    @JvmField
    val reviewsHeaderItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(title = "Your reviews")
    }

    /** "Withdraw" text button content. */
    @JvmField
    val withdrawButtonContent: @Composable v0_2.() -> Unit = {
        Text("Withdraw")
    }

    /** Item drawn in the colour scheme's colour at 35% alpha. */
    @JvmField
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        AppCard.HorizontalDivider(
            color = u_2.b(
                0.35f, P0_2.a.current.y,
            ),
        ) {}
    }

    /** Header item for the messages list. */
    @JvmField
    val messagesHeaderItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(title = "Your messages")
    }

    /** Button row item. */
    @JvmField
    val actionButtonItem: @Composable LazyItemScope.() -> Unit = {
        ButtonComponents.ButtonRow(count = 3, enabled = false)
    }
}
