/*
 * Builds a grouped list. Section runs its content lambda against a scope that only records row
 * composables into a list. It then draws those rows inside one rounded surface, with dividers
 * between neighbours, between an optional header label and an optional footer note. LabeledContent
 * gives a row with a weighted label at the start and the trailing content at the end.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Receives a [Section]'s rows. */
interface SectionScope {
    /**
     * Adds one row; rows are drawn in the order item is called.
     */
    fun item(content: @Composable () -> Unit)
}

/**
 * A rounded group of rows, divided from each other, under an optional [header] and above an
 * optional [footer] note.
 */
@Composable
fun Section(
    header: String? = null,
    footer: String? = null,
    content: SectionScope.() -> Unit,
) {
    // A fresh list on each composition of Section, so rows are collected anew from content every
    // time, never accumulated.
    val rows = mutableListOf<@Composable () -> Unit>()
    // content is a plain function, not a composable, so it can only register rows. The recorded
    // lambdas are invoked later inside the surface's column.
    object : SectionScope {
        override fun item(content: @Composable () -> Unit) {
            rows += content
        }
    }.content()
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        if (header != null) {
            Text(
                text = header,
                modifier = Modifier.padding(start = 16.dp, bottom = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        Surface(shape = RoundedCornerShape(10.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
            Column {
                // A divider precedes every row except the first, so three rows get two dividers.
                // No rows give an empty surface.
                rows.forEachIndexed { index, row ->
                    if (index > 0) HorizontalDivider(Modifier.padding(start = 16.dp))
                    row()
                }
            }
        }
        if (footer != null) {
            Text(
                text = footer,
                modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** One row: [label] at the start, [content] at the end. */
@Composable
fun LabeledContent(label: String, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all width left after content is measured, which keeps content
        // at the row's end. A long label wraps instead of crowding it.
        Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        content()
    }
}
