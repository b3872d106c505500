/*
 * Static one-line wrappers over newer Android text, input, intent and back-navigation APIs, so
 * callers reach all of them through a single class.
 */
package app.settings;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import i.o_2;

import java.util.ArrayList;

public abstract class ApiCompat {
   public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
      // Passes true for useFallbackLineSpacing and null so that no existing Metrics object is
      // reused. Returns null when the text is not boring.
      return BoringLayout.isBoring(text, paint, heuristic, true, null);
   }

   public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAddition, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
      // Arguments are reordered to match the constructor, which takes ellipsize and
      // ellipsizedWidth before useFallbackLineSpacing.
      return new BoringLayout(text, paint, width, alignment, spacingMultiplier, spacingAddition, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
   }

   public static OnBackInvokedCallback asBackInvokedCallback(Object callback) {
      // Throws ClassCastException if the object is not an OnBackInvokedCallback.
      return (OnBackInvokedCallback)callback;
   }

   public static ArrayList getParcelableArrayListStreamExtra(Intent intent) {
      // Uses the typed overload with Uri.class under the standard EXTRA_STREAM key, and yields
      // null when the extra is absent.
      return intent.getParcelableArrayListExtra("android.intent.extra.STREAM", Uri.class);
   }

   public static Object getParcelableStreamExtra(Intent intent) {
      return intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
   }

   public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
      return new EditorBoundsInfo.Builder();
   }

   public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
      return new LineBreakConfig.Builder();
   }

   public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, o_2 callback) {
      // 1000000 is passed as the priority argument; callbacks with a higher priority are invoked
      // before those with a lower one.
      dispatcher.registerOnBackInvokedCallback(1000000, callback);
   }

   public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
      builder.setLineBreakConfig(config);
   }
}
