/*
 * Supplies one two-argument callback with two modes picked by an integer: mode 0 lays out an
 * organisation portal into a lazy list, and mode 1 starts an upload of picked bytes. Each public
 * constructor fixes the mode and places its arguments into generic slots in the exact order invoke
 * casts them back, so constructors and invoke must change together.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.data.remote.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 fills the portal list (seats, domains, requests, members, invites);
 * kind 1 uploads picked bytes once both the app id and the target id are known.
 */
internal class PortalLambda private constructor(
    val kind: Int,
    val stateA: MutableState<Any?>,
    val stateB: MutableState<Any?>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: MutableState<Any?>,
    val fifth: Any?,
    val sixth: Any?,
) : (Any?, Any?) -> Any? {
    constructor(
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        orgModel: TalentProfileViewModel,
        api: OrgApi,
        teamModel: TalentProfileViewModel,
        acted: MutableState<Any?>,
        selfId: String,
        email: MutableState<Any?>,
    ) : this(0, stateA, stateB, orgModel, api, teamModel, acted, selfId, email)

    /**
     * Slots land as container, haptics, context, result, snackbar and scope, matching the casts in
     * the upload branch.
     */
    constructor(
        scope: CoroutineScope,
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        container: AppContainer,
        context: Context,
        haptics: HapticHelper,
        snackbar: SnackbarHostState,
        result: MutableState<Any?>,
    ) : this(1, stateA, stateB, container, haptics, context, result, snackbar, scope)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val org = p2 as app.ui.OrgPortal
                // The fixed keys seats, dom, rh, mh and ih must stay distinct from one another and
                // from the row ids, since a lazy list does not accept duplicate keys.
                scope.item(key = "seats") { SeatsSection(org) }
                if (org.domains.isNotEmpty()) scope.item(key = "dom") { DomainsSection(org) }
                // A null screen value becomes an empty list, which skips the requests block.
                val list = (stateA.value as app.data.remote.ScreenState<List<JoinRequest>>).value.orEmpty()
                // Requests render only while stateB holds true, and the same state is also passed
                // to each team row as pendingInvite.
                if ((stateB.value as Boolean) && list.isNotEmpty()) {
                    scope.item(key = "rh") { RequestsHeader(list) }
                    scope.items(list, key = { it.id }) { row ->
                        ActionChip(row, first as TalentProfileViewModel, second as OrgApi, third as TalentProfileViewModel, fourth)
                    }
                }
                scope.item(key = "mh", content = ComposableSingletons.lambda8)
                scope.items(org.team, key = { it.userId }) { row ->
                    InfoRow(row = row, selfId = fifth as String, pendingInvite = stateB, email = sixth as MutableState<Any?>)
                }
                val list2 = org.invites
                if (list2.isNotEmpty()) {
                    scope.item(key = "ih", content = ComposableSingletons.lambda9)
                    scope.items(list2, key = { it.inviteId }) { inv ->
                        PermitRow(inv = inv)
                    }
                }
            }
            else -> {
                val bytes = p1 as ByteArray
                val mime = p2 as String
                // Unless both the app id from stateA and the target id from stateB are present,
                // the bytes are dropped without any message.
                val slot = (stateA.value as Verification?)?.appId
                val id = stateB.value as String?
                if (slot != null && id != null) {
                    (sixth as CoroutineScope).launch {
                        savePendingUploadJob(
                            first as AppContainer,
                            third as Context,
                            bytes,
                            mime,
                            slot,
                            id,
                            second as HapticHelper,
                            fifth as SnackbarHostState,
                            fourth,
                        )
                    }
                }
            }
        }
        return Unit
    }
}
