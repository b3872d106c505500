/*
 * Builds the ID screen's lazy-list items from the card status and returns them as a LazyListScope
 * lambda for the caller to pass to a lazy list. A visible notice and the header always come first.
 * The status then picks one branch, and the early returns stop every later item from being added.
 */
package app.idcard

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.actions2.AppNavigator
import app.claim.ClaimController
import app.me.Notice
import app.upload.UploadController
import kotlinx.coroutines.CoroutineScope

/** Items of the ID screen's list, laid out by the card's status. */
fun IdVerifyListContent(
    notice: Notice,
    state: IdentityData,
    profile: IdProfile,
    nav: AppNavigator,
    enabled: Boolean,
    scope: CoroutineScope,
    repository: IdCardRepository,
    claimController: ClaimController,
    uploadController: UploadController,
    snack: SnackbarHostState,
    claimBusy: MutableState<Boolean>,
    claimStep: MutableIntState,
    context: Context,
    scanning: MutableState<Boolean>,
): LazyListScope.() -> Unit = content@{
    if (notice.visible) item { NoticeBanner(notice) }
    item { IdHeader(profile, nav) }
    // A status of "claim" shows only the claim row. "active" and "inactive" fall through to the
    // full layout. Any other status, including an empty one, shows only the panel for checking
    // someone else's ID.
    when (state.status) {
        "claim" -> {
            item {
                ClaimRow(enabled, scope, repository, claimController, uploadController, snack, claimBusy, claimStep)
            }
            return@content
        }
        "active", "inactive" -> Unit
        else -> {
            item { CheckSomeoneElsesId(context, nav, scope, snack) }
            return@content
        }
    }
    item { StatusRow(state, repository, enabled, profile) }
    // Only an active card gets the ActiveRow. An inactive card goes straight from the status row
    // to the footer.
    if (state.status == "active") {
        item { ActiveRow(state, context, scope, nav, snack) }
    }
    item { Footer() }
    item { HeaderRow(state) }
    item { ScanRow(nav, state, scanning) }
}
