/*
 * No-argument action for one Gap. e() first sets loadingState to the gap's key, then passes a
 * newly built job, together with the scope, to k9.C_2.C. Each job holds the repository, name,
 * label, gap, error, loading and result states and the scope. Mode 0 builds a SaveOptionCoroutine,
 * and every other mode builds a DailySetRepository with the same arguments.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public final class ViewModelSetupAction implements Q7.a_2 {
    public final int mode;
    public final Gap item;
    public final p9.c_2 scope;
    public final A0.j0_2 loadingState;
    public final CareerEntityRepository owner;
    public final String name;
    public final String label;
    public final A0.j0_2 errorState;
    public final A0.j0_2 resultState;

    /**
     * mode is the last constructor argument: 0 selects the SaveOptionCoroutine branch, and any
     * other value selects the default branch.
     */
    public ViewModelSetupAction(Gap gap, p9.c_2 scope, A0.j0_2 loadingState, CareerEntityRepository careerEntityRepository, String name, String label, A0.j0_2 errorState, A0.j0_2 resultState, int mode) {
        this.mode = mode;
        this.item = gap;
        this.scope = scope;
        this.loadingState = loadingState;
        this.owner = careerEntityRepository;
        this.name = name;
        this.label = label;
        this.errorState = errorState;
        this.resultState = resultState;
    }

    @Override
    public final Object e() {
        switch (this.mode) {
            case 0: {
                Gap gap = this.item;
                String key = gap.key;
                A0.j0_2 loadingState = this.loadingState;
                // loadingState holds this gap's key before the job object is even constructed, and
                // the same holder is then passed into the job.
                loadingState.setValue(key);
                String name = this.name;
                p9.c_2 scope = this.scope;
                A0.j0_2 resultState = this.resultState;
                String label = this.label;
                // Both branches pass arguments in the same order, with null last; only the job
                // class differs, so an argument change here usually belongs in the default branch
                // too.
                k9.C_2.C(scope, null, null, new SaveOptionCoroutine(this.owner, name, label, gap, this.errorState, loadingState, scope, resultState, null), 3);
                return B7.D_2.a;
            }
            default: {
                Gap gap = this.item;
                String key = gap.key;
                A0.j0_2 loadingState = this.loadingState;
                loadingState.setValue(key);
                String name = this.name;
                p9.c_2 scope = this.scope;
                A0.j0_2 resultState = this.resultState;
                String label = this.label;
                k9.C_2.C(scope, null, null, new DailySetRepository(this.owner, name, label, gap, this.errorState, loadingState, scope, resultState, null), 3);
                return B7.D_2.a;
            }
        }
    }
}
