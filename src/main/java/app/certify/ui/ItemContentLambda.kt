/*
 * Supplies composable slot content for many screens through one function object, which Compose
 * calls with a scope, the current Composer and a changed-flags integer. invoke reads the kind
 * fixed at construction, casts the fixed payload to the type that branch expects, and then either
 * skips the group or emits text, chips, icons, cards or hand-built layout nodes into the composer.
 * Kinds 0 through 28 each have their own branch, and every other value, negative ones included,
 * falls to the event-registration label. Only kind 15 uses the scope argument, which it treats as
 * a RowScope for weighting. If a kind is paired with a payload of the wrong type, a
 * ClassCastException is thrown during composition.
 */
package app.certify.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.assess.ExamUi
import app.assess.ui.CertResultViews
import app.assess.ui.CertifyScreenKt
import app.assess.ui.ProfileScreens
import app.calendar.CalRowCard
import app.calendar.CalendarComposables
import app.calendar.CalendarFormatter
import app.calendar.CalendarGroups
import app.calendar.CalendarViewModel
import app.calendar.GroupHeader
import app.certificates.CertificateHelpers
import app.certificates.CertificateInfo
import app.certify.ui2.CatalogUi
import app.certify.ui2.CertifyLabels
import app.certify.ui2.LevelRow
import app.certify.ui2.QuestionViewsKt
import app.certify.ui2.ResultUi
import app.certify.ui2.RunUi
import app.certify.ui2.SkillGroup
import app.contacts.ConsentRowContent
import app.contacts.ConsentState
import app.contacts.ConsentStatusContent
import app.contacts.ContactCards
import app.contacts.ContactKinds
import app.dashboard.screens.CreditPlan
import app.dashboard.screens.PriceRef
import app.dashboard.screens.StoreViewModel
import app.docrequest.DrItem
import app.events.EventRegistration
import app.jobs.ui.AppFloatingAction
import app.jobs.ui.DateIcon
import app.jobs.ui.Panels
import app.offers.ArgBinder
import app.privacy.DropdownIcon
import app.privacy.TimeIcon
import app.screens.UiNavigationAction
import app.storage.ComposableKeys
import app.storage.Pack
import app.ui.chips.ChipTone
import app.ui.compose.ComposableLambdas
import app.ui.font.AppFontWeight
import app.ui.layout.Boxes
import app.ui.layout.ColumnPolicies
import app.ui.layout.DefaultRowScope
import app.ui.layout.Gaps
import app.ui.layout.RowPolicies
import app.ui.lists.AppButton
import app.ui.lists.AppText
import app.ui.lists.ButtonIcon
import app.ui.lists.ChipButton
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import app.ui.text.AppTextStyle
import app.util.coroutine.Pair2
import com.fenlelix.onecareer.feature.applications.OfferMini
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.certify.AttemptQuestion
import com.fenlelix.onecareer.feature.certify.CertOption
import com.fenlelix.onecareer.feature.contacts.ContactRow
import com.fenlelix.onecareer.feature.jobs.common.CurrencyFormatter
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Content slots of several screens in one function object: [kind] picks the slot, [payload] is the value it renders.
class ItemContentLambda(val kind: Int, val payload: Any?) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Each branch tests its skip condition, renders otherwise, and returns Unit so the Function3
     * contract gets a value. The composer and flags arguments are cast without any check, so a
     * call with anything other than a Composer and a Number throws before any branch runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any {
        val p = composer as Composer
        // Most branches use the same skip test: the body is skipped only when changed masked with
        // 0x11 equals 16 and the composer reports skipping. For changed = 16 the mask gives 16, so
        // a skipping composer jumps to the group end. For changed = 17 the mask gives 17, so the
        // body renders, as it also does whenever the composer is not skipping.
        val changed = (changedFlags as Number).toInt()
        // The payload stays fixed for the life of this object; only the composer and the flags
        // differ between calls.
        val item = payload
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The style label gets an arrow appended, so a label "Portfolio" renders as
                    // "Portfolio ↗".
                    AppText.AppButton((item as ItemStyle).label + " ↗", null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070)
                }
                return Unit
            }
            1 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The wording depends only on the proposed flag, so a plan that has already
                    // been proposed is offered again as a re-proposal.
                    AppText.AppButton(
                        if ((item as PlanProposalUi).proposed) "Re-propose 90-day plan" else "Propose a 90-day plan",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070)
                }
                return Unit
            }
            2 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // Title and detail are joined with a middle dot, so title "Education" with
                    // detail "2 entries" reads "Education · 2 entries".
                    val s = (item as EditableSection).title + " · " + item.detail
                    AppText.AppButton(s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p, 0, 0, 131070)
                }
                return Unit
            }
            3 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The label is built from the pack's credit count, so a pack of 50 credits
                    // reads "Add for 50 credits".
                    AppText.AppButton("Add for " + (item as Pack).credits + " credits", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070)
                }
                return Unit
            }
            4 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.f(Modifier, 48f)
                    val content = ComposableKeys.actionContent
                    // The navigation action is handed straight to the shared button together with
                    // the shared action content from ComposableKeys.
                    AppButton.button(item as UiNavigationAction, modifier, false, null, null, null, null, null, null,
                        content, p, 805306416, 508)
                }
                return Unit
            }
            5 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val offerName = (item as ArgBinder).offerName
                    // A null offerName makes the concatenation "Open the  offer" with two spaces,
                    // and replace collapses that to "Open the offer". A double space inside a real
                    // name is collapsed in the same way.
                    val s2 = ("Open the " + (offerName ?: "") + " offer").replace("  ", " ")
                    AppText.AppButton(s2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p, 0, 0, 131070)
                }
                return Unit
            }
            6 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val mini = item as OfferMini
                    // With no ctcTotal the text starts with "Offer"; otherwise CurrencyFormatter
                    // formats the total in the offer's currency.
                    val money = mini.ctcTotal?.let { CurrencyFormatter.format(mini.currency, it.toDouble()) } ?: "Offer"
                    // A version suffix appears only from version 2 upward. The verdict has
                    // underscores turned into spaces, and a missing verdict reads "Open". For
                    // example, no total, version 3 and verdict "needs_changes" give "Offer · v3 ·
                    // needs changes".
                    val version = if (mini.version > 1) " · v" + mini.version else ""
                    val verdict = mini.verdict?.let { " · " + it.replace('_', ' ') } ?: " · Open"
                    val str = money + version + verdict
                    AppText.AppButton(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p, 0, 0, 131070)
                }
                return Unit
            }
            7 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val attempts = (item as ExamUi).answeredCount()
                    val questions = item.attempt?.questions
                    // A missing attempt or question list counts as zero questions, so 4 answers
                    // with no question list render "4/0 done", and 4 of 10 render "4/10 done".
                    val size = if (questions != null) questions.size else 0
                    AppText.AppButton("" + attempts + "/" + size + " done", null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070)
                }
                return Unit
            }
            8 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // A date icon comes first, then a 6 dp leading gap, then the date formatted
                    // with the calendar's date format.
                    ButtonIcon.icon(DateIcon.vector(), null, null, 0L, p, 48, 12)
                    Gaps.gap(p, Modifier.padding(start = 6.dp))
                    val s3 = (item as LocalDate).format(CalendarFormatter.dateFormat)
                    AppText.AppButton(s3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p, 0, 0, 131070)
                }
                return Unit
            }
            9 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    ButtonIcon.icon(TimeIcon.vector(), null, null, 0L, p, 48, 12)
                    Gaps.gap(p, Modifier.padding(start = 6.dp))
                    // The payload may be null here, and a null time renders "All day" rather than
                    // a formatted time.
                    val text = (item as LocalTime?)?.format(CalendarFormatter.timeFormat) ?: "All day"
                    AppText.AppButton(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p, 0, 0, 131070)
                }
                return Unit
            }
            10 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The callback is memoised inside a replaceable group. It is rebuilt only when
                    // the slot still holds Composer.Empty on first composition, or when
                    // changedInstance sees a different view-model instance, so the chip gets the
                    // same showAllGroups reference across recompositions. startReplaceableGroup
                    // and endReplaceableGroup must stay paired around this block.
                    p.startReplaceableGroup(1396934290)
                    val viewModel = item as CalendarViewModel
                    val invalid = p.changedInstance(viewModel)
                    var callback = p.rememberedValue()
                    if (invalid || callback == Composer.Empty) {
                        callback = viewModel::showAllGroups
                        p.updateRememberedValue(callback)
                    }
                    p.endReplaceableGroup()
                    ChipButton.chip(false, callback as () -> Unit, CalendarComposables.showAllLabel, null, false,
                        null, null, null, null, null, null, null, p, 390, 0, 4088)
                }
                return Unit
            }
            11 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // Row layout node: coloured dot followed by the group label
                    val rowModifier = Modifier.padding(start = 20.dp, top = 4.dp)
                    // The row lays out its children from the start and centres them vertically.
                    val measurePolicy =
                        RowPolicies.measurePolicy(Arrangement.Start, Alignment.CenterVertically, p, 48)
                    val keyHash = p.compositeKeyHash
                    val localMap = p.currentCompositionLocalMap
                    val materialized = p.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // A layout node is emitted by hand. startReusableNode comes first, then
                    // createNode on first insertion or useNode when reusing, then the measure
                    // policy, composition locals, key hash and modifier are set. Children emitted
                    // before endNode become the row's children, so the dot and label must stay
                    // between startReusableNode and endNode.
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    Updater<ComposeUiNode>(p).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The composite key hash is stored and applied to the node only on insertion
                    // or when the remembered hash differs, so an unchanged hash is not re-applied
                    // on every recomposition.
                    if (p.inserting || p.rememberedValue() != keyHash) {
                        p.updateRememberedValue(keyHash)
                        p.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(p).set(materialized, ComposeUiNode.SetModifier)
                    val dotModifier = androidx.compose.foundation.layout.c_2.n(Modifier, 8f)
                    val groupKey = (item as GroupHeader).groupKey
                    // The dot is a Box with a circular background in the colour that
                    // CalRowCard.groupColor returns for the header's group key.
                    Boxes.box(dotModifier.background(CalRowCard.groupColor(groupKey, p), CircleShape), p, 0)
                    Gaps.gap(p, androidx.compose.foundation.layout.c_2.r(Modifier, 6f))
                    // The label is looked up with the same groupKey as the dot colour, so the dot
                    // and the text always describe the same group.
                    val group = CalendarGroups.forKey(groupKey)
                    val style = p.consume(LocalAppTypography).labelMedium
                    val color = p.consume(LocalAppColors).onSurfaceVariant
                    AppText.AppButton(group.label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, style, p, 0, 0, 65530)
                    p.endNode()
                }
                return Unit
            }
            12 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The Pair2 label is cast to String, so a label of any other type throws here.
                    val s4 = (item as Pair2).label as String
                    AppText.AppButton(s4, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p, 0, 0, 131070)
                }
                return Unit
            }
            13 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The referral and mentoring chips each sit in their own replaceable group
                    // with a distinct key, so each can appear or vanish between recompositions
                    // based on its flag. After them, a chip reading "Request " plus the status is
                    // shown whenever the row carries a request.
                    p.startReplaceableGroup(417982462)
                    val row = item as AlumniRow
                    if (row.offersReferrals) {
                        AppFloatingAction.chip("Gives referrals", ChipTone.PURPLE, null, p, 54, 4)
                    }
                    p.endReplaceableGroup()
                    p.startReplaceableGroup(417984824)
                    if (row.offersMentoring) {
                        AppFloatingAction.chip("Mentors", ChipTone.AMBER, null, p, 54, 4)
                    }
                    p.endReplaceableGroup()
                    val request = row.request
                    if (request != null) {
                        AppFloatingAction.chip("Request " + request.status, ChipTone.GREEN, null, p, 48, 4)
                    }
                }
                return Unit
            }
            14 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val cert = item as CertificateInfo
                    val tone: ChipTone
                    val labelToUse: String
                    // Revoked is checked before renewed, so a certificate flagged both ways shows
                    // the red "Revoked" chip, and one with neither flag gets the purple "✓
                    // Verified" chip. Each branch opens a group with its own key, and the single
                    // endReplaceableGroup after the chip closes whichever group was opened.
                    if (cert.revoked) {
                        p.startReplaceableGroup(-624452427)
                        tone = ChipTone.RED
                        labelToUse = "Revoked"
                    } else if (cert.renewed) {
                        p.startReplaceableGroup(-624450861)
                        tone = ChipTone.GREEN
                        labelToUse = "Renewed"
                    } else {
                        p.startReplaceableGroup(-624449609)
                        tone = ChipTone.PURPLE
                        labelToUse = "✓ Verified"
                    }
                    AppFloatingAction.chip(labelToUse, tone, null, p, 54, 4)
                    p.endReplaceableGroup()
                    val value = cert.tier
                    // The tier chip appears only when tierLabel returns a label. Its tone comes
                    // from tierTone, and only the "silver" tier gets the medal prefix.
                    val b2 = CertificateHelpers.tierLabel(value, cert.tierValue, null)
                    if (b2 != null) {
                        AppFloatingAction.chip((if (value == "silver") "🥈 " else "") + b2,
                            CertificateHelpers.tierTone(value), null, p, 0, 4)
                    }
                }
                return Unit
            }
            15 -> {
                val rowScope = scope as RowScope
                // When changed has neither bit of 6 set, the composer is asked about the row
                // scope, and 4 is OR-ed in if the scope changed, 2 if it did not. With changed =
                // 16 and an unchanged scope, dirty = 18, and 18 masked with 0x13 is 18, so a
                // skipping composer skips. With a changed scope, dirty = 20, the mask gives 16,
                // and the row renders.
                val dirty = if ((changed and 6) == 0) changed or (if (p.changed(rowScope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // A null option means nothing has been chosen yet: it shows the "— choose —"
                    // placeholder in onSurfaceVariant, while a chosen option shows its own text in
                    // onSurface.
                    val opt = item as CertOption?
                    val opt1 = opt?.text ?: "— choose —"
                    // The text takes weight 1 with fill, so it uses the remaining row width and
                    // the dropdown icon sits after it at the row's end.
                    val weighted = with(rowScope) { Modifier.weight(1.0f, true) }
                    val solidColor =
                        if (opt == null) {
                            // Each colour branch opens a group with its own key, and both are
                            // closed by the shared endReplaceableGroup once the colour has been
                            // read.
                            p.startReplaceableGroup(106494014)
                            p.consume(LocalAppColors).onSurfaceVariant
                        } else {
                            p.startReplaceableGroup(106495543)
                            p.consume(LocalAppColors).onSurface
                        }
                    p.endReplaceableGroup()
                    AppText.AppButton(opt1, weighted, solidColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, p, 0, 0, 131064)
                    ButtonIcon.icon(DropdownIcon.vector(), null, null, 0L, p, 48, 12)
                }
                return Unit
            }
            16 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The payload is iterated as JSON objects, and each object gets its own row
                    // node, so an empty list renders nothing.
                    for (jsonObject in item as Iterable<JsonObject>) {
                        // The line text is "label" if present, else "key", else a score sentence
                        // when "of" is present, else an empty string. For example,
                        // {"of":5,"hits":3,"wrong":2} gives "3 of 5 right, 2 wrong".
                        val str =
                            CertResultViews.stringField("label", jsonObject)
                                ?: CertResultViews.stringField("key", jsonObject)
                                ?: run {
                                    val of = CertResultViews.intField("of", jsonObject)
                                    if (of != null) {
                                        // A missing "hits" falls back to "in_place", and then to
                                        // 0, so {"of":4,"in_place":2} reads "2 of 4 right".
                                        val hits = CertResultViews.intField("hits", jsonObject)
                                            ?: CertResultViews.intField("in_place", jsonObject)
                                            ?: 0
                                        // A wrong count of zero or a missing one is left out, so
                                        // {"of":4,"hits":4,"wrong":0} reads just "4 of 4 right".
                                        val wrong = CertResultViews.intField("wrong", jsonObject)?.takeIf { it > 0 }
                                        val wrongText = if (wrong != null) ", $wrong wrong" else ""
                                        "$hits of $of right$wrongText"
                                    } else {
                                        null
                                    }
                                }
                                ?: ""
                        // An optional note is appended after an em dash, so label "Ordering" with
                        // note "timed" reads "Ordering — timed".
                        val note = CertResultViews.stringField("note", jsonObject)
                        val noteText = if (note != null) " — $note" else ""
                        // Row layout node: result line with an optional score on the right
                        val measurePolicy = RowPolicies.measurePolicy(Arrangement.Start, Alignment.Top, p, 0)
                        val keyHash = p.compositeKeyHash
                        val localMap = p.currentCompositionLocalMap
                        val materialized = p.materialize(Modifier)
                        val factory = ComposeUiNode.Constructor
                        p.startReusableNode()
                        if (p.inserting) {
                            p.createNode(factory)
                        } else {
                            p.useNode()
                        }
                        Updater<ComposeUiNode>(p).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(p).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        if (p.inserting || p.rememberedValue() != keyHash) {
                            p.updateRememberedValue(keyHash)
                            p.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(p).set(materialized, ComposeUiNode.SetModifier)
                        // This branch receives no RowScope argument, so the weight comes from
                        // DefaultRowScope, and the line text takes the free width left of the
                        // score.
                        val weighted = with(DefaultRowScope) { Modifier.weight(1.0f, true) }
                        val lineStyle = p.consume(LocalAppTypography).bodySmall
                        AppText.AppButton(str + noteText, weighted, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, lineStyle, p, 0, 0, 65532)
                        // The score shows only when "max" is a primitive whose content parses as a
                        // number. "earned" is parsed the same way and may be null when passed to
                        // formatScore. Max "10" with earned "7.5" renders formatScore(7.5) + "/" +
                        // formatScore(10.0) in bodySmall with the emphasis weight.
                        val max = (jsonObject["max"] as? JsonPrimitive)?.content?.toDoubleOrNull()
                        // The optional score sits in its own replaceable group, which closes
                        // before endNode so that the group ends inside this row's node.
                        p.startReplaceableGroup(2145566928)
                        if (max != null) {
                            val earned = (jsonObject["earned"] as? JsonPrimitive)?.content?.toDoubleOrNull()
                            val scoreStyle = AppTextStyle.copyWith(p.consume(LocalAppTypography).bodySmall, 0L, 0L,
                                null, AppFontWeight.emphasis, 0L, 0, 0L, null, null, 16777183)
                            AppText.AppButton(
                                CertifyLabels.formatScore(earned) + "/" + CertifyLabels.formatScore(max), null, 0L,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, scoreStyle, p, 0, 0,
                                65534)
                        }
                        p.endReplaceableGroup()
                        p.endNode()
                    }
                }
                return Unit
            }
            17 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The label reads "Grading…" while the result is being graded; otherwise it
                    // offers to finish grading now.
                    AppText.AppButton(if ((item as ResultUi).grading) "Grading…" else "Finish grading now", null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070)
                }
                return Unit
            }
            18 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // Answered and total counts are joined with spaced slashes, for example "3 /
                    // 12".
                    val str2 = "" + (item as RunUi).answeredCount() + " / " + item.questionCount()
                    AppText.AppButton(str2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p, 0, 0, 131070)
                }
                return Unit
            }
            19 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val attemptQuestion = item as AttemptQuestion
                    // The heading carries the question's ordinal in titleSmall, for example
                    // "Scenario (Question 4)". The stem and then the scenario follow as rich text
                    // in bodyMedium, in that order.
                    AppText.AppButton("Scenario (Question " + attemptQuestion.ord + ")", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, p.consume(LocalAppTypography).titleSmall, p,
                        0, 0, 65534)
                    QuestionViewsKt.richText(attemptQuestion.stem, null, p.consume(LocalAppTypography).bodyMedium,
                        p, 0, 2)
                    QuestionViewsKt.richText(attemptQuestion.content.scenario, null,
                        p.consume(LocalAppTypography).bodyMedium, p, 0, 2)
                }
                return Unit
            }
            20 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The skill group's title is shown through the shared panel header.
                    Panels.header((item as SkillGroup).title, null, null, null, p, 0, 14)
                }
                return Unit
            }
            21 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val levelrow = item as LevelRow
                    val level = levelrow.level
                    // getOrNull gives null for a negative level or one past the end of levelNames,
                    // and a blank name is treated the same way. So level 2 with levelNames[2] =
                    // "X" reads "Level 2 · X", while a level with no name reads just "Level 2".
                    val label = CertifyLabels.levelNames.getOrNull(level)
                    val str3 = label ?: ""
                    val bracket = if (!str3.isBlank()) " · $str3" else ""
                    CertifyScreenKt.showUppercaseLabel("Level $level$bracket", p, 0)
                }
                return Unit
            }
            22 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // Column layout node: heading, explanation and an optional error line
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, p, 0)
                    val keyHash = p.compositeKeyHash
                    val localMap = p.currentCompositionLocalMap
                    val materialized = p.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    Updater<ComposeUiNode>(p).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (p.inserting || p.rememberedValue() != keyHash) {
                        p.updateRememberedValue(keyHash)
                        p.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(p).set(materialized, ComposeUiNode.SetModifier)
                    Panels.header("More skills", null, null, null, p, 6, 14)
                    val bodyStyle = p.consume(LocalAppTypography).bodySmall
                    AppText.AppButton(
                        "No exam has been taken in these skills yet. Open one and its Pro Certificate and Precision Challenge are ready to start.",
                        null, p.consume(LocalAppColors).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, bodyStyle, p, 6, 0, 65530)
                    // The error line is added only when the catalog carries an errorMessage. It is
                    // padded 4 dp from the text above, drawn in the error colour, and wrapped in a
                    // group that closes before endNode.
                    val join = (item as CatalogUi).errorMessage
                    p.startReplaceableGroup(137173814)
                    if (join != null) {
                        val errorStyle = p.consume(LocalAppTypography).bodySmall
                        val errorColor = p.consume(LocalAppColors).error
                        AppText.AppButton(join, Modifier.padding(top = 4.dp), errorColor, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, errorStyle, p, 48, 0, 65528)
                    }
                    p.endReplaceableGroup()
                    p.endNode()
                }
                return Unit
            }
            23 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val row = item as ContactRow
                    // The subtitle joins title and organisation with " at ", then joins that with
                    // the relationship using " · ". So title "Engineer", no organisation and
                    // relationship "Friend" give "Engineer · Friend", and all three missing give a
                    // null subtitle rather than an empty one.
                    val str6 = listOfNotNull(row.title, row.organisation).joinToString(" at ")
                    val handle = listOfNotNull(if (str6.length == 0) null else str6, row.relationship)
                        .joinToString(" · ")
                    val str7 = if (handle.length == 0) null else handle
                    // The meta line is the kind label, plus a current-company note only when
                    // currentEmployer is exactly true, so null counts as false.
                    val meta = ContactKinds.label(row.kind) +
                        (if (row.currentEmployer == true) " · at your current company" else "")
                    // The leading slot always shows ConsentStatusContent variant 0 for this row.
                    val c = ComposableLambdas.create(-1766512171, ConsentStatusContent(row, 0), p)
                    p.startReplaceableGroup(-1550448101)
                    // unavailable == true is checked first, so an unavailable contact always shows
                    // the badge. Otherwise variant 1 of ConsentStatusContent appears only when
                    // openRequests is above zero, and a null count is treated as 0, which leaves
                    // no trailing slot.
                    val trailing =
                        if (row.unavailable == true) {
                            ContactCards.unavailableBadge
                        } else {
                            val openRequests = row.openRequests
                            if ((openRequests ?: 0) > 0) {
                                ComposableLambdas.create(1517726967, ConsentStatusContent(row, 1), p)
                            } else {
                                null
                            }
                        }
                    p.endReplaceableGroup()
                    Panels.card(row.name, null, str7, meta, null, null, c, trailing, false, null, null, null, p,
                        1572864, 0, 3890)
                }
                return Unit
            }
            24 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val consent = item as ConsentState
                    // The relation comes first here, before the role, the reverse of the contact
                    // card order. Relation "Mentor" with title "Lead" and no organisation gives
                    // "Mentor · Lead", and all values missing give a null subtitle.
                    val format2 = listOfNotNull(consent.title, consent.organisation).joinToString(" at ")
                    val role = if (format2.length == 0) null else format2
                    val c = listOfNotNull(consent.relation, role).joinToString(" · ")
                    // Both card slots are built from ConsentRowContent for the same consent, using
                    // variant 0 for the leading slot and variant 1 for the trailing slot.
                    Panels.card(consent.name, null, if (c.length == 0) null else c, null, null, null,
                        ComposableLambdas.create(-2077424319, ConsentRowContent(consent, 0), p),
                        ComposableLambdas.create(-696540670, ConsentRowContent(consent, 1), p), false, null, null,
                        null, p, 14155776, 0, 3898)
                }
                return Unit
            }
            25 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val product = (item as PriceRef).product
                    // A missing product or a missing price both render "Soon"; only a product with
                    // a price offers "Buy".
                    AppText.AppButton(if (product?.price != null) "Buy" else "Soon", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070)
                }
                return Unit
            }
            26 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val product = (item as CreditPlan).product
                    // As with the pack button, a missing product or price renders "Coming soon"
                    // instead of "Subscribe".
                    AppText.AppButton(if (product?.price != null) "Subscribe" else "Coming soon", null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070)
                }
                return Unit
            }
            27 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The refresh callback is memoised the same way as the calendar chip's
                    // callback, rebuilt only on first composition or when the StoreViewModel
                    // instance changes.
                    p.startReplaceableGroup(-1698140257)
                    val viewModel = item as StoreViewModel
                    val invalid = p.changedInstance(viewModel)
                    var callback = p.rememberedValue()
                    if (invalid || callback == Composer.Empty) {
                        callback = viewModel::refresh
                        p.updateRememberedValue(callback)
                    }
                    p.endReplaceableGroup()
                    ProfileScreens.refreshPanel(callback as () -> Unit, p, 0)
                }
                return Unit
            }
            28 -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val label = (item as DrItem)
                    // The wording depends only on whether the item already has attachments, so an
                    // empty list offers the first addition from the Vault.
                    val k = if (label.attachments.isEmpty()) "+ Add from my Vault" else "+ Add another"
                    AppText.AppButton(k, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p, 0, 0, 131070)
                }
                return Unit
            }
            else -> {
                if ((changed and 0x11) == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // Every kind outside 0 to 28 lands here and casts the payload to
                    // EventRegistration. Three status strings have their own wording, and any
                    // other status reads "You're registered".
                    val b2 = (item as EventRegistration).status
                    val newLabel =
                        when (b2) {
                            "waitlisted" -> "On the waitlist"
                            "attended" -> "You attended"
                            "cancelled" -> "Cancelled"
                            else -> "You're registered"
                        }
                    AppText.AppButton(newLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, p, 0, 0, 131070)
                }
                return Unit
            }
        }
    }
}
