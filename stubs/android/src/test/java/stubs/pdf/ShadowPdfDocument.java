// Stand-in for Android's PDF writer (android.graphics.pdf.PdfDocument), whose native code
// Robolectric 4.18.1 on SDK 35 does not run and has no shadow for. Each page is a white Bitmap
// that the app draws on through Robolectric's native Canvas; writeTo writes a small PDF holding
// each page as one image (PdfImages). Registered for every test in robolectric.properties.
package stubs.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
  private final List<PdfDocument.PageInfo> infos = new ArrayList<>();
  private final List<Bitmap> bitmaps = new ArrayList<>();
  private Bitmap current;
  private boolean closed;

  @Implementation
  protected void __constructor__() {}

  @Implementation
  protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
    if (closed) throw new IllegalStateException("document is closed!");
    if (current != null) throw new IllegalStateException("Previous page not finished!");
    current = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
    current.eraseColor(Color.WHITE);
    return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
        ClassParameter.from(Canvas.class, new Canvas(current)),
        ClassParameter.from(PdfDocument.PageInfo.class, info));
  }

  @Implementation
  protected void finishPage(PdfDocument.Page page) {
    if (closed) throw new IllegalStateException("document is closed!");
    if (page == null || current == null) throw new IllegalStateException("invalid page");
    infos.add(page.getInfo());
    bitmaps.add(current);
    current = null;
    ReflectionHelpers.setField(page, "mCanvas", null);
  }

  @Implementation
  protected void writeTo(OutputStream out) throws IOException {
    if (closed) throw new IllegalStateException("document is closed!");
    if (current != null) throw new IllegalStateException("Current page not finished!");
    PdfImages.write(out, bitmaps);
  }

  @Implementation
  protected List<PdfDocument.PageInfo> getPages() {
    return new ArrayList<>(infos);
  }

  @Implementation
  protected void close() {
    closed = true;
    current = null;
  }
}
