/*
 * Writes one input into state, choosing the write by variant. Boolean variants store the flag, and
 * most text variants clip the string to a fixed limit first. The role, title, tagline, url,
 * repo_url and date variants update a named field through ProjectScreens.putField instead of
 * replacing the whole value. The input is cast to the type its variant expects, so a value of the
 * wrong type throws.
 */
package app.interview

import app.camera.ProcessedPhoto
import app.functional.ValueCallback
import geometry.OffsetVector
import listutil.ListFactory
import app.analytics.ProjectScreens
import textutil.TextOps
import uistate.WritableState

class FieldSetter(@JvmField val state: WritableState, @JvmField val variant: Int) : ValueCallback {
    override fun invoke(input: Any?): Any? {
        when (variant) {
            28 -> ProjectScreens.putField(state, "tagline", TextOps.clip(200, input as String))
            27 -> state.value = (input as Boolean)
            26 -> state.value = (input as Boolean)
            25 -> ProjectScreens.putField(state, "repo_url", TextOps.clip(500, input as String))
            24 -> ProjectScreens.putField(state, "url", TextOps.clip(500, input as String))
            23 -> state.value = (input as Boolean)
            // Both dates are stored as given, possibly null, with no clipping.
            22 -> ProjectScreens.putField(state, "end_date", input as String?)
            21 -> ProjectScreens.putField(state, "start_date", input as String?)
            20 -> ProjectScreens.putField(state, "title", TextOps.clip(120, input as String))
            // The possibly null offset is wrapped by ListFactory.of rather than stored directly.
            19 -> state.value = ListFactory.of(input as OffsetVector?)
            18 -> state.value = TextOps.clip(60, input as String)
            17 -> state.value = (input as String)
            16 -> state.value = TextOps.clip(20, input as String)
            // Only '+' and digits pass the filter before clipping to 5, so "+1 (55)" becomes
            // "+155".
            15 -> state.value = TextOps.clip(5, (input as String).filter { ch -> ch == '+' || ch.isDigit() })
            14 -> state.value = TextOps.clip(300, input as String)
            // Trimmed but not length-limited.
            13 -> state.value = TextOps.trimmed(input as String).toString()
            12 -> state.value = (input as Boolean)
            11 -> state.value = TextOps.clip(30, input as String)
            10 -> state.value = TextOps.clip(80, input as String)
            9 -> state.value = TextOps.clip(2000, input as String)
            8 -> state.value = TextOps.clip(160, input as String)
            7 -> state.value = TextOps.clip(120, input as String)
            6 -> state.value = TextOps.clip(10, input as String)
            5 -> state.value = TextOps.clip(500, input as String)
            4 -> state.value = input as ProcessedPhoto
            3 -> state.value = TextOps.clip(4000, input as String)
            2 -> state.value = TextOps.clip(80, input as String)
            1 -> state.value = TextOps.clip(80, input as String)
            // Variant 0 stores the string untouched, and any variant outside 0 to 28 falls through
            // to the role field.
            0 -> state.value = (input as String)
            else -> ProjectScreens.putField(state, "role", TextOps.clip(120, input as String))
        }
        return Unit
    }
}
