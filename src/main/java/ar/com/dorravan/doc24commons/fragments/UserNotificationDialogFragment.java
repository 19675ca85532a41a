/*
 * Shows a list of HTML notification strings in a title-less dialog. newInstance puts the strings
 * into the fragment arguments and onCreate reads them back. onCreateView inflates the layout and
 * binds it with ButterKnife. onViewCreated then adds one text view per string, plus a thin divider
 * after each one when there are two or more. Closing from the close icon asks an
 * AddAppointmentActivity host to open its search before dismissing.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * Dialog that lists the user's notifications.
 * Use the {@link #newInstance} factory method to
 * create an instance of this fragment.
 */

public class UserNotificationDialogFragment extends DialogFragment {

    /**
     * Set by ButterKnife.bind in onCreateView, which runs before onViewCreated adds the
     * notification views to it.
     */
    @BindView(R.id.llNotificationsUser)
    LinearLayout llNotificationsUser;

    private static final String ARG_PARAM1 = "notification";
    private static final String ARG_PARAM2 = "notification_list";

    private ArrayList<String> notifications;


    private String notificationText;

    public UserNotificationDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the title bar and applies the platform dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);

        // notifications is only read when arguments exist; newInstance always sets them.
        if (getArguments() != null) {
            notifications = getArguments().getStringArrayList(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_notification_user, container, false);

        setCancelable(true);

        ButterKnife.bind(this,v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // params1 gives full-width text rows; params2 gives a 1dp-tall divider with 16dp above and
        // below. Each params object is shared by every view of its kind.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.DIP(getActivity(),1));

        params2.setMargins(0, Utils.DIP(getActivity(),16), 0, Utils.DIP(getActivity(),16));


        for (String text : notifications) {

            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params1);
            // Html.fromHtml renders the markup, and LinkMovementMethod makes any links in it
            // respond to taps.
            textView.setText(Html.fromHtml(text));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            textView.setTextColor(getResources().getColor(R.color.colorText));
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            llNotificationsUser.addView(textView);
            // A single notification gets no divider; three notifications get three, including one
            // after the last text.
            if(notifications.size() > 1){
                View view1 = new View(getContext());
                view1.setBackground(ContextCompat.getDrawable(getContext(),R.color.colorText));
                view1.setLayoutParams(params2);
                llNotificationsUser.addView(view1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sizes the window to its content and centres it each time the dialog resumes, once the
        // dialog window exists.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

    }

    @OnClick(R.id.ivCloseModal)
    public void close(View v) {
        // Only an AddAppointmentActivity host is told to open its search; the dialog is dismissed
        // in every case, even when state is already saved.
        if(getActivity() instanceof AddAppointmentActivity)
            ((AddAppointmentActivity) getActivity()).openSearch();
        dismissAllowingStateLoss() ;
    }

    /**
     * The list goes into the arguments bundle, so it is restored when the system re-creates the
     * fragment.
     */
    public static UserNotificationDialogFragment newInstance(ArrayList<String> param2) {
        UserNotificationDialogFragment fragment = new UserNotificationDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
}
