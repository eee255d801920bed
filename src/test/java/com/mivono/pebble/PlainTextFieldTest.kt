/*
 * Renders an empty inline-value field next to a text of six zeros in the same typography style,
 * and checks the field is at least as wide as that text.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.mivono.wukongcalc.showInActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlainTextFieldTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun anEmptyInlineValueIsStillMinimumDigitsWide() {
        showInActivity {
            Column {
                PlainTextField(value = "", onValueChange = {}, appearance = PlainTextFieldAppearance.InlineValue(6))
                Text("000000", style = MaterialTheme.typography.bodyLarge)
            }
        }
        // hasSetTextAction selects the field, since the reference Text has no set-text action.
        val field = rule.onNode(hasSetTextAction()).fetchSemanticsNode().size.width
        val digits = rule.onNodeWithText("000000").fetchSemanticsNode().size.width
        // On failure the message shows both widths in pixels, the field's first.
        assertTrue("$field < $digits", field >= digits)
    }
}
