/*
 * Shows a reconsultation notice built from the static authorizedPractice: admin info and a title
 * rendered from HTML, plus a line giving the previous consultation's date and time that opens the
 * patient's history. When no practice is set, it skips the notice and continues the consultation
 * directly through the host AddConsultationActivity. Callers set authorizedPractice and PACIENT
 * before showing it and create it with newInstance. Closing only dismisses; continuing asks the
 * activity to fetch the available consultation languages and then dismisses.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.activities.PacientHistoryActivity;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.model.AuthorizedPractice;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class OpenConsultationNewDialogFragment extends DialogFragment {

    @BindView(R2.id.tvReConsultationTitle)
    PSTextView tvReConsultationTitle;

    @BindView(R2.id.tvPreviousConsultationLink)
    PSTextView tvPreviousConsultationLink;

    @BindView(R2.id.tvInfoAdmin)
    PSTextView tvInfoAdmin;

    /**
     * Static, so it is shared by every instance and keeps its value after the dialog closes; null
     * means there is no reconsultation notice to show.
     */
    public static AuthorizedPractice authorizedPractice;

    /**
     * Handed to PacientHistoryActivity when the previous-consultation line is tapped.
     */
    public static User PACIENT;

    /**
     * Set only by the one-argument constructor; the empty constructor, which a fragment the system
     * re-creates goes through, leaves it null.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    public OpenConsultationNewDialogFragment() {
    }

    /**
     * SuppressLint silences the warning about non-default fragment constructors; a fragment the
     * system re-creates goes through the empty constructor and gets no context.
     */
    @SuppressLint("ValidFragment")
    public OpenConsultationNewDialogFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_open_consultation_new_dialog, container, false);
        ButterKnife.bind(this, view);

        // With no practice, continueConsultation runs at once, and returning null gives the dialog
        // no content view.
        if (authorizedPractice == null) {
            continueConsultation();
            return null;
        } else {
            String consultationAdminInfo;

            if (authorizedPractice.consultationAdminInfo != null) {
                consultationAdminInfo = authorizedPractice.consultationAdminInfo;
                tvInfoAdmin.setText(Html.fromHtml(consultationAdminInfo));
            }

            if (authorizedPractice.reconsultationMessage != null) {
                String reconsultationMessage = authorizedPractice.reconsultationMessage;
                tvReConsultationTitle.setText(Html.fromHtml(reconsultationMessage));
            }

            if (authorizedPractice.previousConsultation != null) {
                // The value is split on spaces: the first piece is the date and the second the
                // time, e.g. a time part "14:30:00" lands in previousConsultationTime.
                String previousConsultation = authorizedPractice.previousConsultation.split(" ")[0];
                String previousConsultationTime = authorizedPractice.previousConsultation.split(" ")[1];
                String prevCosnultation = Utils.DateFormatter(previousConsultation, "dd/mm/yyyy");
                // An eight-character time such as 14:30:00 is cut to its first five characters,
                // 14:30, which drops the seconds; other lengths pass unchanged.
                if (previousConsultationTime.length() == 8)
                    previousConsultationTime = previousConsultationTime.substring(0, 5);
                String message = String.format(getResources().getString(R.string.consultation_day_format), prevCosnultation, previousConsultationTime);
                // The text and click handler are set only when a link exists, even though the
                // message is built for every previous consultation.
                if (authorizedPractice.previousConsultationLink != null) {
                    tvPreviousConsultationLink.setText(message);
                    // The patient reaches the history screen through its static PACIENT field, not
                    // through intent extras.
                    tvPreviousConsultationLink.setOnClickListener(view1 -> {
                        Intent intent = new Intent(getActivity(), PacientHistoryActivity.class);
                        PacientHistoryActivity.PACIENT = PACIENT;
                        startActivity(intent);
                    });
                }
            }
        }
        return view;
    }


    @OnClick(R2.id.btnCloseDialog) public void closeDialog(){
        dismissAllowingStateLoss();
    }

    /**
     * The cast requires the host to be AddConsultationActivity; this method also runs from
     * onCreateView when no practice is set.
     */
    @OnClick(R2.id.btnContinueConsultation) public void continueConsultation(){
        ((AddConsultationActivity) getActivity()).getAvailableLanguageConsultation();
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();

        // Width is 99% of the screen, e.g. 1080 px gives 1069.2, which the int cast truncates to
        // 1069 px.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.99f), ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.CENTER);
    }

    /**
     * Passes the context to the constructor.
     */
    public static OpenConsultationNewDialogFragment newInstance(Context context) {
        return new OpenConsultationNewDialogFragment(context);
    }

}
