package app.certify.ui

/**
 * Вызывает [onDone] при любом входном значении; [caseId] выбирает вариант.
 */
class UnitCallbacks(
    val caseId: Int,
    val onDone: Function0<*>,
) : Function1<Any?, Any?> {
    /**
     * The input is never read. Every case except 4 returns Unit.
     */
    override fun invoke(input: Any?): Any? = when (caseId) {
        0 -> { onDone.invoke(); Unit
        }
        1 -> { onDone.invoke(); Unit
        }
        2 -> { onDone.invoke(); Unit
        }
        3 -> { onDone.invoke(); Unit
        }
        // Возвращает результат onDone, а не Unit.
        4 -> { onDone.invoke() }
        5 -> { onDone.invoke(); Unit
        }
        6 -> { onDone.invoke(); Unit
        }
        7 -> { onDone.invoke(); Unit
        }
        8 -> { onDone.invoke(); Unit
        }
        else -> { onDone.invoke(); Unit
        }
    }
}
