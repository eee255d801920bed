/*
 * Provides two stateless icons for the build list: an add icon labelled from R.string.new_build
 * and a decorative 48 dp attack icon.
 */
package com.mivono.wukongcalc.ui.build

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.wukongcalc.R

internal object ComposableSingletonsBuildListKt {

    @Composable
    fun BuildListAddIcon() {
        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.new_build))
    }

    @Composable
    fun BuildListAttackIcon() {
        // This matches the detail screen's attack icon, with a null description and a theme tint,
        // but it is a separate copy, so a change to one does not reach the other.
        Icon(
            painter = painterResource(R.drawable.ic_attack),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
