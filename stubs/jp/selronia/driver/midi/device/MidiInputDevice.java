/*
 * Stand-in for the USB MIDI driver's input device (a device; not served): the USB device that
 * MIDI messages come from.
 */
package jp.selronia.driver.midi.device;

import android.hardware.usb.UsbDevice;

public class MidiInputDevice {
    private final UsbDevice usbDevice;

    public MidiInputDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }
}
