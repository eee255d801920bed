/*
 * Wraps Material 3's centre-aligned top app bar, with an optional text dismiss button at its start
 * and caller-supplied actions at its end. The bar is given zero window insets, so any clearance
 * from the status bar has to come from the modifier passed in.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A centred title bar. [onDismiss], when given, is a text button at the bar's start that shows
 * [dismissLabel]; [actions] sit at its end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PebbleTopBar(
    title: String,
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null,
    dismissLabel: String? = null,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    actions: @Composable RowScope.() -> Unit = {},
) {
    CenterAlignedTopAppBar(
        title = { Text(title) },
        modifier = modifier,
        navigationIcon = {
            if (onDismiss != null) {
                // The button exists only when onDismiss is non-null. A null dismissLabel then
                // shows an empty label instead of failing.
                TextButton(onClick = onDismiss) { Text(dismissLabel.orEmpty()) }
            }
        },
        actions = actions,
        windowInsets = WindowInsets(0),
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = containerColor),
    )
}
