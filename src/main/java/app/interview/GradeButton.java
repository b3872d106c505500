/*
 * Immutable grade option pairing an int grade with a label and a hint string, compared, hashed and
 * printed by all three fields.
 */
package app.interview;

public final class GradeButton {
    public final int grade;
    public final String label;
    public final String hint;

    public GradeButton(int grade, String label, String hint) {
        this.grade = grade;
        this.label = label;
        this.hint = hint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeButton)) {
            return false;
        }
        GradeButton gradeButton = (GradeButton) obj;
        return this.grade == gradeButton.grade && this.label.equals(gradeButton.label) && this.hint.equals(gradeButton.hint);
    }

    public final int hashCode() {
        // For example, grade 3 gives (3*31 + label.hashCode())*31 + hint.hashCode(). Label and
        // hint must be non-null because equals and hashCode call methods on them.
        return this.hint.hashCode() + (Integer.hashCode(this.grade) * 31 + this.label.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GradeButton(grade=");
        sb.append(this.grade);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", hint=");
        return sb.append(this.hint).append(")").toString();
    }
}
