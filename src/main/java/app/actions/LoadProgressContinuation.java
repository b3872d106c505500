/*
 * Keeps the paused state of SkillRepository.loadProgressAndRoles between suspensions:
 * invokeSuspend stores the resumed value, sets suspendState's sign bit and calls that method
 * again, passing itself.
 */
package app.actions;

public final class LoadProgressContinuation extends w8.c_2 {
    public za.v_2 firstResult;
    public za.v_2 secondResult;
    public Object result;
    public int suspendState;
    public Object input;
    public final SkillRepository owner;

    public LoadProgressContinuation(SkillRepository owner, w8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.loadProgressAndRoles(this);
    }
}
