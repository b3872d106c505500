/*
 * Contract for one byte-array transformation step whose behaviour depends on a cipher operation
 * mode.
 */
package app.crypto;

import java.security.GeneralSecurityException;

public interface CipherStep {
    byte[] transform(int opmode, byte[] data) throws GeneralSecurityException;
}
