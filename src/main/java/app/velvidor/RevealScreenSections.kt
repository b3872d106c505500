/*
 * Holds fixed pieces of Compose UI as lambda values, each typed by the scope it must run in. The
 * RowScope lambdas supply button label text, and the LazyItemScope lambdas supply lazy-list items
 * such as section headers, explanatory text, an empty-state header and loading skeletons. Each val
 * holds one lambda instance, so every caller receives the same object instead of building its own.
 */
package app.velvidor

import alumni.ui2.styledText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.data.load.Icons
import app.ui3.IconHeader
import app.ui3.SectionHeader
import app.ui3.SkeletonList

// Composable content shared by the contact reveal screens: button labels and list items.
internal object RevealScreenSections {

	/**
	 * The RowScope receiver lets this be passed directly as a Material3 Button content slot, which
	 * takes that receiver type.
	 */
	val whoHasMyNumberLabel: @Composable RowScope.() -> Unit = {
		Text("Who has my number")
	}

	val nobodyCanSeeItItem: @Composable LazyItemScope.() -> Unit = {
		styledText("Nobody. Recruiters only see the masked version.")
	}

	val revokeLabel: @Composable RowScope.() -> Unit = {
		Text("Revoke")
	}

	val accessLogHeader: @Composable LazyItemScope.() -> Unit = {
		SectionHeader("Access log")
	}

	val noViewsItem: @Composable LazyItemScope.() -> Unit = {
		styledText("No one has viewed your contact details.")
	}

	val introItem: @Composable LazyItemScope.() -> Unit = {
		styledText("Recruiters see your contact details masked. Share them only with the person (or team) you choose, for as long as you choose. You can revoke any time.")
	}

	/**
	 * The two skeletons differ only in placeholder count: this one shows 3 rows and
	 * longLoadingSkeleton shows 4.
	 */
	val shortLoadingSkeleton: @Composable LazyItemScope.() -> Unit = {
		SkeletonList(3)
	}

	/**
	 * An icon header with a title and subtitle serves as the empty state when no request is
	 * pending.
	 */
	val noPendingRequestsItem: @Composable LazyItemScope.() -> Unit = {
		IconHeader(
			icon = Icons.Inbox,
			title = "No one is waiting",
			subtitle = "When a recruiter asks for your contact details, it shows up here and in your bell."
		)
	}

	val allowLabel: @Composable RowScope.() -> Unit = {
		Text("Allow")
	}

	val offerCallLabel: @Composable RowScope.() -> Unit = {
		Text("Offer a call")
	}

	val denyLabel: @Composable RowScope.() -> Unit = {
		Text("Deny")
	}

	val longLoadingSkeleton: @Composable LazyItemScope.() -> Unit = {
		SkeletonList(4)
	}

	val whoCanSeeItHeader: @Composable LazyItemScope.() -> Unit = {
		SectionHeader("Who can see it now")
	}
}
