/*
 * Holds content, onAction and a changed value. On invoke it forwards them with the composer to one
 * of two functions chosen by flags, then returns app.util.coroutine.B_2.a.
 */
package app.campus.ui;

import app.campaigns.ProfileSectionsKt;
import app.jobs.ui.AiScreens;

public final class ComposeWrapper implements F8.n_2 {
    public final F8.a_2 content;
    public final F8.n_2 onAction;
    public final int changed;
    public final int flags;

    public ComposeWrapper(F8.a_2 content, F8.n_2 onAction, int changed, int flags) {
        this.flags = flags;
        this.content = content;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        L0.p_2 composer = (L0.p_2) composerObj;
        Integer changedValue = (Integer) changedObj;
        // flags 0 calls AiScreens.LoadingIndicator and any other value calls
        // ProfileSectionsKt.personalEmailField. Both get changed | 1 through L0.d_2.g0; e.g. 2
        // becomes 3.
        switch (flags) {
            case 0: {
                changedValue.getClass();
                AiScreens.LoadingIndicator(content, onAction, composer, L0.d_2.g0(changed | 1));
                return app.util.coroutine.B_2.a;
            }
            default: {
                changedValue.intValue();
                ProfileSectionsKt.personalEmailField(content, onAction, composer, L0.d_2.g0(changed | 1));
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
