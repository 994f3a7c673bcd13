/*
 * Checks that HeaderFooterRecyclerView's wrapping adapter forwards a move from the wrapped adapter
 * shifted by the number of headers. The observer is registered on view.getAdapter(), so it sees
 * positions as the view lays them out, header included.
 */
package com.tencent.uicomponent;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderFooterRecyclerViewTest {
    @Test
    public void forwardsAMoveOfTheWrappedAdapterPastTheHeaders() {
        HeaderFooterRecyclerView view = new HeaderFooterRecyclerView(RuntimeEnvironment.getApplication());
        RecyclerView.Adapter<RecyclerView.ViewHolder> data = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return 3;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
        // The data adapter is set first and the header is added after, so the offset must be
        // applied to a header added after setAdapter.
        view.setAdapter(data);
        view.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        final List<String> moves = new ArrayList<String>();
        // getAdapter() returns the view's wrapping adapter, not data, so this observer receives
        // the translated positions.
        view.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                moves.add(fromPosition + "->" + toPosition + " x" + itemCount);
            }
        });

        // With one header, the inner move 0 to 1 should arrive as 1 to 2, and the item count of 1
        // stays the same.
        data.notifyItemMoved(0, 1);

        assertEquals("[1->2 x1]", moves.toString());
    }
}
