/*
 * Draws one of three storage-pack texts with the composer given to invoke. Kind 0 draws an "Add
 * <bytes>?" prompt, kind 1 a sentence on name, months and credit cost, and any other kind a
 * "+<bytes>" badge in the accent color. Each branch may skip drawing based on the changed flags
 * and composer.C(), and each returns the same shared unit value.
 */
package app.storage;

import H0.b7_2;
import app.jobs.ui.AppFloatingAction;
import app.ui.semantics.Formatters;
import app.ui.theme.AppPalette;

/**
 * Composable content lambdas describing the cost of a storage pack.
 */
public final class CreditCostLambda implements F8.n_2 {
    /**
     * Fixed at construction; 0 and 1 pick the two texts, and any other value falls through to the
     * badge.
     */
    public final int kind;
    public final Pack pack;

    public CreditCostLambda(Pack pack, int kind) {
        this.kind = kind;
        this.pack = pack;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        Pack pack = this.pack;
        switch (this.kind) {
            case 0:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    // Only P() runs when the low two bits of changed equal 2 and C() is true. For
                    // example, changed 6 gives 6 & 3 = 2 and can skip, while changed 5 gives 1 and
                    // always draws.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        b7_2.b(Ja.b_2.g("Add ", Formatters.formatBytes(pack.bytes), "?"), null, 0L, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 1:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        String name = pack.name;
                        String credits = Formatters.pluralize(pack.credits, "credit");
                        // With name Basic, months 3 and pluralize returning "5 credits", this
                        // reads "Basic for 3 months costs 5 credits. Monthly credits are used
                        // first, then bought credits."
                        b7_2.b(Ja.b_2.q(name, " for ").append(pack.months).append(" months costs ").append(credits)
                                .append(". Monthly credits are used first, then bought credits.").toString(), null, 0L,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                131070);
                    }
                    return unit;
                }
            default:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Badge text is "+" followed by the same formatted byte count the kind 0
                        // prompt shows.
                        AppFloatingAction.badge(u.s_2.e("+", Formatters.formatBytes(pack.bytes)), AppPalette.accent,
                                null, composer, 48, 4);
                    }
                    return unit;
                }
        }
    }
}
