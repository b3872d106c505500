/*
 * Provides many small UI bodies from one class. invoke picks a body by index, and every body reads
 * the one shared state. Each body first tests the low two bits of its second argument together
 * with composer.C(). When both hold, it calls only composer.P(); otherwise it emits text, an icon,
 * a text field, tabs or a button. Handlers are looked up with composer.L() between composer.W(key)
 * and composer.q(false), and are built anew and stored with composer.g0 only when that lookup
 * returns the marker A0.n_2.a or, in some bodies, when composer.g(state) returns true. Two icons
 * are built from path data on first use and kept in static fields.
 */
package app.ui

import app.ui3.ButtonBar
import controls.ControlSlots
import app.profile2.FlagSetter
import app.account.status.JsonFieldReader
import pay.PaySlots
import pay.PayState
import resume.ButtonSpecs
import resume.ResumeAction
import review.ReviewAction
import review.ReviewSlots
import validation.Validator
import voice.VoiceInput
import java.util.ArrayList

/**
 * The state object is shared by every body, and the type its value must have depends on index. It
 * is a Boolean for 18, 22 and 23. It is a String for 3, 5, 7, 10, 20 and 25. It is a Number for
 * 12, a ResultsState for 0, a PayState for 17 and the JSON type c_2 for 26. A value of the wrong
 * type fails its cast at draw time.
 */
class LambdaWrapper(
    val state: A0.j0_2,
    val index: Int,
) : Q7.n_2 {
    /**
     * Body for index 23. It shows the flip-camera icon, whose description follows state.value read
     * as a Boolean: true gives "Use back camera" and false gives "Use front camera". It returns
     * B7.D_2.a whether or not anything was drawn.
     */
    private fun outlinedFlipCameraIcon(o: Any?, o1: Any?): Any? {
        val composer = o as A0.s_2
        // This is the skip test every body repeats. With o1 = 6, 6 and 3 is 2, so composer.C()
        // decides. With o1 = 7 the masked value is 3, so the body always runs. When both
        // conditions hold, only composer.P() is called.
        if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            // The icon lives in the static field s4.s0_2.a. Any call that finds it non-null, from
            // any LambdaWrapper instance, reuses that object instead of building the paths again.
            var icon = s4.s0_2.a
            // Build the icon once and cache it.
            if (icon == null) {
                // The builder is named after the icon and receives 24.0f for each of its four
                // dimension arguments. The three paths below are added to it in order.
                val builder = Z0.e_2("Outlined.FlipCameraAndroid", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val black = T0.u_2.b
                val fill = T0.S_2(black)
                val path = s0.a_2.c(9.0f, 12.0f)
                path.j(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                path.s(3.0f, -1.34f, 3.0f, -3.0f)
                path.s(-1.34f, -3.0f, -3.0f, -3.0f)
                path.r(9.0f, 10.34f, 9.0f, 12.0f)
                path.f()
                path.p(13.0f, 12.0f)
                path.j(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                path.s(-1.0f, -0.45f, -1.0f, -1.0f)
                path.s(0.45f, -1.0f, 1.0f, -1.0f)
                path.r(13.0f, 11.45f, 13.0f, 12.0f)
                path.f()
                // s0.a_2.i takes the builder, the finished path's node list (path.M) and the
                // current fill. Its result becomes the fill argument for the next path, so the
                // calls chain fill, then fill2, then fill3.
                val fill2 = s0.a_2.i(builder, path.M, fill, black)
                // The second and third paths start from A0.i1(6, 0) rather than s0.a_2.c, so their
                // first point is set separately with p.
                val path2 = A0.i1(6, 0.toByte())
                path2.p(8.0f, 10.0f)
                path2.w(8.0f)
                path2.l(5.09f)
                path2.i(6.47f, 5.61f, 9.05f, 4.0f, 12.0f, 4.0f)
                path2.j(3.72f, 0.0f, 6.85f, 2.56f, 7.74f, 6.0f)
                path2.m(2.06f)
                path2.j(-0.93f, -4.56f, -4.96f, -8.0f, -9.8f, -8.0f)
                path2.i(8.73f, 2.0f, 5.82f, 3.58f, 4.0f, 6.01f)
                path2.w(4.0f)
                path2.l(2.0f)
                path2.x(6.0f)
                path2.l(8.0f)
                path2.f()
                val fill3 = s0.a_2.i(builder, path2.M, fill2, black)
                val path3 = A0.i1(6, 0.toByte())
                path3.p(16.0f, 14.0f)
                path3.x(2.0f)
                path3.m(2.91f)
                path3.j(-1.38f, 2.39f, -3.96f, 4.0f, -6.91f, 4.0f)
                path3.j(-3.72f, 0.0f, -6.85f, -2.56f, -7.74f, -6.0f)
                path3.l(2.2f)
                path3.j(0.93f, 4.56f, 4.96f, 8.0f, 9.8f, 8.0f)
                path3.j(3.27f, 0.0f, 6.18f, -1.58f, 8.0f, -4.01f)
                path3.w(20.0f)
                path3.m(2.0f)
                path3.x(-6.0f)
                path3.l(16.0f)
                path3.f()
                // The last path is added with Z0.e_2.a and no further fill is derived from it.
                // builder.b() then yields the icon that is stored for later calls.
                Z0.e_2.a(builder, path3.M, fill3)
                icon = builder.b()
                s4.s0_2.a = icon
            }
            // The description is chosen on every run, even when the icon came from the cache, so
            // it always tracks the current Boolean.
            w0.t2_2.a(icon, if (state.value as Boolean) "Use back camera" else "Use front camera", null, 0L, composer, 0, 12)
        }
        return B7.D_2.a
    }

    /**
     * Body for index 26. The text is the "norm_note" field of the JSON state value. Failing that,
     * it is "Like " followed by the "example" field. Failing both, it is an empty string. For
     * example, no norm_note and an example of 3 gives "Like 3".
     */
    private fun outlinedNoteText(o: Any?, o1: Any?): Any? {
        val composer = o as A0.s_2
        if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            // Each lookup casts state.value again. The fallbacks apply only when getString returns
            // null.
            val text = JsonFieldReader.getString("norm_note", state.value as kotlinx.serialization.json.c_2)
                ?: JsonFieldReader.getString("example", state.value as kotlinx.serialization.json.c_2)?.let { "Like $it" }
                ?: ""
            w0.T5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return B7.D_2.a
    }

    /**
     * Body for index 27: a button whose handler is FlagSetter(state, 0x1c), which is 28. Unlike
     * index 28, there is no composer.g(state) check here, so a new handler is built only when the
     * lookup yields the marker.
     */
    private fun outlinedRetryButton(o: Any?, o1: Any?): Any? {
        val composer = o as A0.s_2
        if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            // Every composer.W call in this class passes a different key, and each is matched by
            // composer.q(false) after the lookup and store.
            composer.W(1574247991)
            var callback = composer.L()
            if (callback === A0.n_2.a) {
                callback = FlagSetter(state, 0x1c)
                composer.g0(callback)
            }
            // The stored object is cast to Q7.a_2 before use, so whatever composer.L() returns
            // here must be of that type.
            val onClick = callback as Q7.a_2
            composer.q(false)
            w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, ButtonSpecs.dragSpec, composer, 805306374, 510)
        }
        return B7.D_2.a
    }

    /**
     * Body for index 28: a "New resume" text button from ButtonBar. Its handler,
     * ResumeAction(state, 21), is rebuilt when composer.g(state) returns true as well as when the
     * lookup yields the marker.
     */
    private fun outlinedResumeLabel(o: Any?, o1: Any?): Any? {
        val composer = o as A0.s_2
        if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            // The icon is fetched before composer.W, so the bracketed part covers only the handler
            // lookup and store.
            val icon = r4.w4_2.a()
            composer.W(-737277469)
            val changed = composer.g(state)
            var callback = composer.L()
            if (changed || callback === A0.n_2.a) {
                callback = ResumeAction(state, 21)
                composer.g0(callback)
            }
            val onClick = callback as Q7.a_2
            composer.q(false)
            ButtonBar.text("New resume", icon, false, onClick, composer, 6)
        }
        return B7.D_2.a
    }

    // Each index selects one composable body over the same state.
    override fun invoke(o: Any?, o1: Any?): Any? {
        // These three values are read on every call whatever the index. modifier is used only by
        // indices 3, 5, 16, 21 and 22.
        val modifier = M0.n_2.b
        val empty = A0.n_2.a
        val unit = B7.D_2.a
        // Indices 0 to 28 have their own branches, and 23, 26, 27 and 28 delegate to the private
        // methods above. Any other value, including a negative one, falls to the else branch's
        // review button. Every branch yields unit whether or not its body ran.
        return when (index) {
            0 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // The title gets " · total" only when total is non-null. A total of 12 gives
                    // "Results · 12", and null gives "Results".
                    val suffix = (state.value as ResultsState).total?.let { " \u00b7 $it" } ?: ""
                    w0.T5_2.b("Results".plus(suffix), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
                unit
            }
            1 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // The button's handler is StateAction(state, 10), built only when the lookup
                    // returns the marker. Its content comes from ResultSlots.buttonContent.
                    composer.W(-1814939790)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = StateAction(state, 10)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, ResultSlots.buttonContent, composer, 805306374, 510)
                }
                unit
            }
            2 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // This follows the same pattern as index 1 with StateAction(state, 20) and the
                    // dialog's submit content. Indices 4 and 6 repeat it with codes 26 and 27 for
                    // confirm and dismiss.
                    composer.W(-1273790508)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = StateAction(state, 20)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, DialogSlots.submitContent, composer, 805306374, 510)
                }
                unit
            }
            3 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // This is a text field showing state.value as a String. fillWidth is derived
                    // from modifier with the factor 1.0f.
                    val value = state.value as String
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(-1273800039)
                    var callback = composer.L()
                    if (callback === empty) {
                        // Edits go through StateUpdater(state, 7), which is created only when the
                        // lookup yields the marker, never on a composer.g(state) result.
                        callback = StateUpdater(state, 7)
                        composer.g0(callback)
                    }
                    val onValueChange = callback as Q7.k_2
                    composer.q(false)
                    w0.F3_2.b(value, onValueChange, fillWidth, false, false, null, DialogSlots.inputLabel, null, null, null, null,
                        null, null, false, null, null, null, false, 0, 4, null, null, null, composer, 1573296, 805306368, 0, 7864248)
                }
                unit
            }
            4 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(400853105)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = StateAction(state, 26)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, DialogSlots.confirmContent, composer, 805306374, 510)
                }
                unit
            }
            5 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // This is the second text field. Unlike index 3, it uses StateUpdater(state,
                    // 9) and the field label, and its updater is also rebuilt when
                    // composer.g(state) returns true. Several trailing integer arguments also
                    // differ from index 3.
                    val value = state.value as String
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(400843991)
                    val changed = composer.g(state)
                    var callback = composer.L()
                    if (changed || callback === empty) {
                        callback = StateUpdater(state, 9)
                        composer.g0(callback)
                    }
                    val onValueChange = callback as Q7.k_2
                    composer.q(false)
                    w0.F3_2.b(value, onValueChange, fillWidth, false, false, null, DialogSlots.fieldLabel, null, null, null, null,
                        null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 1573248, 0, 0, 8388536)
                }
                unit
            }
            6 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1273810089)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = StateAction(state, 27)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, DialogSlots.dismissContent, composer, 805306374, 510)
                }
                unit
            }
            7 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Only the exact string "other" gives the required wording. Every other string
                    // gives the optional one.
                    w0.T5_2.b(
                        if ((state.value as String) == "other") "Note to the candidate (required)" else "Note to the candidate (optional)",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unit
            }
            8 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // This is the confirm button with StateCommand(state, 8). Index 9 pairs it
                    // with a dismiss button that uses StateCommand(state, 9).
                    composer.W(-769608572)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = StateCommand(state, 8)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, NoteSlots.confirmContent, composer, 805306374, 510)
                }
                unit
            }
            9 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1134033818)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = StateCommand(state, 9)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, NoteSlots.dismissContent, composer, 805306374, 510)
                }
                unit
            }
            10 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Only the exact string "uphold" marks the note as required. Any other string
                    // shows "Note (optional)".
                    w0.T5_2.b(
                        if ((state.value as String) == "uphold") "What the evidence shows (required)" else "Note (optional)",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unit
            }
            11 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // The "Refer someone" button's icon is cached in app.learn.A0_2.a and follows
                    // the same build-once pattern as the flip-camera icon.
                    var icon = app.learn.A0_2.a
                    // Build the icon once and cache it.
                    if (icon == null) {
                        // Shapes are added to this builder in two ways: three path objects are
                        // chained through s0.a_2.i as in the flip-camera icon, and then two
                        // explicit node lists are passed to Z0.e_2.a.
                        val builder = Z0.e_2("Outlined.GroupAdd", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val black = T0.u_2.b
                        val fill = T0.S_2(black)
                        val path = s0.a_2.d(22.0f, 9.0f, 0.0f, -2.0f)
                        path.o(-2.0f, 0.0f)
                        path.o(0.0f, 2.0f)
                        path.o(-2.0f, 0.0f)
                        path.o(0.0f, 2.0f)
                        path.o(2.0f, 0.0f)
                        path.o(0.0f, 2.0f)
                        path.o(2.0f, 0.0f)
                        path.o(0.0f, -2.0f)
                        s0.a_2.z(path, 2.0f, 0.0f, 0.0f, -2.0f)
                        val fill2 = s0.a_2.i(builder, path.M, fill, black)
                        val path2 = s0.a_2.c(8.0f, 12.0f)
                        path2.j(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
                        path2.s(-1.79f, -4.0f, -4.0f, -4.0f)
                        path2.r(4.0f, 5.79f, 4.0f, 8.0f)
                        path2.r(5.79f, 12.0f, 8.0f, 12.0f)
                        path2.f()
                        path2.p(8.0f, 6.0f)
                        path2.j(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                        path2.s(-0.9f, 2.0f, -2.0f, 2.0f)
                        path2.r(6.0f, 9.1f, 6.0f, 8.0f)
                        path2.r(6.9f, 6.0f, 8.0f, 6.0f)
                        path2.f()
                        val fill3 = s0.a_2.i(builder, path2.M, fill2, black)
                        val path3 = s0.a_2.c(8.0f, 13.0f)
                        path3.j(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                        path3.x(3.0f)
                        path3.m(16.0f)
                        path3.x(-3.0f)
                        path3.i(16.0f, 14.34f, 10.67f, 13.0f, 8.0f, 13.0f)
                        path3.f()
                        path3.p(14.0f, 18.0f)
                        path3.l(2.0f)
                        path3.x(-0.99f)
                        path3.i(2.2f, 16.29f, 5.3f, 15.0f, 8.0f, 15.0f)
                        path3.s(5.8f, 1.29f, 6.0f, 2.0f)
                        path3.w(18.0f)
                        path3.f()
                        val fill4 = s0.a_2.i(builder, path3.M, fill3, black)
                        // The node lists are ArrayLists with capacity 32. The same close node,
                        // Z0.j.c, is appended to both of them.
                        val nodes = ArrayList<Any>(32)
                        nodes.add(Z0.n_2(12.51f, 4.05f))
                        nodes.add(Z0.k_2(13.43f, 5.11f, 14.0f, 6.49f, 14.0f, 8.0f))
                        nodes.add(Z0.x_2(-0.57f, 2.89f, -1.49f, 3.95f))
                        nodes.add(Z0.k_2(14.47f, 11.7f, 16.0f, 10.04f, 16.0f, 8.0f))
                        nodes.add(Z0.p_2(14.47f, 4.3f, 12.51f, 4.05f))
                        val close = Z0.j.c
                        nodes.add(close)
                        Z0.e_2.a(builder, nodes, fill4)
                        // The second node list gets a fresh T0.S_2(black) fill instead of one
                        // derived from fill4.
                        val fill5 = T0.S_2(black)
                        val nodes2 = ArrayList<Any>(32)
                        nodes2.add(Z0.n_2(16.53f, 13.83f))
                        nodes2.add(Z0.k_2(17.42f, 14.66f, 18.0f, 15.7f, 18.0f, 17.0f))
                        nodes2.add(Z0.z(3.0f))
                        nodes2.add(Z0.t_2(2.0f))
                        nodes2.add(Z0.z(-3.0f))
                        nodes2.add(Z0.k_2(20.0f, 15.55f, 18.41f, 14.49f, 16.53f, 13.83f))
                        nodes2.add(close)
                        Z0.e_2.a(builder, nodes2, fill5)
                        icon = builder.b()
                        app.learn.A0_2.a = icon
                    }
                    // The icon is built before the W/q bracket, so the bracket covers only the
                    // StateCommand(state, 21) handler.
                    composer.W(-1000026417)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = StateCommand(state, 21)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    ButtonBar.text("Refer someone", icon, false, onClick, composer, 3078)
                }
                unit
            }
            12 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // These two tabs read state.value as a Number. A value of 0 selects the first
                    // tab, 1 selects the second, and any other value selects neither.
                    val firstSelected = (state.value as Number).toInt() == 0
                    composer.W(-1104844551)
                    // Each tab's handler has its own W key and is rebuilt when composer.g(state)
                    // returns true. The first uses StateCommand(state, 29) and the second uses
                    // StateTrigger(state, 0).
                    val changed = composer.g(state)
                    var callback = composer.L()
                    if (changed || callback === empty) {
                        callback = StateCommand(state, 29)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.G5_2.b(firstSelected, onClick, null, false, TabSlots.firstTab, null, 0L, 0L, null, composer, 24576)
                    // The second tab's flag is read again from state.value rather than derived
                    // from firstSelected.
                    val secondSelected = (state.value as Number).toInt() == 1
                    composer.W(-1104841639)
                    val changedAgain = composer.g(state)
                    var secondCallback = composer.L()
                    if (changedAgain || secondCallback === empty) {
                        secondCallback = StateTrigger(state, 0)
                        composer.g0(secondCallback)
                    }
                    val onSecondClick = secondCallback as Q7.a_2
                    composer.q(false)
                    w0.G5_2.b(secondSelected, onSecondClick, null, false, TabSlots.secondTab, null, 0L, 0L, null, composer, 24576)
                }
                unit
            }
            13 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Indices 13 to 15 are three buttons over ActionSlots content with
                    // StateTrigger codes 3, 4 and 5. Each handler is built only when the lookup
                    // yields the marker.
                    composer.W(-674366638)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = StateTrigger(state, 3)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, ActionSlots.confirmContent, composer, 805306374, 510)
                }
                unit
            }
            14 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1251730791)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = StateTrigger(state, 4)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, ActionSlots.cancelContent, composer, 805306374, 510)
                }
                unit
            }
            15 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-858825126)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = StateTrigger(state, 5)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, ActionSlots.doneContent, composer, 805306374, 510)
                }
                unit
            }
            16 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // This edit button is drawn with D2_2.g instead of m, with a modifier from
                    // c_2.h(modifier, 48.0f, 0.0f, 2). Its StateTrigger(state, 15) handler is also
                    // rebuilt when composer.g(state) returns true.
                    composer.W(-1026597035)
                    val changed = composer.g(state)
                    var callback = composer.L()
                    if (changed || callback === empty) {
                        callback = StateTrigger(state, 15)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.g(onClick, androidx.compose.foundation.layout.c_2.h(modifier, 48.0f, 0.0f, 2), false, null, null, null,
                        null, null, null, PaySlots.editContent, composer, 805306416, 508)
                }
                unit
            }
            17 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // state.value must be a PayState here. A non-null payRecord selects the longer
                    // message, and null selects the prompt to add pay.
                    w0.T5_2.b(
                        if ((state.value as PayState).payRecord != null)
                            "From your pay records. Edit to try other numbers \u2014 stays on this phone unless you save."
                        else "Add your pay to compare paths.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unit
            }
            18 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // The icon and the description both flip on the same Boolean. True gives
                    // s4.z6_2's icon with "Hide password", and false gives s4.y6_2's icon with
                    // "Show password".
                    w0.t2_2.a(if (state.value as Boolean) s4.z6_2.a() else s4.y6_2.a(),
                        if (state.value as Boolean) "Hide password" else "Show password", null, 0L, composer, 0, 12)
                }
                unit
            }
            19 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // The handler StateTrigger(state, 16) is rebuilt when composer.g(state)
                    // returns true or the lookup yields the marker.
                    composer.W(1576111863)
                    val changed = composer.g(state)
                    var callback = composer.L()
                    if (changed || callback === empty) {
                        callback = StateTrigger(state, 16)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    // The button content is a new LambdaWrapper(state, 18) passed through I0.e_2.c
                    // with its own key. The icon drawn inside therefore reads the same state as
                    // this button's handler. A new wrapper object is created on each run of this
                    // body.
                    w0.D2_2.i(onClick, null, false, null, null, I0.e_2.c(795081795, LambdaWrapper(state, 18), composer), composer,
                        196608, 30)
                }
                unit
            }
            20 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // A null result from Validator.check shows "Looks good". Any non-null result
                    // is shown as it is.
                    val problem = Validator.check(state.value as String)
                    w0.T5_2.b(problem ?: "Looks good", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
                unit
            }
            21 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // The icon is chosen by VoiceInput.isListening(state), while the description
                    // reads state.value as a Boolean, so the two come from separate reads of the
                    // same state. The icon size is 40.0f.
                    w0.t2_2.a(if (VoiceInput.isListening(state)) s4.g6_2.a() else app.learn.Z4_2.a(),
                        if (state.value as Boolean) "Stop answering" else "Answer by voice",
                        androidx.compose.foundation.layout.c_2.n(modifier, 40.0f), 0L, composer, 384, 8)
                }
                unit
            }
            22 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Unlike index 21, both the icon and the description come from state.value
                    // here. The size is 36.0f, and the labels are "Stop" and "Speak your note".
                    w0.t2_2.a(if (state.value as Boolean) s4.g6_2.a() else app.learn.Z4_2.a(),
                        if (state.value as Boolean) "Stop" else "Speak your note",
                        androidx.compose.foundation.layout.c_2.n(modifier, 36.0f), 0L, composer, 384, 8)
                }
                unit
            }
            23 -> outlinedFlipCameraIcon(o, o1)
            24 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // This close button's handler is FlagSetter(state, 13), built only when the
                    // lookup yields the marker.
                    composer.W(-1098094932)
                    var callback = composer.L()
                    if (callback === empty) {
                        callback = FlagSetter(state, 13)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, ControlSlots.closeContent, composer, 805306374, 510)
                }
                unit
            }
            25 -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Only the exact string "initials" picks the initials label. Every other
                    // string asks for the full name.
                    w0.T5_2.b(if ((state.value as String) == "initials") "Your initials" else "Your full name", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unit
            }
            26 -> outlinedNoteText(o, o1)
            27 -> outlinedRetryButton(o, o1)
            28 -> outlinedResumeLabel(o, o1)
            else -> {
                val composer = o as A0.s_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // This is the fallback for every unmatched index: a review button with
                    // ReviewAction(state, 2). Its handler is rebuilt when composer.g(state)
                    // returns true or the lookup yields the marker. Its flag argument, 805306368,
                    // differs from the other buttons' 805306374.
                    composer.W(-1270168175)
                    val changed = composer.g(state)
                    var callback = composer.L()
                    if (changed || callback === empty) {
                        callback = ReviewAction(state, 2)
                        composer.g0(callback)
                    }
                    val onClick = callback as Q7.a_2
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, ReviewSlots.buttonContent, composer, 805306368, 510)
                }
                unit
            }
        }
    }
}
