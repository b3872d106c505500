/*
 * Value object for four per-round proctoring switches: recording, transcript, aiReview and
 * candidateSees. equals, hashCode and toString cover all four. copy builds a modified instance
 * from a bitmask, and a JsonBooleanKt instance is exposed as Companion.
 */
package app.hiring;

import androidx.datastore.preferences.protobuf.P_2;

public final class RoundProctoring {
    public static final JsonBooleanKt Companion = new JsonBooleanKt();
    public final boolean aiReview;
    public final boolean candidateSees;
    public final boolean recording;
    public final boolean transcript;

    public RoundProctoring(boolean recording, boolean transcript, boolean aiReview, boolean candidateSees) {
        this.recording = recording;
        this.transcript = transcript;
        this.aiReview = aiReview;
        this.candidateSees = candidateSees;
    }

    // Each set bit in mask keeps the corresponding value of the source
    public static RoundProctoring copy(RoundProctoring source, boolean recording, boolean transcript, boolean aiReview, boolean candidateSees, int mask) {
        // Mask 5 (bits 1 and 4) keeps recording and aiReview from source and takes transcript and
        // candidateSees from the arguments; mask 0 ignores source entirely, and mask 15 gives an
        // equal copy of source.
        boolean newRecording = (mask & 1) != 0 ? source.recording : recording;
        boolean newTranscript = (mask & 2) != 0 ? source.transcript : transcript;
        boolean newAiReview = (mask & 4) != 0 ? source.aiReview : aiReview;
        boolean newCandidateSees = (mask & 8) != 0 ? source.candidateSees : candidateSees;
        return new RoundProctoring(newRecording, newTranscript, newAiReview, newCandidateSees);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundProctoring)) {
            return false;
        }
        RoundProctoring roundProctoring = (RoundProctoring) other;
        // All four booleans must match for two instances to be equal.
        return this.recording == roundProctoring.recording && this.transcript == roundProctoring.transcript && this.aiReview == roundProctoring.aiReview && this.candidateSees == roundProctoring.candidateSees;
    }

    @Override
    public final int hashCode() {
        // candidateSees is added outside the nested calls on recording, transcript and aiReview,
        // so all four fields feed the hash, in line with equals.
        return Boolean.hashCode(this.candidateSees) + P_2.f(P_2.f(Boolean.hashCode(this.recording) * 31, 31, this.transcript), 31, this.aiReview);
    }

    @Override
    public final String toString() {
        return "RoundProctoring(recording=" + this.recording + ", transcript=" + this.transcript + ", aiReview=" + this.aiReview + ", candidateSees=" + this.candidateSees + ")";
    }
}
