/*
 * Holds fixed composable lambdas for the hiring board: a banner, a closed-posting note, button
 * labels, loading skeletons and an empty state. Each is a val on an object, so the same lambda
 * instance is reused every time it is passed in. None reads state, so callers only choose where to
 * place them. The receiver type decides the container: LazyItemScope for list items, RowScope for
 * button content, ColumnScope for a column.
 */
package app.evrevan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.common.AppIcons
import app.notice.InfoBanner
import app.ui3.EmptyState
import app.ui3.SkeletonList
import androidx.compose.foundation.layout.ColumnScope

/** Stateless composable content for the hiring board's list items, cards and buttons. */
internal object EvreVanSlots {

 val verifiedBannerItem: @Composable LazyItemScope.() -> Unit = {
 InfoBanner(
 "Verified organisations only. " +
 "Every organisation here passed JobHarbor's checks.",
 )
 }

 val closedPostingNote: @Composable ColumnScope.() -> Unit = {
 Text("This posting is not accepting applications.")
 }

 val addEvidenceLabel: @Composable RowScope.() -> Unit = {
 Text("Add evidence for missing skills")
 }

 val createOneLabel: @Composable RowScope.() -> Unit = {
 Text("Create one in minutes")
 }

 val clearLabel: @Composable RowScope.() -> Unit = {
 Text("Clear")
 }

 /**
  * Five placeholder rows; shortSkeletonItem is the four-row version.
  */
 val skeletonItem: @Composable LazyItemScope.() -> Unit = {
 SkeletonList(5)
 }

 /**
  * Empty-result content whose text suggests using fewer filters or setting a job alert.
  */
 val noOpenRolesItem: @Composable LazyItemScope.() -> Unit = {
 EmptyState(
 icon = AppIcons.JobBoard,
 title = "No open roles match yet",
 message = "Verified organisations are joining every week. " +
 "Try fewer filters, or set a job alert.",
 )
 }

 val shortSkeletonItem: @Composable LazyItemScope.() -> Unit = {
 SkeletonList(4)
 }

 val reportLabel: @Composable RowScope.() -> Unit = {
 Text("Report")
 }

 val trackApplicationLabel: @Composable RowScope.() -> Unit = {
 Text("Track this application")
 }

}
