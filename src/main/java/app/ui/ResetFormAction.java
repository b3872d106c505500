/*
 * Copies the stage's label into statusText and sets statusEditing to false; every kind does the
 * same two writes in the same order.
 */
package app.ui;

import java.util.List;

public final class ResetFormAction implements Q7.a_2 {
    public final int kind;
    public final StageDef stage;
    public final A0.j0_2 statusText;
    public final A0.j0_2 statusEditing;

    public ResetFormAction(StageDef stage, A0.j0_2 statusText, A0.j0_2 statusEditing, int kind) {
        this.kind = kind;
        this.stage = stage;
        this.statusText = statusText;
        this.statusEditing = statusEditing;
    }

    @Override
    public final Object e() {
        B7.D_2 unit = B7.D_2.a;
        A0.j0_2 statusEditing = this.statusEditing;
        A0.j0_2 statusText = this.statusText;
        StageDef stage = this.stage;
        switch (kind) {
            case 0:
                // The text is written before the flag, so by the time statusEditing is false
                // statusText already holds stage.label; stage must be non-null.
                statusText.setValue(stage.label);
                statusEditing.setValue(Boolean.FALSE);
                return unit;
            default:
                {
                    String label = stage.label;
                    List stages = StageCatalog.STAGES;
                    statusText.setValue(label);
                    statusEditing.setValue(Boolean.FALSE);
                    return unit;
                }
        }
    }
}
