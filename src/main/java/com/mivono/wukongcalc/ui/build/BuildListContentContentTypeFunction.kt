/*
 * Returns the content type of items[index] by applying the contentType function to that element.
 */
package com.mivono.wukongcalc.ui.build

class BuildListContentContentTypeFunction(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
