/*
 * Turns an EmailKind image into a WrappedObject around its underlying pixel holder and estimates
 * the image's byte size, both by switching on its format code. Code -1 uses the bitmap, codes 17
 * and 842094169 use the byte buffer, and code 35 uses the media image. For any other code,
 * toInputImage throws a CodedException while getImageSize returns 0.
 */
package mlkit.vision;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

import app.errors.CodedException;

import checks.AssessPhase;

import common.ResetPasswordContinuation;

import input.EmailKind;

import wrap.WrappedObject;

public final class InputImageUtils {
    public static final ResetPasswordContinuation logger = new ResetPasswordContinuation("MLKitImageUtils", 18);
    public static final InputImageUtils INSTANCE = new InputImageUtils();

    public static WrappedObject toInputImage(EmailKind inputImage) throws CodedException {
        Image mediaImage;
        int i = inputImage.format;
        if (i == -1) {
            Bitmap bitmap = inputImage.bitmap;
            // A format of -1 requires a bitmap to be present; checkNotNull is called on it before
            // wrapping.
            AssessPhase.checkNotNull(bitmap);
            return new WrappedObject(bitmap);
        }
        if (i != 17 && i != 842094169) {
            if (i != 35) {
                // The error carries code 3 and a message built from the rejected format.
                throw new CodedException(io.github.jan.supabase.realtime.a_2.i("Unsupported image format: ", inputImage.format), 3);
            } else {
                // Unlike the other branches, this one tolerates a missing holder and wraps null.
                mediaImage = inputImage.mediaImageHolder == null ? null : (Image) inputImage.mediaImageHolder.image;
                WrappedObject deprecatedAnnotationImpl = new WrappedObject(mediaImage);
                return deprecatedAnnotationImpl;
            }
        }
        ByteBuffer byteBuffer = inputImage.byteBuffer;
        AssessPhase.checkNotNull(byteBuffer);
        WrappedObject deprecatedAnnotationImpl = new WrappedObject(byteBuffer);
        return deprecatedAnnotationImpl;
    }

    public static int getImageSize(EmailKind inputImage) {
        int i = inputImage.format;

        if (i == -1) {
            Bitmap bitmap = inputImage.bitmap;
            AssessPhase.checkNotNull(bitmap);
            // Uses the allocation size, which can be larger than the pixel data actually in use.
            return bitmap.getAllocationByteCount();
        } else if (i == 17 || i == 842094169) {
            ByteBuffer byteBuffer = inputImage.byteBuffer;
            AssessPhase.checkNotNull(byteBuffer);
            return byteBuffer.limit();
        } else if (i != 35) {
            return 0;
        } else {
            Image.Plane[] planes = inputImage.getPlanes();
            AssessPhase.checkNotNull(planes);
            // Estimates the total from the first plane only, as limit times 3 over 2. A limit of
            // 1000 gives 1500; because the multiplication runs first, 1001 gives 3003 / 2 = 1501.
            return planes[0].getBuffer().limit() * 3 / 2;
        }

    }
}
