package app.profile2;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Encodes a bitmap as PNG, scaling it down by 0.75 until the data fits in 500,000 bytes
 * or the width drops below 200px.
 */
public final class BitmapCompressor {
    public static final byte[] compressBitmap(Bitmap bitmap) {
        Bitmap bmp = bitmap;
        byte[] bytes;
        while (true) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            bytes = outputStream.toByteArray();
            // Narrow images stop here even when still over the limit, so the returned data can
            // exceed 500,000 bytes.
            if (bytes.length <= 500 * 1000 || bmp.getWidth() < 200) {
                break;
            }
            // Each pass keeps 75% per side, so 1000x800 becomes 750x600.
            bmp = Bitmap.createScaledBitmap(
                    bmp,
                    (int) (0.75f * bmp.getWidth()),
                    (int) (0.75f * bmp.getHeight()),
                    true
            );
        }
        return bytes;
    }
}
