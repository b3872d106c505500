/*
 * Pairs a ProctorSession with its consent outcome. It snapshots the session's currentState as
 * config, or wraps a new default RecordingState when either the session or that state is null.
 */
package proctor;

public final class SessionConfig
{
    public final ProctorSession settings;
    public final Object config;
    public final ProctorConsentOutcome status;
    
    public SessionConfig(final ProctorSession settings, final ProctorConsentOutcome status) {
        this.settings = settings;
        this.status = status;
        Object state;
        if (settings == null || (state = settings.currentState) == null) {
            state = ca.a0_2.c(new RecordingState(null, null, null, 31));
        }
        this.config = state;
    }
    
    /**
     * True only when the outcome exists, its policy is enabled and its consent is accepted.
     */
    public final boolean isActive() {
        final ProctorConsentOutcome status = this.status;
        if (status != null && status.info.policy.enabled && status.consent.accepted) {
            return true;
        }
        return false;
    }
}
