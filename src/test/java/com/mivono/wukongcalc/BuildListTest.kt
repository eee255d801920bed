/*
 * Drives the real list screen with seeded builds and with a repository whose writes fail. It
 * checks the damage shown, the on-screen order, and what a delete leaves both on screen and in the
 * database file.
 */
package com.mivono.wukongcalc

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performCustomAccessibilityActionWithLabel
import com.mivono.wukongcalc.model.Build
import com.mivono.wukongcalc.ui.build.BuildList
import com.mivono.wukongcalc.ui.build.BuildListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class BuildListTest {
    /**
     * The rule starts no activity itself; each test launches one through launchApp or
     * showInActivity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A smaller top means higher on screen; fetchSemanticsNode fails unless exactly one node shows
     * the text.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun listsBuildsByTitleWithTheirDamage() {
        launchApp(Build(title = "Zephyr", attack = 1500), Build(title = "Axe", attack = 100, criticalHitChance = 10, criticalHitDamage = 200))
        rule.waitForText("Zephyr")
        rule.onNodeWithText("1,500").assertExists()
        // Axe expects 100 * (1 + 0.10 * (200 / 100 - 1)) = 110.
        rule.onNodeWithText("110").assertExists()
        assertTrue(top("Axe") < top("Zephyr"))
    }

    @Test
    fun deletesABuild() {
        launchApp(Build(title = "Staff", attack = 100))
        rule.waitForText("Staff")
        rule.onNodeWithText("Staff").performCustomAccessibilityActionWithLabel("Delete")
        rule.waitForText("No builds yet")
        // Reads the database file directly, so a build hidden from the list but still stored would
        // fail the test.
        assertEquals(emptyList<Build>(), storedBuilds())
    }

    @Test
    fun aFailedDeleteShowsAnError() {
        showInActivity { BuildList(viewModel = BuildListViewModel(FailingBuildRepository(Build(title = "Staff")))) }
        rule.onNodeWithText("Staff").performCustomAccessibilityActionWithLabel("Delete")
        rule.waitForText("Your change could not be saved.")
        rule.onNodeWithText("Staff").assertExists()
    }
}
