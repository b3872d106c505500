/*
 * An immutable value that pairs a DeepLink with its segment list and a literal count. Equality,
 * hashing and the text form are all built from these three fields.
 */
package app.feature;

import app.util.HashUtils;

import java.util.ArrayList;

public final class CompiledLink {
    public final DeepLink link;
    public final ArrayList segments;
    public final int literals;

    public CompiledLink(DeepLink deepLink, ArrayList list, int i) {
        this.link = deepLink;
        this.segments = list;
        this.literals = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompiledLink)) {
            return false;
        }
        CompiledLink compiledLink = (CompiledLink) obj;
        return this.link.equals(compiledLink.link) && this.segments.equals(compiledLink.segments) && this.literals == compiledLink.literals;
    }

    @Override
    public final int hashCode() {
        // Starts from the link hash times 31, folds in the segments through HashUtils.combineHash
        // with 31 as the last argument, then adds the literal count's hash. It uses the same three
        // fields as equals, so equal instances hash alike.
        return Integer.hashCode(this.literals) + HashUtils.combineHash(this.segments, this.link.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Compiled(link=");
        sb.append(this.link);
        sb.append(", segments=");
        sb.append(this.segments);
        sb.append(", literals=");
        return sb.append(this.literals).append(")").toString();
    }
}
