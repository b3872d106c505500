/*
 * Renders one lazy-list row for one of three entry kinds, chosen by caseIndex: choice options
 * become floating cards tinted by selection, credit records become info cards, and referral rows
 * become status-colored cards with a trailing section. Each branch first builds a dirty mask from
 * whether the scope and the index changed, and skips the row when neither did. Otherwise it reads
 * items[index], casts it to that branch's type, and draws it inside a replaceable group that it
 * closes before returning. The first two branches expect IndexedValue wrappers, while the third
 * expects bare ReferralRow entries.
 */
package app.hiring

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.screens.ApplicationsDataSource
import app.assess.AppIcons
import app.cards.ProfileScreenRenderer
import app.cards.RelatedSectionRenderer
import app.ui.lists.AppColors
import app.components.AppFloatingCardM3
import app.components.Card
import app.theme.LocalAppPalette

/**
 * items is read directly with the index handed to invoke, so it must have at least index + 1
 * entries, or the read throws. Any caseIndex other than 0 or 1 falls through to the referral
 * branch.
 */
class LazyItemContent(
    val items: List<*>,
    val dataSource: ApplicationsDataSource,
    val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        mask: Int
    ) {
        when (caseIndex) {
            0 -> {
                // Mark the scope and index as changed or not, then skip if nothing changed.
                var dirty = if ((mask and 6) == 0) mask or (if (composer.changed(scope)) 4 else 2) else mask
                // Bits 0x30 belong to the index: 32 means it changed and 16 means it did not. The
                // index is checked only when the caller left those bits unset.
                if ((mask and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                // 0x93 keeps bits 1, 2, 4 and 128, plus bit 0. The result equals 146 only when the
                // scope is unchanged (2), the index is unchanged (16), bit 128 is set in the
                // incoming mask and bit 0 is clear. For example, a changed scope contributes 4
                // instead of 2, so the masked value cannot be 146 and the row recomposes.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast throws ClassCastException if the entry is not an IndexedValue, and
                    // the cast on the next lines throws if the wrapped value is not a
                    // ChoiceOption.
                    val entry = items[index] as IndexedValue<*>
                    composer.startReplaceGroup(-1290408083)
                    val row = entry.value as ChoiceOption
                    // Each color path opens a group under its own key, so selected and unselected
                    // rows are tracked separately. The single endReplaceGroup below closes
                    // whichever group was opened.
                    val color = if (row.selected) {
                        composer.startReplaceGroup(1343849656)
                        composer.consume(LocalAppPalette).selectedColor
                    } else {
                        composer.startReplaceGroup(1343851257)
                        composer.consume(LocalAppPalette).defaultColor
                    }
                    composer.endReplaceGroup()
                    // The card's body is a remembered composable built by ProfileScreenRenderer
                    // from the row and dataSource, so the body can read the data source as well as
                    // the row.
                    AppFloatingCardM3(
                        Modifier.fillMaxWidth(),
                        null,
                        color,
                        0.0f,
                        composableLambda(composer, -512472606, true, ProfileScreenRenderer(row, 29, dataSource)),
                        composer,
                        24582,
                        10
                    )
                    // Closes the group opened before the cast, which keeps every start paired with
                    // an end on this path.
                    composer.endReplaceGroup()
                }
            }

            1 -> {
                // This is the same change check as the choice branch, so an unchanged scope and
                // index skip the credit card entirely.
                var dirty = if ((mask and 6) == 0) (if (composer.changed(scope)) 4 else 2) or mask else mask
                if ((mask and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = items[index] as IndexedValue<*>
                    composer.startReplaceGroup(-384058457)
                    val row = entry.value as CreditRecord
                    val code = row.code
                    // Known codes use their label, others fall back to a formatted code.
                    val title = CodeLabels.labels[code] ?: LabelFormatter.format(code)
                    // The subtitle joins only the parts that are present, using " · ". A blank
                    // formatted date and zero or negative credits are dropped. For example, name
                    // "Ann", role null, a blank date and 3 credits give "Ann · 3 credits".
                    Card(
                        title,
                        null,
                        listOfNotNull(
                            row.name,
                            row.role,
                            DisplayUtils.formatDate(
                                row.date,
                                dataSource.dateFormat(),
                            ).ifBlank { null },
                            (row.credits)?.takeIf { it > 0 }?.let { "$it credits" },
                        ).joinToString(" · "),
                        null,
                        AppIcons.Info,
                        AppColors.Subtle,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        196608,
                        0,
                        4042
                    )
                    composer.endReplaceGroup()
                }
            }

            else -> {
                var dirty = if ((mask and 6) == 0) (if (composer.changed(scope)) 4 else 2) or mask else mask
                if ((mask and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Referral entries are cast straight to ReferralRow, without the IndexedValue
                    // unwrap used by the other branches.
                    val row = items[index] as ReferralRow
                    composer.startReplaceGroup(471491936)
                    // "by <referrer>" appears only when the row is not mine and a referrer exists.
                    // The accent color comes from the row's status, and RelatedSectionRenderer
                    // supplies a trailing composable section.
                    Card(
                        row.referee,
                        null,
                        listOfNotNull(
                            row.email,
                            if (!row.mine && row.referrer != null) "by ${row.referrer}" else
                                null,
                            DisplayUtils.formatTimestamp(row.createdAt,
                                dataSource.dateFormat()).ifBlank { null },
                        ).joinToString(" · "),
                        null,
                        AppIcons.Close,
                        DisplayUtils.statusColor(row.status),
                        null,
                        composableLambda(composer, -91679173, true, RelatedSectionRenderer(20, row)),
                        false,
                        null,
                        null,
                        null,
                        composer,
                        12607488,
                        0,
                        3914
                    )
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
