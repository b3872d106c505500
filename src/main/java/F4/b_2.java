/*
 * Wraps a keyset and sends byte arrays through its entries. a() hands the copied prefix and the
 * output of the entry in keyset.M to H_2.a. b() tries candidate entries from keyset.q until one
 * succeeds, first by the input's 5-byte head and then by A4.b_2.a.
 */
package F4;

import H4.f_2;
import H4.g_2;
import H4.p_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import app.state.k_2;

import app.network.s_2;

import app.ui3.H_2;

public final class b_2 implements A4.c_2 {
    public final k_2 a;
    public final s_2 b;
    public final s_2 c;

    public b_2(k_2 keyset) {
        this.a = keyset;
        s_2 logger = p_2.a;
        // When .a of keyset.N is empty the constructor returns early; otherwise p_2.a(keyset) runs
        // first, and either way b and c both end as p_2.a.
        if (((K4.a_2) keyset.N).a.isEmpty()) {
            this.b = logger;
            this.c = logger;
            return;
        }
        f_2 client = (f_2) g_2.b.a.get();
        if (client == null) {
            client = g_2.c;
        }
        p_2.a(keyset);
        this.b = logger;
        this.c = logger;
    }

    @Override // A4.c_2
    public final byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        k_2 keyset = this.a;
        try {
            byte[] prefix = ((A4.k_2) keyset.M).c;
            // A null prefix reaches H_2.a as null, while a non-null one is passed as a copy, so
            // H_2.a cannot alter the array held in keyset.M.
            return H_2.a(prefix == null ? null : Arrays.copyOf(prefix, prefix.length), ((A4.c_2) ((A4.k_2) keyset.M).b).a(plaintext, associatedData));
        } catch (GeneralSecurityException e) {
            throw e;
        }
    }

    @Override // A4.c_2
    public final byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        k_2 keyset = this.a;
        // The first 5 bytes select the keys to try first.
        if (ciphertext.length > 5) {
            // For a 12-byte input the head is bytes 0 to 4 and the body is bytes 5 to 11; inputs
            // of 5 bytes or fewer skip to the second pass.
            byte[] ciphertextPrefix = Arrays.copyOf(ciphertext, 5);
            byte[] ciphertextBody = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            for (A4.k_2 entry : (List<A4.k_2>) keyset.q(ciphertextPrefix)) {
                try {
                    return ((A4.c_2) entry.b).b(ciphertextBody, associatedData);
                } catch (GeneralSecurityException e) {
                    // The failure is logged at INFO through c_2.a, and the loop moves on to the
                    // next matching entry.
                    c_2.a.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        // The second pass gives each entry the whole input, head included, drops failures silently
        // and throws only after all of them fail.
        for (A4.k_2 entry : (List<A4.k_2>) keyset.q(A4.b_2.a)) {
            try {
                return ((A4.c_2) entry.b).b(ciphertext, associatedData);
            } catch (GeneralSecurityException ignored) {
            }
        }
        throw new GeneralSecurityException("decryption failed");
    }
}
