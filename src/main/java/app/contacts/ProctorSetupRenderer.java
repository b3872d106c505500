/*
 * Recomposition callback for SettingsComposables.PermissionScreen. It captures all eleven screen
 * arguments together with the changed and default bit masks. invoke can then call the screen again
 * with a new composer and the same values. The changed mask gets bit 1 set, and both masks go
 * through A0.e_2.e0 before the call. The changed value passed into invoke is unboxed and then
 * discarded, so only the captured masks reach the screen.
 */
package app.contacts;

import app.ui3.SettingsComposables;

public final class ProctorSetupRenderer implements Q7.n_2 {
    public final String $actionButtonLabel;
    public final Q7.a_2 $onAction;
    public final Q7.k_2 $statusContent;
    public final String $subtitle;
    public final String $title;
    public final int $$changed;
    /**
     * Default-argument mask, passed on as it is, apart from going through A0.e_2.e0.
     */
    public final int $$default;
    public final int $actionButtonColorRes;
    public final boolean $actionButtonEnabled;
    /**
     * Nullable, unlike the color resource, so the button can have no icon.
     */
    public final Integer $actionButtonIconRes;
    public final String $hint;
    public final ExamMode $style;
    public final boolean $visible;

    public ProctorSetupRenderer(String title, String subtitle, ExamMode style, int actionButtonColorRes, boolean actionButtonEnabled, Integer actionButtonIconRes, String actionButtonLabel, boolean visible, String hint, Q7.a_2 onAction, Q7.k_2 statusContent, int changed, int defaults) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$style = style;
        this.$actionButtonColorRes = actionButtonColorRes;
        this.$actionButtonEnabled = actionButtonEnabled;
        this.$actionButtonIconRes = actionButtonIconRes;
        this.$actionButtonLabel = actionButtonLabel;
        this.$visible = visible;
        this.$hint = hint;
        this.$onAction = onAction;
        this.$statusContent = statusContent;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.s_2 composer = (A0.s_2) composerArg;
        ((Integer) changedArg).intValue();
        SettingsComposables.PermissionScreen(this.$title, this.$subtitle, this.$style, this.$actionButtonColorRes, this.$actionButtonEnabled, this.$actionButtonIconRes, this.$actionButtonLabel, this.$visible, this.$hint, this.$onAction, this.$statusContent, composer, A0.e_2.e0(this.$$changed | 1), A0.e_2.e0(this.$$default));
        return B7.D_2.a;
    }
}
