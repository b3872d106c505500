/*
 * Renders one fixed text label, chosen by kind, through AppText.text. Eight shared instances are
 * built with kinds 0 to 7. Each branch first checks whether the composer may skip the work, and if
 * so calls skipToGroupEnd instead of drawing. Instances hold only their final kind, so one object
 * can be reused wherever its label is needed. ComposableLambdas wraps each of them.
 */
package app.certificates;

import runtime.Composer;

import lang.Unit;

import app.functional.Function2;

import widgets.AppText;

public final class LabelComposable implements Function2 {

    /**
     * Kinds run 0 to 7 in declaration order, and each constant's text is the matching case in
     * invoke. For example, NO_OTHER is kind 4 and renders "No other certificates yet".
     */
    public static final LabelComposable BODY = new LabelComposable(0);
    public static final LabelComposable UNIT = new LabelComposable(1);
    public static final LabelComposable REQUIRED = new LabelComposable(2);
    public static final LabelComposable MINIMUM = new LabelComposable(3);
    public static final LabelComposable NO_OTHER = new LabelComposable(4);
    public static final LabelComposable NOTE = new LabelComposable(5);
    public static final LabelComposable ACTIVITY = new LabelComposable(6);
    public static final LabelComposable PROVIDER_LABEL = new LabelComposable(7);
    public final int kind;

    /**
     * Stores the kind only; the text is chosen each time invoke runs, not at construction.
     */
    public LabelComposable(int kind) {
        this.kind = kind;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean skipping;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skipping needs both conditions: the low two bits of changed equal 2, and the
                // composer reports isSkipping. Example: changed 6 has low bits 2 and may skip,
                // while changed 3 or 0 always draws.
                skipping = (changed & 3) == 2 && composer.isSkipping();
                if (!skipping) {
                    // Only the text and the composer differ between branches. The other arguments
                    // are null, zero or false, and the trailing ints 6, 0 and 131070 are the same
                    // in every case.
                    AppText.text("Body (like ICAI, NMC)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    // The skip path draws nothing and still returns Unit.INSTANCE, like the draw
                    // path.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                skipping = (changed & 3) == 2 && composer.isSkipping();
                if (!skipping) {
                    AppText.text("Unit", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                skipping = (changed & 3) == 2 && composer.isSkipping();
                if (!skipping) {
                    AppText.text("Required", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                skipping = (changed & 3) == 2 && composer.isSkipping();
                if (!skipping) {
                    // Kind 3, the MINIMUM constant.
                    AppText.text("Minimum per year (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                skipping = (changed & 3) == 2 && composer.isSkipping();
                if (!skipping) {
                    AppText.text("No other certificates yet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                skipping = (changed & 3) == 2 && composer.isSkipping();
                if (!skipping) {
                    AppText.text("Note (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                skipping = (changed & 3) == 2 && composer.isSkipping();
                if (!skipping) {
                    AppText.text("Activity", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 7 (PROVIDER_LABEL) reaches this default, and so does any kind the cases above
            // do not list.
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                skipping = (changed & 3) == 2 && composer.isSkipping();
                if (!skipping) {
                    AppText.text("Provider (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
