/*
 * Builds keyset MAC verifiers after checking each MAC key's identifier. createVerifier walks every
 * entry list in the keyset's map, and for each entry whose key is MacKeyParams it requires the
 * identifier bytes to equal getOutputPrefix, throwing GeneralSecurityException with both values on
 * the first mismatch. Entries with other key types are skipped. When all pass, it returns a
 * KeysetMacVerifier.
 */
package crypto.mac.verify;

import app.state.Keyset;
import primitive.KeyManager;
import primitive.KeysetEntry;
import primitive.Mac2;
import primitive.OutputPrefixType;
import util.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class MacVerifierWrapper implements KeyManager {
  /**
   * One zero byte that KeysetMacVerifier appends to the data for legacy-type keys when computing
   * and verifying.
   */
  public static final byte[] LEGACY_SUFFIX = { 0 };

  /**
   * Shared with KeysetMacVerifier, which logs prefix matches that fail to verify.
   */
  public static final Logger logger = Logger.getLogger(MacVerifierWrapper.class.getName());
  public static final MacVerifierWrapper INSTANCE = new MacVerifierWrapper();

  @Override
  public final Class getPrimitiveClass() {
    return Mac2.class;
  }

  @Override
  public final Class getInputPrimitiveClass() {
    return Mac2.class;
  }

  @Override
  public final Object createVerifier(Keyset keyset) throws GeneralSecurityException {
    Iterator iterator = ((ConcurrentHashMap) keyset.entries).values().iterator();
    while (iterator.hasNext()) {
      for (KeysetEntry entry : (List<KeysetEntry>) iterator.next()) {
        OutputPrefixType key = entry.key;
        if (key instanceof MacKeyParams) {
          MacKeyParams macKey = (MacKeyParams) key;
          byte[] identifier = entry.identifier;
          Bytes expected = Bytes.copyFrom(identifier == null ? null : Arrays.copyOf(identifier, identifier.length));
          if (!expected.equals(macKey.getOutputPrefix())) {
            throw new GeneralSecurityException(
                "Mac Key with parameters "
                    + macKey.getParameters()
                    + " has wrong output prefix ("
                    + macKey.getOutputPrefix() + ") instead of ("
                    + expected
                    + ")");
          }
        }
      }
    }
    return new KeysetMacVerifier(keyset);
  }
}
