package app.profile;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapCompressor {
    // Scales the bitmap down by 25% until its PNG fits 500000 bytes or it is narrower than 200 px
    public static final byte[] compressToLimit(Bitmap $this$compressToLimit) {
        do {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            $this$compressToLimit.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            if (bytes.length <= 500000 || $this$compressToLimit.getWidth() < 200) {
                return bytes;
            }
            // Worked example: 1000 px shrinks to 750, 562, 421, 315, 236, then 177, which is
            // returned whatever its size.
            $this$compressToLimit = Bitmap.createScaledBitmap($this$compressToLimit, (int) ($this$compressToLimit.getWidth() * 0.75f), (int) ($this$compressToLimit.getHeight() * 0.75f), true);
        } while (true);
    }
}
