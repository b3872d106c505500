/*
 * Renders one of many small Compose-style UI blocks for career, storage, sharing, offer and hiring
 * screens from a single items list, and invoke picks the block by caseIndex. Every block takes the
 * composer as the second argument and the changed flags as the third, and skips itself when those
 * allow it. Several cases only wrap another case: 1 puts case 0 in a flow row, 3, 8, 15 and 17 put
 * cases 2, 7, 14 and 16 in a panel or card, and the default case lays out case 20. Each wrapper
 * builds a new RoleInsightsContent over the same items list, so the inner and outer blocks always
 * read the same data. Most cases cast the elements to one fixed type, so a list must hold the type
 * its case expects.
 */
package app.actions

import androidx.datastore.preferences.protobuf.P_2
import app.hiring.AnalyticsRepository
import app.hiring.DisplayUtils
import app.hiring.EmptyState
import app.hiring.FunnelRow
import app.campaigns.FunnelBarKt
import app.campaigns.OfferComparisonKt
import app.campaigns.ReviewUiKt
import app.cards.CardTexts
import app.chips.ChipTone
import app.collections.CollectionUtils
import app.collections.CollectionUtils2
import app.collections.Lists
import app.jobs.ui.AppFloatingAction
import app.components.CardComponents
import app.garvenex.LetterUiLambda
import app.files.FileCategory
import app.fonts.AppTextStyle
import app.lambdas.ComposableLambdas
import app.languages.LanguageColors
import app.languages.Languages
import app.layout.BoxLayouts
import app.layout.Flow
import app.layout.RowPolicies
import app.layout.RowWeights
import app.layout.Spacers
import app.layout.Spacing
import app.math.Bounds
import app.me.JsonFields
import app.mentors.MentorsFunctionLambdas
import app.nodes.NodeSetters
import app.offers.CompareInput
import app.offers.CompareRow
import app.runtime.AppComposer
import app.runtime.ComposerSlots
import app.runtime.NodeUpdates
import app.shapes.ShapeStyles
import app.sharing.SharingViewModel
import app.storage.StorageHeaders
import app.strings.StringFormatter
import app.text.StringJoin
import app.textbuild.TextBuilders
import app.textutil.StringUtils
import app.ui.Alignments
import app.ui.BaseModifier
import app.ui.ModifierMaterializer
import app.ui.lists.AppColors
import app.ui.lists.AppText
import app.ui.lists.AppTypography
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import app.usage.SizeFormats
import app.storage.Usage
import app.weights.Weights
import com.fenlelix.onecareer.feature.grow.ReadinessSkill
import com.fenlelix.onecareer.feature.offers.OfferDto
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Composable content lambdas; caseIndex selects which block is rendered.
class RoleInsightsContent(@JvmField val items: ArrayList<*>, @JvmField val caseIndex: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Renders the title for case 19 from the list size. StringFormatter.wrapCount places
     * items.size between the "Waiting for others (" and ")" fragments, so three items give a title
     * with the count 3.
     */
    private fun showWaitingForOthers(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as AppComposer
        val changed = (p3 as Number).toInt()
        // When the changed flags match the tested pattern and the composer reports that it may
        // skip, nothing is emitted and skipToGroupEnd keeps the earlier output. Every case below
        // repeats this same guard before drawing.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AppText.text(StringFormatter.wrapCount("Waiting for others (", items.size, ")"), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, (composer.consume(LocalAppTypography.local) as AppTypography).titleMedium, composer, 0, 0, 65534)
        }
        return Unit
    }

    /**
     * Renders one neutral chip for each JSON entry. It is reached from case 20, which the default
     * case of invoke places in a flow row. Each chip pairs the entry's "name" with a label looked
     * up from SharingViewModel.levels by the entry's "level" code.
     */
    private fun showSkillLevels(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as AppComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for (item in items) {
                val entry = item as JsonObject?
                var match: Any? = null
                // A missing field, a JSON null, an empty string and the literal text "null" all
                // leave the name as null.
                val namePrimitive = (entry?.get("name") as? JsonPrimitive)?.takeIf { it !is JsonNull }
                var name: String? = null
                if (namePrimitive != null) {
                    namePrimitive.m()
                    name = namePrimitive.content.takeIf { it.isNotEmpty() && it != "null" }
                }
                // Scans the level pairs in order and stops at the first pair whose first element
                // equals the entry's level string. The level is read with the same null and empty
                // rules as the name. If the entry has no level, a pair whose code is null would
                // match.
                for (option in SharingViewModel.levels) {
                    val code = (option as Pair<*, *>).first
                    val levelPrimitive = (entry?.get("level") as? JsonPrimitive)?.takeIf { it !is JsonNull }
                    var level: String? = null
                    if (levelPrimitive != null) {
                        levelPrimitive.m()
                        level = levelPrimitive.content.takeIf { it.isNotEmpty() && it != "null" }
                    }
                    if (code == level) {
                        match = option
                        break
                    }
                }
                // When no pair matched, or the matched pair's second element is null, the label
                // falls back to an em dash. For example, level "x" with no pair coded "x" gives
                // "name · —".
                val levelLabel = (match as Pair<*, *>?)?.second as String? ?: "\u2014"
                // The chip text joins the name, a middle-dot separator and the level label through
                // StringJoin.of3.
                AppFloatingAction.OcChip(StringJoin.of3(name, " \u00b7 ", levelLabel), ChipTone.NEUTRAL, null, composer, 48, 4)
            }
        }
        return Unit
    }

    /**
     * Dispatches on caseIndex, which is fixed at construction. Cases 19 and 20 go to the private
     * helpers, and any index not listed falls to the languages block at the end. p2 must be an
     * AppComposer and p3 a Number in every branch, otherwise the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // This sentinel marks a slot with no remembered value yet. Cases 13 and 14 compare
        // rememberedValue against it to decide whether to compute and store a new value.
        val empty = ComposerSlots.EMPTY
        // Shared base modifier. Children in cases 6, 11, 13 and 17 build their sizes and paddings
        // on top of it.
        val modifier = BaseModifier
        val list = items
        when (caseIndex) {
            0 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows the roles returned by CollectionUtils.take(list, 4), so a long list is
                    // cut to that count.
                    for (item in CollectionUtils.take(list, 4)) {
                        val role = item as JsonObject?
                        val title = JsonFields.getStringOrNull("name", role)
                            ?: JsonFields.getStringOrNull("title", role)
                            ?: "Role"
                        // The chip label prefers the role's "name", then its "title", and falls
                        // back to the literal "Role" when both are absent.
                        AppFloatingAction.OcChip(title, ChipTone.PRIMARY, null, composer, 48, 4)
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Heading for the role-readiness card. The role chips follow in a flow row and
                    // a hint line comes last.
                    AppText.text("Ready for your target role?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, (composer.consume(LocalAppTypography.local) as AppTypography).titleMedium, composer, 6, 0, 65534)
                    val spacing = 6f
                    // The flow row holds case 0 over the same list, with 6f of spacing between
                    // chips and 6f of top padding taken from the same value.
                    Flow.flowRow(androidx.compose.foundation.layout.a_2.p(BaseModifier, 0.0f, spacing, 0.0f, 0.0f, 13), Spacing.spacedBy(spacing),
                        null, 0, 0, null, ComposableLambdas.composableLambda(2049631270, RoleInsightsContent(list, 0), composer), composer, 1572918, 60)
                    ReviewUiKt.hint("See the skills each role needs vs yours.", null, composer, 6, 2)
                }
                return Unit
            }
            2 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.text("What's using space", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.consume(LocalAppTypography.local) as AppTypography).titleMedium, composer, 6, 0, 65534)
                    // Precondition: the list must hold at least one FileCategory. An empty list
                    // throws NoSuchElementException before any bar is drawn.
                    val iterator = list.iterator()
                    if (!iterator.hasNext()) {
                        throw NoSuchElementException()
                    }
                    // Finds the largest byte count, which becomes the full-width reference for the
                    // bars.
                    var largest = (iterator.next() as FileCategory).bytes
                    while (iterator.hasNext()) {
                        val bytes = (iterator.next() as FileCategory).bytes
                        if (largest < bytes) {
                            largest = bytes
                        }
                    }
                    // Bounds.atLeast keeps the divisor at 1 or more, so a list whose categories
                    // are all zero bytes does not divide by zero.
                    val scale = Bounds.atLeast(largest, 1L)
                    for (item in list) {
                        val category = item as FileCategory
                        val label = category.name
                        val bytes = category.bytes
                        val dateFormatter = SizeFormats.dateFormatter
                        // Each bar's fill is its bytes over the largest. With categories of 200
                        // and 50 bytes, the bars get 1.0 and 0.25. The caption is the formatted
                        // size, a middle dot and the category detail.
                        Usage.bar(label, bytes.toFloat() / scale, TextBuilders.builder(SizeFormats.formatBytes(bytes), " \u00b7 ").append(category.detail).toString(),
                            null, 0L, composer, 0, 24)
                    }
                }
                return Unit
            }
            3 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps case 2 (the storage breakdown) in a panel. Case 2 reads the same list,
                    // so it inherits the non-empty precondition.
                    AppFloatingAction.OcPanel(null, null, 0L, 0.0f, ComposableLambdas.composableLambda(375643064, RoleInsightsContent(list, 2), composer), composer, 24576, 15)
                }
                return Unit
            }
            4 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The header says "Everything else" when the list has entries and "Your files"
                    // when it is empty.
                    StorageHeaders.header(if (!list.isEmpty()) "Everything else" else "Your files", composer, 0)
                }
                return Unit
            }
            5 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Section header whose count is the number of ended shares in the list.
                    CardComponents.OcSectionHeader(StringFormatter.wrapCount("Ended shares (", list.size, ")"), null, null, composer, 0, 6)
                }
                return Unit
            }
            6 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (item in list) {
                        val language = item as String
                        // Row node emitted inline: colour dot followed by the language label.
                        val alignment = Alignments.CENTER_VERTICALLY
                        // Row measure policy that starts at the left and centres the children
                        // vertically.
                        val policy = RowPolicies.rowPolicy(Spacing.START, alignment, composer, 48)
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentLocals
                        val materialized = ModifierMaterializer.materialize(composer, modifier)
                        val factory = NodeSetters.constructor
                        // The node is started before any setter runs. A new node is created on
                        // first insertion, and the existing one is reused on recomposition. The
                        // setters and children then apply to this node until composer.end(true)
                        // closes it.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdates.set(NodeSetters.setMeasurePolicy, composer, policy)
                        NodeUpdates.set(NodeSetters.setLocals, composer, locals)
                        val setKeyHash = NodeSetters.setKeyHash
                        // The key hash is written only on insertion or when the remembered hash
                        // differs, which avoids rewriting an unchanged value.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            P_2.t(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdates.set(NodeSetters.setModifier, composer, materialized)
                        // An 8f circle filled with the colour that LanguageColors assigns to this
                        // language. A 4f spacer follows before the label.
                        BoxLayouts.box(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.n(modifier, 8f),
                            LanguageColors.colorFor(language, composer), ShapeStyles.CIRCLE), composer, 0)
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.r(modifier, 4f))
                        // The visible label comes from Languages.lookup, not from the raw string
                        // in the list.
                        val info = Languages.lookup(language)
                        val style = (composer.consume(LocalAppTypography.local) as AppTypography).labelSmall
                        val color = (composer.consume(LocalAppColors.local) as AppColors).mutedText
                        AppText.text(info.label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            composer, 0, 0, 65530)
                        // Closes the row node opened by startReusableNode. Without it, the next
                        // language would nest inside this row.
                        composer.end(true)
                    }
                }
                return Unit
            }
            7 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.text("Why AI wrote it this way", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, (composer.consume(LocalAppTypography.local) as AppTypography).titleSmall, composer, 6, 0, 65534)
                    // Shows the reasons from CollectionUtils.take(list, 4), each as a bullet line
                    // with 4f of top padding.
                    for (item in CollectionUtils.take(list, 4)) {
                        val reason = item as String
                        val bullet = StringFormatter.concat("\u2022 ", reason)
                        val style = (composer.consume(LocalAppTypography.local) as AppTypography).bodyMedium
                        AppText.text(bullet, androidx.compose.foundation.layout.a_2.p(BaseModifier, 0.0f, 4f, 0.0f, 0.0f, 13), 0L,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532)
                    }
                }
                return Unit
            }
            8 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Panel tinted with the accent container colour, wrapping case 7's explanation
                    // of the AI's wording.
                    AppFloatingAction.OcPanel(null, null, (composer.consume(LocalAppColors.local) as AppColors).accentContainer, 0.0f,
                        ComposableLambdas.composableLambda(627268555, RoleInsightsContent(list, 7), composer), composer, 24576, 11)
                }
                return Unit
            }
            9 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        // Each element must be a String. It becomes a neutral chip as is.
                        AppFloatingAction.OcChip(iterator.next() as String, ChipTone.NEUTRAL, null, composer, 48, 4)
                    }
                }
                return Unit
            }
            10 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        // Elements must be ReadinessSkill values, and only their skill text is
                        // shown, as positive chips.
                        AppFloatingAction.OcChip((iterator.next() as ReadinessSkill).skill, ChipTone.POSITIVE, null, composer, 48, 4)
                    }
                }
                return Unit
            }
            11 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.text("Recent checks of your ID", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, (composer.consume(LocalAppTypography.local) as AppTypography).titleMedium, composer, 6, 0, 65534)
                    // The optional empty-state hint sits in its own replaceable group. This keeps
                    // the following rows in the same slots whether or not the hint is emitted.
                    composer.startReplaceGroup(205020352)
                    if (list.isEmpty()) {
                        ReviewUiKt.hint("Nobody has checked your ID yet.", null, composer, 6, 2)
                    }
                    composer.end(false)
                    // Shows at most the checks that CollectionUtils.take(list, 8) returns.
                    for (item in CollectionUtils.take(list, 8)) {
                        val check = item as JsonObject?
                        val title: String?
                        if (JsonFields.getStringOrNull("purpose", check) == "checkin") {
                            // A "checkin" purpose gives "Check-in", plus " · event" when an event
                            // is present. For example, event "Expo" yields "Check-in · Expo".
                            val event = JsonFields.getStringOrNull("event", check)
                            val eventSuffix = if (event != null) " \u00b7 ".plus(event) else ""
                            title = "Check-in".plus(eventSuffix)
                        } else {
                            // Any other purpose names the verifying org when one exists, and
                            // otherwise shows "Verification page".
                            title = if (JsonFields.getStringOrNull("org", check) != null) StringFormatter.concat("Verified by ", JsonFields.getStringOrNull("org", check))
                            else "Verification page"
                        }
                        // A "live" mode appends " · live". For example, a live check-in at "Expo"
                        // yields "Check-in · Expo · live".
                        val line = StringJoin.of2(title,
                            if (JsonFields.getStringOrNull("mode", check) == "live") " \u00b7 live" else "")
                        // Each check row fills the full width with 6f of top padding and aligns
                        // its children to the top.
                        val rowModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.d(modifier,
                            1.0f), 0.0f, 6f, 0.0f, 0.0f, 13)
                        val policy = RowPolicies.rowPolicy(Spacing.START, Alignments.TOP, composer, 0)
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentLocals
                        val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                        val factory = NodeSetters.constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdates.set(NodeSetters.setMeasurePolicy, composer, policy)
                        NodeUpdates.set(NodeSetters.setLocals, composer, locals)
                        val setKeyHash = NodeSetters.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            P_2.t(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdates.set(NodeSetters.setModifier, composer, materialized)
                        // The weight of 1f with fill lets the description take the leftover width,
                        // so the date text sits at the row's end.
                        val weighted = RowWeights.weight(modifier, 1.0f, true)
                        val typographyLocal = LocalAppTypography.local
                        AppText.text(line, weighted, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(typographyLocal) as AppTypography).bodyMedium, composer, 0, 0, 65532)
                        val at = JsonFields.getStringOrNull("at", check)
                        // Only the first ten characters of "at" are passed to formatDate. A
                        // missing "at" passes null, and a null result shows as an empty string.
                        val checkedAt = ReviewUiKt.formatDate(if (at != null) StringUtils.take(10, at) else null, composer)
                        AppText.text(checkedAt ?: "", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, (composer.consume(typographyLocal) as AppTypography).bodySmall, composer, 0, 0, 65534)
                        composer.end(true)
                    }
                }
                return Unit
            }
            12 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Header with the number of items still not scheduled.
                    CardComponents.OcSectionHeader(io.github.jan.supabase.realtime.a_2.i("Not scheduled yet \u00b7 ", list.size), null,
                        null, composer, 0, 6)
                }
                return Unit
            }
            13 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CardTexts.title("Compare", null, composer, 6, 2)
                    composer.startReplaceGroup(2056007919)
                    // Comparing needs two or more offers. With zero or one, only the hint is
                    // shown.
                    if (list.size < 2) {
                        CardTexts.body("Add another offer to compare them side by side.", null, composer, 6, 2)
                        // The replace group is closed in both branches, so the next group always
                        // starts at the same depth.
                        composer.end(false)
                    } else {
                        composer.end(false)
                        composer.startReplaceGroup(2056011978)
                        // The comparison rows are cached in the composition. They are rebuilt only
                        // when the composer reports that the list changed or when nothing has been
                        // stored yet.
                        val listChanged = composer.changed(list)
                        var rows = composer.rememberedValue()
                        if (listChanged || rows == empty) {
                            // Presizes the inputs from the list size through
                            // CollectionUtils2.sizeOrDefault.
                            val inputs = ArrayList<Any?>(CollectionUtils2.sizeOrDefault(list, 10))
                            for (item in list) {
                                val dto = item as OfferDto
                                val analysisObj = dto.analysisObj
                                val company = dto.company
                                val currency = dto.currency
                                val ctcTotal = dto.ctcTotal
                                // Fixed pay prefers the analysis's annual fixed figure and falls
                                // back to the offer's own fixed amount. Take-home exists only when
                                // an analysis is present.
                                val fixedPay = analysisObj?.fixedAnnual ?: dto.fixed
                                val takeHome = analysisObj?.takeHome
                                val fixed = dto.fixed
                                val variable = dto.variable
                                val joiningBonus = dto.joiningBonus
                                val noticeDays = dto.noticeDays
                                val workMode = dto.workMode
                                // The red-flag count is the size of the analysis's redFlags, or 0
                                // when the offer has no analysis.
                                val flagCount = if (analysisObj != null) analysisObj.redFlags.size else 0
                                val bondMonths = dto.bondMonths
                                val score = dto.score
                                inputs.add(CompareInput(company, currency, ctcTotal, fixedPay, takeHome, fixed, variable,
                                    joiningBonus, noticeDays, workMode, flagCount, bondMonths, score))
                            }
                            // Builds the labelled comparison rows from the per-offer inputs. The
                            // result is stored so later recompositions reuse it.
                            rows = OfferComparisonKt.buildCompareRows(inputs, LetterUiLambda(8))
                            composer.updateRememberedValue(rows)
                        }
                        val compareRows = rows as List<*>
                        composer.end(false)
                        for (row in compareRows) {
                            val compareRow = row as CompareRow
                            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, 6f))
                            AppText.text(compareRow.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                (composer.consume(LocalAppTypography.local) as AppTypography).labelLarge, composer, 0, 0, 65534)
                            composer.startReplaceGroup(2056029437)
                            // The values of a row are walked by position, and that position is
                            // also used to fetch the offer from the list. A row's values must
                            // therefore follow the list order and be no longer than the list,
                            // otherwise list.get throws.
                            val iterator = compareRow.values.iterator()
                            var index = 0
                            while (iterator.hasNext()) {
                                val value = iterator.next()
                                val next = index + 1
                                // Guards the running index against wrapping past Int.MAX_VALUE. In
                                // that case Lists.throwIndexOverflow is called first.
                                if (index < 0) {
                                    Lists.throwIndexOverflow()
                                    throw NullPointerException()
                                }
                                val cell = value as String
                                val company = (list.get(index) as OfferDto).company
                                // The offer at bestIndex gets a star prefix and strong weight.
                                // With three offers and bestIndex 1, only the second offer's line
                                // is starred and bold.
                                val best = compareRow.bestIndex
                                AppText.text(io.github.jan.supabase.realtime.a_2.l(company, ": ",
                                    if (index == best) "\u2605 " else "", cell), null, 0L, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null,
                                    AppTextStyle.copy((composer.consume(LocalAppTypography.local) as AppTypography).bodySmall, 0L, 0L,
                                        if (index == best) Weights.STRONG else Weights.REGULAR, null, 0L, 0, 0L, null, null, 16777211),
                                    composer, 0, 0, 65534)
                                index = next
                            }
                            composer.end(false)
                        }
                    }
                }
                return Unit
            }
            14 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val offers = items
                    // The label function for the join is created once and kept in the composition,
                    // so recompositions reuse the same instance.
                    composer.startReplaceGroup(678694511)
                    var transform = composer.rememberedValue()
                    if (transform == empty) {
                        transform = MentorsFunctionLambdas(25)
                        composer.updateRememberedValue(transform)
                    }
                    val labelOf = transform as Function1<*, *>
                    composer.end(false)
                    // Joins the offers with ", " using the stored label function, then wraps the
                    // result in the hourglass prefix and the seven-day reply reminder.
                    AppText.text(TextBuilders.concat3("\u23f3 ", CollectionUtils.joinToString(offers, ", ", null, null, labelOf, 30),
                        ": reply date within 7 days. Decide, or ask for a few more days."), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalAppTypography.local) as AppTypography).bodyMedium, composer, 0, 0, 65534)
                }
                return Unit
            }
            15 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Card tinted with the warning container colour, holding case 14's reply-date
                    // reminder.
                    CardComponents.OcCard(null, null, (composer.consume(LocalAppColors.local) as AppColors).warningContainer, null,
                        ComposableLambdas.composableLambda(-797942473, RoleInsightsContent(list, 14), composer), composer, 24576, 11)
                }
                return Unit
            }
            16 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                // This is the usual skip guard with the branches swapped. Drawing happens when it
                // is not skipping, and the skip call is at the end of the case.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    AppText.text("Funnel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalAppTypography.local) as AppTypography).titleMedium, composer, 6, 0, 65534)
                    EmptyState.note("Share of applicants who reached each stage.", null, composer, 6, 2)
                    val first = CollectionUtils.firstOrNull(list) as FunnelRow?
                    var base: Int
                    // The first stage's count is the 100% base. It is raised to 1 when the list is
                    // empty or that count is below 1, which avoids dividing by zero.
                    if (first == null) {
                        base = 1
                    } else {
                        base = first.count
                        if (base < 1) {
                            base = 1
                        }
                    }
                    composer.startReplaceGroup(-2123566129)
                    val formatter = DisplayUtils
                    for (item in list) {
                        val row = item as FunnelRow
                        val stage = row.stage
                        val count = row.count
                        // With stage counts 200, 50 and 10, the bars get fractions 1.0, 0.25 and
                        // 0.05.
                        val fraction = count.toFloat() / base
                        val rate = row.rate
                        // A non-null rate adds " · " and the formatted percent to the caption, and
                        // a null rate adds nothing.
                        val rateSuffix = (if (rate != null) StringFormatter.concat(" \u00b7 ", formatter.formatPercent(rate)) else null) ?: ""
                        FunnelBarKt.funnelBar(stage, fraction, io.github.jan.supabase.realtime.a_2.f(count, rateSuffix), ChipTone.PRIMARY.color, composer, 0)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(-2123560323)
                    // The empty note has its own group so that the funnel bars above and the
                    // message below keep stable slots.
                    if (list.isEmpty()) {
                        EmptyState.note("No applications in this range.", null, composer, 6, 2)
                    }
                    composer.end(false)
                    val analytics = AnalyticsRepository
                    val size = list.size
                    // Starting above 100 lets the first qualifying rate, being 100 or below, be
                    // taken as the lowest.
                    var lowestRate = 101.0
                    var biggestDrop: FunnelRow? = null
                    // Scans every stage after the first for the lowest pass rate. For counts 200,
                    // 50, 3 and 2 with rates null, 25, 6 and 66, stage 1 is taken at 25, then
                    // stage 2 at 6, and stage 3 is ignored.
                    for (i in 1 until size) {
                        val previousCount = (list.get(i - 1) as FunnelRow).count
                        val rate = (list.get(i) as FunnelRow).rate
                        if (rate != null) {
                            val value: Double = rate
                            // A stage counts only when the stage before it had at least 5
                            // applicants. This keeps tiny samples from being reported as the
                            // biggest drop.
                            if (previousCount >= 5 && value < lowestRate) {
                                biggestDrop = list.get(i) as FunnelRow
                                lowestRate = value
                            }
                        }
                    }
                    // No stage qualified, so the card ends after the bars with no drop message.
                    if (biggestDrop == null) {
                        return Unit
                    }
                    // Names the stage with the lowest rate and its formatted percent, followed by
                    // a fixed prompt to check that step.
                    val message = P_2.p(P_2.r("Biggest drop: only ", formatter.formatPercent(biggestDrop.rate), " move on to "), biggestDrop.stage,
                        ". Check that step's speed and the candidate feedback below.")
                    val style = (composer.consume(LocalAppTypography.local) as AppTypography).bodyMedium
                    AppText.text(message, androidx.compose.foundation.layout.a_2.p(BaseModifier, 0.0f, 8f, 0.0f, 0.0f, 13), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532)
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }
            17 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Full-width panel that holds case 16's funnel.
                    AppFloatingAction.OcPanel(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), null, 0L, 0.0f,
                        ComposableLambdas.composableLambda(1102103370, RoleInsightsContent(list, 16), composer), composer, 24582, 14)
                }
                return Unit
            }
            18 -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Title that counts the items waiting on the user.
                    AppText.text(StringFormatter.wrapCount("Waiting for you (", list.size, ")"), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, (composer.consume(LocalAppTypography.local) as AppTypography).titleMedium, composer, 0, 0, 65534)
                }
                return Unit
            }
            // Case 19 has its own helper for the "waiting for others" title.
            19 -> return showWaitingForOthers(p1, p2, p3)
            // Case 20 draws the skill-level chips. The default case below is its caller.
            20 -> return showSkillLevels(p1, p2, p3)
            else -> {
                val composer = p2 as AppComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (list.isEmpty()) {
                    composer.startReplaceGroup(144029481)
                    // A muted prompt is shown when the list is empty.
                    AppText.text("Add the languages you speak.", null, (composer.consume(LocalAppColors.local) as AppColors).mutedText, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(144033427)
                    // Lays out the case 20 level chips for the same list, with 8f of spacing
                    // between them.
                    Flow.flowRow(null, Spacing.spacedBy(8f), null, 0, 0, null, ComposableLambdas.composableLambda(1822045065, RoleInsightsContent(list, 20), composer), composer,
                        1572912, 61)
                    composer.end(false)
                }
                return Unit
            }
        }
    }
}
