/*
 * Listener that receives a user, dial code and phone number, plus changes in whether a dialog is
 * shown.
 */
package ar.com.dorravan.doc24commons.interfaces;

import ar.com.dorravan.doc24commons.model.User;

public interface ContactConfirmListener {

    void executeNextAction(User user, int selectedDialCode, String phoneNumber);

    void updateDialogShown(boolean isShown);
}
