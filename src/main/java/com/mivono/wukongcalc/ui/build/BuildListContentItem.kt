/*
 * Draws one build-list row for a list index, followed by a divider inset 16dp from the start edge.
 */
package com.mivono.wukongcalc.ui.build

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivono.wukongcalc.model.Build

class BuildListContentItem(
    private val items: List<*>,
    private val showSelection: Boolean,
    private val selectedBuildId: String?,
    private val onAction: (BuildListAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast expects every element to be a Build. Any other element throws
        // ClassCastException, and an index outside items throws as well.
        val build = items[index] as Build
        // Highlight applies only when showSelection is on; a null selectedBuildId never matches.
        // The row stays clickable in both layouts.
        BuildListRow(
            build = build,
            isSelected = showSelection && build.id.toString() == selectedBuildId,
            showSelection = showSelection,
            onAction = onAction,
        )
        // A divider follows every row, including the last one, because nothing here checks the
        // index.
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
        )
    }
}
