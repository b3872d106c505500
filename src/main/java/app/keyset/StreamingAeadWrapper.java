/*
 * Streaming AEAD primitive backed by a keyset. b encrypts by handing the file stream and
 * associated data to the primitive held in keyset.M. a does not decrypt right away; it returns a
 * DecryptingStream that holds the keyset, the input stream and a copy of the associated data. The
 * input is wrapped in a BufferedInputStream when needed so that mark works.
 */
package app.keyset;

import A4.p_2;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import app.state.k_2;

public final class StreamingAeadWrapper implements p_2 {
    public k_2 keyset;

    @Override
    public final OutputStream b(FileOutputStream fileOutputStream, byte[] associatedData) throws IOException, GeneralSecurityException {
        return ((p_2) ((A4.k_2) this.keyset.M).b).b(fileOutputStream, associatedData);
    }

    @Override
    public final InputStream a(InputStream inputStream, byte[] associatedData) {
        InputStream bufferedInputStream;
        DecryptingStream decryptingStream = new DecryptingStream();
        decryptingStream.headerRead = false;
        decryptingStream.chunk = null;
        decryptingStream.keyset = this.keyset;
        // mark support is required by the mark call below; streams without it are wrapped.
        if (inputStream.markSupported()) {
            bufferedInputStream = inputStream;
        } else {
            bufferedInputStream = new BufferedInputStream(inputStream);
        }
        decryptingStream.stream = bufferedInputStream;
        // The start of the stream is kept so it can be re-read with another key.
        bufferedInputStream.mark(Integer.MAX_VALUE);
        // The associated data is cloned, so the caller changing its array later does not affect
        // decryption; a null array throws here.
        decryptingStream.associatedData = (byte[]) associatedData.clone();
        return decryptingStream;
    }
}
