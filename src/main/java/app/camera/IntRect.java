/*
 * Immutable integer rectangle given by its left and top position and its width and height, with
 * value equality over all four fields.
 */
package app.camera;

import app.runtime.StringUtils;

import app.util.HashUtils;

public final class IntRect {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public IntRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntRect)) {
            return false;
        }
        IntRect intRect = (IntRect) obj;
        if (this.left != intRect.left) {
            return false;
        }
        if (this.top != intRect.top) {
            return false;
        }
        if (this.width != intRect.width) {
            return false;
        }
        return this.height == intRect.height;
    }

    public final int hashCode() {
        // Folds left, top and width, in that order, through HashUtils.combineInt with multiplier
        // 31, then adds the hash of height, so equal rectangles hash alike.
        return HashUtils.combineInt(this.width, HashUtils.combineInt(this.top, Integer.hashCode(this.left) * 31, 31), 31) + Integer.hashCode(this.height);
    }

    public final String toString() {
        // The text labels left and top as x and y, and width and height as w and h.
        StringBuilder sb = new StringBuilder("IRect(x=");
        sb.append(this.left);
        sb.append(", y=");
        sb.append(this.top);
        sb.append(", w=");
        sb.append(this.width);
        sb.append(", h=");
        return StringUtils.appendAndBuild(sb, this.height, ")");
    }
}
