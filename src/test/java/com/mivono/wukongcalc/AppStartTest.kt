/*
 * Launches the whole app under Robolectric and checks the start screen. It then checks that a
 * build saved in one run is listed after the app is closed and launched again.
 */
package com.mivono.wukongcalc

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun startsOnTheBuildsList() {
        launchApp()
        rule.onNodeWithText("Builds").assertIsDisplayed()
        rule.onNodeWithContentDescription("New build").assertIsDisplayed()
        // waitForText, not an immediate assertion, so the check holds even if the list arrives
        // after the first composition.
        rule.waitForText("No builds yet")
    }

    @Test
    fun keepsSavedBuildsAcrossRuns() {
        val first = launchApp()
        rule.onNodeWithContentDescription("New build").performClick()
        rule.field("Title").performTextInput("Staff")
        rule.field("167").performTextInput("100")
        rule.onNodeWithText("Save").performClick()
        rule.waitForNoText("Save")
        // The first launch is closed before the second, so the second can show the build only from
        // what was saved.
        first.close()

        launchApp()
        rule.waitForText("Staff")
        // The typed 100 is expected on the list screen as well as the title.
        rule.onNodeWithText("100").assertExists()
    }
}
