/*
 * Runs the app in a window wide enough for the list and the detail pane to sit side by side. The
 * tests check selecting, editing and deleting from the pane, that the selection survives
 * recreation at a narrow and then a wide width, and that a vertical fold splits a narrow window at
 * the fold. The @After reset undoes the tracker override, which is process-wide.
 */
package com.mivono.wukongcalc

import android.app.Activity
import android.graphics.Rect
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performCustomAccessibilityActionWithLabel
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowInfoTrackerDecorator
import androidx.window.layout.WindowLayoutInfo
import com.mivono.wukongcalc.model.Build
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h600dp")
class WideLayoutTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val staff = Build(title = "Staff", attack = 100)

    /**
     * isSelectable narrows the match to the list row, the node whose selected state the tests
     * check.
     */
    private fun row() = rule.onNode(isSelectable() and hasText("Staff"))

    @After
    fun resetWindow() = WindowInfoTracker.reset()

    @Test
    fun showsTheListBesideTheDetailPane() {
        launchApp(staff)
        rule.waitForText("Staff")
        rule.onNodeWithText("Select a build to see its details").assertExists()
        rule.onNodeWithText("Staff").performClick()
        row().assertIsSelected()
        rule.onNodeWithText("Effective damage").assertExists()
        rule.onNodeWithContentDescription("Edit").performClick()
        rule.onNodeWithText("Edit").assertExists()
        rule.onNodeWithText("Cancel").performClick()
        // Deleting the selected build returns the pane to its placeholder and removes the detail.
        row().performCustomAccessibilityActionWithLabel("Delete")
        rule.waitForText("Select a build to see its details")
        rule.onNodeWithText("Effective damage").assertDoesNotExist()
    }

    @Test
    fun theSelectionFollowsAChangeOfWidth() {
        val app = launchApp(staff)
        rule.waitForText("Staff")
        rule.onNodeWithText("Staff").performClick()

        // setQualifiers only changes the configuration; recreate makes the activity lay out again
        // under it.
        RuntimeEnvironment.setQualifiers("w320dp-h600dp")
        app.recreate()
        rule.waitForText("Effective damage")
        rule.onNodeWithText("Builds").assertExists() // the detail screen's way back
        // With no New build button, the narrow window shows the detail screen alone rather than
        // the list.
        rule.onNodeWithContentDescription("New build").assertDoesNotExist()

        RuntimeEnvironment.setQualifiers("w900dp-h600dp")
        app.recreate()
        rule.waitForText("Effective damage")
        row().assertIsSelected()
    }

    @Test
    @Config(qualifiers = "w320dp-h600dp")
    fun aVerticalFoldSplitsThePanesAtTheFold() {
        // A flat, fully occluding vertical hinge from x 150 to 170 that separates the window.
        val fold = object : FoldingFeature {
            override val bounds = Rect(150, 0, 170, 600)
            override val isSeparating = true
            override val occlusionType = FoldingFeature.OcclusionType.FULL
            override val orientation = FoldingFeature.Orientation.VERTICAL
            override val state = FoldingFeature.State.FLAT
        }
        // The decorator delegates to the real tracker and replaces only windowLayoutInfo, with a
        // flow that emits just this fold.
        WindowInfoTracker.overrideDecorator(object : WindowInfoTrackerDecorator {
            override fun decorate(tracker: WindowInfoTracker) = object : WindowInfoTracker by tracker {
                override fun windowLayoutInfo(activity: Activity) = flowOf(WindowLayoutInfo(listOf(fold)))
            }
        })
        launchApp()
        rule.waitForText("Select a build to see its details")
        // The list is the node that can scroll to an index; its right edge must meet the fold's
        // left bound of 150.
        val list = rule.onNode(hasScrollToIndexAction()).fetchSemanticsNode().boundsInRoot
        assertEquals(150f, list.right)
    }
}
