/*
 * Fills a PacientsTupleAdapter.ViewHolder's two patient fields from its row view at construction
 * and clears them again on unbind, which may run only once.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSPacient;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PacientsTupleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PacientsTupleAdapter.ViewHolder target;

  public PacientsTupleAdapter$ViewHolder_ViewBinding(PacientsTupleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups: a missing id, or a view of another type, makes the constructor
    // throw instead of leaving the field null.
    target.pacient1 = Utils.findRequiredViewAsType(source, R.id.pacient1, "field 'pacient1'", PSPacient.class);
    target.pacient2 = Utils.findRequiredViewAsType(source, R.id.pacient2, "field 'pacient2'", PSPacient.class);
  }

  @Override
  public void unbind() {
    PacientsTupleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pacient1 = null;
    target.pacient2 = null;
  }
}
