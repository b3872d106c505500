package com.google.mlkit.vision.documentscanner;

/*
 * Stand-in for ML Kit's document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
 * which the registry does not serve; see GmsDocumentScanner. The entry point: a scanner for the options.
 */
public final class GmsDocumentScanning {
  private GmsDocumentScanning() {}

  public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
    return new GmsDocumentScanner(options);
  }
}
