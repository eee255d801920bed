/*
 * Launch activity that draws under transparent system bars, then hands all of its screen content
 * to the WukongCalcApp composable from the ui package.
 */
package com.mivono.wukongcalc

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.mivono.wukongcalc.ui.WukongCalcApp
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // SystemBarStyle.dark keeps bar icons light, which suits dark content showing through the
        // transparent bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )

        setContent {
            WukongCalcApp()
        }
    }
}
