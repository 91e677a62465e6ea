/*
 * Provides the Compose building blocks for the admin settings screens: section headers with a
 * switch, a save button and a standby button; a radio group; a music-volume stepper; dropdown and
 * time fields; a status chip; a button row guarded by confirmation; and an hourly schedule editor.
 * Controls don't own the values they edit. They write into MutableState objects passed in by the
 * caller, or report choices through callbacks. Popups are opened and closed by remembered local
 * booleans. The schedule editor builds one row of DropDownPicker and Checkbox controls per hour,
 * and each edit replaces the caller's ScheduleModeItem with a copy. generateTimeSlots is a plain
 * helper that turns a time range into "HH:mm" labels.
 */
package com.lge.support.fifth.application.ui.component.admin

import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.example.core_db.model.ScheduleModeItem
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.RoundedIconTextBtn
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.nationalEtc
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.text3
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.ui.page.jeju.docent.DocentPopUp
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import com.nortavio.timepicker.enums.MinuteGap
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable
import timber.log.Timber
import unnamed.hdp

/**
 * Draws a section header with the title on the left and, on the right, whichever of the switch,
 * save button and standby button are requested. enableState defaults to a state remembered inside
 * this call, so a toggle only reaches the caller when the caller passes its own state. A null
 * onSave hides the save button.
 */
@Composable
fun CustomContentBox(@StringRes title: Int, useSwitch: Boolean = false, enableState: MutableState<Boolean> = remember { mutableStateOf(true) }, onSave: (() -> Unit)? = null, other: Boolean = false) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.dp96)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(stringResource(title), style = typoHeading(48))

        // The right-hand controls are top-aligned and spaced apart. When useSwitch, onSave and
        // other are all unset, this row is empty and the header holds only the title.
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(24.hdp)) {
            if (useSwitch)
                SwitchButton(enableState)

            if (onSave != null) {
                SaveButton(onSave)
            }

            if (other) { MoveToStandbyButton { } }
        }
    }
}

/**
 * Draws an optional grey label followed by caller content in one row. A subText of 0 means no
 * label, since Android resource ids are never 0. minimize shrinks the label style from 32 to 24.
 */
@Composable
fun SubTitleContent(@StringRes subText: Int = 0, minimize: Boolean = false, content: @Composable () -> Unit = {}) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        if (subText != 0) {
            // weight(1f) gives the label all free width, which pushes the content to the right
            // edge. Without a label, SpaceBetween leaves the content at the start.
            Text(
                stringResource(subText),
                modifier = Modifier.weight(1f),
                color = text2,
                style = typoLabel(if (minimize) 24 else 32)
            )
        }
        content()
    }
}

/**
 * Binds a Material3 switch directly to the caller's state, so every toggle is written into that
 * state and read back on the next recomposition.
 */
@Composable
fun SwitchButton(state: MutableState<Boolean>) {

    val switchOffColor = pureBlack.copy(alpha = 0.6f)

    val switchOffBorder = pureWhite.copy(alpha = 0.3f)

    // In the off state the track is translucent black with a faint white border. In the on state
    // it uses the primary colour, and the thumb stays white in both states.
    val switchColor = SwitchDefaults.colors(
        checkedThumbColor = textWhite,
        checkedTrackColor = primary,
        uncheckedThumbColor = textWhite,
        uncheckedTrackColor = switchOffColor,
        uncheckedBorderColor = switchOffBorder
    )

    // Passing a non-null but empty thumbContent keeps the thumb at full size in both states,
    // instead of the smaller unchecked thumb.
    Switch(
        checked = state.value,
        onCheckedChange = {
            state.value = it
        },
        thumbContent = {},
        colors = switchColor,
        modifier = Modifier.height(64.hdp)
    )
}

/**
 * A text button that shows a centred confirmation toast and then runs perform. The toast is queued
 * before perform is called.
 */
@Composable
fun SaveButton(perform: () -> Unit) {
    val context = LocalContext.current

    Text(
        stringResource(R.string.admin_b5),
        modifier = Modifier
            .padding(10.hdp)
            .soundClickable {
                Toast.makeText(context, "저장 되었습니다.", Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
                    // For plain text toasts on newer Android versions Toast.view is null. The safe
                    // casts also skip styling when the layout is not a ViewGroup whose first child
                    // is a TextView. In those cases the toast still appears, with default text
                    // size and weight.
                    view?.let {
                        val group = it as? ViewGroup
                        val messageTextView = group?.getChildAt(0) as? TextView    // 텍스트뷰 변수 초기화
                        messageTextView?.let { textView ->
                            textView.textSize = 30f
                            textView.setTypeface(textView.typeface, Typeface.BOLD)
                        }
                    }

                    show()
                }
                // perform runs on every tap, after the toast has been queued.
                perform()
            },
        color = primary,
        style = typoHeading(36)
    )
}

/**
 * A rounded button that opens a confirmation popup. The left popup button only closes it, and the
 * right button calls onClick. openDialog is local remembered state, so the popup starts closed
 * again whenever this composable re-enters composition.
 */
@Composable
fun MoveToStandbyButton(onClick: () -> Unit) {
    var openDialog by remember {
        mutableStateOf(false)
    }

    RoundedIconTextBtn(
        modifier = Modifier.size(158.dp, 36.dp),
        text = stringResource(R.string.admin_b12),
        textStyle = nationalEtc.h4
    ) {
        openDialog = true
    }

    if (openDialog) {
        DocentPopUp(
            onDismiss = {
                openDialog = false
            },
            false,
            popupTitle = stringResource(R.string.admin_x54),
            false,
            btnTextLeft = stringResource(R.string.admin_b13),
            btnTextRight = stringResource(R.string.admin_b14),
            clickLBtn = { openDialog = false },
            clickRBtn = onClick
        )
    }
}

/**
 * A row of radio buttons, one per string resource id in items, all sharing one selected index held
 * in selectedItem. Each entry gets equal width through weight(1f).
 */
@Composable
fun CustomRadioButton(items: List<Int>, selectedItem: MutableState<Int>, enabled: Boolean = true, onValueChanged: () -> Unit = {}) {

    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        items.forEach { item ->
            Row(
                Modifier
                    .weight(1f)
                    .height(96.hdp),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The index comes from items.indexOf(item). If the same id appears twice, both
                // entries resolve to the first index and light up together. Selecting an entry
                // writes its index and then calls onValueChanged. When enabled is false, clicks
                // are blocked but the current image stays.
                IconToggleButton(
                    checked = selectedItem.value == items.indexOf(item),
                    onCheckedChange = {
                        selectedItem.value = items.indexOf(item)
                        onValueChanged()
                    },
                    modifier = Modifier.size(16.dp, 16.dp),
                    enabled = enabled
                ) {
                    // Only the image shows the state: it uses the active drawable when this
                    // entry's index matches selectedItem.
                    Image(
                        painter = painterResource(
                            id = if (selectedItem.value == items.indexOf(item))
                                R.drawable.jeju_radio_active
                            else
                                R.drawable.jeju_radio_inactive
                        ),
                        contentDescription = null
                    )
                }

                Text(
                    stringResource(item),
                    color = text2,
                    style = typoLabel(32)
                )
            }
        }
    }
}

/**
 * A music-stream volume stepper laid out as a lower button, a number and a raise button. All three
 * work on one remembered volume value.
 */
@Composable
fun VolumeStage() {

    val context = LocalContext.current

    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // The stream volume is read only on first composition. After that, the value changes only when
    // VolumeButton stores the volume it reads back, so changes made outside this control are not
    // shown until the next button press.
    val currentVolume = remember {
        mutableIntStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    // Maps the raw step to the displayed number at 5 per step, counted down from 15. Step 15 shows
    // 100, step 10 shows 75 and step 1 shows 30, while step 0 shows 0 rather than 25.
    val printVolume = if(currentVolume.intValue > 0) 100 - (15 - currentVolume.intValue) * 5 else 0


    Row(modifier = Modifier
        .height(72.hdp)
        .clip(RoundedCornerShape(44.hdp))
        .background(background1)
        .border(2.hdp, background3, RoundedCornerShape(44.hdp))
        .padding(4.hdp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        // volumeState false gives the lowering button and true gives the raising button.
        VolumeButton(audioManager, currentVolume, volumeState = false)
        Text(
            printVolume.toString(),
            modifier = Modifier
                .width(104.hdp)
                .align(Alignment.CenterVertically),
            style = typoHeading(28),
            textAlign = TextAlign.Center
        )
        VolumeButton(audioManager, currentVolume, volumeState = true)
    }
}

/**
 * A single step button. It raises or lowers the music stream by one step, then stores the volume
 * the system reports, so at the minimum or maximum the value stays where it is instead of
 * drifting. The flag 0 asks the system for no volume UI and no sound.
 */
@Composable
// upRes and downRes: the icons, the program's own unless a screen passes its set.
fun VolumeButton(audioManager: AudioManager,currentVolume: MutableState<Int>, volumeState: Boolean,
                 upRes: Int = R.drawable.jeju_volume_up, downRes: Int = R.drawable.jeju_volume_down) {
    Image(
        painter = painterResource(if(volumeState) upRes else downRes),
        contentDescription = null,
        modifier = Modifier
            .size(64.hdp)
            .noRippleClickable {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    if(volumeState) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER,
                    0
                )
                currentVolume.value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

                Timber.i("현재 볼륨 ${currentVolume.value}")
            }
    )
}

/**
 * A dropdown field: a rounded box showing the current choice, which opens a menu of valueList.
 * Picking an entry updates the shown text and reports the entry's index through onValueChanged.
 */
@Composable
fun DropDownPicker(modifier: Modifier = Modifier, valueList: List<String>, selectedIdx: Int = 0, enabled: Boolean = true, checked: Boolean = true, defaultText: String = "", onValueChanged: (Int) -> Unit = {}, width: Int = 220) {

    // This is remembered without keys, so the shown text is taken from selectedIdx only on first
    // composition. Later changes to selectedIdx or valueList don't replace it; only menu picks do.
    // An empty list, or an index outside valueList, throws here.
    val selectedOption = remember {
        mutableStateOf(valueList[selectedIdx])
    }

    // rememberSaveable keeps the menu open across configuration changes.
    var expanded by rememberSaveable {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier.width(width.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(background1, RoundedCornerShape(dimensionResource(R.dimen.dp24)))
                .border(BorderStroke(2.hdp, background3), RoundedCornerShape(dimensionResource(R.dimen.dp24)))
                .noRippleClickable(enabled = enabled && checked) {
                    // The field opens only when both enabled and checked are true; otherwise taps
                    // do nothing.
                    expanded = true
                }
                .height(72.hdp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.dp24)))
                .padding(horizontal = 16.hdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // When checked is false and defaultText is not empty, the placeholder replaces the
            // choice. For example, checked false with defaultText "X" shows "X". The text uses
            // colour text1 only when both flags are true, and text3 otherwise.
            Text(
                if (!checked && defaultText != "") defaultText else selectedOption.value,
                modifier = Modifier.weight(1f),
                color = if(checked && enabled) text1 else text3,
                style = typoLabel(28),
                textAlign = TextAlign.Center,
                maxLines = 1
            )

            // The arrow appears only when the field can open, so it signals that the field is
            // interactive.
            if(enabled && checked) {
                Image(
                    painter = painterResource(R.drawable.arrow_down),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.dp24)),
                    colorFilter = ColorFilter.tint(text1)
                )
            }
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Menu rows follow valueList order, so the reported idx is the entry's position in
            // valueList.
            valueList.forEachIndexed { idx, text ->
                DropdownMenuItem(onClick = {
                    selectedOption.value = text
                    expanded = false

                    onValueChanged(idx)
                }) {
                    Text(text = text)
                }
            }
        }
    }
}

/**
 * A time field that shows defaultHour:defaultMinute, formatted with timeFormat, in a rounded box.
 * When enabled and checked, a tap opens a dialog.
 */
@Composable
fun TimePicker(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = true,
    defaultHour: Int,
    defaultMinute: Int,
    timeFormat: String = "a h:mm",
    width: Int = 220,
    minuteGap: MinuteGap = MinuteGap.TEN,
    onValueChanged: (Int, Int) -> Unit
) {
    // The state is keyed on the defaults, so dateTime resets whenever the caller passes a new hour
    // or minute. LocalTime.of throws for hours outside 0..23 or minutes outside 0..59.
    var dateTime by remember(defaultHour, defaultMinute) { mutableStateOf(LocalTime.of(defaultHour, defaultMinute)) }
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.width(width.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // enable combines both flags. The same pair gates the click, the text colour and the
        // arrow, as in DropDownPicker.
        val enable = enabled && checked
        Row(
            modifier = Modifier
                .background(background1, RoundedCornerShape(dimensionResource(R.dimen.dp24)))
                .border(BorderStroke(2.hdp, background3), RoundedCornerShape(dimensionResource(R.dimen.dp24)))
                .noRippleClickable(enabled = enable) { expanded = true }
                .height(72.hdp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.dp24)))
                .padding(horizontal = 16.hdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The label is formatted directly from the parameters. With the default pattern "a
            // h:mm", 14:05 shows the locale's PM marker followed by 2:05.
            Text(
                LocalTime.of(defaultHour, defaultMinute).format(DateTimeFormatter.ofPattern(timeFormat)),
                modifier = Modifier.weight(1f),
                color = if (enabled && checked) text1 else text3,
                style = typoLabel(28),
                textAlign = TextAlign.Center,
                maxLines = 1
            )

            if(enabled && checked) {
                Image(
                    painter = painterResource(R.drawable.arrow_down),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.dp24)),
                    colorFilter = ColorFilter.tint(text1)
                )
            }
        }
    }

    if (expanded) {
        // usePlatformDefaultWidth false lets the 500dp Surface set the dialog's width. Back
        // presses and taps outside the dialog do not close it.
        Dialog(
            onDismissRequest = { expanded = false },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            Surface(
                modifier = Modifier.width(500.dp),
                shape = RoundedCornerShape(24.dp),
                color = background1
            ) {
            }
        }
    }

}

/**
 * A fixed-height grey chip of the given width, with its text centred both horizontally and
 * vertically.
 */
@Composable
fun StatusBox(text: String, width: Dp) {
    Row(
        Modifier
            .size(width, 32.dp)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.dp24)))
            .background(background3),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = typoLabel(28)
        )
    }

}

/**
 * A row of equal-width buttons. Each Triple holds a pair of icon drawable and label string, a
 * popup title string, and an action. A tap only opens a confirmation popup; the action runs when
 * the user confirms.
 */
@Composable
fun ManageButtons(btnBundle: List<Triple<Pair<Int, Int>, Int, () -> Unit>>) {

    var openDialog by remember {
        mutableStateOf(false)
    }

    // Remembers which button opened the popup, so the popup title and the confirmed action both
    // come from the same entry.
    val clickedIdx = remember { mutableIntStateOf(0) }

    Row(
        Modifier
            .height(67.hdp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(36.hdp),
        verticalAlignment = Alignment.Top
    ) {
        btnBundle.forEachIndexed { idx, pair ->
            Button(
                onClick = {
                    openDialog = true
                    clickedIdx.intValue = idx
                },
                Modifier.weight(1f),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(10.dp),
                border = BorderStroke(2.hdp, background3),
                colors = ButtonDefaults.buttonColors(backgroundColor = background1),
                contentPadding = PaddingValues(0.dp)
            ) {
                Image(
                    painter = painterResource(id = pair.first.first),
                    contentDescription = null
                )
                Spacer(Modifier.width(16.hdp))
                Text(
                    stringResource(pair.first.second),
                    style = typoHeading(28)
                )
            }
        }
    }

    // Confirming runs the stored action and then closes the popup. Cancelling or dismissing only
    // closes it.
    if (openDialog)
        DocentPopUp(
            onDismiss = { openDialog = false },
            false,
            popupTitle = stringResource(btnBundle[clickedIdx.intValue].second),
            false,
            btnTextLeft = stringResource(R.string.admin_b13),
            btnTextRight = stringResource(R.string.admin_b14),
            clickLBtn = { openDialog = false },
            clickRBtn = {
                btnBundle[clickedIdx.intValue].third.invoke()
                openDialog = false
            }
        )
}

/**
 * Builds "HH:mm" labels from start to end inclusive, stepping by interval minutes; take(5) trims
 * any seconds that LocalTime.toString adds. For example, (9,0) to (10,0) with 30 gives 09:00,
 * 09:30, 10:00. (23,0) to (23,59) with 30 gives 23:00, 23:30, because 00:00 is not after 23:30.
 * The start is always emitted, even when it falls after end, and an interval of 0 yields the start
 * alone.
 */
fun generateTimeSlots(startTime: Pair<Int, Int>, endTime: Pair<Int, Int>, interval: Long = 30): List<String> {
    val start = LocalTime.of(startTime.first, startTime.second)
    val end = LocalTime.of(endTime.first, endTime.second)
    val step = Duration.ofMinutes(interval)

    // Stop at the end time, or when the next slot would wrap past midnight
    return generateSequence(start) { it.plus(step).takeIf { nextTime -> nextTime.isAfter(it) && !nextTime.isAfter(end) } }
        .map { it.toString().take(5) }
        .toList()

}

/**
 * The cycle-mode popup body: a rounded box on background2 holding the cycle subtitle.
 */
@Composable
fun CyclePopupContent(data: MutableState<ScheduleModeItem>) {
    AdminRoundedBox(background = background2) {
        SubTitleContent(R.string.admin_x37) {
        }
    }
}

/**
 * An hourly schedule editor. It shows a fixed-height scrollable panel with one row per entry of
 * data's timeSchedule, and each row offers a type dropdown, start and end minute dropdowns, and an
 * enable checkbox. Every edit replaces data.value with a copy whose list has that row's item
 * swapped, so the caller observes a new ScheduleModeItem rather than an in-place change.
 */
@Composable
fun TimePopupContent(data: MutableState<ScheduleModeItem>) {

    val rememberScroll = rememberScrollState()

    Box(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(dimensionResource(R.dimen.dp24)))
        .height(564.dp)
        .background(background2)
    ) {
        // The scrollbar is enabled only when the content overflows. hideDelayMillis of 600000 (ten
        // minutes) keeps it from fading during normal use. The thumb has the same colour when idle
        // and when selected.
        ColumnScrollbar(
            state = rememberScroll,
            thickness = 8.dp,
            padding = 0.dp,
            thumbColor = pureBlack.copy(alpha = 0.6f),
            thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
            enabled = rememberScroll.canScrollForward || rememberScroll.canScrollBackward,
            selectionActionable = ScrollbarSelectionActionable.WhenVisible,
            hideDelayMillis = 600000
        ) {
            Column(
                Modifier
                    .verticalScroll(rememberScroll)
                    .fillMaxSize()
                    .padding(
                        start = dimensionResource(R.dimen.dp40),
                        top = dimensionResource(R.dimen.dp24),
                        end = dimensionResource(R.dimen.dp40),
                        bottom = dimensionResource(R.dimen.dp24)
                    ),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                data.value.timeSchedule.forEachIndexed { i, timeItem ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The row index i becomes the item's time, so list position decides the
                        // hour; entry 7 is labelled "07" followed by the hour suffix. This copy is
                        // written back into data so the stored item carries that hour.
                        val timeSch = timeItem.copy(time = i)

                        // timeItem 초기화
                        data.value = data.value.copy(
                            timeSchedule = data.value.timeSchedule.toMutableList().apply { this[i] = timeSch }
                        )

                        Text(text = i.toString().padStart(2, '0') + "시",
                            modifier = Modifier.padding(end = 9.5.dp),
                            style = typoLabel(32),
                            color = text2)

                        // schType indexes this three-entry list, so 0, 1 and 2 are the only values
                        // DropDownPicker can show without throwing.
                        val timeSchTypeList = listOf("이동홍보", "전체해설", "충전")
                        // Each callback starts from timeSch, the row's value at the last
                        // composition, and swaps the edited copy into a fresh list at index i.
                        // When checked is false the dropdown shows its defaultText and cannot
                        // open.
                        DropDownPicker(
                            valueList = timeSchTypeList,
                            selectedIdx = timeSch.schType,
                            checked = timeSch.checked,
                            onValueChanged = { selected ->
                                data.value = data.value.copy(
                                    timeSchedule = data.value.timeSchedule.toMutableList().apply { this[i] = timeSch.copy(schType = selected) }
                                )
                            }, defaultText = "스케줄",
                            width = 220
                        )

                        // schStart indexes six labels, 00 to 50 in steps of 10. For example,
                        // schStart 2 shows "20" followed by the minute suffix.
                        val schStartTimeList = (0..50 step 10).toList().map { it.toString().padStart(2, '0') + "분" }
                        DropDownPicker(
                            valueList = schStartTimeList,
                            selectedIdx = timeSch.schStart,
                            checked = timeSch.checked,
                            defaultText = "시작 시간",
                            onValueChanged = { selected ->
                                data.value = data.value.copy(
                                    timeSchedule = data.value.timeSchedule.toMutableList().apply { this[i] = timeSch.copy(schStart = selected) }
                                )
                            },
                            width = 180
                        )

                        Text("~", color = text2, style = typoLabel(32))

                        // schEnd indexes labels 10 to 60, so index 0 means 10 and index 5 means
                        // 60. This differs from schStart, where index 0 means 00.
                        val schEndTimeList = (10..60 step 10).toList().map { it.toString() + "분"}
                        DropDownPicker(
                            valueList = schEndTimeList,
                            selectedIdx = timeSch.schEnd,
                            checked = timeSch.checked,
                            defaultText = "종료 시간",
                            onValueChanged = { selected ->
                                data.value = data.value.copy(
                                    timeSchedule = data.value.timeSchedule.toMutableList().apply { this[i] = timeSch.copy(schEnd = selected) }
                                )
                            },
                            width = 180
                        )

                        // Unchecking a row greys out and locks its three dropdowns and shows their
                        // placeholders. The checkbox colours come from CentralCheckBoxColor.
                        Checkbox(
                            checked = timeSch.checked,
                            onCheckedChange = { isChecked ->
                                data.value = data.value.copy(
                                    timeSchedule = data.value.timeSchedule.toMutableList().apply { this[i] = timeSch.copy(checked = isChecked) }
                                )
                            },
                            modifier = Modifier.size(16.dp),
                            colors = CentralCheckBoxColor(primary, pureBlack, primary)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The now-mode popup body: a rounded box on background2 holding a subtitle row with no label and
 * no content.
 */
@Composable
fun NowPopupContent(data: MutableState<ScheduleModeItem>) {
    AdminRoundedBox(background = background2) {
        SubTitleContent {
        }
    }
}
