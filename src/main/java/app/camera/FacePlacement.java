/*
 * Value type describing a detected face: a FaceStatus, a QualityLevel, and float offset and size.
 * equals compares the enums by identity and the floats with Float.compare, field by field.
 * hashCode mixes the same four fields.
 */
package app.camera;

import app.hashing.HashUtils;

public final class FacePlacement {
    public final FaceStatus status;
    public final QualityLevel level;
    public final float offset;
    public final float size;

    public FacePlacement(FaceStatus faceStatus, QualityLevel qualityLevel, float offset, float size) {
        this.status = faceStatus;
        this.level = qualityLevel;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FacePlacement)) {
                return false;
            }
            FacePlacement other = (FacePlacement) obj;
            if (this.status != other.status) {
                return false;
            }
            if (this.level != other.level) {
                return false;
            }
            // Float.compare makes NaN equal to NaN and keeps 0.0f distinct from -0.0f.
            if (Float.compare(this.offset, other.offset) != 0) {
                return false;
            }
            if (Float.compare(this.size, other.size) != 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The status hash times 31 plus the level hash is multiplied by 31 and combined with
        // offset, and size's hash is added at the end.
        return Float.hashCode(this.size) + HashUtils.combine(this.offset, (this.level.hashCode() + (this.status.hashCode() * 31)) * 31, 31);
    }

    @Override
    public String toString() {
        return "FacePlacement(status=" + this.status + ", level=" + this.level + ", offset=" + this.offset + ", size=" + this.size + ')';
    }
}
