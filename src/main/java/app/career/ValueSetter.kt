/*
 * Writes a callback argument into target, with kind choosing the cast and any filter or limit.
 * Some kinds truncate, some ignore input that is too long, and the else branch casts to Boolean.
 */
package app.career

import L0.b0_2

import app.meet.IntegrityPrompt

class ValueSetter(
    private val target: b0_2<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> target.value = p1 as Boolean
            1 -> target.value = p1 as String
            // Only the exact string "fixed" stores true. Any other string stores false.
            2 -> target.value = (p1 as String) == "fixed"
            3 -> target.value = (p1 as String).take(600)
            4 -> {
                val v = p1 as String
                target.value = v
            }
            5 -> target.value = (if (p1 as Boolean) "Tips are back on, here and on the web." else "Couldn't turn tips back on. Check your connection.")
            6 -> target.value = (p1 as String).take(120)
            7 -> target.value = p1 as String
            8 -> target.value = p1 as String
            // Unlike take, these length checks keep the previous value when the input is too long.
            // A 1001-character string leaves target unchanged.
            9 -> if (((p1 as String).length <= 1000)) target.value = p1
            10 -> target.value = p1 as String
            11 -> target.value = p1 as String
            12 -> target.value = false
            13 -> {
                // A null or blank string leaves target unchanged.
                val s = p1 as String?
                if (s != null && !s.isBlank()) target.value = Pair(s, true)
            }
            14 -> target.value = p1 as String
            15 -> target.value = p1 as String
            16 -> if (((p1 as String).length <= 4000)) target.value = p1
            // Keeps digits and dots, then cuts to 14 characters: "1a2.5b" becomes "12.5".
            17 -> target.value = (p1 as String).filter { it.isDigit() || (it == '.') }.take(14)
            18 -> if (((p1 as String).length <= 160)) target.value = p1
            19 -> if (((p1 as String).length <= 160)) target.value = p1
            20 -> if (((p1 as String).length <= 400)) target.value = p1
            21 -> target.value = p1 as Boolean
            22 -> target.value = p1 as String
            // Keeps only digits, then the first six: "12-34 567" becomes "123456".
            23 -> target.value = (p1 as String).filter { it.isDigit() }.take(6)
            24 -> target.value = p1 as String
            25 -> target.value = p1 as IntegrityPrompt
            26 -> target.value = p1 as IntegrityPrompt
            27 -> target.value = (p1 as String).take(2000)
            28 -> target.value = (p1 as String).take(500)
            else -> target.value = p1 as Boolean
        }
    }
}
