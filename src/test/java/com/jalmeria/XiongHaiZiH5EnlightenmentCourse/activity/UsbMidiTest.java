/*
 * Checks MainActivity's USB MIDI path. Sends reach the MidiOutputDevice stub, whose log packets()
 * reads back, and device events reach Unity as messages. A keyboard only counts once Robolectric's
 * UsbManager lists it with permission; before that, sends write no packets.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Unity;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.UsbMidiDeviceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.selronia.driver.midi.device.MidiInputDevice;

@RunWith(RobolectricTestRunner.class)
public class UsbMidiTest {
    private static final String KEYBOARD = "/dev/bus/usb/001/002";

    private static List<String> packets() {
        List<String> packets = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MidiOutputDevice")) {
            packets.add(item.msg);
        }
        return packets;
    }

    private static void sendAll(MainActivity main) {
        main.sendMidiNoteOn(60, 1, 100);
        main.sendMidiNoteOff(60, 1, 0);
        main.sendMidiControlChange(1, 7, 100);
        // The four SysEx messages are 2, 5, 8 and 11 bytes long, so they split into one to four
        // packets.
        main.sendMidiSystemExclusive(0xF0, 0xF7);
        main.sendMidiSystemExclusive(0xF0, 0x41, 0x10, 0x42, 0xF7);
        main.sendMidiSystemExclusive(0xF0, 1, 2, 3, 4, 5, 6, 0xF7);
        main.sendMidiSystemExclusive(0xF0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0xF7);
    }

    @Test
    public void keyboardAttachesPlaysAndDetaches() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.openUsbMidiDriver("Piano");
        sendAll(main);
        assertTrue(packets().isEmpty());

        UsbDevice keyboard = Shadow.newInstanceOf(UsbDevice.class);
        // Setting mName is what makes getDeviceName return KEYBOARD.
        ReflectionHelpers.setField(keyboard, "mName", KEYBOARD);
        // The true argument grants permission for the device.
        shadowOf((UsbManager) main.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(keyboard, true);
        main.openUsbMidiDriver("Piano");
        sendAll(main);
        // Worked: note on 60, channel 1, velocity 100 gives 09 (cable 0, code 9), 91 (0x90|1), 3C,
        // 64. A 5-byte SysEx gives 04 with three bytes, then 06 with the last two and a 00 pad.
        assertEquals(Arrays.asList("09 91 3C 64", "08 81 3C 00", "0B B1 07 64",
                "06 F0 F7 00",
                "04 F0 41 10", "06 42 F7 00",
                "04 F0 01 02", "04 03 04 05", "06 06 F7 00",
                "04 F0 01 02", "04 03 04 05", "04 06 07 08", "06 09 F7 00"), packets());

        // A helper built straight from the activity also reports input: channel 2, note 64 arrive
        // in Unity as JSON with the device name, whose slashes the JSON encoding escapes.
        UsbMidiDeviceHelper driver = new UsbMidiDeviceHelper(main, "Piano");
        driver.onMidiNoteOn(new MidiInputDevice(keyboard), 0, 2, 64, 90);
        driver.onMidiNoteOff(new MidiInputDevice(keyboard), 0, 2, 64, 0);
        // Closing reports the keyboard as detached; the first open, with no keyboard, sent Unity
        // nothing, since the list starts with the attach.
        main.closeUsbMidiDriver();
        assertEquals(Arrays.asList(
                "Piano.OnMidiOutputDeviceAttached: " + KEYBOARD,
                "Piano.OnMidiNoteOn: {\"deviceName\":\"" + KEYBOARD.replace("/", "\\/") + "\",\"channel\":2,\"note\":64,\"velocity\":90}",
                "Piano.OnMidiNoteOff: {\"deviceName\":\"" + KEYBOARD.replace("/", "\\/") + "\",\"channel\":2,\"note\":64,\"velocity\":0}",
                "Piano.OnMidiOutputDeviceDetached: " + KEYBOARD), Unity.messages());
    }
}
