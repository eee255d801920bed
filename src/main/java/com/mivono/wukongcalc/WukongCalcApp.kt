package com.mivono.wukongcalc

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class WukongCalcApp : Application()
