/*
 * Captures the arguments of one ApplicationComposables.showFollowUp call and replays that call
 * each time it is invoked with an A0.s_2 and an Integer. The row, the two texts, the onChange
 * callback, the content function and changed are fixed at construction. invoke supplies only the
 * A0.s_2 and the flags, which it derives from changed through A0.e_2.e0.
 */
package applications.ui;

import app.ui3.ApplicationComposables;
import com.fenlelix.onecareer.feature.applications.AppRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppRowEditorAction implements Function2 {
    /**
     * Chooses a switch branch in invoke, but the branches for 0, 1 and any other value are
     * identical, so kind never alters the call.
     */
    public final int kind;
    public final AppRow row;
    public final String primaryText;
    public final String secondaryText;
    public final Q7.k_2 onChange;
    public final Function2 content;
    public final int changed;

    public AppRowEditorAction(AppRow row, String primaryText, String secondaryText, Q7.k_2 onChange, Function2 content, int changed, int kind) {
        this.kind = kind;
        this.row = row;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.onChange = onChange;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object payload, Object param) {
        switch (kind) {
            case 0:
                A0.s_2 composer = (A0.s_2) payload;
                ((Integer) param).intValue();
                // Bit 0 is forced on before A0.e_2.e0 sees changed, so changed = 4 is passed in as
                // 5 and changed = 5 stays 5.
                int flags = A0.e_2.e0(this.changed | 1);
                ApplicationComposables.showFollowUp(this.row, this.primaryText, this.secondaryText, this.onChange, this.content, composer, flags);
                return Unit.INSTANCE;
            case 1:
                composer = (A0.s_2) payload;
                ((Integer) param).intValue();
                flags = A0.e_2.e0(this.changed | 1);
                ApplicationComposables.showFollowUp(this.row, this.primaryText, this.secondaryText, this.onChange, this.content, composer, flags);
                return Unit.INSTANCE;
            default:
                composer = (A0.s_2) payload;
                ((Integer) param).intValue();
                flags = A0.e_2.e0(this.changed | 1);
                ApplicationComposables.showFollowUp(this.row, this.primaryText, this.secondaryText, this.onChange, this.content, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
