package app.scan.model;

/** A Builder for the {@link ScanOptions}. */
public final class ScanOptionsBuilder {
  public int pageLimit;
  /**
   * This array goes to ScanOptions by reference, so later edits show in built options.
   */
  public int[] filters;
  public boolean enhance;
  public boolean multiPage;
  public boolean autoCrop;
  public boolean allowGallery;

  /** Default constructor of {@link ScanOptionsBuilder}. */
  public ScanOptionsBuilder() {
    // Defaults are a page limit of -1, one filter value and all flags true.
    pageLimit = -1;
    filters = new int[] { 101 };
    autoCrop = true;
    enhance = true;
    multiPage = true;
    allowGallery = true;
  }
}
