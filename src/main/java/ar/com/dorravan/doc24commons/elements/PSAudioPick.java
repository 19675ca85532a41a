/*
 * Builds a compound view for choosing an audio output: an image button plus a spinner that is
 * hidden but still usable. The constructor inflates the layout and builds the list of option
 * labels once: speaker, headset, and bluetooth only if the device has Bluetooth and a headset
 * profile is connected at that moment. Tapping the image calls performClick on the spinner to open
 * its list. A selection is turned into an AudioMode from its list position and passed to the
 * listener set through setListener, if there is one.
 */
package ar.com.dorravan.doc24commons.elements;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.interfaces.AudioChangeListener;

import java.util.ArrayList;

public class PSAudioPick extends LinearLayout{
    private Context context;
    private final ImageView pickAudioBtt;
    private final Spinner audioSpinner;
    /**
     * Adapter over audioModes; the list is filled only in the constructor, so the options do not
     * change after construction.
     */
    private ArrayAdapter<String> adapter;
    private ArrayList<String> audioModes;
    /**
     * May be null; selections made while it is unset are not forwarded.
     */
    private AudioChangeListener listener;

    public PSAudioPick(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psaudiopick, this, true) ;

        pickAudioBtt=(ImageView)findViewById(R.id.pickAudioBtt);
        audioSpinner=(Spinner)findViewById(R.id.audioSpinner);
        audioModes=new ArrayList<String>();
        // Insertion order fixes the spinner positions that the selection switch relies on: 0 is
        // speaker, 1 is headset, and 2 is bluetooth when that entry was added.
        audioModes.add(context.getResources().getString(R.string.speaker));
        audioModes.add(context.getResources().getString(R.string.headset));

        // The bluetooth entry depends on the connection state at construction; a headset connected
        // later does not add it.
        if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            int conStatus = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
            if (conStatus == BluetoothHeadset.STATE_CONNECTED) {
                audioModes.add(context.getResources().getString(R.string.bluetooth));
            }
        }
        adapter = new ArrayAdapter<String>(context, R.layout.element_psspinner,audioModes);
        adapter.setDropDownViewResource(R.layout.element_psspinner_open);
        audioSpinner.setAdapter(adapter);
        // INVISIBLE rather than GONE keeps the spinner in the layout, and the image button opens
        // its list through performClick.
        audioSpinner.setVisibility(View.INVISIBLE);
        audioSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(listener!=null) {
                    // Maps position to mode: 1 gives IN_COMUNICATION, 2 gives BLUETOOTH, and any
                    // other position, including 0, gives SPEAKER.
                    switch (position) {
                        case 1:
                            listener.select(AudioMode.IN_COMUNICATION);
                            break;
                        case 2:
                            listener.select(AudioMode.BLUETOOTH);
                            break;
                        default:
                            listener.select(AudioMode.SPEAKER);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        pickAudioBtt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                audioSpinner.performClick();
            }
        });
    }
    /**
     * Returns this so the setter can be chained; passing null stops forwarding.
     */
    public PSAudioPick setListener(AudioChangeListener listener){
        this.listener=listener;
        return this;
    }

    public enum AudioMode{
        SPEAKER,
        IN_COMUNICATION,
        BLUETOOTH
    }
}
