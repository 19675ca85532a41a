/*
 * Receives the user and the code typed in VerificationCodeDialogFragment.
 */
package ar.com.dorravan.doc24commons.interfaces;

import ar.com.dorravan.doc24commons.model.User;

public interface VerificationCodeListener {

    void validateVerificationCode(User user, String number);
}
