package ar.com.dorravan.doc24commons.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;

import kotlin.jvm.internal.Ref;

/**
 * Keeps the three time columns of the extended doctor card scrolling together: the column the user
 * touched last (its tag is in touchedRvTag) moves the other two by the same amount.
 */
public class ExtendedCardScrollListener extends RecyclerView.OnScrollListener {

    private static final int[] COLUMNS = {R.id.rv_times1, R.id.rv_times2, R.id.rv_times3};

    private final Ref.IntRef touchedRvTag;
    private final Fragment fragment;

    public ExtendedCardScrollListener(Ref.IntRef touchedRvTag, Fragment fragment) {
        this.touchedRvTag = touchedRvTag;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only the column being dragged leads; the others follow and must not echo it back
        if (!(recyclerView.getTag() instanceof Integer) || (Integer) recyclerView.getTag() != touchedRvTag.element)
            return;

        View root = fragment.getView();
        if (root == null)
            return;

        for (int id : COLUMNS) {
            RecyclerView column = root.findViewById(id);
            if (column != null && column != recyclerView)
                column.scrollBy(dx, dy);
        }
    }
}
