// Stand-in helper for the PDF shadows (ShadowPdfDocument, ShadowPdfRenderer): writes pages as
// one RGB image each in a plain PDF 1.4 file, and reads such a file's pages back. Other PDFs
// are read by their /MediaBox pages, rendered as blank white pages.
package stubs.pdf;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

/**
 * Page i of a written file takes object numbers 3+3i for the page, 3+3i+1 for its drawing stream
 * and 3+3i+2 for its deflated RGB image, so two pages use objects 3 to 8 after the catalog and
 * page tree. When reading, MediaBox matches give the pages in file order, and each image stream
 * found is paired with the next page by position, not by object number.
 */
final class PdfImages {
  private PdfImages() {}

  /** One read page: its size in points and, for an image page, its pixels. */
  static final class Page {
    final int width, height;
    Bitmap image;
    Page(int width, int height) { this.width = width; this.height = height; }
  }

  static void write(OutputStream out, List<Bitmap> pages) throws IOException {
    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    List<Integer> offsets = new ArrayList<>();
    ascii(pdf, "%PDF-1.4\n");
    StringBuilder kids = new StringBuilder();
    for (int i = 0; i < pages.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
    offsets.add(pdf.size());
    ascii(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
    offsets.add(pdf.size());
    ascii(pdf, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>\nendobj\n");
    for (int i = 0; i < pages.size(); i++) {
      Bitmap b = pages.get(i);
      int w = b.getWidth(), h = b.getHeight(), obj = 3 + 3 * i;
      offsets.add(pdf.size());
      ascii(pdf, obj + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h
          + "] /Resources << /XObject << /Im0 " + (obj + 2) + " 0 R >> >> /Contents " + (obj + 1) + " 0 R >>\nendobj\n");
      String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
      offsets.add(pdf.size());
      ascii(pdf, (obj + 1) + " 0 obj\n<< /Length " + draw.length() + " >>\nstream\n" + draw + "\nendstream\nendobj\n");
      int[] argb = new int[w * h];
      b.getPixels(argb, 0, w, 0, 0, w, h);
      ByteArrayOutputStream rgb = new ByteArrayOutputStream();
      try (DeflaterOutputStream z = new DeflaterOutputStream(rgb, new Deflater(Deflater.BEST_SPEED))) {
        for (int p : argb) { z.write(p >> 16); z.write(p >> 8); z.write(p); }
      }
      offsets.add(pdf.size());
      ascii(pdf, (obj + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
          + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + rgb.size() + " >>\nstream\n");
      rgb.writeTo(pdf);
      ascii(pdf, "\nendstream\nendobj\n");
    }
    int xref = pdf.size();
    ascii(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
    for (int off : offsets) ascii(pdf, String.format("%010d 00000 n \n", off));
    ascii(pdf, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
    pdf.writeTo(out);
  }

  static List<Page> read(byte[] bytes) throws IOException {
    String text = new String(bytes, StandardCharsets.ISO_8859_1);
    if (!text.startsWith("%PDF-")) throw new IOException("file not in PDF format or corrupted");
    List<Page> pages = new ArrayList<>();
    Matcher m = Pattern.compile("/Type\\s*/Page(?!s)[^>]*?/MediaBox\\s*\\[\\s*[-\\d.]+\\s+[-\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)").matcher(text);
    while (m.find()) pages.add(new Page((int) Double.parseDouble(m.group(1)), (int) Double.parseDouble(m.group(2))));
    if (pages.isEmpty()) throw new IOException("file not in PDF format or corrupted");
    Matcher img = Pattern.compile("/Subtype /Image /Width (\\d+) /Height (\\d+) [^>]*/FlateDecode /Length (\\d+) >>\nstream\n").matcher(text);
    for (int i = 0; i < pages.size() && img.find(); i++) {
      int w = Integer.parseInt(img.group(1)), h = Integer.parseInt(img.group(2));
      Inflater inflater = new Inflater();
      inflater.setInput(bytes, img.end(), Integer.parseInt(img.group(3)));
      byte[] rgb = new byte[w * h * 3];
      try {
        for (int n = 0; n < rgb.length && !inflater.finished(); ) n += inflater.inflate(rgb, n, rgb.length - n);
      } catch (DataFormatException e) {
        throw new IOException("file not in PDF format or corrupted", e);
      }
      int[] argb = new int[w * h];
      for (int p = 0; p < argb.length; p++)
        argb[p] = 0xff000000 | (rgb[3 * p] & 0xff) << 16 | (rgb[3 * p + 1] & 0xff) << 8 | (rgb[3 * p + 2] & 0xff);
      pages.get(i).image = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }
    return pages;
  }

  private static void ascii(ByteArrayOutputStream out, String s) {
    out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
  }
}
