/*
 * Carries captured arguments for one of two screen functions. When invoked with a composer and an
 * integer, it calls PostingsPanel for kind 0 or permissionPrompt for kind 1. Each constructor
 * fixes kind, so the casts in invoke always match the types stored in subject, detail and extra.
 */
package app.ui;

import app.analytics.CaptureScreens;
import java.util.ArrayList;

/** Two-argument composable lambda that forwards its captured arguments to a screen function. */
public final class PipelineInvoker implements Q7.n_2 {
    public final int kind;

    /**
     * subject, detail and extra are shared slots whose types depend on kind: a card, trust info
     * and an item list for kind 0, or two strings and a third action for kind 1.
     */
    public final Object subject;

    public final Object detail;

    public final Object extra;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final Q7.a_2 primaryAction;

    public final Q7.a_2 secondaryAction;

    public final int changed;

    public PipelineInvoker(PipelineCard card, TrustInfo trust, ArrayList items,
                           boolean firstFlag, boolean secondFlag, Q7.a_2 primaryAction,
                           Q7.a_2 secondaryAction, int changed) {
        this.kind = 0;
        this.subject = card;
        this.detail = trust;
        this.extra = items;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    public PipelineInvoker(String subject, boolean firstFlag, boolean secondFlag, String detail,
                           Q7.a_2 primaryAction,
                           Q7.a_2 secondaryAction, Q7.a_2 extraAction, int changed) {
        this.kind = 1;
        this.subject = subject;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.detail = detail;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.extra = extraAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a0, Object a1) {
        switch (kind) {
            case 0: {
                // Only the cast of the second argument matters here: a null or non-Integer value
                // throws before the screen is called.
                A0.s_2 composer = (A0.s_2) a0;
                ((Integer) a1).getClass();
                // changed has its lowest bit forced on before A0.e_2.e0 turns it into the flags
                // handed to the screen.
                int flags = A0.e_2.e0(changed | 1);
                HiringScreensKt.PostingsPanel((PipelineCard) subject, (TrustInfo) detail, (ArrayList) extra, firstFlag, secondFlag, primaryAction, secondaryAction, composer, flags);
                return B7.D_2.a;
            }
            default: {
                A0.s_2 composer = (A0.s_2) a0;
                ((Integer) a1).intValue();
                int flags = A0.e_2.e0(changed | 1);
                CaptureScreens.permissionPrompt((String) subject, firstFlag, secondFlag, (String) detail, primaryAction, secondaryAction, (Q7.a_2) extra, composer, flags);
                return B7.D_2.a;
            }
        }
    }
}
