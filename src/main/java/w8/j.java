/*
 * Subclass of k_2 that wraps one L8.c_2 constant in field i.
 */
package w8;

public final class j extends k_2 {
    public final L8.c_2 i;

    public j(L8.c_2 i) {
        this.i = i;
    }
}
