/*
 * Composable content lambda with two variants, picked by which secondary constructor is used: kind
 * 0 draws the auth screen and kind 1 draws an interview slot list. Captured objects sit in untyped
 * fields and are cast back inside invoke, so each field's meaning depends on kind. The composer
 * and changed flags arrive as the third and fourth arguments. Callbacks and list content built
 * here are cached with rememberedValue and rebuilt only when a captured instance changes or
 * nothing was stored yet. Every startReplaceGroup is matched by an endReplaceGroup on each branch.
 */
package auth.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.di.AppContainer
import app.hiring.InterviewViewModel
import app.hiring.OrgSummary
import app.hiring.memberRoles
import app.journey.ui2.DispatchLambda
import app.screens.CampaignsDetail
import app.screens.CampaignsPanel
import app.campaigns.ItemList
import app.slots.SlotListContent
import app.slots.SlotPicker
import app.ui.lists.AppText
import io.github.jan.supabase.network.b_2
import java.time.ZoneId
import ui.focus.FocusController

/**
 * The fields are shared by both kinds: for kind 1, focus holds a SlotPicker, contextValue a ZoneId
 * and SOURCE a MutableState.
 */
class AuthContentLambda private constructor(
    private val kind: Int,
    private val state: MutableState<*>,
    private val client: ViewModel,
    private val focus: Any?,
    private val contextValue: Any?,
    private val SOURCE: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Kind 0 is the auth flow, with contextValue holding the Android Context and SOURCE the
     * AppContainer.
     */
    constructor(
        state: MutableState<*>,
        context: Context,
        focus: FocusController,
        client: AuthViewModel,
        source: AppContainer,
    ) : this(0, state, client, focus, context, source)

    /**
     * Kind 1 stores zone in contextValue and source in SOURCE.
     */
    constructor(
        state: MutableState<*>,
        client: InterviewViewModel,
        focus: SlotPicker,
        zone: ZoneId,
        source: MutableState<*>,
    ) : this(1, state, client, focus, zone, source)

    /**
     * Both kinds return Unit and ignore arguments they don't need: kind 0 never reads p1, and kind
     * 1 never reads p2 or p4.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (this.kind) {
            0 -> {
                val sent = p2 as SentState?
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val viewModel = this.client as AuthViewModel

                // A non-null sent switches to the detail view; otherwise the panel is shown with
                // two remembered callbacks.
                if (sent != null) {
                    composer.startReplaceGroup(691874443)
                    val flowState = this.state.value as AuthUi
                    // The changed flags passed down come from the caller's: for changed = 16,
                    // shifting right by 3 gives 2, masking with 0xe keeps 2, and or-ing 0x200
                    // gives 0x202.
                    CampaignsDetail(
                        sent,
                        flowState,
                        viewModel,
                        composer,
                        ((changed shr 3) and 0xe) or 0x200
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(691875602)
                    val flowState = this.state.value as AuthUi
                    composer.startReplaceGroup(691876056)
                    val focus = this.focus as FocusController
                    // Boolean or does not short-circuit, so both changedInstance comparisons
                    // always run.
                    val listener = composer.changedInstance(focus) or composer.changedInstance(viewModel)
                    var nextFlow = composer.rememberedValue()
                    // The callback is rebuilt when either captured instance differs from the last
                    // composition, or on first composition when the slot still holds
                    // Composer.Empty.
                    if (listener || nextFlow == Composer.Empty) {
                        nextFlow = DispatchLambda(focus, 14, viewModel)
                        composer.updateRememberedValue(nextFlow)
                    }
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(691877740)
                    val contextValue = this.contextValue as Context
                    val source = this.SOURCE as AppContainer
                    // The same caching pattern applies here, keyed on the context and the
                    // container.
                    val listener2 = composer.changedInstance(contextValue) or composer.changedInstance(source)
                    var nextFlow2 = composer.rememberedValue()
                    if (listener2 || nextFlow2 == Composer.Empty) {
                        nextFlow2 = b_2(contextValue, 7, source)
                        composer.updateRememberedValue(nextFlow2)
                    }
                    composer.endReplaceGroup()

                    // The remembered values are cast back to their function types before they
                    // reach the panel.
                    CampaignsPanel(
                        flowState,
                        viewModel,
                        nextFlow as () -> Unit,
                        nextFlow2 as (Any?) -> Unit,
                        composer,
                        64
                    )
                    // Closes the outer group opened for the panel branch; both inner groups are
                    // already closed.
                    composer.endReplaceGroup()
                }
                return Unit
            }
            else -> {
                val org = p1 as OrgSummary
                val composer = p3 as Composer

                composer.startReplaceGroup(334740315)
                // Members whose role is not in memberRoles see only a message, and each branch
                // closes this group itself so both paths stay balanced.
                if (!memberRoles.contains(org.role)) {
                    AppText(
                        "Only recruiters and hiring managers can offer interview times.",
                        Modifier.padding(16.dp),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer,
                        54,
                        0,
                        131068
                    )
                    composer.endReplaceGroup()
                } else {
                    // The role-check group ends before the list layout, so the list is not nested
                    // inside it.
                    composer.endReplaceGroup()
                    val modifier = Modifier.fillMaxWidth(1f)
                    val paddingValues = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)
                    val arrangement = Arrangement.spacedBy(10.dp)
                    composer.startReplaceGroup(334755681)
                    val viewModel = this.client as InterviewViewModel
                    val picker = this.focus as SlotPicker
                    val zone = this.contextValue as ZoneId
                    // The state object is compared with changed and the others with
                    // changedInstance. SOURCE is not part of the key, so a different source state
                    // alone does not rebuild the content.
                    val listener = composer.changed(this.state) or composer.changedInstance(viewModel) or
                        composer.changedInstance(picker) or composer.changedInstance(zone)
                    var content = composer.rememberedValue()
                    if (listener || content == Composer.Empty) {
                        content = SlotListContent(viewModel, this.state, zone, picker, this.SOURCE as MutableState<*>, 11)
                        composer.updateRememberedValue(content)
                    }
                    composer.endReplaceGroup()
                    // ItemList gets full width, 16 dp padding on every side and 10 dp spacing
                    // between items, with the remembered content as its item builder.
                    ItemList(
                        modifier,
                        null,
                        paddingValues,
                        false,
                        arrangement,
                        null,
                        null,
                        false,
                        content as (Any?) -> Unit,
                        composer,
                        24966,
                        234
                    )
                }
                return Unit
            }
        }
    }
}
