/*
 * Keeps the paused state of SkillRepository.resolveTerm between suspensions: invokeSuspend stores
 * the resumed value in pendingResult, sets suspendState's sign bit and calls resolveTerm again
 * with null and itself.
 */
package app.actions;

import app.me.JsonFields;

public final class ResolveTermContinuation extends w8.c_2 {
    public final SkillRepository controller;
    public JsonFields flowState;
    public Object pendingResult;
    public int suspendState;

    public ResolveTermContinuation(SkillRepository controller, w8.c_2 completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingResult = result;
        this.suspendState |= Integer.MIN_VALUE;
        return this.controller.resolveTerm(null, this);
    }
}
