/*
 * Implements S8.l_2 around a k8.c_2 value; toString gives "o_2: " followed by that value.
 */
package w8;

public final class o_2 implements S8.l_2 {
    public final k8.c_2 s;

    public o_2(k8.c_2 s, S8.k_2 annotationTaskMap) {
        this.s = s;
    }

    @Override
    public final String toString() {
        return o_2.class.getSimpleName() + ": " + s;
    }
}
