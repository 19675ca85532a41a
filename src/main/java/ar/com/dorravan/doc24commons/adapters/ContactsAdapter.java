/*
 * Lists emergency contacts in a RecyclerView and lets the user delete one from a per-row options
 * menu. Deletion goes from the menu item to a confirmation dialog, then a preloader, then the
 * controller's deleteUserContact. Its callback, OnDeleteContactUser, routes to the error handler
 * or the success handler. On success with state 1 the contact leaves the list, and a hosting
 * SettingsEmergencyActivity is asked to refresh. The pending contact and the preloader live in
 * fields between the dialog click and the callback, so only the most recently confirmed deletion
 * is tracked.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.SettingsEmergencyActivity;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Contact;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder>{
    private ArrayList<Contact> contacts = new ArrayList<>();
    private Context context;
    private int res;
    private User user;
    /**
     * Replaced by a new preloader each time a deletion is confirmed; the result handlers dismiss
     * whichever one is current.
     */
    private Dialog preloader;
    /**
     * Contact whose deletion was last confirmed. It is set just before the controller call and
     * read in deleteContactUserSuccess.
     */
    private Contact emergencyContact;

    public ContactsAdapter(Context context, int res, ArrayList<Contact> contacts, User user, Dialog preloader){
        this.context = context;
        this.contacts = contacts;
        this.res = res;
        this.user = user;
        this.preloader = preloader;
    }

    /**
     * Appends to the current list, which after construction is the caller's own list; null is
     * ignored.
     */
    public void addContact(Contact contact){

        if (contact == null) return;

        contacts.add(contact);
        notifyDataSetChanged();
    }
    public void addContacts(ArrayList<Contact> contacts){

        if (contacts == null) return;

        // Copies into a new list so later edits don't reach the argument; a null argument leaves
        // the current contents unchanged.
        this.contacts = new ArrayList<>();
        this.contacts.addAll(contacts);
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) matches by equals and removes only the first equal entry.
     */
    public void deleteContact(Contact contact){
        if (contact == null) return;

        contacts.remove(contact);
        notifyDataSetChanged();

        // The host is asked to refresh only when this adapter's context is that activity.
        if(context instanceof SettingsEmergencyActivity){
            ((SettingsEmergencyActivity) context).refreshContactList();
        }
    }

    public void clear () {
        contacts = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Contact contact = contacts.get(position);

        // Rebuilt on every bind, so the captured contact matches the row now at this position.
        holder.contactOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Wrapping the context with the PopupMenu style makes the menu use that theme.
                ContextThemeWrapper ctw = new ContextThemeWrapper( context, R.style.PopupMenu);

                PopupMenu popup = new PopupMenu(ctw, holder.contactOptions);
                popup.inflate(R.menu.menu_contacts);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();

                        if (id == R.id.action_delete){

                            // One listener handles both dialog buttons; option tells which was
                            // pressed, and only the positive button starts the deletion.
                            DialogInterface.OnClickListener alertLowFundClick = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int option) {
                                    dialog.dismiss();

                                    if (option == DialogInterface.BUTTON_POSITIVE) {

                                        preloader = Utils.Preloader(v.getContext(), R.string.deleting_emergency_contacts);

                                        emergencyContact = contact;

                                        // The outcome is delivered to OnDeleteContactUser.done,
                                        // which needs emergencyContact and preloader set first.
                                        CommonApp.controller().deleteUserContact(user, contact.idUserContact, new OnDeleteContactUser());
                                    }
                                }
                            };

                            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

                            // Not cancelable, so the dialog closes only through its two buttons.
                            builder.setCancelable(false);
                            builder.setMessage(R.string.r_u_sure_delete_emergency_contact);
                            builder.setPositiveButton(R.string.procced_modal, alertLowFundClick);
                            builder.setNegativeButton(R.string.dismiss_modal, alertLowFundClick);

                            AlertDialog dialog = builder.create();

                            dialog.show();
                        }

                        // Returning false reports the menu click as not consumed.
                        return false;
                    }
                });

                popup.show();
            }
        });

        // Every row shows the same placeholder image whatever the contact.
        Picasso.with(context)
                .load(R.mipmap.placeholder)
                .into(holder.contactPic);

        holder.contactName.setText(contact.contactName);
        holder.contactNumber.setText(contact.contactNumber);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.contactPic) ImageView contactPic;
        @BindView(R2.id.contactName) TextView contactName;
        @BindView(R2.id.contactNumber) TextView contactNumber;
        @BindView(R2.id.contactOptions) ImageView contactOptions;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class OnDeleteContactUser implements ObjectCallback {

        @Override
        public void done(Exception e, Object object) {

            // Any exception takes the error path; otherwise the object is cast to State, so a
            // successful result must be a State.
            if (e != null) {
                deleteContactUserError(e);
                return;
            }

            deleteContactUserSuccess((State) object);
        }
    }

    private void deleteContactUserError (Exception e) {

        // Dismissed only if present and showing, since a preloader may not have been created or
        // may already be closed.
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        Utils.Toast(context, R.string.error_generic);
    }

    private void deleteContactUserSuccess (State state) {
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        // Only state 1 removes the stored contact; any other value shows the generic error and
        // keeps the row.
        if(state.state == 1){
            deleteContact(emergencyContact);
        } else {
            Utils.Toast(context, R.string.error_generic);
        }
    }
}
