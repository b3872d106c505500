/*
 * Maps a status string to the first BookingStatus in ENTRIES whose value equals it. Null or
 * unmatched input yields REQUESTED.
 */
package app.mentors;

public final class StepFinder {
    public static BookingStatus findStep(String target) {
        for (BookingStatus status : BookingStatus.ENTRIES) {
            if (status.value.equals(target)) {
                return status;
            }
        }
        // Unknown values fall back to REQUESTED.
        return BookingStatus.REQUESTED;
    }
}
