// Stand-in for Android's PDF reader (android.graphics.pdf.PdfRenderer and its Page), whose native
// code Robolectric 4.18.1 on SDK 35 does not run and has no shadow for. It opens the files that
// ShadowPdfDocument writes (each page one image) and renders their pages into a Bitmap; other
// PDFs open with their pages' sizes and render blank. Registered in robolectric.properties.
package stubs.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Reads the whole descriptor from offset zero into PdfImages pages when constructed, and each
 * ShadowPage looks its page up through the renderer's shadow.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
  @RealObject private PdfRenderer realObject;
  private List<PdfImages.Page> pages;
  private boolean closed;

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    FileInputStream in = new FileInputStream(input.getFileDescriptor());
    in.getChannel().position(0);
    pages = PdfImages.read(in.readAllBytes());
  }

  @Implementation
  protected int getPageCount() {
    if (closed) throw new IllegalStateException("Already closed");
    return pages.size();
  }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    if (closed) throw new IllegalStateException("Already closed");
    // Unlike Android, which throws while another page is still open, this stub lets any number of
    // pages be open at once.
    if (index < 0 || index >= pages.size()) throw new IllegalArgumentException("Invalid page index");
    return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, realObject), ClassParameter.from(int.class, index));
  }

  @Implementation
  protected void close() {
    closed = true;
  }

  /** The stand-in for PdfRenderer.Page. */
  @Implements(PdfRenderer.Page.class)
  public static class ShadowPage {
    private PdfImages.Page page;
    private int index;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
      this.index = index;
      this.page = ((ShadowPdfRenderer) Shadow.extract(renderer)).pages.get(index);
    }

    @Implementation
    protected int getIndex() { return index; }

    @Implementation
    protected int getWidth() { return page.width; }

    @Implementation
    protected int getHeight() { return page.height; }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
      // renderMode is ignored here, and pages without an image draw nothing.
      if (page.image == null) return;
      Canvas canvas = new Canvas(destination);
      Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
      if (transform == null) {
        canvas.drawBitmap(page.image, null, destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight()), paint);
        return;
      }
      if (destClip != null) canvas.clipRect(destClip);
      canvas.concat(transform);
      canvas.drawBitmap(page.image, null, new Rect(0, 0, page.width, page.height), paint);
    }

    @Implementation
    protected void close() {}
  }
}
