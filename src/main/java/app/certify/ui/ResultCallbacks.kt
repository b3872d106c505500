/*
 * Adapts values from text fields, selections, a lazy list and activity results into what the
 * wrapped next callback expects, with caseId fixed at construction choosing the conversion. Text
 * cases either filter characters and pass them to V9.q_2.b0 with a number, or wrap them in kotlinx
 * JSON elements; lists and maps are also wrapped in JSON. Two cases unpack activity results, one
 * for document scanning and one for speech. Each branch casts its input with as, so an input of
 * the wrong type throws ClassCastException. Every branch returns Unit, so whatever next returns is
 * dropped.
 */
package app.certify.ui

import C4.h6_2
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.document.ScannedDocument
import app.journey.ui2.promptSuggestions
import app.text.digitsOnly
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Обработчики результатов: [caseId] выбирает, как входное значение
 * преобразуется перед передачей в [next].
 */
class ResultCallbacks(
    val caseId: Int,
    val next: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (caseId) { 0 -> {
        // Keeps only digits and dots, then passes the result to V9.q_2.b0 with 14; for example,
        // "a1.2b" becomes "1.2".
        val raw = it as String
        next.invoke(
            V9.q_2.b0(
                14,
                raw.filter { c -> c.isDigit() || c == '.' },
            ),
        )
        Unit
    }
    1 -> { val raw = it as String; next.invoke(V9.q_2.b0(15, raw.digitsOnly())); Unit
    }
    // Also keeps minus, comma, e, E and space, so "-1,5e3 kg" is filtered to "-1,5e3 ". That
    // string goes to V9.q_2.b0 with 40, and the result becomes the "value" field of a JSON object.
    2 -> { val raw = it as String; next.invoke(JsonObject(mapOf("value" to JsonPrimitive(V9.q_2.b0(40, raw.filter { c -> c.isDigit() || ".-,eE ".contains(c) })))))
        Unit
    }
    3 -> { val raw = it as String; next.invoke(JsonObject(mapOf("text" to JsonPrimitive(V9.q_2.b0(300, raw)))))
        Unit
    }
    // Builds the same shape as case 3, but passes 20_000 instead of 300 to V9.q_2.b0.
    4 -> { val raw = it as String; next.invoke(JsonObject(mapOf("text" to JsonPrimitive(V9.q_2.b0(20_000, raw)))))
        Unit
    }
    5 -> { val raw = it as String; next.invoke(JsonPrimitive(raw))
        Unit
    }
    // Each string becomes one JsonPrimitive, in list order; an empty list gives an empty
    // JsonArray.
    6 -> { val selected = it as List<String>; next.invoke(JsonArray(selected.map { s -> JsonPrimitive(s) }))
        Unit
    }
    7 -> { val raw = it as String; next.invoke(JsonPrimitive(raw))
        Unit
    }
    8 -> { val raw = it as String; next.invoke(JsonPrimitive(raw))
        Unit
    }
    // Keys stay as they are and each value becomes a JSON string.
    9 -> { val map = it as Map<String, String>; next.invoke(JsonObject(map.mapValues { (_, s) -> JsonPrimitive(s) }))
        Unit
    }
    10 -> { val selected = it as List<String>; next.invoke(JsonArray(selected.map { s -> JsonPrimitive(s) }))
        Unit
    }
    11 -> { val checked = it as List<String>; next.invoke(JsonArray(checked.map { s -> JsonPrimitive(s) }))
        Unit
    }
    12 -> { val raw = it as String; next.invoke(JsonPrimitive(raw))
        Unit
    }
    // Adds one full-width button for each promptSuggestions entry. A click passes that suggestion
    // string to next unchanged, so next runs on the click, not when invoke is called.
    13 -> {
        (it as LazyListScope).items(
            count = promptSuggestions.size,
            itemContent = { index ->
                OutlinedButton(
                    onClick = { next.invoke(promptSuggestions[index]) },
                    modifier = Modifier.fillMaxWidth(),
                    border = ButtonDefaults.outlinedButtonBorder(enabled = true).copy(width = 1.dp),
                    contentPadding = PaddingValues(vertical = 8.dp, horizontal = 16.dp),
                ) {
                    Text(
                        text = promptSuggestions[index],
                        textAlign = TextAlign.Center,
                    )
                }
            },
        )
        Unit
    }
    // If H8.a_2.c returns 250, next receives 2.5.
    14 -> { next.invoke(H8.a_2.c(it as Float) / 100.0)
        Unit
    }
    15 -> {
        val result = it as ActivityResult
        next.invoke(
            if (result.resultCode != -1) null else {
                result.data?.getParcelableExtra<GmsDocumentScanningResult>("extra_scanning_result")
                    ?.let { scanningResult -> ScannedDocument(scanningResult.pdf?.uri, scanningResult.pages?.map { page -> page.imageUri } ?: emptyList()) }
            },
        )
        Unit
    }
    16 -> {
        val speechResult = it as ActivityResult
        next.invoke(
            (speechResult.data?.getStringArrayListExtra("android.speech.extra.RESULTS")?.firstOrNull()?.trim()?.takeIf { t -> t.isNotEmpty() }),
        )
        Unit
    }
    else -> { next.invoke(((it as M5.a_2).a.P as h6_2).Q)
        Unit
    }
}
}
