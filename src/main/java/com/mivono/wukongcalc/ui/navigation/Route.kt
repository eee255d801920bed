/*
 * Declares serializable navigation destinations: a build list, one build's detail by id, and an
 * editor.
 */
package com.mivono.wukongcalc.ui.navigation

import kotlinx.serialization.Serializable

sealed class Route {
    @Serializable
    data object BuildList : Route()

    @Serializable
    data class BuildDetail(val id: String) : Route()

    @Serializable
    data class BuildEditor(val id: String? = null, val copyFromId: String? = null) : Route()
}
