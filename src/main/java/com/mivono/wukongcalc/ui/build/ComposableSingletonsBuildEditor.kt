/*
 * Supplies the build editor's localized save label; as a RowScope extension it can only be called
 * inside a row scope, such as button content.
 */
package com.mivono.wukongcalc.ui.build

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.wukongcalc.R

internal object ComposableSingletonsBuildEditorKt {

    @Composable
    fun RowScope.BuildEditorSaveText() {
        Text(stringResource(R.string.save))
    }
}
