/*
 * Completion callback receiving an Exception and an ArrayList of any element type.
 */
package ar.com.dorravan.doc24commons.interfaces;

import java.util.ArrayList;

public interface ListCallback {

    void done(Exception e, ArrayList<?> list);
}
