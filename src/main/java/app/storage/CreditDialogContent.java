/*
 * Renders one piece of text about a `StoragePack` inside a composition, chosen by `variant`.
 * Variant 0 asks "Add <size>?". Variant 1 spells out the pack's name, months and credit cost. Any
 * other variant shows "+" joined with the size as a `PlanCard` label with the `POSITIVE` accent.
 * Every branch first checks the change flags and the composer, and calls `skip` instead of
 * rendering when nothing needs redrawing.
 */
package app.storage;

import runtime.ComposeContext;
import runtime.StringUtils;

import app.functional.Lambda2;
import app.rating.FormatUtils;
import app.ui.theme.Accent;
import app.ui3.PlanCard;

import core.UnitResult;

import format.KeyFormat;

import material.AppText;

import java.time.format.DateTimeFormatter;

public final class CreditDialogContent implements Lambda2 {

    public CreditDialogContent(StoragePack p0, int p1) {
        this.variant = p1;
        this.SafeIterator = p0;
    }
    public final int variant;
    public final StoragePack SafeIterator;

    @Override
    public final Object invoke(Object p0, Object p1) {
        String unit;
        switch (this.variant) {
            case 0: {
                ComposeContext $composer = (ComposeContext) p0;
                int $dirty = ((Number) p1).intValue();
                // Rendering happens unless the low two bits of `$dirty` equal 2 and the composer
                // reports that it can skip. Only when both hold does it call `skip`.
                if (($dirty & 3) != 2 || !$composer.canSkip()) {
                    DateTimeFormatter formatter = FormatUtils.dateFormat;
                    // The size comes from `formatBytes` applied to the pack's byte count, wrapped
                    // as "Add " + size + "?".
                    unit = StringUtils.concat("Add ", FormatUtils.formatBytes(this.SafeIterator.bytes), "?");
                    AppText.render(unit, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.skip();
                }
                return UnitResult.INSTANCE;
            }
            case 1: {
                ComposeContext $composer3 = (ComposeContext) p0;
                int $dirty2 = ((Number) p1).intValue();
                if (($dirty2 & 3) != 2 || !$composer3.canSkip()) {
                    StoragePack $this$body$iv = this.SafeIterator;
                    String packName = $this$body$iv.name;
                    DateTimeFormatter formatter = FormatUtils.dateFormat;
                    // The credit count is passed through `pluralize` with "credit", so the noun
                    // follows the number.
                    String credits = FormatUtils.pluralize($this$body$iv.credits, "credit");
                    // The text is "<name> for <months> months costs <credits>." followed by the
                    // fixed note on usage order. For example, months = 3 gives "... for 3 months
                    // costs ...".
                    unit = StringUtils.builder(packName, " for ").append($this$body$iv.months).append(" months costs ").append(credits).append(". Monthly credits are used first, then bought credits.").toString();
                    AppText.render(unit, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer3, 0, 0, 131070);
                } else {
                    $composer3.skip();
                }
                return UnitResult.INSTANCE;
            }
            default: {
                ComposeContext $composer5 = (ComposeContext) p0;
                int $dirty3 = ((Number) p1).intValue();
                if (($dirty3 & 3) != 2 || !$composer5.canSkip()) {
                    DateTimeFormatter formatter = FormatUtils.dateFormat;
                    // The label is `KeyFormat.join` applied to "+" and the formatted size of the
                    // pack.
                    unit = KeyFormat.join("+", FormatUtils.formatBytes(this.SafeIterator.bytes));
                    PlanCard.label(unit, Accent.POSITIVE, null, $composer5, 48, 4);
                } else {
                    $composer5.skip();
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
