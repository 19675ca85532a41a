/*
 * Displays consultations in a vertically scrolling RecyclerView inside a screen that extends
 * AuthActivity. onCreate inflates the layout and creates the selection listener, and onPostCreate,
 * which runs afterwards, sets the title and connects the adapter and layout manager to the list.
 */
package ar.com.dorravan.doc24commons.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.adapters.ConsultationAdapter;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;

import butterknife.BindView;

import java.util.ArrayList;

public class ConsultationListActivity extends AuthActivity {

    /**
     * Handed to the adapter so item taps reach select; it is created in onCreate, before
     * onPostCreate builds the adapter that uses it.
     */
    private OnConsultationSelected consultationSelected;
    @BindView(R2.id.consultations_list)
    RecyclerView consultationsList;
    @BindView(R2.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_list);
        consultationSelected = new OnConsultationSelected();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarTitle(R.string.active_consultations);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so it
        // can skip relayout when items change.
        consultationsList.setHasFixedSize(true);
        // The adapter is built over a new, empty ArrayList, with the item layout for active
        // consultations.
        ConsultationAdapter consultationAdapter = new ConsultationAdapter(ConsultationListActivity.this, R.layout.adapter_active_consultation_item, new ArrayList<>(), consultationSelected);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        consultationsList.setLayoutManager(mLayoutManager);
        consultationsList.setAdapter(consultationAdapter);
    }

    // Selection of a consultation is not handled
    private class OnConsultationSelected implements ObjectSelected {

        @Override
        public void select(Object object) {

        }
    }
}
