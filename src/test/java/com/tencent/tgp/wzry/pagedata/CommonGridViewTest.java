/*
 * Checks that binding a CommonGridView to a PageController and a PageDataAdapter requests the
 * first page and shows its items. The controller answers synchronously inside requestPage by
 * calling grid.onDataResponse with two strings, and it reports no further pages. A single looper
 * idle is therefore enough to settle the grid before the checks.
 */
package com.tencent.tgp.wzry.pagedata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.tgp.util.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonGridViewTest {
    @Test
    public void boundGridAsksForTheFirstPageAndShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final CommonGridView grid = new CommonGridView(activity);
        activity.setContentView(grid);
        // Records each request as isRefresh/isLoadMore so the test can check how the first page
        // was requested.
        final List<String> asked = new ArrayList<>();
        grid.bind(new PageController() {
            @Override
            public void requestPage(boolean isRefresh, boolean isLoadMore) {
                asked.add(isRefresh + "/" + isLoadMore);
                // Answers inside the request itself, with no error, code 0 and two items.
                grid.onDataResponse(false, 0, Arrays.asList("a", "b"), null);
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public String getErrorMessage(int errorCode) {
                return "error " + errorCode;
            }
        }, new PageDataAdapter(activity) {
            @Override
            public int getItemLayoutId(int position) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bindView(ViewHolder helper, Object item, int position) {
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Runs any work the bind posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one request, made as neither a refresh nor a load-more.
        assertEquals(Arrays.asList("false/false"), asked);
        // The two items "a" and "b" answered above become the adapter's two rows.
        assertEquals(2, grid.getGridView().getAdapter().getCount());
    }
}
