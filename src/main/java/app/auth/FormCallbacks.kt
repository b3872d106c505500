/*
 * Routes one untyped argument into a behaviour chosen by caseIndex. Most cases write text, a
 * boolean or a parsed value into the first state and then clear or set the second. Other cases
 * build lazy list content, fill accessibility semantics or return an action built from both
 * states. Each case casts the argument without checking it, so the wrong type for an index throws.
 * Every case returns Unit except index 10.
 */
package app.auth

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.action.Plan
import app.action.roleChoices
import app.analytics.ResumeEditorScreen
import app.calendar.CalendarDialogs
import app.camera.DisposableAction
import app.resume.ResumeContent
import app.ui.ListItemRenderer2
import app.ui.RowRenderer
import app.reviews.MultiCaseCallback
import app.reviews.RouteFactory2
import app.data.load.HomeRouteMapper
import app.navigation.ListIndexGetter
import app.util.IndexedItemFactory
import app.util.StringUtils
import alumni.ui.IndexedGetLambda
import app.feedback2.HintStyles
import app.camera.GuidanceMessage
import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.jobs.common.JobsContentLambda

/** Several small UI callbacks sharing [valueState] and [flagState]; [caseIndex] picks which one runs. */
class FormCallbacks(
    val valueState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val caseIndex: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any index outside 0 to 13, including a negative one, falls to the else branch, which
        // stores the string unchanged.
        when (caseIndex) {
            // Keeps at most the first 128 characters, so a 300-character paste stores only 128,
            // then resets the second state to null.
            0 -> { valueState.value = (p1 as String).take(128); flagState.value = null; return Unit }
            1 -> { valueState.value = (p1 as String).take(128); flagState.value = null; return Unit }
            // The second state becomes true after any change, whether the new value is true or
            // false.
            2 -> { valueState.value = p1 as Boolean; flagState.value = true; return Unit }
            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.f(receiver)
                // The text of the second state's GuidanceMessage is used only when the first state
                // holds null, so that case needs a GuidanceMessage there.
                s1.u_2.e(receiver, (valueState.value as String?) ?: (flagState.value as GuidanceMessage).text)
                return Unit
            }
            4 -> { valueState.value = p1 as String; flagState.value = null; return Unit }
            // A null throwable clears the message; otherwise StringUtils.messageOf builds it,
            // while the first state is set to false either way.
            5 -> { valueState.value = false; flagState.value = (p1 as Throwable?)?.let { StringUtils.messageOf(ChatException, it) }; return Unit }
            6 -> { ResumeEditorScreen.selectTemplate(valueState, flagState, p1 as ResumeContent); return Unit }
            7 -> { valueState.value = p1 as String; flagState.value = null; return Unit }
            8 -> {
                val scope = p1 as LazyListScope
                // The header item is added before the role rows, so it stays first in the list.
                scope.item(content = Plan.headerContent)
                val l = roleChoices
                // Adds one row per role choice; keys and content types read the same list, so each
                // stays matched to its index.
                scope.items(l.size, key = IndexedItemFactory(HomeRouteMapper(24), 19, l), contentType = ListIndexGetter(12, l), itemContent = composableLambdaInstance(-632812321, true, RowRenderer(l, valueState, flagState, 15)))
                return Unit
            }
            9 -> { valueState.value = p1 as kotlinx.serialization.json.c_2; flagState.value = true; return Unit }
            // Returns the DisposableAction built from both states and the effect scope instead of
            // Unit.
            10 -> return DisposableAction(valueState, p1 as DisposableEffectScope, flagState, 9)
            // Choosing "meeting" fills "10:00" only when the second state is still null, so a
            // value already chosen survives a later change of type.
            11 -> { val v = p1 as String; val f = CalendarDialogs.dateFormat; valueState.value = v; if (v == "meeting" && flagState.value == null) flagState.value = "10:00"; return Unit }
            // Works like the other text cases but keeps up to 200 characters.
            12 -> { p1 as String; val f = CalendarDialogs.dateFormat; valueState.value = p1.take(200); flagState.value = null; return Unit }
            13 -> {
                val scope = p1 as LazyListScope
                scope.item(content = HintStyles.SubtitleStyle)
                scope.item(content = HintStyles.BodyStyle)
                // A null list adds a caption item, an empty list adds one item built with the
                // second state, and otherwise one item is added per element.
                val list = valueState.value as List<*>?
                if (list == null) scope.item(content = HintStyles.CaptionStyle)
                else if (list.isEmpty()) scope.item(content = composableLambdaInstance(-271409286, true, JobsContentLambda(flagState, 18)))
                else scope.items(list.size, key = MultiCaseCallback(RouteFactory2(18), 6, list), contentType = IndexedGetLambda(18, list), itemContent = composableLambdaInstance(-632812321, true, ListItemRenderer2(11, list)))
                return Unit
            }
            else -> { valueState.value = p1 as String; flagState.value = null; return Unit }
        }
    }
}
