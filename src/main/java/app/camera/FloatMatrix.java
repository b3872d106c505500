/*
 * Wraps a float array as a width-by-height grid and rejects any array whose length differs from
 * width times height. For example, a 4 by 3 matrix needs exactly 12 floats, and an array of 11
 * throws IllegalArgumentException.
 */
package app.camera;

public final class FloatMatrix {
    public static final ImageResampler Companion = new ImageResampler();
    public final float[] data;
    public final int height;
    public final int width;

    public FloatMatrix(int width, int height, float[] data) {
        this.data = data;
        this.width = width;
        this.height = height;
        if (data.length != width * height) {
            throw new IllegalArgumentException("size mismatch");
        }
    }
}
