/*
 * Launches the app with one stored build, opens it from the list and checks its detail values,
 * including a bonus section and the comment. It then goes back with the Builds button.
 */
package com.mivono.wukongcalc

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mivono.wukongcalc.model.Build
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildDetailTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun opensABuildAndGoesBack() {
        launchApp(Build(title = "Staff", attack = 100, bonusAttack = 40, bonusAttackActiveRate = 50, comment = "Boss run"))
        rule.waitForText("Staff")
        rule.onNodeWithText("Staff").performClick()
        rule.onNodeWithText("Effective damage").assertExists()
        // 120 is the effective damage expected for these stats.
        rule.onNodeWithText("120").assertExists()
        rule.onNodeWithText("Bonus attack").assertExists()
        rule.onNodeWithText("Boss run").assertExists()
        // "Builds" is the back button's label, so clicking it pops the detail screen. The list's
        // new-build button returns and the detail text is gone.
        rule.onNodeWithText("Builds").performClick()
        rule.onNodeWithContentDescription("New build").assertExists()
        rule.onNodeWithText("Effective damage").assertDoesNotExist()
    }
}
