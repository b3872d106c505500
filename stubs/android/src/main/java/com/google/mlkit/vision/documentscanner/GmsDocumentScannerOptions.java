package com.google.mlkit.vision.documentscanner;

/*
 * Stand-in for ML Kit's document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
 * which the registry does not serve. Written for this project from the app's callers; it holds only the
 * members they call. See GmsDocumentScanner for what the stand-in does and where it stops.
 *
 * The scanner's options: result formats, scanner mode, gallery import.
 */
public final class GmsDocumentScannerOptions {
  public static final int SCANNER_MODE_FULL = 1;
  public static final int RESULT_FORMAT_JPEG = 101;
  public static final int RESULT_FORMAT_PDF = 102;

  final int[] resultFormats;
  final int scannerMode;
  final boolean galleryImportAllowed;

  private GmsDocumentScannerOptions(Builder builder) {
    this.resultFormats = builder.resultFormats;
    this.scannerMode = builder.scannerMode;
    this.galleryImportAllowed = builder.galleryImportAllowed;
  }

  public static final class Builder {
    private int[] resultFormats = {RESULT_FORMAT_JPEG, RESULT_FORMAT_PDF};
    private int scannerMode = SCANNER_MODE_FULL;
    private boolean galleryImportAllowed;

    public Builder setResultFormats(int format, int... more) {
      int[] formats = new int[more.length + 1];
      formats[0] = format;
      System.arraycopy(more, 0, formats, 1, more.length);
      this.resultFormats = formats;
      return this;
    }

    public Builder setScannerMode(int scannerMode) {
      this.scannerMode = scannerMode;
      return this;
    }

    public Builder setGalleryImportAllowed(boolean allowed) {
      this.galleryImportAllowed = allowed;
      return this;
    }

    public GmsDocumentScannerOptions build() {
      return new GmsDocumentScannerOptions(this);
    }
  }
}
