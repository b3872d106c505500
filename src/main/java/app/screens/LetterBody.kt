/*
 * Draws one small piece of UI, chosen by kind, for whatever object is passed as item. The single
 * invoke method switches on kind, casts item to the type that branch expects, and emits text,
 * tags, a row, or buttons through the given composer. Every branch reads item through a cast, so
 * callers must pair each kind with an item of the matching type or a ClassCastException is thrown.
 * The only shared state is the composer's slot table. Groups and nodes must open and close in
 * matching order, and remembered actions are stored there between recompositions.
 */
package app.screens

import app.image.ActionTask
import alumni.ActionRunner
import adapters.ButtonLabels
import androidx.compose.foundation.layout.c_2
import androidx.datastore.preferences.protobuf.P_2
import calendar.CalendarItem
import certify.CertifyItem
import app.coach.CoachMode
import app.collections.ArrayUtils
import app.collections.CollectionUtils
import app.collections.Lists
import app.jobs.ui.AppFloatingAction
import concat.Joiner
import app.dashboard.screens.FeatureRef
import app.dashboard.screens.OfferRef
import app.home.PlanFormatter
import feature.applications.ui.AppFile
import feature.applications.ui.StateUpdater
import app.menu.VisibleEntry
import app.assessment.FieldSpec
import fields.FieldUnit
import flow.FlowItem
import app.ui.semantics.Formatters
import app.review.GradeRow
import app.review.TermPageData
import icons.AppIcons
import layout.Arrangement
import layout.BoxLayouts
import layout.Spacer
import app.ui.lists.AppButton
import app.ui.lists.AppColors
import app.ui.lists.AppText
import app.ui.lists.AppTypography
import app.ui.lists.ButtonIcon
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import node.ComposeNodeKeys
import app.util.coroutine.Pair2
import phrases.StringFormatter
import app.garvenex.DocumentFormatter
import plans.PlanStep
import profile.DetailRow
import refs.ActionRef
import app.assess.ui.ReviewScreens
import review.showBulletItem
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerUpdater
import screen.ActionItem
import app.actions2.ScreenState
import app.certify.ui2.CertViewModel
import search.SearchContents
import app.storage.Selection
import strings.StringUtils
import texts.Format
import theme.AppPalette
import ui.Alignment
import ui.ModifierCompanion
import ui.ModifierFactory
import app.campaigns.ListBuilders
import verify.VerifyState
import com.fenlelix.onecareer.core.model.ChatMessage
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.certify.CertOption
import com.fenlelix.onecareer.feature.certify.CertRules
import com.fenlelix.onecareer.feature.certify.ResultItem
import com.fenlelix.onecareer.feature.coach.OfferLite
import com.fenlelix.onecareer.feature.grow.NewsTopic

import java.time.LocalDate
import java.util.Locale
import java.util.regex.Pattern

/**
 * Composable content shared by several screens; [kind] selects what is drawn for [item].
 */
class LetterBody(val kind: Int, val item: Any?) :
    (Composer, Int) -> Unit {

    /**
     * The composer calls this on every composition and recomposition. Kind picks the branch, and
     * changed carries the caller's change bits. Every branch tests whether the low two bits of
     * changed equal 2 and whether composer.isSkipping() is true. When both hold, it calls
     * skipToGroupEnd, which leaves the previously emitted content in place instead of drawing
     * again.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Inline row layout: create or reuse the node, then apply policy, locals and modifier.
                    val measurePolicy = BoxLayouts.rowPolicy(
                        Arrangement.start,
                        Alignment.centerVertically,
                        composer,
                        48
                    )
                    // The hash is read before the node starts so it can be compared with the
                    // remembered value further down.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierFactory.materialize(
                        composer,
                        ModifierCompanion.instance
                    )
                    val factory = ComposeNodeKeys.factory
                    // This startNode is paired with the end(true) at the bottom of this branch.
                    // The two inner groups each close with end(false) before that node end.
                    composer.startNode()
                    // On first insertion the node is built from factory. On later passes the
                    // existing node is reused, and only the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUpdater.set(
                        ComposeNodeKeys.setMeasurePolicy,
                        composer,
                        measurePolicy
                    )
                    ComposerUpdater.set(
                        ComposeNodeKeys.setLocalMap,
                        composer,
                        localMap
                    )
                    val setKeyHash = ComposeNodeKeys.setCompoundKeyHash
                    // The key hash is pushed to the node only on insertion or when it differs from
                    // the remembered value. Recompositions with the same hash skip that write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        P_2.t(
                            keyHash,
                            composer,
                            keyHash,
                            setKeyHash
                        )
                    }
                    ComposerUpdater.set(
                        ComposeNodeKeys.setModifier,
                        composer,
                        modifier
                    )
                    // This group wraps the optional heading, so the slot table has the same group
                    // whether or not the heading is emitted.
                    composer.startGroup(232909200)
                    val visible = item as VisibleEntry
                    // A blank display label leaves this group empty and draws no heading.
                    if (!StringUtils.isBlank(visible.displayLabel())) {
                        val count = visible.count
                        // The second argument is true only when count is present and its total is
                        // positive. A null count or a total of 0 gives false, and a total of 4
                        // gives true.
                        AppFloatingAction.heading(
                            visible.displayLabel(),
                            (if (count != null) count.total else 0) > 0,
                            null, composer, 0
                        )
                    }
                    composer.end(false)
                    // A separate group for the featured marker keeps its slots apart from the
                    // heading's, so toggling one does not shift the other.
                    composer.startGroup(232912800)
                    // Only a featured source adds a 6-unit spacer followed by a "web" tag in the
                    // INFO palette.
                    if (visible.source.featured) {
                        Spacer.place(composer, c_2.r(ModifierCompanion.instance, 6))
                        AppFloatingAction.tag(
                            "web",
                            AppPalette.INFO,
                            null, composer, 54, 4
                        )
                    }
                    composer.end(false)
                    // end(true) closes the node started by startNode, after both inner groups are
                    // closed.
                    composer.end(true)
                }
            }
            1 -> {
                // The condition is written as the negation of the usual skip test. It draws unless
                // both skip conditions hold, so the result matches the other branches.
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    AppText.text(
                        (item as CertifyItem).text,
                        null, 0L, 0L, null,
                        null,
                        null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // This draws the action item's text with every other text parameter left at the
                // values the other plain-text branches pass.
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    AppText.text((item as ActionItem).text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The label gets a count suffix only for a positive count. For example, label
                    // "Drafts" with count 3 gives "Drafts · 3", while a null count or a count of 0
                    // gives just "Drafts".
                    val state = item as ScreenState
                    AppText.text(
                        if (state.count != null && state.count!! > 0)
                            "${state.label} · ${state.count}"
                        else state.label,
                        null, 0L, 0L,
                        null,
                        null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070
                    )
                }
            }
            4 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val selection = item as Selection
                    // The prompt is assembled from "Move ", the result of pluralize for
                    // selection.count with the word "file", and " to Trash?".
                    AppText.text(
                        Format.concat(
                            "Move ",
                            Formatters.pluralize(
                                selection.count,
                                "file"
                            ),
                            " to Trash?"
                        ),
                        null,
                        0L, 0L,
                        null,
                        null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070
                    )
                }
            }
            5 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This shows the flow item's title as plain text.
                    AppText.text(
                        (item as FlowItem).title, null, 0L,
                        0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            6 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val field = item as FieldSpec
                    // MONTH is compared by identity. A label "Start" with unit MONTH becomes
                    // "Start (YYYY-MM)", and any other unit, including null, leaves the label
                    // unchanged.
                    AppText.text(
                        Joiner.join(
                            field.label,
                            if (field.unit === FieldUnit.MONTH) " (YYYY-MM)" else ""
                        ),
                        null, 0L, 0L, null,
                        null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            7 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The prompt is built from "Remove ", the file's title and "?". For example,
                    // the title "Notes" gives "Remove Notes?".
                    AppText.text(
                        Format.concat(
                            "Remove ",
                            (item as AppFile).title,
                            "?"
                        ),
                        null,
                        0L, 0L,
                        null,
                        null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070
                    )
                }
            }
            8 -> {
                // Unlike the other branches, item is cast before the skip test, so a wrong item
                // type fails even on a skipped pass.
                val message = item as ChatMessage
                // The four regex passes run inside-out, in this order: bold, headings, bullets,
                // links. Take the content "## Tips\n- **Be** brief, see [guide](x)". It becomes
                // "## Tips\n- Be brief, see [guide](x)", then "Tips\n- Be brief, see [guide](x)",
                // then "Tips\n• Be brief, see [guide](x)", then "Tips\n• Be brief, see guide", and
                // the result is then trimmed. Because the bold and link groups are non-greedy, two
                // bold spans or two links on one line are replaced separately.
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    // Strip markdown: bold markers, headings, list bullets and link targets.
                    AppText.text(
                        StringUtils.trim(
                            Pattern.compile("\\[(.+?)]\\((.+?)\\)").matcher(
                                Pattern.compile("(?m)^\\s*[-*]\\s+")
                                    .matcher(
                                        Pattern.compile("(?m)^#{1,6}\\s*")
                                            .matcher(
                                                Pattern.compile("\\*\\*(.+?)\\*\\*")
                                                    .matcher(message.content)
                                                    .replaceAll("$1")
                                            ).replaceAll("")
                                    ).replaceAll("• ")
                            ).replaceAll("$1")
                        ).toString(),
                        androidx.compose.foundation.layout.a_2.m(
                            ModifierCompanion.instance,
                            14,
                            10
                        ),
                        0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0,
                        null,
                        (composer.consume(LocalAppTypography.local) as AppTypography).body,
                        composer,
                        48, 0, 65532
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The calendar row's title is wrapped in double quotes inside the confirmation
                    // sentence.
                    AppText.text(
                        Format.concat(
                            "\"",
                            (item as CalRow).title,
                            "\" has completion criteria. Confirm you've met them to mark it done."
                        ),
                        null,
                        0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070
                    )
                }
            }
            10 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    // This draws the calendar item's text, but unlike the other plain-text
                    // branches it passes 1 and 3072 instead of 0.
                    AppText.text(
                        (item as CalendarItem).text, null, 0L, 0L,
                        null, null,
                        null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        null, composer, 0, 3072, 122878
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This group wraps the remember step, so the remembered slot sits at a fixed
                    // position in the slot table.
                    composer.startGroup(-546819736)
                    val updater = item as StateUpdater
                    // A new ActionTask is created only when the updater differs from the previous
                    // pass or nothing has been remembered yet. Otherwise the same action instance
                    // is reused, so the button receives an unchanged click callback.
                    val updaterChanged = composer.changed(updater)
                    var action = composer.rememberedValue()
                    if (updaterChanged || action === ComposerEmpty.value) {
                        action = ActionTask(11, updater)
                        composer.updateRememberedValue(action)
                    }
                    composer.end(false)
                    // The remembered action is cast to a no-argument function and used as the
                    // button's click handler. ButtonLabels.action supplies the label content.
                    AppButton.button(
                        action as () -> Unit,
                        c_2.h(ModifierCompanion.instance, 48, 0f, 2),
                        false,
                        null, null, null,
                        null, null, null, ButtonLabels.action, composer,
                        805306416, 508
                    )
                }
            }
            12 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This shows the certification option's text as plain text.
                    AppText.text(
                        (item as CertOption).text, null, 0L,
                        0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            13 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val result = item as ResultItem
                    // The text is built from "Question " and result.ord.
                    AppText.text(
                        io.github.jan.supabase.realtime.a_2.i("Question ", result.ord), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
            }
            14 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val rules = item as CertRules
                    // When allowedResources is null, a one-item default list is used. The items
                    // are joined with "; " and a period is appended, so ["Notes", "Calculator"]
                    // shows "Notes; Calculator.".
                    showBulletItem(
                        "Permitted:",
                        CollectionUtils.join(
                            rules.allowedResources ?: ListBuilders.of("Blank paper for notes"),
                            "; ",
                            null, null, null, 62
                        ) + ".", composer, 6
                    )
                    // When prohibited is null, a default list of three items is used. It is joined
                    // and closed with a period in the same way as the permitted line above.
                    showBulletItem(
                        "Prohibited:", CollectionUtils.join(
                            rules.prohibited ?: Lists.of(
                                arrayOf("Other people", "AI assistants and chat tools", "Phones and second screens")),
                            "; ", null, null, null, 62
                        ) + ".", composer, 6
                    )
                }
            }
            15 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startGroup(525489585)
                    val viewModel = item as CertViewModel
                    // Unlike the kind 11 branch, this one tests the view model with
                    // changedInstance rather than changed.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var search = composer.rememberedValue()
                    if (viewModelChanged || search === ComposerEmpty.value) {
                        // An ActionRunner is built for the view model's search method, with the
                        // signature string "search()V". It is remembered, so recompositions reuse
                        // the same callable while the view model instance stays the same.
                        search = ActionRunner(0, viewModel, CertViewModel::class.java, "search", "search()V", 0, 10)
                        composer.updateRememberedValue(search)
                    }
                    val searchRef = search as ActionRef
                    composer.end(false)
                    // The remembered runner is cast to a no-argument function and used as the
                    // compact button's click handler.
                    AppButton.compact(searchRef as () -> Unit, null, false, null, null, SearchContents.button, composer, 196608, 30)
                }
            }
            16 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This shows the coach mode's label as plain text.
                    AppText.text(
                        (item as CoachMode).label, null,
                        0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            17 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val offer = item as OfferLite
                    // Null parts are dropped before joining with " · ". A company of "X" with role
                    // "Designer" gives "X · Designer", and a null company gives just "Designer".
                    AppText.text(
                        CollectionUtils.join(
                            ArrayUtils.filterNotNull(
                                arrayOf(offer.company, offer.role)
                            ),
                            " · ", null, null, null, 62
                        ), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            18 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val type = item as DocumentFormatter
                    AppFloatingAction.tag(
                        type.label,
                        when (type.ordinal) {
                            1 -> AppPalette.INFO
                            2 -> AppPalette.POSITIVE
                            else -> AppPalette.NEUTRAL
                        },
                        null,
                        composer, 0, 4
                    )
                }
            }
            19 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This shows the plan step's title as plain text.
                    AppText.text(
                        (item as PlanStep).title, null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
            }
            20 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The tag text comes from pluralize applied to the feature's cost with the
                    // word "credit", and it is always shown in the NEUTRAL palette.
                    AppFloatingAction.tag(
                        Formatters.pluralize((item as FeatureRef).cost, "credit"), AppPalette.NEUTRAL, null,
                        composer, 48, 4
                    )
                }
            }
            21 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val offer = item as OfferRef
                    val amount = offer.amount
                    // Only a positive amount takes the "+" path. Zero and negative amounts use
                    // toString, so -3 shows "-3" and 0 shows "0".
                    val label = if (amount > 0)
                        io.github.jan.supabase.realtime.a_2.i("+", amount)
                    else amount.toString()
                    val style = (composer.consume(LocalAppTypography.local) as AppTypography).title
                    val color: Long
                    // Zero counts as not positive, so an amount of 0 is drawn in the negative
                    // color.
                    if (offer.amount > 0) {
                        // Each branch opens a group with its own key. When the sign of the amount
                        // flips between passes, the composer sees a different group instead of
                        // reusing the wrong slots.
                        composer.startGroup(-1294876018)
                        color = (composer.consume(LocalAppColors.local) as AppColors).positive
                    } else {
                        composer.startGroup(-1294874768)
                        color = (composer.consume(LocalAppColors.local) as AppColors).negative
                    }
                    // This closes whichever of the two groups was opened above.
                    composer.end(false)
                    AppText.text(
                        label,
                        null,
                        color,
                        0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style,
                        composer, 0, 0, 65530
                    )
                }
            }
            22 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // A null letter is shown as "–", and null is still passed to letterToTier to
                    // pick the palette.
                    val letter = (item as GradeRow).letter
                    AppFloatingAction.tag(
                        letter ?: "–", ReviewScreens.letterToTier(letter), null,
                        composer, 0, 4
                    )
                }
            }
            23 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon's description is made from "Ask AI about " and the term's name.
                    ButtonIcon.icon(
                        AppIcons.assistant,
                        StringFormatter.prefixed(
                            "Ask AI about ",
                            (item as TermPageData).term.name
                        ), null,
                        0L, composer, 0, 12
                    )
                }
            }
            24 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val row = item as DetailRow
                    // The label and the detail are joined with a single space, so "Email" and
                    // "a@b" give "Email a@b".
                    AppText.text(
                        Format.builderOf(
                            row.label,
                            " "
                        ).append(row.detail).toString(),
                        null,
                        0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070
                    )
                }
            }
            25 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val topic = item as NewsTopic
                    val name = topic.name
                    // A blank name falls back to the topic's slug.
                    AppText.text(
                        if (StringUtils.isBlank(name))
                            topic.slug
                        else name,
                        null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
            }
            26 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val date = item as LocalDate?
                    if (date != null) {
                        // The label is worked out relative to today's date.
                        var label = PlanFormatter.relativeLabel(date, LocalDate.now())
                        // Capitalise the first letter of the relative label.
                        if (label.length > 0) {
                            val builder = StringBuilder()
                            io.github.jan.supabase.realtime.a_2.v(
                                io.github.jan.supabase.realtime.a_2.j(
                                    label, 0,
                                    "null cannot be cast to non-null type java.lang.String"
                                ),
                                Locale.ROOT,
                                "toUpperCase(...)", builder
                            )
                            label = io.github.jan.supabase.realtime.a_2.k(label, 1, "substring(...)", builder)
                        }
                        // A date up to two days from today, including any past date, gets WARNING.
                        // If today is Monday, Wednesday is WARNING and Thursday is NEUTRAL.
                        AppFloatingAction.tag(
                            label,
                            if (!date.isAfter(LocalDate.now().plusDays(2L))) AppPalette.WARNING else AppPalette.NEUTRAL,
                            null,
                            composer, 0, 4
                        )
                    }
                }
            }
            27 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.text(
                        Format.concat(
                            "Your current card number stops working right away and a new card is issued",
                            (item as Int?)?.let {
                                // A null credit count leaves the middle part empty, so the
                                // sentence goes straight from "issued" to the final period.
                                StringFormatter.around(
                                    " for ",
                                    it.toInt(), " credits"
                                )
                            } ?: "",
                            ". Anyone holding a screenshot of the old QR can no longer use it."
                        ), null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070
                    )
                }
            }
            28 -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val state = item as VerifyState
                    // A VALID state shows no tag.
                    if (state !== VerifyState.VALID) {
                        AppFloatingAction.tag(
                            "Do this", if (state !== VerifyState.REVERIFY && state !== VerifyState.NONE) AppPalette.NEUTRAL
                            else AppPalette.WARNING, null, composer, 6, 4
                        )
                    }
                }
            }
            else -> {
                if (changed and 3 == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val label: String
                    val color: AppPalette
                    val flags: Int
                    // Item may be null here. A null item shows the "Verify" tag instead of a
                    // badge.
                    val badge = item as Pair2<*, *>?
                    if (badge != null) {
                        // The two branches open groups with different keys, so switching between
                        // badge and no badge does not reuse the other branch's slots.
                        composer.startGroup(449399235)
                        // The first value of the pair follows a check mark, so a pair of "ID" and
                        // POSITIVE shows "✓ ID" in the POSITIVE palette.
                        label = "✓ ${badge.first}"
                        // The second value of the pair must be an AppPalette, because it is cast
                        // directly.
                        color = badge.second as AppPalette
                        flags = 0
                    } else {
                        composer.startGroup(449400514)
                        label = "Verify"
                        color = AppPalette.NEUTRAL
                        flags = 54
                    }
                    AppFloatingAction.tag(
                        label,
                        color, null, composer, flags, 4
                    )
                    // This closes whichever group was opened in the if or else branch above, after
                    // the tag is drawn.
                    composer.end(false)
                }
            }
        }
    }
}
