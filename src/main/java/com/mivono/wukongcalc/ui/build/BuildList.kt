/*
 * Shows the saved builds either as a single list or as a two-pane list beside the selected build's
 * detail. BuildList collects the view model's state and one-off events, and every row gesture
 * reaches the view model as a BuildListAction through onAction. The caller owns the selection
 * through selectedBuildId and onSelectedBuildIdChange. BuildList only clears that selection when
 * the build vanishes, and it hands the setter to the event collector. In the split layout,
 * BuildListContent highlights the selected row while SelectedBuildDetail finds that same build by
 * comparing the id's string form with selectedBuildId.
 */
package com.mivono.wukongcalc.ui.build

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ContentUnavailable
import com.mivono.pebble.ListRow
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.wukongcalc.R
import com.mivono.wukongcalc.model.Build
import com.mivono.wukongcalc.ui.layout.ListPaneMaxWidth
import com.mivono.wukongcalc.ui.layout.rememberFoldChoice
import com.mivono.wukongcalc.ui.navigation.LocalNavigator
import com.mivono.wukongcalc.ui.navigation.Route
import com.mivono.wukongcalc.ui.theme.sidebarBackground
import java.text.NumberFormat

@Composable
fun BuildList(
    wide: Boolean = false,
    selectedBuildId: String? = null,
    onSelectedBuildIdChange: (String?) -> Unit = {},
    viewModel: BuildListViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Both values go into state holders so that the long-lived event collector below reads the
    // latest wide flag and callback. Without them, it would keep the values captured on first
    // composition.
    val currentWide = rememberUpdatedState(wide)
    val currentSelectBuild = rememberUpdatedState(onSelectedBuildIdChange)

    // Keyed on Unit, so a single collector is built and runs for as long as BuildList stays in
    // composition; recompositions do not restart it or drop events.
    LaunchedEffect(Unit) {
        viewModel.events.collect(
            BuildListEventCollector(navigator, snackbarHostState, context, currentSelectBuild, currentWide),
        )
    }

    // Clears the selection once the selected build is no longer in the list.
    LaunchedEffect(state.isLoading, state.builds, selectedBuildId) {
        // The isLoading guard matters because the list can be empty while loading. Clearing then
        // would drop a selection that is about to reappear. For example, with selection "7" and
        // loaded builds 3 and 5, the callback gets null.
        if (!state.isLoading && selectedBuildId != null &&
            state.builds.none { it.id.toString() == selectedBuildId }
        ) {
            // Calls through the updated-state holder, so the newest caller callback runs even
            // though the effect is not keyed on it.
            currentSelectBuild.value(null)
        }
    }

    // Only the wide path passes the selection and an edit route. The narrow path leaves
    // selectedBuildId and showSelection at their defaults, so no row is highlighted.
    if (wide) {
        BuildSplit(
            uiState = state,
            snackbarHostState = snackbarHostState,
            onAction = viewModel::onAction,
            selectedBuildId = selectedBuildId,
            onEdit = { id -> navigator.navigate(Route.BuildEditor(id)) },
        )
    } else {
        BuildListContent(
            uiState = state,
            snackbarHostState = snackbarHostState,
            onAction = viewModel::onAction,
        )
    }
}

@Composable
fun BuildListContent(
    uiState: BuildListUiState,
    snackbarHostState: SnackbarHostState,
    onAction: (BuildListAction) -> Unit,
    selectedBuildId: String? = null,
    showSelection: Boolean = false,
) {
    // In the split pane the bar and scaffold use the same sidebar tint as the Box that BuildSplit
    // wraps around this list, so the pane reads as one surface.
    val listBackground = if (showSelection) sidebarBackground else MaterialTheme.colorScheme.surface
    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = stringResource(id = R.string.builds),
                modifier = modifier,
                containerColor = listBackground,
                actions = {
                    IconButton(onClick = { onAction(BuildListAction.OnAddClick) }) {
                        ComposableSingletonsBuildListKt.BuildListAddIcon()
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = listBackground,
    ) { padding ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Passing the scaffold padding as contentPadding keeps the first and last rows clear
            // of the bars while still letting rows scroll beneath them.
            LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = padding) {
                val item = BuildListContentItem(uiState.builds, showSelection, selectedBuildId, onAction)
                // Rows are keyed by build id, so each row's remembered swipe state stays with its
                // build when builds are added, removed or reordered.
                items(
                    count = uiState.builds.size,
                    key = BuildListContentKeyFunction({ (it as Build).id }, uiState.builds),
                    contentType = BuildListContentContentTypeFunction(BuildListContentDefaultContentType, uiState.builds),
                    itemContent = { index -> item(this, index) },
                )
            }
            // The empty message appears only once loading has finished, so it does not flash
            // during the first load. It is drawn over the empty LazyColumn inside the same Box.
            if (uiState.builds.isEmpty() && !uiState.isLoading) {
                ContentUnavailable(
                    headline = stringResource(id = R.string.no_builds_yet),
                    modifier = Modifier.padding(padding),
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_attack),
                            contentDescription = null,
                        )
                    },
                )
            }
        }
    }
}

/**
 * One row per build — a plain [ListRow] (title plus the damage total) made swipeable:
 * a left-to-right swipe copies, a right-to-left swipe deletes. Each gesture fires its
 * action and the swipe is always refused, so the row settles back in place.
 */
@Composable
internal fun BuildListRow(
    build: Build,
    isSelected: Boolean,
    showSelection: Boolean,
    onAction: (BuildListAction) -> Unit,
) {
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            when (value) {
                // The copy or delete action fires from the confirmation callback, that is, when
                // the swipe would commit to that direction, not after any animation.
                SwipeToDismissBoxValue.StartToEnd -> onAction(BuildListAction.OnCopyClick(build.id))
                SwipeToDismissBoxValue.EndToStart -> onAction(BuildListAction.OnDeleteClick(build.id))
                SwipeToDismissBoxValue.Settled -> Unit
            }
            false
        },
    )
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            val direction = dismissState.dismissDirection
            val color = when (direction) {
                SwipeToDismissBoxValue.StartToEnd -> MaterialTheme.colorScheme.primary
                SwipeToDismissBoxValue.EndToStart -> MaterialTheme.colorScheme.error
                SwipeToDismissBoxValue.Settled -> MaterialTheme.colorScheme.surface
            }
            val icon = when (direction) {
                SwipeToDismissBoxValue.StartToEnd -> Icons.Default.ContentCopy
                SwipeToDismissBoxValue.EndToStart -> Icons.Default.Delete
                SwipeToDismissBoxValue.Settled -> null
            }
            val description = when (direction) {
                SwipeToDismissBoxValue.StartToEnd -> stringResource(id = R.string.copy)
                SwipeToDismissBoxValue.EndToStart -> stringResource(id = R.string.delete)
                SwipeToDismissBoxValue.Settled -> null
            }
            val alignment = when (direction) {
                // The else branch covers both EndToStart and Settled. Settled has no icon, so its
                // alignment never shows.
                SwipeToDismissBoxValue.StartToEnd -> Alignment.CenterStart
                else -> Alignment.CenterEnd
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color)
                    .padding(horizontal = 20.dp),
                contentAlignment = alignment,
            ) {
                if (icon != null) {
                    // onPrimary is used on both the primary copy background and the error delete
                    // background.
                    Icon(
                        imageVector = icon,
                        contentDescription = description,
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            }
        },
        content = {
            // The row is tinted only while it is the selected one.
            val containerColor =
                if (isSelected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent
            val textColor =
                if (isSelected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurface
            val iconColor =
                if (isSelected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
            // The swipe actions, also exposed as accessibility custom actions.
            val copyLabel = stringResource(id = R.string.copy)
            val deleteLabel = stringResource(id = R.string.delete)
            ListRow(
                modifier = Modifier
                    .background(containerColor)
                    .clickable { onAction(BuildListAction.OnBuildClick(build.id)) }
                    .semantics(mergeDescendants = true) {
                        // These actions give screen-reader users the same copy and delete that the
                        // swipe gives. Returning true reports each action as handled.
                        customActions = listOf(
                            CustomAccessibilityAction(copyLabel) {
                                onAction(BuildListAction.OnCopyClick(build.id))
                                true
                            },
                            CustomAccessibilityAction(deleteLabel) {
                                onAction(BuildListAction.OnDeleteClick(build.id))
                                true
                            },
                        )
                        // The selected state is set only in the split layout, so the narrow list
                        // never announces a selection.
                        if (showSelection) {
                            selected = isSelected
                        }
                    },
                content = {
                    Text(
                        text = build.title,
                        modifier = Modifier.weight(1f),
                        color = textColor,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_attack),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = iconColor,
                        )
                        // Formats with the default locale's integer grouping; for example, 12345
                        // shows as 12,345 under US English.
                        Text(
                            text = NumberFormat.getIntegerInstance().format(build.effectiveDamage),
                            color = iconColor,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                },
            )
        },
    )
}

/**
 * Two-pane expanded layout: the build list beside the selected build's detail pane.
 */
@Composable
private fun BuildSplit(
    uiState: BuildListUiState,
    snackbarHostState: SnackbarHostState,
    onAction: (BuildListAction) -> Unit,
    selectedBuildId: String?,
    onEdit: (String) -> Unit,
) {
    // BoxWithConstraints supplies the maxWidth that the list-pane width is computed from.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val fold = rememberFoldChoice()
        // The list pane takes 46% of the available width, capped at ListPaneMaxWidth, before the
        // fold adjusts it. For example, 800dp of width gives 368dp if that is under the cap.
        val listWidth = fold.columnWidth(minOf(ListPaneMaxWidth, maxWidth * 0.46f))
        // The list pane has a fixed width, then comes the divider, and the detail pane's
        // weight(1f) takes whatever width is left.
        Row(Modifier.fillMaxSize()) {
            // The sidebar tint covers the list pane only; the end padding keeps it
            // clear of the fold's column gap.
            Box(
                modifier = Modifier
                    .width(listWidth)
                    .padding(end = fold.columnGap)
                    .fillMaxHeight()
                    .background(sidebarBackground),
                contentAlignment = Alignment.TopStart,
            ) {
                BuildListContent(
                    uiState = uiState,
                    snackbarHostState = snackbarHostState,
                    onAction = onAction,
                    selectedBuildId = selectedBuildId,
                    showSelection = true,
                )
            }
            // The divider marks the line between the list pane and the detail pane.
            VerticalDivider()
            Box(
                Modifier
                    .weight(weight = 1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart,
            ) {
                SelectedBuildDetail(
                    uiState = uiState,
                    selectedBuildId = selectedBuildId,
                    onEdit = onEdit,
                )
            }
        }
    }
}

/**
 * The right-hand pane of the build list: the selected build's detail, a placeholder
 * while the list is still loading, or a guidance placeholder otherwise.
 */
@Composable
private fun SelectedBuildDetail(
    uiState: BuildListUiState,
    selectedBuildId: String?,
    onEdit: (String) -> Unit,
) {
    // A null selection matches no build, so build is null and one of the placeholders is shown
    // instead.
    val build = uiState.builds.firstOrNull { it.id.toString() == selectedBuildId }
    when {
        // key(build.id) discards the detail's remembered state when the selection switches, so one
        // build's detail state is never reused for another.
        build != null -> key(build.id) {
            // Only OnEditClick is acted on here, mapped to the caller's edit route with the id as
            // a string. Every other detail action is ignored in this pane.
            BuildDetailContent(
                BuildDetailUiState(build, false),
                { action ->
                    if (action is BuildDetailAction.OnEditClick) onEdit(build.id.toString())
                },
                {},
                false,
            )
        }
        // The build match is checked first, so a build that is already listed shows even while
        // loading. Only an unmatched selection during loading gets the loading placeholder.
        uiState.isLoading && selectedBuildId != null -> BuildDetailPlaceholder(false)
        else -> BuildDetailPlaceholder(true)
    }
}
