package app.ui3

import app.state.ValueHolder
import kotlin.reflect.KProperty

/** Lets a [ValueHolder] back a `by` delegate. */
operator fun ValueHolder.getValue(thisRef: Any?, p: KProperty<*>): Any? = value
