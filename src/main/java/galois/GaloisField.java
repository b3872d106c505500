/*
 * Builds exponent and logarithm tables for a finite field with size elements and multiplies
 * elements through them. The constructor fills expTable with successive doublings reduced by the
 * primitive value, then inverts that into logTable. multiply and GaloisPolynomial's toString read
 * these tables. Class loading builds several fields but keeps only the 0x11D, 256, base 0 one in
 * qrCodeField.
 */
package galois;

import androidx.datastore.preferences.protobuf.P_2;

// Simple, straightforward Galois Field arithmetic implementation
public final class GaloisField {
    public final int size;
    public final int primitivePolynomial;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;

    public static final GaloisField qrCodeField;

    static {
        new GaloisField(0x1069, 4096, 1);
        new GaloisField(0x409, 1024, 1);
        new GaloisField(0x43, 64, 1);
        new GaloisField(0x13, 16, 1);
        qrCodeField = new GaloisField(0x11D, 256, 0);
        new GaloisField(0x12D, 256, 1);
    }

    public GaloisField(int primitive, int size, int b) {
        this.primitivePolynomial = primitive;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        // Example with primitive 0x13 and size 16: the values go 1, 2, 4, 8, then 16 reaches size,
        // and 16 ^ 0x13 = 3, so expTable[4] = 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPolynomial(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo size - 1. In the size 16 field above, multiply(8, 3) uses logs 3
        // and 4, giving expTable[7] = 11.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return P_2.o(new StringBuilder("GF(0x").append(Integer.toHexString(primitivePolynomial)).append(','), size, ')');
    }
}
