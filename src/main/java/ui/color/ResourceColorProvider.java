/*
 * ColorProvider that refers to a color by integer resource id. Equality and hashing use only
 * resId, and the text form begins with "ResourceColorProvider(resId=".
 */
package ui.color;

import app.strings.StringBuilderHelper;

public final class ResourceColorProvider implements ColorProvider {
    public final int resId;

    public ResourceColorProvider(int resId) {
        this.resId = resId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ResourceColorProvider)) {
                return false;
            }
            return this.resId == ((ResourceColorProvider) obj).resId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendClosing(new StringBuilder("ResourceColorProvider(resId="), this.resId, ')');
    }
}
