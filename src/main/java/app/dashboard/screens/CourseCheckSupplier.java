/*
 * Defers a call to the owner's checker on its target until e() is invoked, with kind choosing the
 * boolean flag passed along.
 */
package app.dashboard.screens;

import F8.a_2;

public final class CourseCheckSupplier implements a_2 {
    public final int kind;
    public final ProcessMode owner;

    public CourseCheckSupplier(ProcessMode processMode, int i) {
        this.kind = i;
        this.owner = processMode;
    }

    @Override
    public final Object e() {
        ProcessMode processMode;
        // Kind 0 passes true; every other kind, including negative values, passes false.
        switch (this.kind) {
            case 0:
                processMode = this.owner;
                return processMode.checker.check(processMode.target, true);
            default:
                processMode = this.owner;
                return processMode.checker.check(processMode.target, false);
        }
    }
}
