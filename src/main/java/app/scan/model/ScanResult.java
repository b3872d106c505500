/*
 * Parcelable pair of a page list and an Accumulator pdf, with equality and hashing that tolerate
 * null fields. writeToParcel writes pages before pdf, so reading the parcel must follow that
 * order.
 */
package app.scan.model;

import L2.l_2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import u.v_2;

/** A ScanningResult that is returned by the scan operation. */
public final class ScanResult implements Parcelable {
  public static final Creator<ScanResult> CREATOR = new l_2(22);
  public final ArrayList<Object> pages;
  public final Accumulator pdf;

  public ScanResult(ArrayList<Object> pages, Accumulator pdf) {
    this.pages = pages;
    this.pdf = pdf;
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else {
      if (object instanceof ScanResult) {
        ScanResult scanResult = (ScanResult) object;
        return (pages == null ? scanResult.pages == null : pages.equals(scanResult.pages))
                && (pdf == null ? scanResult.pdf == null : pdf.equals(scanResult.pdf));
      }
      return false;
    }
  }

  public int hashCode() {
    // The multiply binds before the XOR. With both fields null this is 1000003 * 1000003, which
    // overflows int to -721379959.
    return (1000003
            * ((1000003) ^ (pages == null ? 0 : pages.hashCode()))
            ^ (pdf == null ? 0 : pdf.hashCode()));
  }

  public int describeContents() {
    return 0;
  }

  public String toString() {
    // Prints the fields through String.valueOf, so null fields appear as the text null.
    return v_2.g("GmsDocumentScanningResult{pages=", String.valueOf(pages), ", pdf=", String.valueOf(pdf), "}");
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeList(pages);
    parcel.writeParcelable(pdf, flags);
  }
}
