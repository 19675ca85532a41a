/*
 * Lets the signed-in user see and add emergency contacts, at most three of them. When the
 * launching intent carries NO_CONTACTS set to false, onCreate fetches the saved list from the
 * server through CommonApp.controller(). The pick button opens the phone-contact picker, and
 * onActivityResult hands the chosen row to contactPicked. That method normalizes the number,
 * rejects duplicates against emergencyContacts and sends the contact to the server; a successful
 * add reloads the list. Every request replaces the shared preloader dialog, which the callbacks
 * dismiss, and the footer or back confirmation restarts the main activity in a cleared task.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.adapters.ContactsAdapter;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Contact;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class SettingsEmergencyActivity extends AuthActivity {
    /**
     * INTENT_CONTACT_PICK is the request code matched in onActivityResult. MAX_CONTACTS is
     * assigned in the static block and is the cap that pickContact compares with the adapter's
     * item count.
     */
    private static final int INTENT_CONTACT_PICK = 20,
            MAX_CONTACTS;
    @BindView(R2.id.contactList)
    RecyclerView contactListView;
    @BindView(R2.id.element1)
    PSTextView element1;
    @BindView(R2.id.element2)
    PSTextView element2;
    @BindView(R2.id.cancelText)
    PSTextView cancelText;
    @BindView(R2.id.cancelIcon)
    PSBarIcon cancelIcon;
    @BindView(R2.id.nextText)
    PSTextView nextText;
    @BindView(R2.id.nextIcon)
    PSBarIcon nextIcon;
    @BindView(R2.id.btn_pick_contact)
    PSTextView pickContact;
    private Contact emergencyContact;
    /**
     * Mirrors the list last returned by the server and is used only for the duplicate check in
     * contactPicked, so that check depends on Contact equality.
     */
    private ArrayList<Contact> emergencyContacts;
    private ContactsAdapter adapter;
    /**
     * True only when the activity was launched with NO_CONTACTS false. addContactSuccess reads it
     * to decide whether to swap the empty-state texts for the list right away.
     */
    private boolean hasContacts;
    /**
     * Progress dialog for the request in flight. Each fetch or add builds a new one, and the
     * callbacks dismiss it only if it is still showing.
     */
    private Dialog preloader;

    static {
        MAX_CONTACTS = 3;
    }

    public SettingsEmergencyActivity() {
        emergencyContacts = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_emergency);

        // Only an explicit NO_CONTACTS=false starts the initial fetch. A missing extra or a true
        // value skips it and leaves the layout's empty state.
        if (getIntent().hasExtra("NO_CONTACTS")) {
            if (!getIntent().getExtras().getBoolean("NO_CONTACTS")) {
                hasContacts = true;
                checkEmergencyContacts();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarTitle(R.string.emergencies);
        // simpleRightIcon is inherited and may be absent from this layout, hence the null check.
        if (simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.GONE);
        }

        // footer UI refresh
        nextIcon.setVisibility(View.VISIBLE);
        nextText.setVisibility(View.VISIBLE);
        nextText.setText(R.string.terminate);

        // prepare adapter and recycler setup
        contactListView.setHasFixedSize(true);
        // The adapter starts empty and gets its rows through addContacts in
        // getEmergencyContactsSuccess. It receives the preloader reference as it stands at this
        // moment.
        adapter = new ContactsAdapter(this, R.layout.adapter_contact_item, new ArrayList<>(), user, preloader);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        contactListView.setLayoutManager(llm);
        contactListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTENT_CONTACT_PICK) {
            // -1 is Activity.RESULT_OK, so a cancelled picker (0) is ignored.
            if (resultCode == -1) {
                contactPicked(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // One listener serves both buttons. Only the positive button restarts the main activity as
        // a new task with the back stack cleared; the negative button just closes the dialog and
        // keeps the user here.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Intent cls = new Intent(SettingsEmergencyActivity.this, CommonApp.getMainActivityReference());
                    cls.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(cls);
                    finish();
                }
            }
        };
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // A non-cancelable dialog forces the user to choose one of the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(R.string.do_u_want_2_exit_emergency_settings);
        alertDialog.setPositiveButton(R.string.procced_modal, listener);
        alertDialog.setNegativeButton(R.string.dismiss_modal, listener);
        alertDialog.create().show();
    }

    //region Public Methods

    public void refreshContactList() {
        checkEmergencyContacts();
    }

    //endregion

    //region @OnClick Buttons

    @OnClick(R2.id.btn_pick_contact)
    public void pickContact() {
        // The cap is checked against the rows shown by the adapter, not against emergencyContacts.
        // With MAX_CONTACTS 3, a fourth pick is refused with a toast before the picker opens.
        if (adapter.getItemCount() == MAX_CONTACTS) {
            Utils.Toast(this, "No pueden agregarse m\u00e1s de " + MAX_CONTACTS + " contactos de emergencia");
            return;
        }

        // Picking from Phone.CONTENT_URI returns the URI of a single phone row, which is why
        // contactPicked can read NUMBER and DISPLAY_NAME straight from it.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, INTENT_CONTACT_PICK);
    }

    @OnClick({R2.id.nextIcon, R2.id.nextText})
    public void footerNext(View v) {
        // next means finish and continue to the main activity
        Intent cls = new Intent(this, CommonApp.getMainActivityReference());
        cls.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(cls);
        finish();
    }

    @OnClick({R2.id.cancelIcon, R2.id.cancelText})
    public void confirmCancel() {
        // The cancel controls reuse the back-press confirmation instead of leaving directly.
        onBackPressed();
    }

    //endregion

    //region Private Methods: Events

    private void contactPicked(Intent data) {
        try {
            // getting contact uri
            Uri uri = data.getData();
            // querying contact data store
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            // The finally block closes the cursor even when parsing throws. The outer catch only
            // prints any failure, such as null data or a missing column, so a failed pick leaves
            // the screen unchanged.
            try {
            // moving cursor to selected contact
            if (cursor != null && cursor.moveToFirst()) {
                int phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int nameIdx = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

                // Spaces and dashes are stripped, so "+54 9 11-1234-5678" becomes
                // "+5491112345678".
                String number = cursor.getString(phoneIdx).replace(" ", "").replace("-", "").replaceAll("\\s+", "");
                String name = cursor.getString(nameIdx);

                // "+549" must be tested before "+54" because the longer prefix also starts with
                // "+54". For example, "+5491112345678" gives "1112345678", while "+54114321" gives
                // "114321".
                if (number.startsWith("+549")) {
                    number = number.replace("+549", "");
                } else if (number.startsWith("+54")) {
                    number = number.replace("+54", "");
                }

                emergencyContact = new Contact(name, number, R.mipmap.placeholder);

                // check if number is already added
                if (!emergencyContacts.contains(emergencyContact)) {
                    addEmergencyContact(emergencyContact);
                } else {
                    Utils.Toast(this, R.string.contact_already_added);
                }
            }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region Private Methods: API Calls

    private void checkEmergencyContacts() {
        // Without a user, nothing is fetched and no preloader appears.
        if (user == null) return;

        if (preloader != null) {
            preloader = null;
        }
        preloader = Utils.Preloader(SettingsEmergencyActivity.this, R.string.getting_emergency_contacts);
        CommonApp.controller().getAlertContacts(user, new OnEmergencyContactsCallback());
    }

    private class OnEmergencyContactsCallback implements ListCallback {

        @Override
        public void done(Exception e, ArrayList<?> list) {
            if (e != null) {
                getEmergencyContactsError(e);
            } else {
                getEmergencyContactsSuccess(list);
            }
        }
    }

    private void getEmergencyContactsError(Exception e) {
        // Results that arrive after the activity has started finishing are dropped, so no views or
        // toasts are touched.
        if (isFinishing()) return;
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        // A connectivity failure gets its own message and is not logged.
        if (e instanceof NoConnectivityException) {
            Utils.Toast(this, R.string.no_connection);
            return;
        }
        if (e.getMessage() != null) Log.e("SettingsEmergency ", e.getMessage());
        Utils.Toast(this, R.string.error_generic);
    }

    @SuppressWarnings("unchecked")
    private void getEmergencyContactsSuccess(ArrayList<?> list) {
        if (isFinishing()) return;
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        // An empty server list clears the local copy and shows element1 and element2 as the empty
        // state in place of the list.
        if (list.size() == 0) {
            emergencyContacts.clear();
            contactListView.setVisibility(View.GONE);
            element1.setVisibility(View.VISIBLE);
            element2.setVisibility(View.VISIBLE);
            return;
        }

        // A fresh list replaces the old one, and the same list is passed to the adapter.
        emergencyContacts = new ArrayList<>();
        emergencyContacts.addAll((ArrayList<Contact>) list);
        adapter.addContacts(emergencyContacts);
        adapter.notifyDataSetChanged();
        // order the listview to show content
        contactListView.setVisibility(View.VISIBLE);
        element1.setVisibility(View.GONE);
        element2.setVisibility(View.GONE);
    }

    private void addEmergencyContact(Contact contact) {
        if (preloader != null) {
            preloader = null;
        }
        preloader = Utils.Preloader(SettingsEmergencyActivity.this, R.string.adding_emergency_contacts);
        CommonApp.controller().addUserContact(user, contact.contactNumber, contact.contactName, new OnAddUserContact());
    }

    private class OnAddUserContact implements ObjectCallback {

        @Override
        public void done(Exception e, Object t) {
            if (e != null) {
                addContactError(e);
            } else {
                addContactSuccess((State) t);
            }
        }
    }

    private void addContactError(Exception e) {
        if (isFinishing()) return;
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        if (e instanceof NoConnectivityException) {
            Utils.Toast(this, R.string.no_connection);
            return;
        }
        // The message "NUMBERBADFORMAT" marks a number the server rejected, which gets a specific
        // toast instead of the generic error.
        if (e.getMessage() != null && e.getMessage().equals("NUMBERBADFORMAT")) {
            Log.e("SettingsEmergency ", e.getMessage());
            Utils.Toast(this, R.string.wrong_number_format);
            return;
        }
        Utils.Toast(this, R.string.error_generic);
    }

    private void addContactSuccess(State state) {
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        // A state of 1 means the add succeeded. The list is then re-fetched so it shows the new
        // contact. If the screen started with no contacts, the list is made visible straight away.
        if (state.state == 1) {
            checkEmergencyContacts();
            if (!hasContacts) {
                // order the listview to show content
                contactListView.setVisibility(View.VISIBLE);
                element1.setVisibility(View.GONE);
                element2.setVisibility(View.GONE);
            }
        } else {
            // A non-success state can carry the same "NUMBERBADFORMAT" marker in its message.
            if (state.message != null && state.message.equals("NUMBERBADFORMAT")) {
                Utils.Toast(this, R.string.wrong_number_format);
            } else {
                Utils.Toast(this, R.string.error_generic);
            }
        }
    }

    //endregion
}
