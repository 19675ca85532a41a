/*
 * Lists causes in a RecyclerView where every row except the last uses one layout, and the last
 * uses a second layout that has no picture. getItemViewType chooses the type by position,
 * onCreateViewHolder inflates the matching layout into a ViewHolderSpecialty or a
 * ViewHolderMessage, and onBindViewHolder casts back according to the holder's view type. A tap on
 * either kind of row passes that row's Cause to the ObjectSelected listener.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Cause;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class CausesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<Cause> causes = new ArrayList<Cause>();
    private Context context;
    private int res;
    private int otherRes;
    private ObjectSelected listener;
    private static int SPECIALTY_VIEW = 0;
    private static int OTHER_VIEW = 1;


    public CausesAdapter(Context c, int resource, int resourceNoPic, ArrayList<Cause> causes, ObjectSelected l){
        context = c;
        // Keeps the caller's list itself; addCauses appends into it until clear replaces it.
        this.causes = causes;
        res = resource;
        otherRes = resourceNoPic;
        listener = l;
    }

    /**
     * Each element is cast to Cause, so an element of another type throws ClassCastException after
     * the earlier ones are already appended. No change notification is sent here, so a refresh is
     * left to the caller.
     */
    public void addCauses(ArrayList<?> causes){
        for(int i=0; i < causes.size(); i++){
            this.causes.add((Cause)causes.get(i));
        }
    }

    public void clear(){
        causes = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    static class ViewHolderSpecialty extends RecyclerView.ViewHolder {

        @BindView(R.id.causeTextView) PSTextView causeTextView;
        @BindView(R.id.causeView) View causeView;
        @BindView(R.id.causePic) FontAwesomeIconTextView causePic;


        ViewHolderSpecialty(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderMessage extends RecyclerView.ViewHolder {

        @BindView(R.id.causeView) View causeView;

        ViewHolderMessage(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // The last cause is shown with the alternative layout
    @Override
    public int getItemViewType(int position) {
        // Example: with four causes, positions 0 to 2 are SPECIALTY_VIEW and position 3 is
        // OTHER_VIEW; a single cause is shown only in the alternative layout.
        if (position == causes.size() - 1) {
            return OTHER_VIEW;
        }
        return SPECIALTY_VIEW;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = null;

        if (viewType == SPECIALTY_VIEW) {
            row = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        } else if (viewType == OTHER_VIEW) {
            // The alternative row returns early with the lighter holder, which binds only
            // causeView.
            row = LayoutInflater.from(parent.getContext()).inflate(otherRes, parent, false);
            RecyclerView.ViewHolder viewHolder = new ViewHolderMessage(row);
            return viewHolder;
        }

        RecyclerView.ViewHolder viewHolder = new ViewHolderSpecialty(row);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Cause aux = causes.get(position);
        // The holder's own view type decides the cast, matching the holder class created in
        // onCreateViewHolder.
        if (holder.getItemViewType() == SPECIALTY_VIEW) {
            final ViewHolderSpecialty vh = (ViewHolderSpecialty) holder;


            vh.causeTextView.setText(aux.cause);

            vh.causeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listener is called without a null check, so the constructor must receive a
                    // non-null one, or a tap throws NullPointerException.
                    listener.select(aux);
                }
            });
        }
        else {

            // The alternative layout shows no cause text; only the tap is wired.
            final ViewHolderMessage vh = (ViewHolderMessage) holder;

            vh.causeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.select(aux);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return causes.size();
    }

}
