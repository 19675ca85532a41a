/*
 * Connects DebugModeFragmentDialog's package-private fields and click methods to views in its
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by id,
 * throwing if one is missing, assigns the typed views to the target, and wraps both button
 * handlers in DebouncingOnClickListener. unbind clears the target's fields and the click listeners
 * so the views no longer reference the fragment.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DebugModeFragmentDialog_ViewBinding implements Unbinder {
    private DebugModeFragmentDialog target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View viewBtnDebugMode, viewBtnApply;

    public DebugModeFragmentDialog_ViewBinding(final DebugModeFragmentDialog target, View source) {
        this.target = target;

        View view;
        // Exit Debug Mode Button.
        view = Utils.findRequiredView(source, R.id.btn_debug_mode, "field 'btnDebugMode' and method 'exitDebugMode'");
        // The same button view serves as the btnDebugMode field and as the click source for
        // exitDebugMode.
        target.btnDebugMode = Utils.castView(view, R.id.btn_debug_mode, "field 'btnDebugMode'", Button.class);
        viewBtnDebugMode = view;
        viewBtnDebugMode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exitDebugMode();
            }
        });

        // Environment.
        target.spEnviroment = Utils.findRequiredViewAsType(source, R.id.sp_environment, "field 'spEnviroment'", Spinner.class);

        // Location.
        target.spLocation = Utils.findRequiredViewAsType(source, R.id.sp_location, "field 'spLocation'", Spinner.class);

        // Apply configuration Button.
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'apply'");
        // btn_apply has no field in the target; only its click is bound, to apply.
        viewBtnApply = view;
        viewBtnApply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.apply();
            }
        });
    }

    @Override
    public void unbind() {
        DebugModeFragmentDialog target = this.target;
        // A second unbind throws, since target was set to null by the first.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnDebugMode = null;
        target.spEnviroment = null;
        target.spLocation = null;

        viewBtnDebugMode.setOnClickListener(null);
        viewBtnDebugMode = null;
        viewBtnApply.setOnClickListener(null);
        viewBtnApply = null;
    }
}
