/*
 * Defers one of three row-drawing calls until it is invoked with a composer and an Integer,
 * passing the stored text, enabled, danger and onClick straight through. kind picks the callee,
 * and each branch returns app.util.coroutine.B_2.a.
 */
package app.campus.ui;

import app.assess.ui.AssessQuestionRenderer;
import app.documents.DocumentItem;
import app.jobs.ui.AiScreens;
import app.privacy.AttachUi;

public final class ComposeAction implements F8.n_2 {
    public final int kind;
    public final Object text;
    public final boolean enabled;
    public final boolean danger;
    public final q8.e_2 onClick;
    public final int changed;

    public ComposeAction(Object text, boolean enabled, boolean danger, q8.e_2 onClick, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.danger = danger;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        // Kind 0 calls AiScreens.ToggleOption with onClick as F8.k_2, and kind 1 calls
        // AttachUi.showFileRow with text as DocumentItem. Any other kind calls
        // AssessQuestionRenderer.renderChoiceOption. text and onClick must have the type that
        // branch casts to, or ClassCastException is thrown.
        switch (kind) {
            case 0: {
                L0.p_2 composer = (L0.p_2) composerObj;
                ((Integer) changedObj).intValue();
                // changed | 1 sets the lowest bit before L0.d_2.g0; e.g. changed 4 becomes 5, and
                // an odd value stays the same.
                AiScreens.ToggleOption((String) text, enabled, danger, (F8.k_2) onClick, composer, L0.d_2.g0(changed | 1));
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                L0.p_2 composer = (L0.p_2) composerObj;
                ((Integer) changedObj).intValue();
                AttachUi.showFileRow((DocumentItem) text, enabled, danger, (F8.a_2) onClick, composer, L0.d_2.g0(changed | 1));
                return app.util.coroutine.B_2.a;
            }
            default: {
                L0.p_2 composer = (L0.p_2) composerObj;
                ((Integer) changedObj).getClass();
                AssessQuestionRenderer.renderChoiceOption((String) text, enabled, danger, (F8.a_2) onClick, composer, L0.d_2.g0(changed | 1));
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
