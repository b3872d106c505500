package proctor

// Outcome of the pre-flight consent dialog: the notice record to log, and the per-stream
// consent choices.
internal data class ProctorConsentOutcome(val info: ProctorPolicyInfo, val consent: ProctorConsentChoice)
