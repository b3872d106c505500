/*
 * Holds a deferred UI call that forwards a stored text, enabled flag, action and content to one of
 * two targets. The constructor used fixes the id: (String, boolean, ...) gives 0 and
 * DecisionDialog, while (boolean, String, ...) gives 1 and ToggleSetting, so swapping the argument
 * order switches the target.
 */
package app.hiring;

import F8.a_2;
import F8.n_2;
import L0.d_2;
import L0.p_2;
import app.campaigns.IntegrityScreensKt;
import app.jobs.ui.SettingsComponentsKt;
import app.util.coroutine.B_2;

public final class VariantContent implements n_2 {
    public final int id;
    public final int changed;
    public final a_2 action;
    public final n_2 content;

    public final boolean enabled;
    public final String text;

    public VariantContent(String str, boolean z, a_2 action, n_2 content, int i) {
        this.id = 0;
        this.text = str;
        this.enabled = z;
        this.action = action;
        this.content = content;
        this.changed = i;
    }

    public VariantContent(boolean z, String str, a_2 action, n_2 content, int i) {
        this.id = 1;
        this.enabled = z;
        this.text = str;
        this.action = action;
        this.content = content;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        switch (this.id) {
            case 0: {
                p_2 composer = (p_2) obj;
                ((Integer) flags).intValue();
                // The flags argument is unboxed only for its cast check. The call instead uses
                // changed with its lowest bit set, passed through d_2.g0; for example, 6 | 1 = 7.
                int updatedChanged = d_2.g0(this.changed | 1);
                String str = this.text;
                boolean z = this.enabled;
                IntegrityScreensKt.DecisionDialog(updatedChanged, this.action, this.content, composer, str, z);
                return B_2.a;
            }
            default: {
                p_2 composer = (p_2) obj;
                ((Integer) flags).intValue();
                int updatedChanged = d_2.g0(this.changed | 1);
                boolean z = this.enabled;
                String str = this.text;
                // Same argument order as the DecisionDialog call; only the callee differs.
                SettingsComponentsKt.ToggleSetting(updatedChanged, this.action, this.content, composer, str, z);
                return B_2.a;
            }
        }
    }
}
