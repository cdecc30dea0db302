package com.fennomex.camera.lite.ugc.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.ugc.bean.SquareError;
import com.fennomex.camera.lite.ugc.callback.ListCallbacks.RequestListCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The square's list base loads the first page, appends the next, removes by id and reports the end of a load. */
@RunWith(RobolectricTestRunner.class)
public class UgcListFragmentTest {

    static final class Adapter extends UgcListFragment.IUgcListPageAdapter<Long> {
        final List<Long> items = new ArrayList<>();

        @Override public void setItems(List<Long> list) { items.clear(); items.addAll(list); notifyDataSetChanged(); }
        @Override public void appendItems(List<Long> list) { items.addAll(list); notifyDataSetChanged(); }
        @Override public void updateItem(long id, boolean liked) { }
        @Override public void removeItem(long id) { items.remove(Long.valueOf(id)); notifyDataSetChanged(); }
        @Override public int getItemCount() { return items.size(); }
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }
    }

    public static final class PagedFragment extends UgcListFragment<Long, Object> {
        int page;

        @Override public IUgcListPageAdapter<Long> createAdapter() { return new Adapter(); }
        @Override public void initPageData() { }
        @Override public void requestList(RequestListCallback<Long> callback) { page = 0; deliver(callback); }
        @Override public void refreshList(RequestListCallback<Long> callback) { deliver(callback); }

        private void deliver(RequestListCallback<Long> callback) {
            page++;
            if (page <= 2) {
                callback.onSuccess(Arrays.asList(page * 10L + 1, page * 10L + 2, page * 10L + 3));
            } else {
                callback.onError(new SquareError(-1, "end"));
            }
            callback.onLoadEnd();
        }
    }

    @Test
    public void loadsPagesAndRemovesItems() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagedFragment fragment = new PagedFragment();
        final int[] finished = {0};
        fragment.setLoadFinishObserver(new UgcListFragment.OnLoadFinishObserver() {
            @Override public void onLoadFinished() { finished[0]++; }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals(3, fragment.getAdapter().getItemCount());
        assertEquals(1, finished[0]);
        assertTrue(fragment.isLoaded());
        assertEquals(View.GONE, fragment.getPageLoadStateView().getVisibility());
        assertTrue(fragment.getRefreshLayout().isLoadMoreEnabled());

        fragment.loadData(true);
        assertEquals(6, fragment.getAdapter().getItemCount());

        fragment.removeItem(12L);
        assertEquals(5, fragment.getAdapter().getItemCount());

        // a first-page reload replaces the list
        fragment.loadData(false);
        assertEquals(3, fragment.getAdapter().getItemCount());
        assertEquals(2, finished[0]);
    }
}
