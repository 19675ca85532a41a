package ar.com.dorravan.doc24commons.elements;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import ar.com.dorravan.doc24commons.interfaces.Bindable;

import butterknife.ButterKnife;

/**
 * Base of the wizard steps in views/: a step is built with its host activity and its layout,
 * init() inflates the layout and binds the step's fields, and the host shows view() in its
 * container and asks validate() before going on.
 */
public abstract class PSBindableView implements Bindable {

    protected Activity context;
    protected View view;
    protected int layoutRes;

    public PSBindableView(Activity context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public void init() {
        // A throwaway parent keeps the layout's own width and height
        view = context.getLayoutInflater().inflate(layoutRes, new FrameLayout(context), false);
        ButterKnife.bind(this, view);
    }

    public boolean validate() {
        return true;
    }

    public void clear() {
    }

    public View view() {
        return view;
    }
}
