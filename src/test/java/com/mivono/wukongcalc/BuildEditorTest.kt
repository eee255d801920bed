package com.mivono.wukongcalc

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildEditorTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun createsABuild() {
        rule.onNodeWithContentDescription("New build").performClick()
        rule.onNodeWithText("New build").assertExists()
        rule.onNodeWithText("Save").assertIsNotEnabled()
        rule.field("Title").performTextInput("Staff")
        rule.field("167").performTextInput("200")
        rule.field("6").performTextInput("50")
        rule.field("130").performTextInput("100")
        rule.onNodeWithText("Leave it blank or enter more than 100%.").assertExists()
        rule.onNodeWithText("Save").assertIsNotEnabled()
        rule.field("100").performTextReplacement("150")
        rule.onNodeWithText("Leave it blank or enter more than 100%.").assertDoesNotExist()
        rule.onNodeWithText("Save").assertIsEnabled().performClick()
        waitForText("Staff")
        rule.onNodeWithText("250").assertExists()
        assertEquals(listOf("Staff"), storedBuilds().map { it.title })
    }
}
