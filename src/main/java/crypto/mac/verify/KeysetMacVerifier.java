/*
 * Verifies and computes MACs over a keyset. verifyMac splits off a five-byte prefix, tries each
 * key listed for that prefix, then tries each raw-prefix key on the whole tag, and fails only when
 * all of them reject. computeMac always uses the primary key and prepends its identifier to the
 * tag. Legacy-type keys see the data with MacVerifierWrapper.LEGACY_SUFFIX appended.
 */
package crypto.mac.verify;

import app.keys.MonitoringAnnotations;
import app.network.Monitor;
import app.state.Keyset;
import app.ui3.BytesUtil;
import monitoring.MonitoringClient;
import monitoring.MonitoringRegistry;
import monitoring.MonitoringUtil;
import primitive.KeysetEntry;
import primitive.Mac2;
import primitive.OutputPrefixType;
import proto.KeyStatusType;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public final class KeysetMacVerifier implements Mac2 {
  public final Monitor monitor;
  public final Monitor monitorCopy;
  public final Keyset keyset;

  public KeysetMacVerifier(Keyset keyset) {
    this.keyset = keyset;
    boolean empty = ((MonitoringAnnotations) keyset.annotations).entries.isEmpty();
    Monitor noOp = MonitoringUtil.NO_OP;
    if (!empty) {
      MonitoringClient registered = (MonitoringClient) MonitoringRegistry.GLOBAL.client.get();
      MonitoringClient client = registered == null ? MonitoringRegistry.DEFAULT_CLIENT : registered;
      MonitoringUtil.keysetInfo(keyset);
      client.getClass();
    }
    // Both monitor fields end up as MonitoringUtil.NO_OP whichever branch runs.
    this.monitor = noOp;
    this.monitorCopy = noOp;
  }

  @Override
  public final void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
    Monitor monitor = monitorCopy;
    // Tags of five bytes or fewer are rejected before any key is tried, raw keys included.
    if (mac.length <= 5) {
      monitor.getClass();
      throw new GeneralSecurityException("tag too short");
    }
    // The first five bytes are the key's output prefix.
    byte[] prefix = Arrays.copyOf(mac, 5);
    // Example: a 21-byte tag gives a 5-byte prefix for the lookup and a 16-byte tag checked by the
    // matching keys.
    byte[] macWithoutPrefix = Arrays.copyOfRange(mac, 5, mac.length);
    for (KeysetEntry entry : (List<KeysetEntry>) keyset.entriesForPrefix(prefix)) {
      byte[] input;
      if (entry.prefixType.equals(KeyStatusType.LEGACY)) {
        // For a legacy entry the input is data followed by one zero byte.
        input = BytesUtil.concat(data, MacVerifierWrapper.LEGACY_SUFFIX);
      } else {
        input = data;
      }
      try {
        ((Mac2) entry.primitive).verifyMac(macWithoutPrefix, input);
        int size = input.length;
        monitor.getClass();
        return;
      } catch (GeneralSecurityException e) {
        // A prefix match whose key rejects the tag is logged, and the next entry is tried.
        MacVerifierWrapper.logger.info("tag prefix matches a key, but cannot verify: " + e);
      }
    }

    for (KeysetEntry entry : (List<KeysetEntry>) keyset.entriesForPrefix(OutputPrefixType.RAW_PREFIX)) {
      try {
        ((Mac2) entry.primitive).verifyMac(mac, data);
        int size = data.length;
        monitor.getClass();
        return;
      } catch (GeneralSecurityException e) {
        // Try the next raw key.
      }
    }

    monitor.getClass();
    throw new GeneralSecurityException("invalid MAC");
  }

  @Override
  public final byte[] computeMac(byte[] data) throws GeneralSecurityException {
    Monitor monitor = this.monitor;
    Keyset keyset = this.keyset;
    if (((KeysetEntry) keyset.primary).prefixType.equals(KeyStatusType.LEGACY)) {
      data = BytesUtil.concat(data, MacVerifierWrapper.LEGACY_SUFFIX);
    }
    try {
      byte[] identifier = ((KeysetEntry) keyset.primary).identifier;
      // The identifier is copied so the primary entry's own array is not handed to concat; the
      // result is the identifier bytes followed by the inner tag.
      byte[] result = BytesUtil.concat(identifier == null ? null : Arrays.copyOf(identifier, identifier.length),
          ((Mac2) ((KeysetEntry) keyset.primary).primitive).computeMac(data));
      int keyId = ((KeysetEntry) keyset.primary).keyId;
      int size = data.length;
      monitor.getClass();
      return result;
    } catch (GeneralSecurityException e) {
      monitor.getClass();
      throw e;
    }
  }
}
