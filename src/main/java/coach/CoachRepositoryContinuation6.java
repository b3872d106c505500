/*
 * Resume frame for CoachBridge.sendCoachChat. invokeSuspend records the incoming result, sets
 * label's sign bit, then re-enters the method with four nulls and this frame; prompt is kept
 * between steps.
 */
package coach;

import H7.ContinuationImpl;

import app.coach.CoachBridge;

public final class CoachRepositoryContinuation6 extends ContinuationImpl {
    public Object result;
    public int label;
    public String prompt;
    public final CoachBridge repository;

    public CoachRepositoryContinuation6(CoachBridge bridge, ContinuationImpl completion) {
        super(completion);
        this.repository = bridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendCoachChat(null, null, null, null, this);
    }
}
