/*
 * Draws one labelled row per invoke. classId 0 calls TrustScreens.renderLabeledSwitch and casts
 * $callback to Q7.k_2; any other id calls QuestionRenderer.OptionRow and casts it to Q7.a_2. Both
 * pass the title, the two flags and $$changed with its low bit set, then return B7.D_2.a.
 */
package app.feedback;

import app.ui3.QuestionRenderer;
import app.ui3.TrustScreens;

public final class SectionContent implements Q7.n_2 {
    public final int classId;
    public final String $title;
    public final boolean $isEnabled;
    public final boolean $isSelected;
    /**
     * Must implement the interface that the chosen classId casts to, or invoke throws
     * ClassCastException.
     */
    public final B7.e_2 $callback;
    public final int $$changed;

    public SectionContent(String title, boolean isEnabled, boolean isSelected, B7.e_2 callback, int changed,
            int classId) {
        this.classId = classId;
        this.$title = title;
        this.$isEnabled = isEnabled;
        this.$isSelected = isSelected;
        this.$callback = callback;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ((Integer) obj2).intValue();
                TrustScreens.renderLabeledSwitch(this.$title, this.$isEnabled, this.$isSelected, (Q7.k_2) this.$callback, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            default:
                ((Integer) obj2).intValue();
                QuestionRenderer.OptionRow(this.$title, this.$isEnabled, this.$isSelected, (Q7.a_2) this.$callback, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
        }
    }
}
