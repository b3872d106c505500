package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/*
 * Stand-in for ML Kit's document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
 * which the registry does not serve. Written for this project from the app's callers (only the members
 * they call); not Google's implementation.
 *
 * The real scanner is a Google Play services system screen. Here getStartScanIntent answers an
 * IntentSender (a PendingIntent) for an intent with the action ACTION_SCAN and the options as extras.
 * No app on a device handles that action, so on a real device nothing opens: that is the stand-in's
 * limit. A test plays the scanner: it takes the started intent and answers RESULT_OK with the extras
 * GmsDocumentScanningResult reads (EXTRA_PAGE_URIS, EXTRA_PDF_URI).
 */
public final class GmsDocumentScanner {
  /** The action of the scanner's start intent. */
  public static final String ACTION_SCAN = "com.google.mlkit.vision.documentscanner.standin.SCAN";
  /** Extras of the start intent: the options. */
  public static final String EXTRA_RESULT_FORMATS = "standin.result_formats";
  public static final String EXTRA_SCANNER_MODE = "standin.scanner_mode";
  public static final String EXTRA_GALLERY_IMPORT = "standin.gallery_import";

  private static int requestCode;
  private final GmsDocumentScannerOptions options;

  GmsDocumentScanner(GmsDocumentScannerOptions options) {
    this.options = options;
  }

  public Task<IntentSender> getStartScanIntent(Activity activity) {
    Intent intent = new Intent(ACTION_SCAN)
        .putExtra(EXTRA_RESULT_FORMATS, options.resultFormats)
        .putExtra(EXTRA_SCANNER_MODE, options.scannerMode)
        .putExtra(EXTRA_GALLERY_IMPORT, options.galleryImportAllowed);
    PendingIntent pending = PendingIntent.getActivity(activity, requestCode++, intent, PendingIntent.FLAG_IMMUTABLE);
    return Tasks.forResult(pending.getIntentSender());
  }
}
