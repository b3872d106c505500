/*
 * Recomposition callback that draws one labeled row again. Variant 0 draws
 * SettingsComposables.SwitchRow; any other value draws AlumniScreen.renderSelectableOption. Both
 * get the same label, enabled flag and content, with the saved changed bits plus 1 passed through
 * A0.e_2.e0. The changed value passed into invoke is unboxed but not used.
 */
package app.contacts;

import alumni.ui2.AlumniScreen;
import app.ui3.SettingsComposables;

public final class ProctorDialogRenderer implements Q7.n_2 {
    public final Q7.k_2 $content;
    public final boolean $enabled;
    public final String $label;
    public final int $$changed;
    public final int variant;

    public ProctorDialogRenderer(String label, boolean enabled, Q7.k_2 content, int changed, int variant) {
        this.variant = variant;
        this.$label = label;
        this.$enabled = enabled;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        A0.s_2 composer = (A0.s_2) composerArg;
        ((Integer) changedArg).intValue();
        // variant is fixed at construction, so one instance always draws the same row kind.
        switch (variant) {
            case 0:
                SettingsComposables.SwitchRow(this.$label, this.$enabled, this.$content, composer, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            default:
                AlumniScreen.renderSelectableOption(this.$label, this.$enabled, this.$content, composer, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
        }
    }
}
