package com.mivono.wukongcalc

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheBuildsList() {
        rule.onNodeWithText("Builds").assertIsDisplayed()
        rule.onNodeWithContentDescription("New build").assertIsDisplayed()
        rule.waitUntil { rule.onAllNodesWithText("No builds yet").fetchSemanticsNodes().isNotEmpty() }
    }
}
