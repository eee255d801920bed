/*
 * Application class marked as the root of Hilt's dependency injection graph.
 */
package com.mivono.wukongcalc

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class WukongCalcApp : Hilt_WukongCalcApp()
