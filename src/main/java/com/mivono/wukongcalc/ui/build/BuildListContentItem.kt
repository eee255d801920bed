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
    private val onAction: (Build) -> Unit,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // The cast fails unless every element of items is a Build.
        val build = items[p2] as Build
        // Highlight and card click apply only when showSelection is on; a null selectedBuildId
        // never matches.
        BuildListRow(
            build = build,
            isSelected = showSelection && build.id.toString() == selectedBuildId,
            enableCardClick = showSelection,
            onClick = onAction,
        )
        // A divider follows every row, including the last.
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
        )
    }
}
