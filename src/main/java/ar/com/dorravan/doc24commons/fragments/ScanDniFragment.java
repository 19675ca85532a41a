/*
 * A title-less dialog that offers to scan an identity document. Its scan button asks the host
 * activity to start scanning, then closes the dialog, and its continue button only closes it. On
 * each resume the window is sized to 90 percent of the screen in both directions and centered.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddPersonActivity;
import ar.com.dorravan.doc24commons.activities.SignupActivity;

public class ScanDniFragment  extends DialogFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_scan_dni, container, false);
        // The scan request goes only to a SignupActivity or AddPersonActivity host, and any other
        // host gets just the dismiss.
        v.findViewById(R.id.scanDni).setOnClickListener(b -> {
            if(getActivity() instanceof SignupActivity) {
                ((SignupActivity) getActivity()).showScan();
            }else if(getActivity() instanceof AddPersonActivity){
                ((AddPersonActivity) getActivity()).showScan();
            }
            dismiss();
        });
        v.findViewById(R.id.bttContinue).setOnClickListener(b -> dismiss());
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // On a 1080x1920 screen the window becomes 972x1728; the int cast truncates any fraction.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels*0.9f), (int) (getResources().getDisplayMetrics().heightPixels*0.9f));
        window.setGravity(Gravity.CENTER);

    }

}
