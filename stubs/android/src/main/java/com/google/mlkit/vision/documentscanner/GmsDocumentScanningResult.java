package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for ML Kit's document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
 * which the registry does not serve; see GmsDocumentScanner. The scan's result, read from the result
 * intent's extras: EXTRA_PAGE_URIS (an ArrayList of page image Uris) and EXTRA_PDF_URI (the PDF's Uri).
 */
public final class GmsDocumentScanningResult {
  public static final String EXTRA_PAGE_URIS = "standin.page_uris";
  public static final String EXTRA_PDF_URI = "standin.pdf_uri";

  private final List<Page> pages;
  private final Pdf pdf;

  private GmsDocumentScanningResult(List<Page> pages, Pdf pdf) {
    this.pages = pages;
    this.pdf = pdf;
  }

  /** The result in [data], or null when it holds neither pages nor a PDF. */
  public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
    if (data == null) {
      return null;
    }
    ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_PAGE_URIS);
    Uri pdfUri = data.getParcelableExtra(EXTRA_PDF_URI);
    if (uris == null && pdfUri == null) {
      return null;
    }
    List<Page> pages = null;
    if (uris != null) {
      pages = new ArrayList<>();
      for (Uri uri : uris) {
        pages.add(new Page(uri));
      }
    }
    Pdf pdf = pdfUri == null ? null : new Pdf(pdfUri);
    return new GmsDocumentScanningResult(pages, pdf);
  }

  public List<Page> getPages() {
    return pages;
  }

  public Pdf getPdf() {
    return pdf;
  }

  public static final class Page {
    private final Uri imageUri;

    Page(Uri imageUri) {
      this.imageUri = imageUri;
    }

    public Uri getImageUri() {
      return imageUri;
    }
  }

  public static final class Pdf {
    private final Uri uri;

    Pdf(Uri uri) {
      this.uri = uri;
    }

    public Uri getUri() {
      return uri;
    }
  }
}
