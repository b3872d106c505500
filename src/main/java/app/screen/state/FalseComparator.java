/*
 * Two shared Function2 instances, primary and secondary, that differ only in kind, which invoke
 * never reads. Either one answers false for any pair of arguments, including nulls.
 */
package app.screen.state;

import kotlin.jvm.functions.Function2;

public final class FalseComparator implements Function2 {

    public static final FalseComparator primary = new FalseComparator(0);
    public static final FalseComparator secondary = new FalseComparator(1);
    public final int kind;

    public FalseComparator(int i) {
        this.kind = i;
    }

    // Both variants report that the two entries never match.
    @Override
    public final Object invoke(Object first, Object second) {
        return Boolean.valueOf(false);
    }
}
