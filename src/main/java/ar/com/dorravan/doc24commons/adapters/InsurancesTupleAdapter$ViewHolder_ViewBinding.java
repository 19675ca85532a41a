/*
 * Attaches the two PSPacient views of an insurance row to its ViewHolder. The constructor does the
 * lookups, and unbind clears them; unbind throws if it is called a second time.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSPacient;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InsurancesTupleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InsurancesTupleAdapter.ViewHolder target;

  public InsurancesTupleAdapter$ViewHolder_ViewBinding(InsurancesTupleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a row layout without pacient1 and pacient2 as PSPacient views
    // fails when the holder is built.
    target.insurance1 = Utils.findRequiredViewAsType(source, R.id.pacient1, "field 'insurance1'", PSPacient.class);
    target.insurance2 = Utils.findRequiredViewAsType(source, R.id.pacient2, "field 'insurance2'", PSPacient.class);
  }

  @Override
  public void unbind() {
    InsurancesTupleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insurance1 = null;
    target.insurance2 = null;
  }
}
