/*
 * Display choices for a text field; InlineValue rejects a minimumDigits of zero or below.
 */
package com.mivono.pebble

sealed interface PlainTextFieldAppearance {
    data object Plain : PlainTextFieldAppearance

    data class InlineValue(
        val minimumDigits: Int = 4,
    ) : PlainTextFieldAppearance {
        init {
            require(minimumDigits > 0)
        }
    }
}
