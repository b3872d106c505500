/*
 * Holds a deque, an item list, a fixed gap of 8 and radius of 24, and one mutable progress value.
 */
package app.camera;

import java.util.ArrayList;

import app.collections.ItemDeque;

public final class PickerDefaults {
    public final ItemDeque sink = new ItemDeque();
    public final int gap = 8;

    public final int radius = 24;
    public final ArrayList items = new ArrayList();

    public float progress;
}
