/*
 * These top-level wrappers each pass their arguments unchanged to a RemoteViews setter. All but
 * setColorStateListPair call the method of their own name. In each one, method names the setter
 * that RemoteViews invokes on the view with id viewId when the host applies the layout.
 */
package app.widget

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.drawable.Icon
import android.widget.RemoteViews

fun setBlendMode(rv: RemoteViews, viewId: Int, method: String, mode: BlendMode?) {
    rv.setBlendMode(viewId, method, mode)
}

/**
 * stringResId is a string resource id, read when the views are applied, not the text itself.
 */
fun setCharSequence(rv: RemoteViews, viewId: Int, method: String, stringResId: Int) {
    rv.setCharSequence(viewId, method, stringResId)
}

/**
 * The Attr variants take a theme attribute id, which is resolved against the theme where the views
 * are applied.
 */
fun setCharSequenceAttr(rv: RemoteViews, viewId: Int, method: String, attrResId: Int) {
    rv.setCharSequenceAttr(viewId, method, attrResId)
}

fun setColor(rv: RemoteViews, viewId: Int, method: String, value: Int) {
    rv.setColor(viewId, method, value)
}

fun setColorAttr(rv: RemoteViews, viewId: Int, method: String, attrResId: Int) {
    rv.setColorAttr(viewId, method, attrResId)
}

/**
 * value1 is used in light mode and value2 in dark mode.
 */
fun setColorInt(rv: RemoteViews, viewId: Int, method: String, value1: Int, value2: Int) {
    rv.setColorInt(viewId, method, value1, value2)
}

fun setColorStateList(rv: RemoteViews, viewId: Int, method: String, colorResId: Int) {
    rv.setColorStateList(viewId, method, colorResId)
}

fun setColorStateList(rv: RemoteViews, viewId: Int, method: String, value: ColorStateList?) {
    rv.setColorStateList(viewId, method, value)
}

/**
 * This calls the two-list setColorStateList overload, with the first list for light mode and the
 * second for dark.
 */
fun setColorStateListPair(rv: RemoteViews, viewId: Int, method: String, colorStateList1: ColorStateList?, colorStateList2: ColorStateList?) {
    rv.setColorStateList(viewId, method, colorStateList1, colorStateList2)
}

fun setColorStateListAttr(rv: RemoteViews, viewId: Int, method: String, attrResId: Int) {
    rv.setColorStateListAttr(viewId, method, attrResId)
}

/**
 * value1 is an amount and value2 a TypedValue unit, so 16f with COMPLEX_UNIT_DIP means 16dp.
 */
fun setFloatDimen(rv: RemoteViews, viewId: Int, method: String, value1: Float, value2: Int) {
    rv.setFloatDimen(viewId, method, value1, value2)
}

/**
 * dimenResId names a dimension resource, read when the views are applied.
 */
fun setFloatDimen(rv: RemoteViews, viewId: Int, method: String, dimenResId: Int) {
    rv.setFloatDimen(viewId, method, dimenResId)
}

fun setFloatDimenAttr(rv: RemoteViews, viewId: Int, method: String, attrResId: Int) {
    rv.setFloatDimenAttr(viewId, method, attrResId)
}

/**
 * value1 is the light-mode icon and value2 the dark-mode icon, and either may be null.
 */
fun setIcon(rv: RemoteViews, viewId: Int, method: String, value1: Icon?, value2: Icon?) {
    rv.setIcon(viewId, method, value1, value2)
}

/**
 * This uses the same amount-and-unit pair as setFloatDimen, but the target method takes an int.
 */
fun setIntDimen(rv: RemoteViews, viewId: Int, method: String, value1: Float, value2: Int) {
    rv.setIntDimen(viewId, method, value1, value2)
}

fun setIntDimen(rv: RemoteViews, viewId: Int, method: String, dimenResId: Int) {
    rv.setIntDimen(viewId, method, dimenResId)
}

fun setIntDimenAttr(rv: RemoteViews, viewId: Int, method: String, attrResId: Int) {
    rv.setIntDimenAttr(viewId, method, attrResId)
}
