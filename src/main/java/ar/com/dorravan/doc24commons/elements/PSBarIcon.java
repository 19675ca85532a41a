/*
 * Shows a text view whose setters each replace the whole text with one braced icon token, which
 * the IconTextView base renders as an icon glyph. Any text set earlier is overwritten, and only
 * the most recent call shows.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;

import com.joanzapata.iconify.widget.IconTextView;

public class PSBarIcon extends IconTextView {

    public PSBarIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void beClose() {
        // The token inside the braces must be one the icon font registered with the library
        // recognizes.
        this.setText("{fa-close}");
    }

    public void beNext() {
        // PSButton.setProgress(false) sets the same chevron token on its own icon view.
        this.setText("{fa-chevron-right}");
    }

    public void bePlus() {
        this.setText("{fa-plus}");
    }

    public void beCheck() {
        this.setText("{fa-check}");
    }

    public void beHeart() {
        this.setText("{fa-heartbeat}");
    }

    public void beClipboard() {
        this.setText("{fa-clipboard}");
    }

    public void bePencil() {
        this.setText("{fa-pencil}");
    }

    public void beFolder() {
        this.setText("{fa-folder-open-o}");
    }

    public void beHospital() {
        this.setText("{fa-hospital-o}");
    }

    public void beCreditCard() {
        this.setText("{fa-credit-card}");
    }

    public void beBarChart() {
        this.setText("{fa-bar-chart-o}");
    }

    public void beSave() {
        this.setText("{fa-floppy-o}");
    }

    public void beFlask() {
        this.setText("{fa-flask}");
    }

    public void beFile() {
        this.setText("{fa-file-text-o}");
    }

    public void beCamera() {
        this.setText("{fa-camera}");
    }

    public void beTrash() {
        this.setText("{fa-trash-o}");
    }
}
