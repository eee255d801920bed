/*
 * Wraps BasicTextField as a borderless single-line field that draws its placeholder beneath the
 * editable text while the value is empty. The plain appearance fills the width with row padding
 * and aligns text to the start. The inline appearance aligns text to the end and gets a minimum
 * width measured from a run of zeros in the same style, so an empty or short value keeps its room.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A borderless single-line field that shows [placeholder] while [value] is empty.
 * [PlainTextFieldAppearance.InlineValue] sets the value at the field's end, at least
 * minimumDigits digits wide.
 */
@Composable
fun PlainTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    appearance: PlainTextFieldAppearance = PlainTextFieldAppearance.Plain,
) {
    // A null here means the Plain appearance. Every later choice branches on it: start or end
    // alignment, and padded full width or measured width.
    val inline = appearance as? PlainTextFieldAppearance.InlineValue
    val style = MaterialTheme.typography.bodyLarge.copy(
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = if (inline != null) TextAlign.End else TextAlign.Start,
    )
    val sized = if (inline == null) {
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)
    } else {
        // Measures minimumDigits zeros in the field's own style (6 gives "000000") and takes the
        // width in pixels. The next line converts that width to dp for the minimum.
        val digits = rememberTextMeasurer().measure("0".repeat(inline.minimumDigits), style).size.width
        modifier.widthIn(min = with(LocalDensity.current) { digits.toDp() })
    }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = sized,
        textStyle = style,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { field ->
            Box(contentAlignment = if (inline != null) Alignment.CenterEnd else Alignment.CenterStart) {
                // The placeholder is drawn before field() in the same Box, so the cursor and typed
                // text are drawn over it. It disappears once the value has any character.
                if (value.isEmpty() && placeholder != null) {
                    Text(text = placeholder, style = style, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                field()
            }
        },
    )
}
