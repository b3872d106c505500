/*
 * Immutable pair of flags: whether to delete files and whether to delete the transition. Value
 * equality makes two instances with the same flags compare and hash alike.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public final class DeleteChoices {
    public final boolean deleteFiles;
    public final boolean deleteTransition;

    public DeleteChoices(boolean deleteFiles, boolean deleteTransition) {
        this.deleteFiles = deleteFiles;
        this.deleteTransition = deleteTransition;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteChoices deleteChoices)) {
            return false;
        }
        return this.deleteFiles == deleteChoices.deleteFiles && this.deleteTransition == deleteChoices.deleteTransition;
    }

    public final int hashCode() {
        // Computes 31 * hash(deleteFiles) + hash(deleteTransition); for (true, false) that is
        // 31*1231 + 1237 = 39398.
        return Boolean.hashCode(this.deleteTransition) + (Boolean.hashCode(this.deleteFiles) * 31);
    }

    public final String toString() {
        return "DeleteChoices(deleteFiles=" + this.deleteFiles + ", deleteTransition=" + this.deleteTransition + ")";
    }
}
