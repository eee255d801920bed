/*
 * Robolectric tests of the build editor through the whole app, covering several flows. One creates
 * a build from messy input that must pass a validation message first. Others edit a build from the
 * detail screen, copy one by swiping its list row, and cancel without saving. The last keeps the
 * editor open after a save to a repository that fails. Stored results are read back with
 * storedBuilds once the editor has closed.
 */
package com.mivono.wukongcalc

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.mivono.wukongcalc.model.Build
import com.mivono.wukongcalc.ui.build.BuildEditor
import com.mivono.wukongcalc.ui.build.BuildEditorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildEditorTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Bonus values are left at their defaults, so its bonus fields start blank in the editor.
     */
    private val staff = Build(title = "Staff", attack = 100, criticalHitChance = 50, criticalHitDamage = 150)

    /**
     * Matches among editable nodes only, so "100" in a field is not confused with the same digits
     * in plain text such as a damage figure.
     */
    private fun value(text: String) = rule.onNode(hasSetTextAction() and hasText(text))

    @Test
    fun createsABuild() {
        launchApp()
        rule.onNodeWithContentDescription("New build").performClick()
        rule.onNodeWithText("New build").assertExists()
        // Save starts disabled for an empty new build.
        rule.onNodeWithText("Save").assertIsNotEnabled()
        // The trailing space is expected to be gone from the saved title.
        rule.field("Title").performTextInput("Staff ")
        // This raw input is what the assertion below expects stored as 200.
        rule.field("167").performTextInput("2,0a0")
        rule.field("6").performTextInput("50")
        rule.field("130").performTextInput("100")
        // Entering 100 in this field shows the message and keeps Save disabled. Replacing it with
        // 150 clears the message and enables Save.
        rule.onNodeWithText("Leave it blank or enter more than 100%.").assertExists()
        rule.onNodeWithText("Save").assertIsNotEnabled()
        value("100").performTextReplacement("150")
        rule.onNodeWithText("Leave it blank or enter more than 100%.").assertDoesNotExist()
        rule.onNodeWithText("Save").assertIsEnabled().performClick()

        rule.waitForText("Staff")
        // The list is expected to show 250 for the saved build.
        rule.onNodeWithText("250").assertExists()
        // Digits only, blank numbers saved as 0 and a blank comment as null.
        val saved = storedBuilds().single()
        assertEquals(Build(saved.id, "Staff", 200, 50, 150), saved)
    }

    @Test
    fun editsABuild() { // through the detail screen's edit button
        launchApp(staff)
        rule.waitForText("Staff")
        rule.onNodeWithText("Staff").performClick()
        rule.onNodeWithContentDescription("Edit").performClick()
        rule.onNodeWithText("Edit").assertExists()
        rule.onNodeWithText("Effective damage").assertExists()
        // 125 is the effective damage expected for staff before any change.
        rule.onNodeWithText("125").assertExists()
        rule.field("15").assertExists() // a bonus attack of 0 shows blank
        value("100").performTextReplacement("200")
        // Raising attack from 100 to 200 gives 250, which is 125 above the old 125, a 100.0% gain.
        rule.onNodeWithText("+125 (100.0%)").assertExists()
        rule.onNodeWithText("Save").performClick()

        rule.waitForNoText("Save")
        // Only the attack changes; the id and every other value stay, and no second build is
        // stored.
        assertEquals(listOf(staff.copy(attack = 200)), storedBuilds())
    }

    @Test
    fun copiesABuild() {
        launchApp(staff)
        rule.waitForText("Staff")
        // A right swipe on the row copies the build and opens the editor on the copy, titled with
        // a "(copy)" suffix.
        rule.onNodeWithText("Staff").performTouchInput { swipeRight() }
        rule.waitForText("Staff (copy)")
        rule.onNodeWithText("New build").assertExists()
        value("100").assertExists()
        rule.onNodeWithText("Save").performClick()

        // One swipe opens one editor: after Save the list shows again, with no editor left.
        rule.waitForNoText("Save")
        rule.onNodeWithContentDescription("New build").assertExists()
        val stored = storedBuilds()
        assertEquals(2, stored.size)
        // Descending title order puts "Staff (copy)" before "Staff", because the longer title
        // shares the same start.
        val (copy, source) = stored.sortedByDescending { it.title }
        assertEquals(staff, source)
        // The copy gets a new id and otherwise equals the source apart from its title.
        assertNotEquals(staff.id, copy.id)
        assertEquals(staff.copy(id = copy.id, title = "Staff (copy)"), copy)
    }

    @Test
    fun cancelLeavesWithoutSaving() {
        launchApp()
        rule.onNodeWithContentDescription("New build").performClick()
        rule.field("Title").performTextInput("Staff")
        rule.field("167").performTextInput("100")
        // Cancel leaves the editor without storing the typed build.
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForText("No builds yet")
        assertEquals(emptyList<Build>(), storedBuilds())
    }

    @Test
    fun aFailedSaveKeepsTheEditorOpen() {
        val context = ApplicationProvider.getApplicationContext<WukongCalcApp>()
        // The editor is shown alone, with a view model built by hand around a failing repository
        // instead of through launchApp.
        showInActivity { BuildEditor(BuildEditorViewModel(SavedStateHandle(), FailingBuildRepository(), context)) }
        rule.field("Title").performTextInput("Staff")
        rule.field("167").performTextInput("100")
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Your change could not be saved.")
        // After the error, Save stays enabled and the title still reads New build, so the save can
        // be tried again.
        rule.onNodeWithText("Save").assertIsEnabled()
        rule.onNodeWithText("New build").assertExists()
    }
}
