/*
 * Resumes ProctorSignalMonitor.drainPendingEvents after a suspension by storing the resumed value
 * and re-entering the method with this object.
 */
package app.meet;

import H7.ContinuationImpl;

public final class CStepContinuation extends ContinuationImpl {
    public final ProctorSignalMonitor proctorSignalMonitor;

    public Object coerceType;
    public int label;

    public CStepContinuation(ProctorSignalMonitor proctorSignalMonitor, ContinuationImpl completion) {
        super(completion);
        this.proctorSignalMonitor = proctorSignalMonitor;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.coerceType = obj;
        // The top bit of label is set before re-entry, and drainPendingEvents receives this
        // object, which carries label and coerceType.
        this.label |= Integer.MIN_VALUE;
        return this.proctorSignalMonitor.drainPendingEvents(this);
    }
}
