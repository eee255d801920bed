package com.mivono.wukongcalc.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import com.mivono.wukongcalc.ui.navigation.NavGraph

/**
 * The app's root: the navigation graph in a dark theme, so the light system bar icons stay
 * visible over it.
 */
@Composable
fun WukongCalcApp() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        NavGraph()
    }
}
