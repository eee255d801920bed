/*
 * Builds the form screen for creating or editing a build. BuildEditor gets a Hilt view model,
 * collects its UI state in a lifecycle-aware way, and hands its one-shot events to
 * BuildEditorEventCollector along with the navigator, snackbar host and context.
 * BuildEditorContent holds no state of its own: it renders fields from BuildEditorUiState and
 * reports every edit, save and cancel as a BuildEditorAction through onAction, so all state
 * changes go through the view model. FocusRequesters chain the fields so the keyboard's Next key
 * walks from title to comment and then through each numeric field, and Done on the last one hides
 * the keyboard. When the state reports a damage change, a badge pinned at the top end shows the
 * signed difference and its share of the original effective damage.
 */
package com.mivono.wukongcalc.ui.build

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.LaunchedEffect
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section
import com.mivono.wukongcalc.R
import com.mivono.wukongcalc.ui.layout.FormContentMaxWidth
import com.mivono.wukongcalc.ui.navigation.LocalNavigator
import com.mivono.wukongcalc.ui.theme.iosGreen
import java.text.NumberFormat
import kotlin.math.abs

/**
 * Screen entry point that wires the view model to the content; callers normally rely on the
 * default hiltViewModel() so the instance is scoped to the current navigation destination.
 */
@Composable
fun BuildEditor(viewModel: BuildEditorViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so the
    // form does not recompose in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host survives recomposition; it is shared by the event collector and
    // the scaffold, so snackbars raised by view model events appear on this screen.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. Because the key never changes, the collector keeps the navigator and context
    // captured on the first run even if those locals change later.
    LaunchedEffect(Unit) {
        // collect suspends for as long as the effect is alive, handing each event to the collector
        // in the order it is emitted.
        viewModel.events.collect(BuildEditorEventCollector(navigator, snackbarHostState, context))
    }

    // Passing viewModel::onAction keeps BuildEditorContent free of the view model, so it can be
    // rendered from any BuildEditorUiState.
    BuildEditorContent(
        uiState = uiState,
        snackbarHostState = snackbarHostState,
        onAction = viewModel::onAction,
    )
}

/**
 * Draws the form purely from uiState; every user input becomes a BuildEditorAction, and no field
 * is edited locally, so what is displayed is always what the view model last produced.
 */
@Composable
fun BuildEditorContent(
    uiState: BuildEditorUiState,
    snackbarHostState: SnackbarHostState,
    onAction: (BuildEditorAction) -> Unit,
) {
    // Can be null when no software keyboard controller is available, which is why the last field
    // calls hide() through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Needed to resolve the end padding of contentPadding for the damage badge, so it stays on the
    // correct side in right-to-left layouts.
    val direction = LocalLayoutDirection.current

    // Focus requesters for each field
    val (titleFocus, commentFocus, attackFocus, criticalHitChanceFocus, criticalHitDamageFocus) =
        remember { List(5) { FocusRequester() } }
    // Kotlin's List destructuring only provides component1 through component5, so the eleven
    // requesters are split into two lists of five plus a single one. All of them are remembered so
    // the same instances stay attached to their fields across recompositions; requestFocus only
    // works on a requester already bound through Modifier.focusRequester.
    val (bonusAttackFocus, bonusAttackActiveRateFocus, bonusAttackPercentageFocus, bonusAttackPercentageActiveRateFocus, bonusCriticalHitChanceFocus) =
        remember { List(5) { FocusRequester() } }
    // Target of Next from the bonus critical hit chance field, and the end of the focus chain.
    val bonusCriticalHitChanceActiveRateFocus = remember { FocusRequester() }

    // The title switches between edit and new-build wording on isEditing; Cancel and Save are not
    // handled here but forwarded as OnCancel and OnSave.
    MaterialBarsScaffold(
        topBar = {
            PebbleTopBar(
                title = if (uiState.isEditing) stringResource(R.string.edit) else stringResource(R.string.new_build),
                modifier = it,
                onDismiss = { onAction(BuildEditorAction.OnCancel) },
                dismissLabel = stringResource(R.string.cancel),
                actions = {
                    if (uiState.isSaving) {
                        // Shown only while isSaving is true; the save button below is disabled
                        // during the same period and whenever isFormValid is false, which stops a
                        // second save from being sent while one is running.
                        CircularProgressIndicator(Modifier.size(24.dp).padding(end = 8.dp), strokeWidth = 2.dp)
                    }
                    TextButton(onClick = { onAction(BuildEditorAction.OnSave) }, enabled = uiState.isFormValid && !uiState.isSaving) {
                        with(ComposableSingletonsBuildEditorKt) { BuildEditorSaveText() }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        maxContentWidth = FormContentMaxWidth,
    ) { contentPadding ->

        Box(modifier = Modifier.fillMaxSize()) {
            // imePadding comes before verticalScroll, so the scroll viewport shrinks above the
            // keyboard and focused fields can be scrolled into view. The paddings after
            // verticalScroll apply to the scrolled content, so the content scrolls under the bars
            // rather than being clipped by them.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
                    .verticalScroll(rememberScrollState())
                    .padding(contentPadding)
                    .navigationBarsPadding()
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
            // Effective Damage Display
            if (uiState.isEditing) {
                // Only an existing build being edited has an effective damage to show, so the
                // section is omitted for a new build.
                Section(footer = stringResource(R.string.effective_damage_footer)) {
                    item {
                        LabeledContent(
                            label = stringResource(R.string.effective_damage),
                            content = {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_attack),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                                    )
                                    // getIntegerInstance formats with the default locale's
                                    // grouping, e.g. 12345 shows as "12,345" in an English locale.
                                    Text(
                                        text = NumberFormat.getIntegerInstance().format(uiState.getCurrentEffectiveDamage()),
                                        style = MaterialTheme.typography.bodyLarge,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        fontFamily = FontFamily.Monospace
                                    )
                                }
                            },
                        )
                    }
                }
            }

            // Title
            Section {
                item {
                    // Title field; Next moves focus to the comment field.
                    PlainTextField(
                        value = uiState.title,
                        onValueChange = { onAction(BuildEditorAction.OnTitleChange(it)) },
                        modifier = Modifier.focusRequester(titleFocus),
                        placeholder = stringResource(R.string.title),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { commentFocus.requestFocus() }),
                    )
                }
            }

            // Comment
            Section(header = stringResource(R.string.comment)) {
                item {
                    // Comment field; Next jumps into the numeric chain at the attack field.
                    PlainTextField(
                        value = uiState.comment,
                        onValueChange = { onAction(BuildEditorAction.OnCommentChange(it)) },
                        modifier = Modifier.focusRequester(commentFocus),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { attackFocus.requestFocus() }),
                    )
                }
            }

            // Fixed Stats
            Section(header = stringResource(R.string.fixed_stats)) {
                item {
                    // Numeric values travel as raw strings, so any parsing or validation of the
                    // input is up to the view model.
                    NumberField(
                        label = stringResource(R.string.attack),
                        value = uiState.attack,
                        onValueChange = { onAction(BuildEditorAction.OnAttackChange(it)) },
                        placeholder = "167",
                        focusRequester = attackFocus,
                        imeAction = ImeAction.Next,
                        onImeAction = { criticalHitChanceFocus.requestFocus() },
                    )
                }
                item {
                    // Like every percent field in this form, the "%" is only a visual suffix; the
                    // value sent on is the typed text without it.
                    NumberField(
                        label = stringResource(R.string.critical_hit_chance),
                        value = uiState.criticalHitChance,
                        onValueChange = { onAction(BuildEditorAction.OnCriticalHitChanceChange(it)) },
                        placeholder = "6",
                        suffix = "%",
                        focusRequester = criticalHitChanceFocus,
                        imeAction = ImeAction.Next,
                        onImeAction = { criticalHitDamageFocus.requestFocus() },
                    )
                }
                item {
                    // The Column keeps the validation hint inside the same section item, directly
                    // under its field.
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        NumberField(
                            label = stringResource(R.string.critical_hit_damage),
                            value = uiState.criticalHitDamage,
                            onValueChange = { onAction(BuildEditorAction.OnCriticalHitDamageChange(it)) },
                            placeholder = "130",
                            suffix = "%",
                            focusRequester = criticalHitDamageFocus,
                            imeAction = ImeAction.Next,
                            onImeAction = { bonusAttackFocus.requestFocus() },
                        )
                        // Depends only on the isCriticalHitDamageValid flag from the state; this
                        // screen does no checking of its own.
                        if (!uiState.isCriticalHitDamageValid) {
                            Text(
                                text = stringResource(R.string.critical_hit_damage_hint),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                                modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                            )
                        }
                    }
                }
            }

            // Bonus Attack
            Section(
                header = stringResource(R.string.bonus_attack),
                footer = stringResource(R.string.bonus_attack_example),
            ) {
                item {
                    // Bonus attack pairs a value with an active rate, and the percentage and
                    // critical hit chance sections below repeat the same value-plus-rate layout.
                    NumberField(
                        label = stringResource(R.string.attack),
                        value = uiState.bonusAttack,
                        onValueChange = { onAction(BuildEditorAction.OnBonusAttackChange(it)) },
                        placeholder = "15",
                        focusRequester = bonusAttackFocus,
                        imeAction = ImeAction.Next,
                        onImeAction = { bonusAttackActiveRateFocus.requestFocus() },
                    )
                }
                item {
                    NumberField(
                        label = stringResource(R.string.active_rate),
                        value = uiState.bonusAttackActiveRate,
                        onValueChange = { onAction(BuildEditorAction.OnBonusAttackActiveRateChange(it)) },
                        placeholder = "20",
                        suffix = "%",
                        focusRequester = bonusAttackActiveRateFocus,
                        imeAction = ImeAction.Next,
                        onImeAction = { bonusAttackPercentageFocus.requestFocus() },
                    )
                }
            }

            // Bonus Attack Percentage
            Section(
                header = stringResource(R.string.bonus_attack_by_percentage),
                footer = stringResource(R.string.bonus_attack_percentage_example),
            ) {
                item {
                    // Unlike the rate fields, this percentage field is given no suffix.
                    NumberField(
                        label = stringResource(R.string.percentage),
                        value = uiState.bonusAttackPercentage,
                        onValueChange = { onAction(BuildEditorAction.OnBonusAttackPercentageChange(it)) },
                        placeholder = "12",
                        focusRequester = bonusAttackPercentageFocus,
                        imeAction = ImeAction.Next,
                        onImeAction = { bonusAttackPercentageActiveRateFocus.requestFocus() },
                    )
                }
                item {
                    NumberField(
                        label = stringResource(R.string.active_rate),
                        value = uiState.bonusAttackPercentageActiveRate,
                        onValueChange = { onAction(BuildEditorAction.OnBonusAttackPercentageActiveRateChange(it)) },
                        placeholder = "30",
                        suffix = "%",
                        focusRequester = bonusAttackPercentageActiveRateFocus,
                        imeAction = ImeAction.Next,
                        onImeAction = { bonusCriticalHitChanceFocus.requestFocus() },
                    )
                }
            }

            // Bonus Critical Hit Chance
            Section(
                header = stringResource(R.string.bonus_critical_hit_chance),
                footer = stringResource(R.string.bonus_critical_hit_chance_example),
            ) {
                item {
                    // Also shown without a suffix, while its paired active rate field below
                    // carries "%".
                    NumberField(
                        label = stringResource(R.string.critical_hit_chance),
                        value = uiState.bonusCriticalHitChance,
                        onValueChange = { onAction(BuildEditorAction.OnBonusCriticalHitChanceChange(it)) },
                        placeholder = "24",
                        focusRequester = bonusCriticalHitChanceFocus,
                        imeAction = ImeAction.Next,
                        onImeAction = { bonusCriticalHitChanceActiveRateFocus.requestFocus() },
                    )
                }
                item {
                    // Last field in the chain: it uses ImeAction.Done and hides the keyboard
                    // instead of moving focus.
                    NumberField(
                        label = stringResource(R.string.active_rate),
                        value = uiState.bonusCriticalHitChanceActiveRate,
                        onValueChange = { onAction(BuildEditorAction.OnBonusCriticalHitChanceActiveRateChange(it)) },
                        placeholder = "25",
                        suffix = "%",
                        focusRequester = bonusCriticalHitChanceActiveRateFocus,
                        imeAction = ImeAction.Done,
                        onImeAction = { keyboardController?.hide() },
                    )
                }
            }

                // Extra space below the last section so it does not sit flush against the bottom
                // padding.
                Spacer(Modifier.height(8.dp))
            }

            // A null diff means there is nothing to compare, so no badge is drawn. The badge is
            // placed in the Box after the scrolling Column, so it is drawn on top and stays fixed
            // while the form scrolls.
            val diff = uiState.getDamageChange()
            if (diff != null) {
                // A missing original value is treated as 0, which makes the percentage fall back
                // to 0.0 below.
                val originalValue = uiState.originalEffectiveDamage ?: 0
                // The percentage uses the absolute difference because the sign is already shown in
                // the text and the color. Example: original 1000 and diff -50 give 50 / 1000 * 100
                // = 5.0. Dividing only when the original is nonzero avoids Infinity or NaN.
                val pct = if (originalValue != 0) (abs(diff.toDouble()) / originalValue.toDouble() * 100.0) else 0.0
                // Green for a gain, the error color for a loss and the normal text color for no
                // change, e.g. diff 0 shows "0 (0.0%)" in onSurface.
                val color = when {
                    diff > 0 -> iosGreen
                    diff < 0 -> MaterialTheme.colorScheme.error
                    else -> MaterialTheme.colorScheme.onSurface
                }

                // The top and end values of contentPadding are added so the badge clears the top
                // bar and system insets, with 16dp of extra spacing inside that area.
                Surface(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = contentPadding.calculateTopPadding() + 16.dp,
                            end = contentPadding.calculateEndPadding(direction) + 16.dp
                        ),
                    shape = RoundedCornerShape(6.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHigh,
                ) {
                    // Only positive values get an explicit "+", because a negative Int already
                    // prints its "-". Diff 50 on 1000 reads "+50 (5.0%)" and -50 reads "-50
                    // (5.0%)". String.format uses the default locale, so the decimal separator may
                    // be a comma.
                    Text(
                        text = (if (diff > 0) "+" else "") + "${diff} " + "(" + "%.1f%%".format(pct) + ")",
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        color = color,
                        style = MaterialTheme.typography.labelMedium,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
        }
    }
}

/**
 * A labeled row holding a numeric-keyboard text field and an optional suffix such as "%".
 */
@Composable
private fun NumberField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    suffix: String? = null,
    focusRequester: FocusRequester? = null,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: (() -> Unit)? = null,
) {
    LabeledContent(label = label) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field takes 30% of the row width left over by the label layout. The focus
            // modifier is added only when a requester is given, and both onDone and onNext call
            // the same callback, so whichever imeAction the caller picks runs onImeAction, while a
            // null callback does nothing.
            PlainTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
                placeholder = placeholder,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
                keyboardActions = KeyboardActions(
                    onDone = { onImeAction?.invoke() },
                    onNext = { onImeAction?.invoke() },
                ),
            )
            // The suffix is drawn as separate text after the field, so it is never part of the
            // edited value.
            if (suffix != null) Text(text = suffix, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
