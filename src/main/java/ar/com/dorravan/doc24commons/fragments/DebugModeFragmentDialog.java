/*
 * Shows a non-cancelable debug dialog where the user picks a web-service endpoint and a forced
 * location, or leaves debug mode. onCreate decides from CommonApp.BRAND which of two endpoint URL
 * sets applies. onViewCreated fills both spinners from string-array resources and preselects the
 * environment that matches CommonApp.WS_ENDPOINT, and the spinner listeners keep the chosen
 * positions in two int fields. The apply button and the exit button each open a confirmation
 * AlertDialog. On accept, the endpoint is written both to CommonApp.WS_ENDPOINT and to
 * CommonApp.sp(), and the app is restarted through CommonApp.restartApp when leaving debug mode or
 * when the stored endpoint changes.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;

public class DebugModeFragmentDialog extends DialogFragment {
    /**
     * True when CommonApp.BRAND equals 2. It selects which of the two endpoint URL sets
     * onViewCreated, exitDebugMode and applyConfig compare and write, so it must be set in
     * onCreate before any of them run.
     */
    private boolean brandAc;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView through
     * DebugModeFragmentDialog_ViewBinding, and are package-private so that class can assign them.
     */
    @BindView(R.id.sp_environment)
    Spinner spEnviroment;
    @BindView(R.id.sp_location)
    Spinner spLocation;
    @BindView(R.id.btn_debug_mode)
    Button btnDebugMode;

    View view;

    /**
     * Both start at 0 and change only when the spinner listeners report a selection; applyConfig
     * reads them after confirmation.
     */
    private int selectedEnviroment;
    private int selectedLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First parameter : Dialog style -> this means no background title
        // Second parameter : which of your created style for dialog
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fullHeightDialog);
        // BRAND is read once here, so onViewCreated and the click handlers all see the same brand
        // choice.
        brandAc = CommonApp.BRAND == 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_dialog_debug_mode, container, false);
        // Back and outside taps don't close the dialog, so it is left only through apply or the
        // exit confirmation.
        getDialog().setCancelable(false);
        // Binds the annotated fields and both click handlers to views in the inflated layout;
        // onViewCreated relies on the spinners being set by this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (13 == CommonApp.BRAND) {
            btnDebugMode.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        // Enviroments setup adapter.
        List<String> enviromentList = Arrays.asList(getActivity().getResources().getStringArray(R.array.environments));
        // Spinner positions follow the order of R.array.environments, and both the preselection
        // below and applyConfig assume positions 0 to 3 are development, test, production and
        // demo.
        final ArrayAdapter<String> spinnerModalityAdapter = new ArrayAdapter<>(this.getActivity(), R.layout.element_psspinner, enviromentList);
        spinnerModalityAdapter.setDropDownViewResource(R.layout.element_psspinner_open);

        spEnviroment.setAdapter(spinnerModalityAdapter);

        spEnviroment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is recorded here; nothing is written until apply is confirmed.
                selectedEnviroment = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Locations setup adapter.
        List<String> locationList = Arrays.asList(getActivity().getResources().getStringArray(R.array.locations));
        // The location position is saved as-is through saveForceLocation, so its meaning comes
        // from the order of R.array.locations. No saved location is preselected, unlike the
        // environment spinner.
        final ArrayAdapter<String> spinnerLocationAdapter = new ArrayAdapter<>(this.getActivity(), R.layout.element_psspinner, locationList);
        spinnerLocationAdapter.setDropDownViewResource(R.layout.element_psspinner_open);

        spLocation.setAdapter(spinnerLocationAdapter);

        spLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedLocation = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Set selected environment.
        String actual_enviroment = CommonApp.WS_ENDPOINT;
        String enviroment;

        // An empty WS_ENDPOINT skips preselection and leaves the environment spinner on its first
        // item.
        if (!actual_enviroment.isEmpty()) {
            if (brandAc) {
                // Two-step mapping: the endpoint URL becomes an environment name, then the name
                // becomes a spinner index. For example, the production URL gives Production and
                // then position 2. An unknown URL gives an empty name that matches no case, so the
                // selection is left unchanged.
                switch (actual_enviroment) {
                    case "https://apiaws.healthapp.example": enviroment = "Production"; break;
                    case "https://demoapiaws.healthapp.example": enviroment = "Demo"; break;
                    case "https://dapiaws.healthapp.example": enviroment = "Development"; break;
                    case "https://tapiaws.healthapp.example": enviroment = "Test"; break;
                    default: enviroment = ""; break;
                }
                switch (enviroment) {
                    case "Production": spEnviroment.setSelection(2); break;
                    case "Demo": spEnviroment.setSelection(3); break;
                    case "Development": spEnviroment.setSelection(0); break;
                    case "Test": spEnviroment.setSelection(1); break;
                }
            } else {
                // Same mapping for the other URL set. These strings must match the ones
                // applyConfig writes for the same index, or the preselection would not follow the
                // saved choice.
                switch (actual_enviroment) {
                    case "https://api.healthapp.example": enviroment = "Production"; break;
                    case "https://demoapi.healthapp.example": enviroment = "Demo"; break;
                    case "https://dapi.healthapp.example": enviroment = "Development"; break;
                    case "https://tapi.healthapp.example": enviroment = "Test"; break;
                    default: enviroment = ""; break;
                }
                switch (enviroment) {
                    case "Production": spEnviroment.setSelection(2); break;
                    case "Demo": spEnviroment.setSelection(3); break;
                    case "Development": spEnviroment.setSelection(0); break;
                    case "Test": spEnviroment.setSelection(1); break;
                }
            }
        }
    }

    /**
     * Asks for confirmation before leaving debug mode; both buttons share one listener that
     * branches on which.
     */
    @OnClick(R.id.btn_debug_mode)
    public void exitDebugMode() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); //Cierra el cartel
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Restore endpoint to production enviroment.
                        CommonApp.WS_ENDPOINT = brandAc ? "https://apiaws.healthapp.example" : "https://api.healthapp.example";
                        CommonApp.sp().saveWsEndpoint(CommonApp.WS_ENDPOINT);
                        CommonApp.sp().saveDebugMode(false);

                        // Close this modal.
                        getDialog().dismiss();

                        // Restart app.
                        CommonApp.restartApp();
                        break;
                    // Cancel only closes the confirmation; the debug dialog stays open.
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(R.string.msg_exit_debug_mode);
        builder.setPositiveButton(R.string.accept,dialogClickListener);
        builder.setNegativeButton(R.string.dismiss_modal,dialogClickListener);
        builder.create().show();
    }

    /**
     * Same confirmation pattern as exitDebugMode; only accept reaches applyConfig.
     */
    @OnClick(R.id.btn_apply)
    public void apply() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); //Cierra el cartel
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        applyConfig();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(R.string.msg_apply_debug_config);
        builder.setPositiveButton(R.string.accept,dialogClickListener);
        builder.setNegativeButton(R.string.dismiss_modal,dialogClickListener);
        builder.create().show();
    }

    /**
     * Takes no arguments; all state comes from CommonApp in onCreate and onViewCreated.
     */
    public static DebugModeFragmentDialog newInstance() {
        return new DebugModeFragmentDialog();
    }

    /**
     * For the chosen index, compares the target URL with the stored endpoint ignoring case, then
     * overwrites both CommonApp.WS_ENDPOINT and the stored value. Example: the stored endpoint is
     * the test URL and index 2 is chosen, so restartApp becomes true. Choosing index 1 instead
     * gives false, and only the location is saved. An index outside 0 to 3 writes no endpoint and
     * leaves restartApp false.
     */
    private void applyConfig() {
        // Applying environment's configuration.
        boolean restartApp = false;

        if (brandAc) {
            switch (selectedEnviroment) {
                case 0:
                    // The comparison must read the stored endpoint before saveWsEndpoint
                    // overwrites it, or every choice would look unchanged.
                    restartApp = !"https://dapiaws.healthapp.example".equalsIgnoreCase(CommonApp.sp().getWsEndpoint());
                    CommonApp.WS_ENDPOINT = "https://dapiaws.healthapp.example";
                    CommonApp.sp().saveWsEndpoint("https://dapiaws.healthapp.example");
                    break;
                case 1:
                    restartApp = !"https://tapiaws.healthapp.example".equalsIgnoreCase(CommonApp.sp().getWsEndpoint());
                    CommonApp.WS_ENDPOINT = "https://tapiaws.healthapp.example";
                    CommonApp.sp().saveWsEndpoint("https://tapiaws.healthapp.example");
                    break;
                case 2:
                    restartApp = !"https://apiaws.healthapp.example".equalsIgnoreCase(CommonApp.sp().getWsEndpoint());
                    CommonApp.WS_ENDPOINT = "https://apiaws.healthapp.example";
                    CommonApp.sp().saveWsEndpoint("https://apiaws.healthapp.example");
                    break;
                case 3:
                    restartApp = !"https://demoapiaws.healthapp.example".equalsIgnoreCase(CommonApp.sp().getWsEndpoint());
                    CommonApp.WS_ENDPOINT = "https://demoapiaws.healthapp.example";
                    CommonApp.sp().saveWsEndpoint("https://demoapiaws.healthapp.example");
                    break;
            }
        } else {
            switch (selectedEnviroment) {
                case 0:
                    restartApp = !"https://dapi.healthapp.example".equalsIgnoreCase(CommonApp.sp().getWsEndpoint());
                    CommonApp.WS_ENDPOINT = "https://dapi.healthapp.example";
                    CommonApp.sp().saveWsEndpoint("https://dapi.healthapp.example");
                    break;
                case 1:
                    restartApp = !"https://tapi.healthapp.example".equalsIgnoreCase(CommonApp.sp().getWsEndpoint());
                    CommonApp.WS_ENDPOINT = "https://tapi.healthapp.example";
                    CommonApp.sp().saveWsEndpoint("https://tapi.healthapp.example");
                    break;
                case 2:
                    restartApp = !"https://api.healthapp.example".equalsIgnoreCase(CommonApp.sp().getWsEndpoint());
                    CommonApp.WS_ENDPOINT = "https://api.healthapp.example";
                    CommonApp.sp().saveWsEndpoint("https://api.healthapp.example");
                    break;
                case 3:
                    restartApp = !"https://demoapi.healthapp.example".equalsIgnoreCase(CommonApp.sp().getWsEndpoint());
                    CommonApp.WS_ENDPOINT = "https://demoapi.healthapp.example";
                    CommonApp.sp().saveWsEndpoint("https://demoapi.healthapp.example");
                    break;
            }
        }

        // Applying selected location's configuration.
        CommonApp.sp().saveForceLocation(selectedLocation);

        // Dismiss modal.
        this.dismiss();

        // Restart app.
        if (restartApp) {
            // The restart runs after dismiss, and only when the endpoint differed from the stored
            // one.
            CommonApp.restartApp();
        }
    }
}
