/*
 * Bridges USB MIDI events from UsbMidiDriver to the Unity game object named at construction. When
 * an output device attaches or detaches, the public midiOutputDevice1 field is updated and the
 * device name is sent to Unity. Note-on and note-off from any input device are packed into a JSON
 * string and sent to Unity. All other driver callbacks have empty bodies, so those MIDI messages
 * are dropped. Every Unity message goes to the object named by callbackObjName.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.unity3d.player.UnityPlayer;

import jp.selronia.driver.midi.device.MidiInputDevice;
import jp.selronia.driver.midi.device.MidiOutputDevice;
import jp.selronia.driver.midi.util.UsbMidiDriver;

import org.json.JSONException;
import org.json.JSONObject;

public class UsbMidiDeviceHelper extends UsbMidiDriver {

    // MIDIデバイス. 複数台接続された場合は、適宜対応してください.
    public MidiOutputDevice midiOutputDevice1;
    private MidiOutputDeviceListener midiOutputDeviceListen;

    public MidiOutputDeviceListener getMidiOutputDeviceListen() {
        return midiOutputDeviceListen;
    }

    public void setMidiOutputDeviceListen(MidiOutputDeviceListener midiOutputDeviceListen) {
        this.midiOutputDeviceListen = midiOutputDeviceListen;
    }

    /**
     * super(context) must run first. The context and Unity object name are then stored for the
     * callbacks, and each Unity message is addressed to callbackObjName.
     */
    public UsbMidiDeviceHelper(Context context, String callbackObjName) {
        super(context);

        this.context = context;
        this.callbackObjName = callbackObjName;
    }
    private Context context;
    private String callbackObjName;

    @Override
    public void onDeviceAttached(UsbDevice usbDevice) {
    }

    @Override
    public void onDeviceDetached(UsbDevice usbDevice) {
    }

    @Override
    public void onMidiInputDeviceAttached(MidiInputDevice midiInputDevice) {
    }

    @Override
    public void onMidiOutputDeviceAttached(MidiOutputDevice midiOutputDevice) {
        // Only one output device is kept, so a later attach replaces the reference to the earlier
        // one.
        midiOutputDevice1 = midiOutputDevice;

        // Unity receives the USB device name as a plain string, not as JSON as with the note
        // events.
        UnityPlayer.UnitySendMessage(callbackObjName, "OnMidiOutputDeviceAttached", midiOutputDevice.getUsbDevice().getDeviceName());
    }

    @Override
    public void onMidiInputDeviceDetached(MidiInputDevice midiInputDevice) {

    }

    @Override
    public void onMidiOutputDeviceDetached(MidiOutputDevice midiOutputDevice) {
        // Set to null so callers see no output device after a detach. The device name for the
        // Unity message is still read from the argument.
        midiOutputDevice1 = null;

        UnityPlayer.UnitySendMessage(callbackObjName, "OnMidiOutputDeviceDetached", midiOutputDevice.getUsbDevice().getDeviceName());

    }

    @Override
    public void onMidiNoteOff(MidiInputDevice midiInputDevice, int cable, int channel, int note, int velocity) {
        // Payload keys are deviceName, channel, note and velocity; the cable number is not
        // included. For example, note 60 released on channel 0 gives note 60 and channel 0 in the
        // JSON. If a put throws, the exception is only printed and the partly filled object is
        // still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("deviceName", midiInputDevice.getUsbDevice().getDeviceName());
            obj.put("channel", channel);
            obj.put("note", note);
            obj.put("velocity", velocity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage(callbackObjName, "OnMidiNoteOff", obj.toString());
    }

    @Override
    public void onMidiNoteOn(MidiInputDevice midiInputDevice, int cable, int channel, int note, int velocity) {
        // Same payload as onMidiNoteOff but sent to the Unity method OnMidiNoteOn, so Unity tells
        // a press from a release only by which method is called.
        JSONObject obj = new JSONObject();
        try {
            obj.put("deviceName", midiInputDevice.getUsbDevice().getDeviceName());
            obj.put("channel", channel);
            obj.put("note", note);
            obj.put("velocity", velocity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage(callbackObjName, "OnMidiNoteOn", obj.toString());

    }

    /**
     * This and every override below it have empty bodies. Aftertouch, control change, program
     * change, pitch wheel, system exclusive, timing and transport messages arrive from the driver
     * but are not passed to Unity.
     */
    @Override
    public void onMidiPolyphonicAftertouch(MidiInputDevice midiInputDevice, int cable, int channel, int note, int pressure) {
    }

    @Override
    public void onMidiControlChange(MidiInputDevice midiInputDevice, int cable, int channel, int function, int value) {
    }

    @Override
    public void onMidiProgramChange(MidiInputDevice midiInputDevice, int cable, int channel, int program) {
    }

    @Override
    public void onMidiChannelAftertouch(MidiInputDevice midiInputDevice, int cable, int channel, int pressure) {
    }

    @Override
    public void onMidiPitchWheel(MidiInputDevice midiInputDevice, int cable, int channel, int amount) {
    }

    @Override
    public void onMidiSystemExclusive(MidiInputDevice midiInputDevice, int cable, byte[] systemExclusive) {
    }

    @Override
    public void onMidiSystemCommonMessage(MidiInputDevice midiInputDevice, int cable, byte[] bytes) {
    }

    @Override
    public void onMidiSingleByte(MidiInputDevice midiInputDevice, int cable, int byte1) {
    }

    @Override
    public void onMidiTimeCodeQuarterFrame(MidiInputDevice midiInputDevice, int cable, int timing) {

    }

    @Override
    public void onMidiSongSelect(MidiInputDevice midiInputDevice, int cable, int song) {

    }

    @Override
    public void onMidiSongPositionPointer(MidiInputDevice midiInputDevice, int cable, int position) {

    }

    @Override
    public void onMidiTuneRequest(MidiInputDevice midiInputDevice, int cable) {

    }

    @Override
    public void onMidiTimingClock(MidiInputDevice midiInputDevice, int cable) {

    }

    @Override
    public void onMidiStart(MidiInputDevice midiInputDevice, int cable) {

    }

    @Override
    public void onMidiContinue(MidiInputDevice midiInputDevice, int cable) {

    }

    @Override
    public void onMidiStop(MidiInputDevice midiInputDevice, int cable) {

    }

    @Override
    public void onMidiActiveSensing(MidiInputDevice midiInputDevice, int cable) {

    }

    @Override
    public void onMidiReset(MidiInputDevice midiInputDevice, int cable) {

    }

    @Override
    public void onMidiMiscellaneousFunctionCodes(MidiInputDevice midiInputDevice, int cable, int byte1, int byte2, int byte3) {

    }

    @Override
    public void onMidiCableEvents(MidiInputDevice midiInputDevice, int cable, int byte1, int byte2, int byte3) {

    }

    /**
     * Callback type taking a MidiOutputDevice; an instance is stored and read only through
     * setMidiOutputDeviceListen and getMidiOutputDeviceListen.
     */
    public interface MidiOutputDeviceListener {
        public void callback(MidiOutputDevice device);
    }
}
