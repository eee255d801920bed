/*
 * Centres an icon above a headline in all the space it is given, for screens or panes with nothing
 * to list.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An empty state: [icon] above [headline], centred in the space given. */
@Composable
fun ContentUnavailable(headline: String, modifier: Modifier = Modifier, icon: @Composable () -> Unit) {
    // spacedBy with CenterVertically puts 12 dp between icon and headline and centres the pair
    // vertically. fillMaxSize is chained after the caller's modifier, so the pair is centred in
    // the full space.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon()
        Text(text = headline, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.titleMedium)
    }
}
