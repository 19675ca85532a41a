/*
 * Callback that receives a PSAudioPick.AudioMode through its select method.
 */
package ar.com.dorravan.doc24commons.interfaces;

import ar.com.dorravan.doc24commons.elements.PSAudioPick;

public interface AudioChangeListener {

    void select(PSAudioPick.AudioMode mode);
}
