/*
 * Stand-in for the USB MIDI driver library (it drives a device; not served). open() reports each
 * USB device that UsbManager lists as an attached MIDI input and output device, close() reports
 * them detached. The MIDI input callbacks are the ones a subclass receives from the driver.
 */
package jp.selronia.driver.midi.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

import jp.selronia.driver.midi.device.MidiInputDevice;
import jp.selronia.driver.midi.device.MidiOutputDevice;

public abstract class UsbMidiDriver {
    private final Context context;
    private final List<MidiInputDevice> inputDevices = new ArrayList<>();
    private final List<MidiOutputDevice> outputDevices = new ArrayList<>();

    public UsbMidiDriver(Context context) {
        this.context = context;
    }

    public void open() {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return;
        }
        // Each listed USB device is reported here as both a MIDI input and a MIDI output device,
        // with no check of its interfaces or of USB permission, unlike the library, which reports
        // only devices that have MIDI endpoints and that it has been allowed to open.
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            onDeviceAttached(usbDevice);
            MidiInputDevice input = new MidiInputDevice(usbDevice);
            inputDevices.add(input);
            onMidiInputDeviceAttached(input);
            MidiOutputDevice output = new MidiOutputDevice(usbDevice);
            outputDevices.add(output);
            onMidiOutputDeviceAttached(output);
        }
    }

    public void close() {
        for (MidiInputDevice input : inputDevices) {
            onMidiInputDeviceDetached(input);
        }
        for (MidiOutputDevice output : outputDevices) {
            onMidiOutputDeviceDetached(output);
            onDeviceDetached(output.getUsbDevice());
        }
        inputDevices.clear();
        outputDevices.clear();
    }

    public abstract void onDeviceAttached(UsbDevice usbDevice);

    public abstract void onDeviceDetached(UsbDevice usbDevice);

    public abstract void onMidiInputDeviceAttached(MidiInputDevice midiInputDevice);

    public abstract void onMidiOutputDeviceAttached(MidiOutputDevice midiOutputDevice);

    public abstract void onMidiInputDeviceDetached(MidiInputDevice midiInputDevice);

    public abstract void onMidiOutputDeviceDetached(MidiOutputDevice midiOutputDevice);

    /**
     * Nothing in this stub calls this or any of the following MIDI message callbacks, while the
     * library calls them as messages arrive from an attached input device.
     */
    public abstract void onMidiNoteOff(MidiInputDevice sender, int cable, int channel, int note, int velocity);

    public abstract void onMidiNoteOn(MidiInputDevice sender, int cable, int channel, int note, int velocity);

    public abstract void onMidiPolyphonicAftertouch(MidiInputDevice sender, int cable, int channel, int note, int pressure);

    public abstract void onMidiControlChange(MidiInputDevice sender, int cable, int channel, int function, int value);

    public abstract void onMidiProgramChange(MidiInputDevice sender, int cable, int channel, int program);

    public abstract void onMidiChannelAftertouch(MidiInputDevice sender, int cable, int channel, int pressure);

    public abstract void onMidiPitchWheel(MidiInputDevice sender, int cable, int channel, int amount);

    public abstract void onMidiSystemExclusive(MidiInputDevice sender, int cable, byte[] systemExclusive);

    public abstract void onMidiSystemCommonMessage(MidiInputDevice sender, int cable, byte[] bytes);

    public abstract void onMidiSingleByte(MidiInputDevice sender, int cable, int byte1);

    public abstract void onMidiTimeCodeQuarterFrame(MidiInputDevice sender, int cable, int timing);

    public abstract void onMidiSongSelect(MidiInputDevice sender, int cable, int song);

    public abstract void onMidiSongPositionPointer(MidiInputDevice sender, int cable, int position);

    public abstract void onMidiTuneRequest(MidiInputDevice sender, int cable);

    public abstract void onMidiTimingClock(MidiInputDevice sender, int cable);

    public abstract void onMidiStart(MidiInputDevice sender, int cable);

    public abstract void onMidiContinue(MidiInputDevice sender, int cable);

    public abstract void onMidiStop(MidiInputDevice sender, int cable);

    public abstract void onMidiActiveSensing(MidiInputDevice sender, int cable);

    public abstract void onMidiReset(MidiInputDevice sender, int cable);

    public abstract void onMidiMiscellaneousFunctionCodes(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3);

    public abstract void onMidiCableEvents(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3);
}
