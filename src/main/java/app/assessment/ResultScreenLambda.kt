/*
 * Builds Compose content for a results or hiring screen, with kind choosing one of eight bodies.
 * Every body reads the shared state holder and the captured items list, and receives a layout
 * scope, the composer and an int of change bits. Each body either skips its group when the
 * composer allows it and the inputs are unchanged, or emits text, chips, dropdown items or seat
 * stats. Click callbacks are kept in remembered slots inside replace groups and are rebuilt only
 * when the values they are keyed on change. Each branch casts holder.value and the list to its own
 * types, so a kind must be paired with matching data.
 */
package app.assessment

import androidx.compose.foundation.lazy.LazyItemScope
import app.activities.flow.RouteMapper
import app.certify.ui2.LabelContent
import app.checklist.ui.StateValueSetter
import app.collections.CollectionUtils
import app.feature.ui.ListItemRenderer
import app.hiring.ActionLambda
import app.hiring.OpenJob
import app.hiring.OrgMembership
import app.hiring.StateUpdateAction
import app.jobs.ui.EditableSection
import app.jobs.ui.SeatStats
import app.meet.TextComposables
import app.privacy.PrivacyIcons
import app.ui.composable.ComposableLambdas
import app.ui.layout.ButtonScope
import app.ui.layout.FlowRowScope
import app.ui.layout.PanelScope
import app.ui.lists.AppColors
import app.ui.lists.AppText
import app.ui.lists.AppTypography
import app.ui.lists.ButtonIcon
import app.ui.lists.ChipButton
import app.ui.lists.DropdownItem
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import app.ui.modifier.ModifierCompanion
import app.ui.runtime.Composer
import app.ui.runtime.ComposerEmpty
import app.ui.runtime.MutableState
import app.util.StringFormatter
import com.fenlelix.onecareer.feature.certify.ResultItem
import io.github.jan.supabase.realtime.a_2

// Composable content lambdas; [kind] picks which one runs.
public class ResultScreenLambda(
    private val items: List<Any?>, private val state: MutableState<Any?>, private val kind: Int
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * The receiver is cast to the scope each branch expects, and element carries the caller's
     * change bits as a Number.
     */
    override fun invoke(
        receiver: Any?, composerArg: Any?, element: Any?
    ): Any {
        // Every branch returns Unit, whether it drew content or skipped.
        val result = Unit
        val holder = state
        val list = items
        when (kind) {
            0 -> {
                val scope = receiver as LazyItemScope
                val composer = composerArg as Composer
                val intValue = (element as Number).toInt()
                // Skip when nothing changed and the composer allows it
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This takes the up to four items that follow the current one: with
                    // currentIndex 2 and ten items it yields indices 3 to 6, and with currentIndex
                    // at the last index it yields an empty list. holder.value must be
                    // ErrorMessages here.
                    val items = CollectionUtils.take(
                        CollectionUtils.drop(
                            list, (holder.value as ErrorMessages).currentIndex + 1
                        ), 4
                    )
                    composer.startReplaceGroup(-1182561143)
                    // The label mapper has no key, so a RouteMapper is created only the first time
                    // the slot is empty and is then reused on every recomposition.
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === ComposerEmpty.empty) {
                        rememberedValue = RouteMapper(10)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val labelOf = rememberedValue as Function1<*, *>
                    composer.endGroup(false)
                    // The labels are joined with " · ", so two items with labels A and B give
                    // "Still missing: A · B".
                    val missing = StringFormatter.concat(
                        "Still missing: ", CollectionUtils.joinToString(
                            items, " · ", null, null, labelOf, 30
                        )
                    )
                    // The caption style and the secondary text color are read from the composition
                    // locals, so the text follows the current theme.
                    val style = (composer.consume(
                        LocalAppTypography.local
                    ) as AppTypography).captionStyle
                    AppText.text(
                        missing, null, (composer.consume(
                            LocalAppColors.local
                        ) as AppColors).secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                }
                return result
            }

            1 -> {
                val scope = receiver as ButtonScope
                val composer = composerArg as Composer
                val intValue = (element as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // holder.value must be a Boolean: true gives "Hide sample tests", and false
                    // builds the label from "Sample tests (", the list size and ")".
                    val text = if (holder.value as Boolean) "Hide sample tests"
                    else StringFormatter.enclose(
                        "Sample tests (", list.size, ")"
                    )
                    AppText.text(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return result
            }

            2 -> {
                val scope = receiver as ButtonScope
                val composer = composerArg as Composer
                val intValue = (element as Number).toInt()
                // When the caller left bits 0x6 empty, the scope's own change state is added as 4
                // if it changed or 2 if not. The body is then skipped only when the masked value
                // equals 18 and the composer is skipping. For example, 0 with an unchanged scope
                // becomes 2, so it draws, while 18 stays 18 and can skip.
                if ((((intValue and 6) == 0) .let {
                        if (it) intValue or (if (composer.changed(scope)) 4 else 2) else intValue
                    } and 0x13) != 18 || !composer.isSkipping()) {
                    // The first ResultItem whose questionId equals holder.value is picked. With no
                    // match, or an empty list, the text reads "The whole result". Otherwise the
                    // text comes from a_2.i applied to "Question " and the item's ord.
                    val item = list.firstOrNull {
                        (it as ResultItem).questionId == holder.value
                    } as ResultItem?
                    AppText.text(
                        item?.let { a_2.i("Question ", it.ord) } ?: "The whole result",
                        scope.weight(ModifierCompanion.instance, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                    )
                    // The trailing icon carries the content description "Question (optional)" and
                    // follows the weighted text in the button row.
                    ButtonIcon.icon(
                        PrivacyIcons.icon(), "Question (optional)", null, 0L, composer, 48, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return result
            }

            3 -> {
                val scope = receiver as FlowRowScope
                val composer = composerArg as Composer
                val intValue = (element as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Each pair is read as a value and its label, and a chip counts as selected
                    // when holder.value equals the value.
                    for (element in list as List<Pair<String, String>>) {
                        val pair = element
                        val first = pair.first
                        val label = pair.second
                        val selected: Boolean = holder.value == first
                        // The setter is keyed only on the pair's value, so it is rebuilt when that
                        // value changes. It keeps writing to the holder it captured first.
                        composer.startReplaceGroup(-355147880)
                        val changed = composer.changed(first)
                        var rememberedValue = composer.rememberedValue()
                        if (changed || rememberedValue === ComposerEmpty.empty) {
                            rememberedValue = StateValueSetter(first, holder, 9)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        composer.endGroup(false)
                        // The chip label is a composable built from LabelContent around the pair's
                        // label text.
                        ChipButton.chip(
                            selected,
                            rememberedValue as Function0<*>,
                            ComposableLambdas.composableLambda(
                                1625299824, LabelContent(
                                    label, 11
                                ), composer
                            ),
                            androidx.compose.foundation.layout.c_2.f(
                                ModifierCompanion.instance, 48
                            ),
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            3456,
                            0,
                            4080
                        )
                    }
                }
                return result
            }

            4 -> {
                val scope = receiver as FlowRowScope
                val composer = composerArg as Composer
                val intValue = (element as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The list holds plain option strings, and each option is both shown on its
                    // chip and written to the holder when the chip is picked.
                    for (element in list as List<String>) {
                        val option = element
                        val selected: Boolean = holder.value == option
                        composer.startReplaceGroup(-426520690)
                        // The non-short-circuit or makes both changed checks run every time. The
                        // setter is rebuilt when either the holder or the option changes.
                        val changed = composer.changed(holder) or composer.changed(option)
                        var rememberedValue = composer.rememberedValue()
                        if (changed || rememberedValue === ComposerEmpty.empty) {
                            rememberedValue = StateValueSetter(option, holder, 14)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        composer.endGroup(false)
                        ChipButton.chip(
                            selected,
                            rememberedValue as Function0<*>,
                            ComposableLambdas.composableLambda(
                                72972569, TextComposables(option, 2), composer
                            ),
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            384,
                            0,
                            4088
                        )
                    }
                }
                return result
            }

            5 -> {
                val scope = receiver as LazyItemScope
                val composer = composerArg as Composer
                val intValue = (element as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This is true while the holder's number is below the list size: 5 with eight
                    // items gives true, and 8 gives false.
                    val visibleCount: Boolean = (holder.value as Number).toInt() < list.size
                    composer.startReplaceGroup(-854454839)
                    val changed = composer.changed(holder)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === ComposerEmpty.empty) {
                        // The update action is keyed on the holder and is rebuilt only when a
                        // different holder is passed in.
                        rememberedValue = StateUpdateAction(holder, 18)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endGroup(false)
                    SeatStats.render(
                        false, visibleCount, rememberedValue as Function0<*>, composer, 6
                    )
                }
                return result
            }

            6 -> {
                val scope = receiver as PanelScope
                val composer = composerArg as Composer
                val intValue = (element as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Each membership becomes one dropdown item. Its content is a ListItemRenderer
                    // for that member, and its click action is an ActionLambda over the member and
                    // the holder.
                    for (element in list as List<OrgMembership>) {
                        val member = element
                        val renderer = ComposableLambdas.composableLambda(
                            927703672, ListItemRenderer(19, member), composer
                        )
                        composer.startReplaceGroup(51004490)
                        val changed = composer.changed(member)
                        var rememberedValue = composer.rememberedValue()
                        // The click action is rebuilt when the member changes, so it never acts on
                        // a stale member.
                        if (changed || rememberedValue === ComposerEmpty.empty) {
                            rememberedValue = ActionLambda(
                                member, 10, holder
                            )
                            composer.updateRememberedValue(rememberedValue)
                        }
                        composer.endGroup(false)
                        DropdownItem.item(
                            renderer,
                            rememberedValue as Function0<*>,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            composer,
                            6
                        )
                    }
                }
                return result
            }

            else -> {
                // Any kind from 7 upward or below 0 lands here. It uses the same skip test as kind
                // 2, but matches an OpenJob by jobId against holder.value.
                val scope = receiver as ButtonScope
                val composer = composerArg as Composer
                val intValue = (element as Number).toInt()
                if ((((intValue and 6) == 0) .let {
                        if (it) intValue or (if (composer.changed(scope)) 4 else 2) else intValue
                    } and 0x13) != 18 || !composer.isSkipping()) {
                    // With no job matching holder.value, the text reads "Pick a job". Otherwise it
                    // shows that job's title, filling the row space left by the weight.
                    val item: OpenJob? = list.firstOrNull {
                        (it as OpenJob).jobId == holder.value
                    } as OpenJob?
                    AppText.text(
                        if (item != null) item.title else "Pick a job", scope.weight(ModifierCompanion.instance, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                    )
                    // This trailing icon has no content description, unlike the one in kind 2.
                    ButtonIcon.icon(
                        EditableSection.icon(), null, null, 0L, composer, 48, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return result
            }
        }
    }
}
