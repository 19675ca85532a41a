/*
 * Shows a dialog that cannot be cancelled and lists languages in a spinner, behind a prompt entry
 * at index 0. ButterKnife binds the spinner and both button handlers in onCreateView, and setData
 * fills the spinner once the view exists. Continue requires a real language and passes its tag to
 * AddConsultationActivity. Cancel asks that activity to close the consultation. Both buttons
 * dismiss with state loss allowed.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.model.Language;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class AvailableLanguagesDialogFragment extends DialogFragment {
    private Context context;

    private ArrayList<Language> availableLanguages;

    @BindView(R2.id.spAvailableLanguage)
    Spinner spAvailableLanguage;

    /**
     * Leaves context and availableLanguages null; setData then leaves the spinner unfilled.
     */
    public AvailableLanguagesDialogFragment(){
    }

    public AvailableLanguagesDialogFragment(Context context, ArrayList<Language> availableLanguages){
        this.availableLanguages = availableLanguages;
        this.context = context;
    }

    public static AvailableLanguagesDialogFragment newInstance(Context context, ArrayList<Language> availableLanguages){
        return new AvailableLanguagesDialogFragment(context,
                availableLanguages);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_available_languages, container, false);
        // With the dialog not cancelable, back presses and outside touches do not dismiss it, so
        // only the two buttons close it.
        getDialog().setCancelable(false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sized again on each resume; a screen 1080 px wide gives a dialog 972 px wide.
        Window window = getDialog().getWindow();
        // Size the dialog to 90% of the screen width and height
        window.setLayout(
                (int)(getResources().getDisplayMetrics().widthPixels * 0.9F),
                (int)(getResources().getDisplayMetrics().heightPixels * 0.9F));
        window.setGravity(Gravity.CENTER);
    }

    private void setData() {
        // A null or empty list leaves the spinner without an adapter.
        if(availableLanguages!=null && availableLanguages.size()>0){
            ArrayList<String> data = new ArrayList<>();
            for(Language lang: availableLanguages){
                data.add(lang.language);
            }
            // Inserting the prompt at index 0 shifts each language one position down, which
            // continueConsultation undoes.
            data.add(0, getString(R.string.choose_language));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.element_psspinner_arrow_inside, data);
            adapter.setDropDownViewResource(R.layout.element_psspinner_open);
            spAvailableLanguage.setAdapter(adapter);
            spAvailableLanguage.setSelection(0);
        }
    }

    @OnClick(R2.id.btnContinueConsultation)
    public void continueConsultation(View view) {
        int position = spAvailableLanguage.getSelectedItemPosition();

        // Position 0 is the prompt, so a language must be chosen before continuing.
        if(position==0){
            Utils.Toast(context, getString(R.string.please_select_ur_language));
            return;
        }

        // Spinner position 2, for example, maps to availableLanguages.get(1).
        Language selectedLanguage = availableLanguages.get(position - 1);

        if(getActivity() instanceof AddConsultationActivity){
            ((AddConsultationActivity) getActivity()).setLanguageConsultation(selectedLanguage.tag);
        }
        // dismissAllowingStateLoss does not throw if the activity has already saved its state.
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.btnCancelConsultation)
    public void cancelConsultation(View view) {
        if(getActivity() instanceof AddConsultationActivity){
            ((AddConsultationActivity) getActivity()).closeConsultation();
        }
        dismissAllowingStateLoss();
    }
}
