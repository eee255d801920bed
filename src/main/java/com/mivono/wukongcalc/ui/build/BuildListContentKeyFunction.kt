/*
 * Returns the key for items[index] by applying the key function to that element; an index outside
 * items throws.
 */
package com.mivono.wukongcalc.ui.build

class BuildListContentKeyFunction(private val key: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
