/*
 * Options of the rate-the-app dialog: the listener told which button was pressed.
 */
package ar.com.dorravan.doc24commons.utils;

public class AppRateDialogOptions {

    public interface OnClickButtonListener {
        /**
         * @param which the DialogInterface.BUTTON_* constant of the pressed button
         */
        void onClickButton(int which);
    }

    private OnClickButtonListener listener;

    OnClickButtonListener getListener() {
        return listener;
    }

    void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }
}
