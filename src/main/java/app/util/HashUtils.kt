package app.util

/**
 * The steps of the compiled data classes' hashCode: each adds a field's hash to the running
 * value and multiplies by [m] (31). Most take the field first; the Double and Boolean forms take it last.
 */
object HashUtils {
    @JvmStatic fun combine(value: Any?, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun combineHash(value: Any?, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun combineObject(value: Any?, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun combineList(value: Any?, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun hashObject(value: Any?, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun mix(value: Any?, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun mixItems(value: Any?, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun mixList(value: Any?, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun accumulate(value: Any?, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun combineInt(value: Int, acc: Int, m: Int): Int = (acc + value) * m
    @JvmStatic fun mixInt(value: Int, acc: Int, m: Int): Int = (acc + value) * m
    @JvmStatic fun hashInt(value: Int, acc: Int, m: Int): Int = (acc + value) * m
    @JvmStatic fun combineFloat(value: Float, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun hashLong(value: Long, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun mixLong(value: Long, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun mixBoolean(value: Boolean, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
    @JvmStatic fun combineDouble(acc: Int, m: Int, value: Double): Int = (acc + value.hashCode()) * m
    @JvmStatic fun hashDouble(acc: Int, m: Int, value: Double): Int = (acc + value.hashCode()) * m
    @JvmStatic fun combineBoolean(acc: Int, m: Int, value: Any?): Int = (acc + value.hashCode()) * m
    @JvmStatic fun mixBoolean(acc: Int, m: Int, value: Boolean): Int = (acc + value.hashCode()) * m
}
