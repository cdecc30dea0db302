package com.fennomex.camera.lite.store.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apollo.downloadlibrary.DownloadInfo;
import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.store.callback.StoreRequestCallback;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The paged grid of one store category (one tab of TabResourceFragment). Pages are asked of the
 * request callback (onLoadPage with the category id and the 0-based page); results, load
 * failures and download events come back through StickerDownloadDispatcher. Every tap on a
 * sticker is reported (onAssetClick); a sticker that is on the device is then used (onSelect), one
 * that is not is downloaded (onDownload).
 */
public final class StickerCategoryTab extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** TXT and MISSION rows span the whole grid row; ITEM rows take one column. */
    public enum ViewType {
        TXT,
        ITEM,
        MISSION
    }

    /** The states of the tab's list, as its fragment shows them. */
    public interface FragmentStateListener {
        void onDataLoaded();

        void onEmpty();

        void onDownloadFail();

        void onLoadMoreNoNetwork();

        void onLoadMoreFailed();

        void onError();

        void onNoNetwork();

        void onNoMore();

        void onLoading();
    }

    private final int classifyId;
    private final String classifyName;
    /** When set, each loaded topic starts with a full-width title row. */
    private final boolean showTopicTitle;
    private final ArrayList<Object> items = new ArrayList<>();
    /** Download progress (0-100) of the stickers being downloaded, by sticker id. */
    private final HashMap<String, Integer> progressMap = new HashMap<>();
    private StoreRequestCallback request;
    private FragmentStateListener fragmentStateListener;
    private String pageName;
    private String selectedId;
    private int nextPage;
    private boolean loading;
    private boolean hasMore = true;

    public StickerCategoryTab(int classifyId, String classifyName, boolean showTopicTitle) {
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        this.showTopicTitle = showTopicTitle;
    }

    public void setRequest(StoreRequestCallback request) {
        this.request = request;
    }

    public void setRequestCallback(StoreRequestCallback request) {
        this.request = request;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setFragmentStateListener(FragmentStateListener listener) {
        this.fragmentStateListener = listener;
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new StoreSpanSizeLookup(this, layoutManager));
    }

    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /** Asks for the next page unless one is on its way or the last page has arrived. */
    public void loadNextPage() {
        if (request == null || loading || !hasMore) {
            return;
        }
        loading = true;
        if (items.isEmpty() && fragmentStateListener != null) {
            fragmentStateListener.onLoading();
        }
        request.onLoadPage(classifyId, nextPage);
    }

    public void onTopicsLoaded(List<TopicInfo> topics, boolean hasMore) {
        ArrayList<Object> page = new ArrayList<>();
        for (TopicInfo topic : topics) {
            if (showTopicTitle && topic.getClassifyName() != null) {
                page.add(topic.getClassifyName());
            }
            if (topic.getStickers() != null) {
                page.addAll(topic.getStickers());
            }
        }
        onPageLoaded(page, hasMore);
    }

    public void onWordicsLoaded(List<StickerInfo> stickers, boolean hasMore) {
        onPageLoaded(new ArrayList<Object>(stickers), hasMore);
    }

    private void onPageLoaded(List<Object> page, boolean hasMore) {
        loading = false;
        nextPage++;
        this.hasMore = hasMore;
        int start = items.size();
        items.addAll(page);
        if (!page.isEmpty()) {
            notifyItemRangeInserted(start, page.size());
        }
        if (fragmentStateListener == null) {
            return;
        }
        if (items.isEmpty()) {
            fragmentStateListener.onEmpty();
            return;
        }
        fragmentStateListener.onDataLoaded();
        if (!hasMore) {
            fragmentStateListener.onNoMore();
        }
    }

    /** The page came back without data: the list ends here. */
    public void onDownloadStarted() {
        loading = false;
        hasMore = false;
        if (fragmentStateListener == null) {
            return;
        }
        if (items.isEmpty()) {
            fragmentStateListener.onEmpty();
        } else {
            fragmentStateListener.onNoMore();
        }
    }

    /** The page request failed. */
    public void onDownloadPaused() {
        loading = false;
        if (fragmentStateListener == null) {
            return;
        }
        if (items.isEmpty()) {
            fragmentStateListener.onError();
        } else {
            fragmentStateListener.onLoadMoreFailed();
        }
    }

    /** The page request found no network. */
    public void onDownloadCompleted() {
        loading = false;
        if (fragmentStateListener == null) {
            return;
        }
        if (items.isEmpty()) {
            fragmentStateListener.onNoNetwork();
        } else {
            fragmentStateListener.onLoadMoreNoNetwork();
        }
    }

    public void onProgress(String stickerId, int progress) {
        progressMap.put(stickerId, progress);
        notifySticker(stickerId);
    }

    public void onError(String stickerId, DownloadInfo errorInfo) {
        progressMap.remove(stickerId);
        notifySticker(stickerId);
        if (fragmentStateListener != null) {
            fragmentStateListener.onDownloadFail();
        }
    }

    public void onFileReady(String stickerId, String filePath) {
        progressMap.remove(stickerId);
        int position = indexOf(stickerId);
        if (position >= 0) {
            StickerInfo sticker = (StickerInfo) items.get(position);
            sticker.setLocal(true);
            sticker.setFilePath(filePath);
            notifyItemChanged(position);
        }
    }

    public void onResourceSelected(String resourceId) {
        String old = selectedId;
        selectedId = resourceId;
        if (old != null) {
            notifySticker(old);
        }
        notifySticker(resourceId);
    }

    public void onResourceDeselected(String resourceId) {
        if (resourceId != null && resourceId.equals(selectedId)) {
            selectedId = null;
            notifySticker(resourceId);
        }
    }

    /** Puts the unlocked sticker in its row and redraws it. */
    public static void onStickerUnlocked(StickerCategoryTab tab, int position, StickerInfo sticker) {
        if (position >= 0 && position < tab.items.size()) {
            tab.items.set(position, sticker);
            tab.notifyItemChanged(position);
        }
    }

    private int indexOf(String stickerId) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof StickerInfo && ((StickerInfo) item).getStickerId().equals(stickerId)) {
                return i;
            }
        }
        return -1;
    }

    private void notifySticker(String stickerId) {
        int position = indexOf(stickerId);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof StickerInfo ? ViewType.ITEM.ordinal() : ViewType.TXT.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.ITEM.ordinal()) {
            return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_resource_item_layout, parent, false));
        }
        TextView title = new TextView(parent.getContext());
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(title) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (!(holder instanceof StickerHolder)) {
            ((TextView) holder.itemView).setText(String.valueOf(item));
            return;
        }
        final StickerHolder itemHolder = (StickerHolder) holder;
        final StickerInfo sticker = (StickerInfo) item;
        itemHolder.sticker = sticker;
        itemHolder.tab = this;
        itemHolder.position = position;
        Glide.with(holder.itemView.getContext()).load(sticker.getThumbnailUrl())
                .placeholder(R.drawable.store_item_placeholder).into(itemHolder.icon);
        Integer progress = progressMap.get(sticker.getStickerId());
        itemHolder.progress.setVisibility(progress != null ? View.VISIBLE : View.GONE);
        itemHolder.progress.setProgress(progress != null ? progress : 0);
        itemHolder.download.setVisibility(sticker.isLocal() || progress != null ? View.GONE : View.VISIBLE);
        itemHolder.selected.setVisibility(sticker.getStickerId().equals(selectedId) ? View.VISIBLE : View.GONE);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStickerClick(itemHolder, v);
            }
        });
    }

    private void onStickerClick(StickerHolder holder, View view) {
        StickerInfo sticker = (StickerInfo) holder.sticker;
        if (request == null) {
            return;
        }
        request.onAssetClick(sticker.getStickerId(), classifyName);
        if (sticker.isLocal()) {
            request.onSelect(classifyId, classifyName, sticker);
        } else if (CreditManager2.isNonMemberCredit() && sticker.getPrice() > 0) {
            // A priced sticker is unlocked first, as the store's item rows do; once unlocked it
            // shows free and a tap downloads it.
            if (ThrottleUtils.shouldAcceptTap()) {
                CreditManager2.companion.showUnlockResourceDialog((Activity) view.getContext(),
                        CreditManager2.companion.mapCodeToScene(sticker.getType()), pageName,
                        new TemplateUnlockListener(holder, view));
            }
        } else if (!progressMap.containsKey(sticker.getStickerId())) {
            progressMap.put(sticker.getStickerId(), 0);
            notifySticker(sticker.getStickerId());
            request.onDownload(classifyId, classifyName, sticker);
        }
    }
}
