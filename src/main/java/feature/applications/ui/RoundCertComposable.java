/*
 * Binds nine arguments for one of three screens so a later two-argument call can render it.
 * Variant 0 draws InterviewSections.RoundSessionSection, variant 1 draws
 * CertResultViews.ResultDetails and variant 2 draws IdCardScreens.drawDetailsPage. Each
 * constructor fixes its own variant and stores its arguments in the same generic slots, whose
 * names don't match what they hold. invoke casts each slot back to the type its screen needs.
 */
package feature.applications.ui;

import app.assess.ui.CertResultViews;
import app.assess.ui.InterviewSections;
import app.certify.ui2.QuizViewModel;
import app.certify.ui2.ResultUi;
import app.idcard.IdCardScreens;

import com.fenlelix.onecareer.feature.applications.RoundRow;
import com.fenlelix.onecareer.feature.certify.CertResult;

public final class RoundCertComposable implements F8.n_2 {
    public final int variant;
    public final int $changed;
    public final Object $cert;
    public final Object $expanded;
    public final Object $fmt;
    public final Object $missing;
    public final Object $nav;
    public final boolean $nowMs;
    public final Object $onDelete;
    public final Object $onRespond;
    public final Object $ui;
    public final Object $vm;

    /**
     * Variant 2 constructor: the Integer goes to $onDelete and the three strings to $onRespond,
     * $missing and $fmt, matching the casts in the default branch.
     */
    public RoundCertComposable(kotlinx.serialization.json.c_2 json, e1.h_2 modifier, Integer number, boolean flag, String first, String second, String third, q8.r_2 value, int changed) {
        this.variant = 2;
        this.$cert = json;
        this.$expanded = modifier;
        this.$onDelete = number;
        this.$nowMs = flag;
        this.$onRespond = first;
        this.$missing = second;
        this.$fmt = third;
        this.$vm = value;
        this.$changed = changed;
        this.$nav = null;
        this.$ui = null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Each constructor sets its own variant, so the casts here meet exactly the types
                // the variant 0 constructor stored; filling slots another way would throw
                // ClassCastException.
                InterviewSections.RoundSessionSection((RoundRow) this.$cert, (LifeStageOptions) this.$expanded, this.$nowMs, (q6.d_2) this.$onDelete, (String) this.$onRespond, (u6.c_2) this.$missing, (F8.a_2) this.$fmt, (F8.k_2) this.$vm, (L0.p_2) obj, L0.d_2.g0(this.$changed | 1));
                return app.util.coroutine.B_2.a;
            case 1:
                // As in every branch, the mask goes out with its lowest bit set; for example, 0x10
                // becomes 0x11.
                CertResultViews.ResultDetails((CertResult) this.$cert, (ResultUi) this.$expanded, (QuizViewModel) this.$onDelete, this.$nowMs, (q6.d_2) this.$onRespond, (u6.c_2) this.$missing, (p0.f0_2) this.$fmt, (F8.a_2) this.$vm, (L0.p_2) obj, L0.d_2.g0(this.$changed | 1));
                return app.util.coroutine.B_2.a;
            default:
                // Reached only for variant 2, the one value the remaining constructor sets, so the
                // JSON, modifier, Integer and three strings come back out in their stored order.
                IdCardScreens.drawDetailsPage((kotlinx.serialization.json.c_2) this.$cert, (e1.h_2) this.$expanded, (Integer) this.$onDelete, this.$nowMs, (String) this.$onRespond, (String) this.$missing, (String) this.$fmt, (q8.r_2) this.$vm, (L0.p_2) obj, L0.d_2.g0(this.$changed | 1));
                return app.util.coroutine.B_2.a;
        }
    }

    /**
     * Variant 0 constructor: the date format lands in $onDelete, the text in $onRespond and the
     * navigator in $missing, which is where the case 0 casts look for them.
     */
    public RoundCertComposable(RoundRow roundRow, LifeStageOptions lifeStageOptions, boolean flag, q6.d_2 dateFormat, String text, u6.c_2 navigator, F8.a_2 action, F8.k_2 callback, int changed) {
        this.variant = 0;
        this.$cert = roundRow;
        this.$expanded = lifeStageOptions;
        this.$nowMs = flag;
        this.$onDelete = dateFormat;
        this.$onRespond = text;
        this.$missing = navigator;
        this.$fmt = action;
        this.$vm = callback;
        this.$changed = changed;
        this.$nav = null;
        this.$ui = null;
    }

    /**
     * Variant 1 constructor: unlike variant 0, the date format goes to $onRespond and the
     * QuizViewModel to $onDelete, and the case 1 casts follow that layout.
     */
    public RoundCertComposable(CertResult certResult, ResultUi resultUi, QuizViewModel quizViewModel, boolean flag, q6.d_2 dateFormat, u6.c_2 navigator, p0.f0_2 state, F8.a_2 action, int changed) {
        this.variant = 1;
        this.$cert = certResult;
        this.$expanded = resultUi;
        this.$onDelete = quizViewModel;
        this.$nowMs = flag;
        this.$onRespond = dateFormat;
        this.$missing = navigator;
        this.$fmt = state;
        this.$vm = action;
        this.$changed = changed;
        this.$nav = null;
        this.$ui = null;
    }
}
