package com.mivono.wukongcalc.ui.theme

import androidx.compose.ui.graphics.Color

/** The list pane's tint in the two-pane layout, a step above the dark surface. */
val sidebarBackground: Color = Color(0xFF211F26)

/** A damage gain in the editor's change badge. */
val iosGreen: Color = Color(0xFF30D158)
