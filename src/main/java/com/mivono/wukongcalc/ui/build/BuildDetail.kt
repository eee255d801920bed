/*
 * Shows one build's stored values and routes its navigation. BuildDetail gets a Hilt view model
 * and collects its state with lifecycle awareness. It turns the view model's one-time events into
 * navigation to the editor and hands state and actions to BuildDetailContent, which also runs
 * without a back button when showBack is false. The content lays out, in order: the title with an
 * edit button, the effective damage, and the fixed stats. The bonus sections appear only when the
 * build has bonus stats, and a comment section only when a comment is present.
 * BuildDetailPlaceholder fills the detail pane when no build is selected.
 */
package com.mivono.wukongcalc.ui.build

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ContentUnavailable
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.wukongcalc.R
import com.mivono.wukongcalc.ui.navigation.LocalNavigator
import com.mivono.wukongcalc.ui.navigation.Route
import java.text.NumberFormat

@Composable
fun BuildDetail(viewModel: BuildDetailViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once when BuildDetail enters composition and is
    // cancelled when it leaves. Each NavigateToEditor event opens the editor route for its build
    // id.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is BuildDetailEvent.NavigateToEditor -> navigator.navigate(Route.BuildEditor(event.id))
            }
        }
    }

    // The full screen always passes showBack as true and pops the back stack on back. The content
    // itself never touches the navigator.
    BuildDetailContent(uiState, viewModel::onAction, { navigator.popBackStack() }, true)
}

/**
 * The build's values. The full screen is left by going back, so it passes [showBack] with
 * [onBack]; the two-pane layout's detail pane never is.
 */
@Composable
fun BuildDetailContent(
    uiState: BuildDetailUiState,
    onAction: (BuildDetailAction) -> Unit,
    onBack: () -> Unit,
    showBack: Boolean,
) {
    // The back button is labelled with the builds list's title string, so it names where it leads.
    val backLabel = stringResource(R.string.builds)
    MaterialBarsScaffold(
        topBar = if (showBack) {
            { modifier -> PebbleTopBar("", modifier = modifier, onDismiss = onBack, dismissLabel = backLabel) }
        } else {
            { modifier -> ComposableSingletonsBuildDetailKt.BuildDetailTopBar(modifier) }
        },
    ) { padding ->
        // While loading, or once the build is gone, nothing of an earlier build is shown.
        val build = uiState.build ?: return@MaterialBarsScaffold
        // getIntegerInstance follows the default locale's digit grouping, so 12000 shows as
        // "12,000" in an English locale.
        val format = NumberFormat.getIntegerInstance()
        // Percentages arrive as Int values and get a sign appended with no locale formatting, so
        // 50 becomes "50%".
        val percent = { value: Int -> "$value%" }
        // Scrolling comes before the scaffold padding, so the padding becomes part of the scrolled
        // content. The first item starts clear of the bars, yet items can scroll beneath them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all width the edit button leaves, keeping the button
                // at the row's end.
                Text(build.title, Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
                // The button only reports OnEditClick through onAction. Any navigation reaches the
                // screen as a NavigateToEditor event collected in BuildDetail.
                IconButton(onClick = { onAction(BuildDetailAction.OnEditClick) }) {
                    ComposableSingletonsBuildDetailKt.BuildDetailEditIcon()
                }
            }
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ComposableSingletonsBuildDetailKt.BuildDetailAttackIcon()
                Column {
                    Text(
                        text = stringResource(R.string.effective_damage),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // Monospace keeps digits equally wide, as in every value row below.
                    Text(
                        text = format.format(build.effectiveDamage),
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                }
            }
            // Section's content only records rows, so these item lambdas run later, when Section
            // composes them.
            Section(header = stringResource(R.string.fixed_stats)) {
                item { DetailRow(stringResource(R.string.attack), format.format(build.attack)) }
                item { DetailRow(stringResource(R.string.critical_hit_chance), percent(build.criticalHitChance)) }
                item { DetailRow(stringResource(R.string.critical_hit_damage), percent(build.criticalHitDamage)) }
            }
            // The three bonus sections appear together or not at all, decided by hasBonusStats.
            if (build.hasBonusStats) {
                Section(header = stringResource(R.string.bonus_attack)) {
                    item { DetailRow(stringResource(R.string.attack), format.format(build.bonusAttack)) }
                    item { DetailRow(stringResource(R.string.active_rate), percent(build.bonusAttackActiveRate)) }
                }
                Section(header = stringResource(R.string.bonus_attack_by_percentage)) {
                    item { DetailRow(stringResource(R.string.percentage), percent(build.bonusAttackPercentage)) }
                    item { DetailRow(stringResource(R.string.active_rate), percent(build.bonusAttackPercentageActiveRate)) }
                }
                Section(header = stringResource(R.string.bonus_critical_hit_chance)) {
                    item { DetailRow(stringResource(R.string.critical_hit_chance), percent(build.bonusCriticalHitChance)) }
                    item { DetailRow(stringResource(R.string.active_rate), percent(build.bonusCriticalHitChanceActiveRate)) }
                }
            }
            // Copied to a local val so the null check smart-casts it for use inside the item
            // lambda.
            val comment = build.comment
            if (comment != null) {
                Section(header = stringResource(R.string.comment)) {
                    // The comment is free text in its own row, with 16 dp and 12 dp padding, not a
                    // label and value pair.
                    item { Text(comment, Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) }
                }
            }
        }
    }
}

@Composable
private fun DetailRow(label: String, value: String) {
    // Label at the start and value at the end, in the secondary colour and monospace so numbers
    // line up across rows.
    LabeledContent(label = label) {
        Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, fontFamily = FontFamily.Monospace)
    }
}

/**
 * The detail pane with no build to show: guidance to pick one when [guidance] is set, or an empty
 * pane while the selected build may still be loading.
 */
@Composable
fun BuildDetailPlaceholder(guidance: Boolean) {
    // The false branch still fills the pane, taking the same space as the guidance but drawing
    // nothing.
    if (guidance) {
        ContentUnavailable(headline = stringResource(R.string.select_build)) {
            ComposableSingletonsBuildListKt.BuildListAttackIcon()
        }
    } else {
        Box(Modifier.fillMaxSize())
    }
}
