/*
 * Stand-in for the USB MIDI driver's output device (a device; not served): each send logs, tag
 * "MidiOutputDevice", the 4-byte USB-MIDI event packets it would write to the device.
 */
package jp.selronia.driver.midi.device;

import android.hardware.usb.UsbDevice;
import android.util.Log;

public class MidiOutputDevice {
    private final UsbDevice usbDevice;

    public MidiOutputDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public void sendMidiNoteOn(int cable, int channel, int note, int velocity) {
        writePacket(0x9, cable, 0x90 | (channel & 0xf), note, velocity);
    }

    public void sendMidiNoteOff(int cable, int channel, int note, int velocity) {
        writePacket(0x8, cable, 0x80 | (channel & 0xf), note, velocity);
    }

    public void sendMidiControlChange(int cable, int channel, int function, int value) {
        writePacket(0xb, cable, 0xb0 | (channel & 0xf), function, value);
    }

    /**
     * Three bytes a packet (code index 0x4) until the last one, which ends the message with one,
     * two or three bytes (0x5, 0x6, 0x7).
     */
    public void sendMidiSystemExclusive(int cable, int[] systemExclusive) {
        int i = 0;
        while (systemExclusive.length - i > 3) {
            writePacket(0x4, cable, systemExclusive[i], systemExclusive[i + 1], systemExclusive[i + 2]);
            i += 3;
        }
        int left = systemExclusive.length - i;
        writePacket(0x4 + left, cable, systemExclusive[i],
                left > 1 ? systemExclusive[i + 1] : 0, left > 2 ? systemExclusive[i + 2] : 0);
    }

    private void writePacket(int codeIndex, int cable, int byte1, int byte2, int byte3) {
        Log.i("MidiOutputDevice", String.format("%02X %02X %02X %02X",
                ((cable & 0xf) << 4) | codeIndex, byte1 & 0xff, byte2 & 0xff, byte3 & 0xff));
    }
}
