/*
 * Copies a ScanOptionsBuilder's page limit, filter array and four switches into final fields and
 * gives them value equality, with filters compared and hashed by content.
 */
package app.scan.model;

import b4.s_2;

import java.util.Arrays;

public final class ScanOptions {
  public final int pageLimit;
  public final int[] filters;
  public final boolean enhance;
  public final boolean multiPage;
  public final boolean autoCrop;
  public final boolean allowGallery;

  public ScanOptions(ScanOptionsBuilder builder) {
    pageLimit = builder.pageLimit;
    // The builder's array is shared, not cloned, so later writes to builder.filters change these
    // options too.
    filters = builder.filters;
    autoCrop = builder.autoCrop;
    enhance = builder.enhance;
    multiPage = builder.multiPage;
    allowGallery = builder.allowGallery;
  }

  static {
    // Builds options from the builder defaults (pageLimit -1, filters {101}, all four switches
    // true) and keeps no reference to them.
    ScanOptionsBuilder builder = new ScanOptionsBuilder();
    new ScanOptions(builder);
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (!(object instanceof ScanOptions)) {
      return false;
    } else {
      ScanOptions another = (ScanOptions) object;
      boolean flag1 = s_2.h(null, null);
      boolean flag2 = s_2.h(null, null);
      // Two options holding separate arrays that both contain {101} still compare equal, because
      // Arrays.equals compares elements.
      return flag1
              && pageLimit == another.pageLimit
              && Arrays.equals(filters, another.filters)
              && flag2
              && autoCrop == another.autoCrop
              && enhance == another.enhance
              && multiPage == another.multiPage
              && allowGallery == another.allowGallery;
    }
  }

  public int hashCode() {
    return Arrays.hashCode(
            new Object[] {
              null,
              Integer.valueOf(1),
              Boolean.valueOf(true),
              Boolean.valueOf(true),
              Integer.valueOf(pageLimit),
              Integer.valueOf(Arrays.hashCode(filters)),
              null,
              Boolean.valueOf(autoCrop),
              Boolean.valueOf(enhance),
              Boolean.valueOf(multiPage),
              Boolean.valueOf(allowGallery)
            });
  }
}
