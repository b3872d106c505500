/*
 * Keeps the paused state of SkillRepository.removeSkill between suspensions: invokeSuspend stores
 * the resumed value in pendingResult, sets suspendState's sign bit and calls removeSkill again
 * with null and itself.
 */
package app.actions;

public final class RemoveSkillContinuation extends w8.c_2 {
    public SkillRepository owner;
    public final SkillRepository controller;
    public int suspendState;
    public Object pendingResult;

    public RemoveSkillContinuation(SkillRepository controller, w8.c_2 completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingResult = result;
        this.suspendState |= Integer.MIN_VALUE;
        return this.controller.removeSkill(null, this);
    }
}
