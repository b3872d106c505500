/*
 * No-argument action on a LinkedRow. When e() runs, it passes a newly built job object, together
 * with the captured scope, to k9.C_2.C and returns unit. Mode 0 builds a LinkedRowSaver, mode 1 a
 * LinkedRowUnlinker, and any other mode an ActivityLinkCreator. Each job receives the same loading
 * and error state holders, repository, row, name, path and scope.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public final class LaunchRowAction implements Q7.a_2 {
    public final int mode;
    public final p9.c_2 scope;
    public final CareerEntityRepository owner;
    public final LinkedRow row;
    public final String name;
    public final String path;
    public final A0.j0_2 loadingState;
    public final A0.j0_2 errorState;

    /**
     * This constructor takes mode last: 0 and 1 pick the save and unlink branches, and any other
     * value falls to the default branch.
     */
    public LaunchRowAction(p9.c_2 scope, CareerEntityRepository careerEntityRepository, LinkedRow linkedRow, String name, String path, A0.j0_2 loadingState, A0.j0_2 errorState, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.owner = careerEntityRepository;
        this.row = linkedRow;
        this.name = name;
        this.path = path;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object e() {
        switch (this.mode) {
            case 0: {
                LinkedRow linkedRow = this.row;
                p9.c_2 scope = this.scope;
                String name = this.name;
                A0.j0_2 loadingState = this.loadingState;
                A0.j0_2 errorState = this.errorState;
                CareerEntityRepository repository = this.owner;
                String path = this.path;
                // Only the job class differs between the three branches; the arguments, their
                // order, the null third argument and the trailing 3 are the same in each, so a
                // change to one branch's arguments usually belongs in all three.
                k9.C_2.C(scope, null, null, new LinkedRowSaver(loadingState, errorState, null, repository, linkedRow, name, path, scope), 3);
                return B7.D_2.a;
            }
            case 1: {
                LinkedRow linkedRow = this.row;
                p9.c_2 scope = this.scope;
                String name = this.name;
                A0.j0_2 loadingState = this.loadingState;
                A0.j0_2 errorState = this.errorState;
                CareerEntityRepository repository = this.owner;
                String path = this.path;
                k9.C_2.C(scope, null, null, new LinkedRowUnlinker(loadingState, errorState, null, repository, linkedRow, name, path, scope), 3);
                return B7.D_2.a;
            }
            default: {
                String name = this.name;
                LinkedRow linkedRow = this.row;
                p9.c_2 scope = this.scope;
                A0.j0_2 errorState = this.errorState;
                CareerEntityRepository repository = this.owner;
                String path = this.path;
                A0.j0_2 loadingState = this.loadingState;
                k9.C_2.C(scope, null, null, new ActivityLinkCreator(loadingState, errorState, null, repository, linkedRow, name, path, scope), 3);
                return B7.D_2.a;
            }
        }
    }

    /**
     * Shorter constructor that fixes mode at 2, so e() always takes the default branch and builds
     * an ActivityLinkCreator. Its parameter order puts name and path before the row, unlike the
     * first constructor.
     */
    public LaunchRowAction(p9.c_2 scope, CareerEntityRepository careerEntityRepository, String name, String path, LinkedRow linkedRow, A0.j0_2 loadingState, A0.j0_2 errorState) {
        this.mode = 2;
        this.scope = scope;
        this.owner = careerEntityRepository;
        this.name = name;
        this.path = path;
        this.row = linkedRow;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }
}
