/*
 * A content-type function that ignores its item and always returns null.
 */
package com.mivono.wukongcalc.ui.build

object BuildListContentDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
