/*
 * Value type pairing a QualityLevel with a DocumentPlacement and two float measures, inside and
 * ring. Equality and hashing use all four fields: enums are compared by identity, and floats are
 * compared with Float.compare. toString lists the fields in declaration order.
 */
package app.camera;

import app.hashing.HashUtils;

public final class DocPlacement {

    public final QualityLevel level;
    public final DocumentPlacement reason;
    public final float inside;
    public final float ring;

    public DocPlacement(QualityLevel qualityLevel, DocumentPlacement documentPlacement, float inside, float ring) {
        this.level = qualityLevel;
        this.reason = documentPlacement;
        this.inside = inside;
        this.ring = ring;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DocPlacement)) {
                return false;
            }
            DocPlacement other = (DocPlacement) obj;
            if (this.level != other.level) {
                return false;
            }
            if (this.reason != other.reason) {
                return false;
            }
            // Float.compare treats two NaNs as equal but 0.0f and -0.0f as different, unlike ==.
            if (Float.compare(this.inside, other.inside) != 0) {
                return false;
            }
            if (Float.compare(this.ring, other.ring) != 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The level's hash is multiplied by 31 and the reason's hash added. That sum is multiplied
        // by 31 and folded with inside through HashUtils.combine, and ring's hash is added last.
        return Float.hashCode(this.ring) + HashUtils.combine(this.inside, (this.reason.hashCode() + (this.level.hashCode() * 31)) * 31, 31);
    }

    @Override
    public String toString() {
        return "DocPlacement(level=" + this.level + ", reason=" + this.reason + ", inside=" + this.inside + ", ring=" + this.ring + ')';
    }

}
