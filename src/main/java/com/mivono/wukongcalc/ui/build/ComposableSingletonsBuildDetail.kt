/*
 * Supplies the build detail screen with three stateless composables: a top bar, a 48 dp attack
 * icon and an edit icon. None holds state or reads data, and only the top bar takes a modifier,
 * which it hands on unchanged.
 */
package com.mivono.wukongcalc.ui.build

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.PebbleTopBar
import com.mivono.wukongcalc.R

internal object ComposableSingletonsBuildDetailKt {

    @Composable
    fun BuildDetailTopBar(modifier: Modifier) {
        PebbleTopBar("", modifier = modifier)
    }

    @Composable
    fun BuildDetailAttackIcon() {
        // The null description marks this icon as decorative for accessibility, and its tint
        // follows the theme's onSurfaceVariant colour.
        Icon(
            painter = painterResource(R.drawable.ic_attack),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    @Composable
    fun BuildDetailEditIcon() {
        // Unlike the attack icon, this one carries a localized description.
        Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.edit))
    }
}
