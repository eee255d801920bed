package com.mivono.wukongcalc

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mivono.wukongcalc.data.local.toBuild
import com.mivono.wukongcalc.data.local.toEntity
import com.mivono.wukongcalc.data.repository.BuildRepository
import com.mivono.wukongcalc.di.DatabaseModule
import com.mivono.wukongcalc.model.Build
import com.mivono.wukongcalc.ui.navigation.LocalNavigator
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/** Writes builds into the app's database file before the app opens it. */
fun seed(vararg builds: Build) = runBlocking {
    val database = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())
    builds.forEach { database.buildDao().upsert(it.toEntity()) }
    database.close()
}

/** Starts the app on [builds], written before it opens its database. */
fun launchApp(vararg builds: Build): ActivityScenario<MainActivity> {
    seed(*builds)
    return ActivityScenario.launch(MainActivity::class.java)
}

/** Waits for [text] to show, as the database answers on its own threads. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Waits for [text] to go, as the editor closes only once the database has saved. */
fun ComposeTestRule.waitForNoText(text: String) =
    waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

/** What the app's database file holds now. */
fun storedBuilds(): List<Build> = runBlocking {
    val database = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())
    val builds = database.openHelper.readableDatabase.query("SELECT id FROM build").use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
    }.map { database.buildDao().findById(it)!!.toBuild() }
    database.close()
    builds
}

/** The text field that shows [placeholder] while it is empty. */
fun ComposeTestRule.field(placeholder: String): SemanticsNodeInteraction =
    onNode(hasSetTextAction() and hasText(placeholder))

/** Shows [content] in a plain activity, with a navigator as the app's NavGraph provides one. */
fun showInActivity(content: @Composable () -> Unit) {
    Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
        CompositionLocalProvider(LocalNavigator provides rememberNavController(), content = content)
    }
}

/** A repository whose writes fail, as a full disk or a locked database would make them. */
class FailingBuildRepository(vararg builds: Build) : BuildRepository {
    private val all = MutableStateFlow(builds.toList())
    override fun observeAll(): Flow<List<Build>> = all
    override suspend fun findById(id: UUID): Build? = all.value.firstOrNull { it.id == id }
    override suspend fun save(build: Build) = throw IllegalStateException("disk full")
    override suspend fun delete(id: UUID) = throw IllegalStateException("disk full")
}
