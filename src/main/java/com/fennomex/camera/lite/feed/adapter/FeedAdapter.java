/*
 * Keeps the feed's rows as FeedBean entries and, through the BaseRecyclerAdapter hooks, turns each
 * entry's type code into a matching view holder and binds it with the entry's data cast for that
 * type. The public methods replace, append, insert, update or remove rows, each followed by the
 * matching RecyclerView notify call. Like changes are sent as notify payloads, which the
 * onBindViewHolder override turns into a card-only refresh instead of a full bind.
 */
package com.fennomex.camera.lite.feed.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.feed.bean.FeedBean;
import com.fennomex.camera.lite.feed.bean.FeedErrorBean;
import com.fennomex.camera.lite.feed.holder.AdViewHolder;
import com.fennomex.camera.lite.feed.holder.BaseFeedViewHolder;
import com.fennomex.camera.lite.feed.holder.FeedListViewHolder;
import com.fennomex.camera.lite.feed.holder.ItemViewHolder;
import com.fennomex.camera.lite.feed.holder.MaterialViewHolder;
import com.fennomex.camera.lite.feed.holder.MomentViewHolder;
import com.fennomex.camera.lite.feed.holder.TagViewHolder;
import com.fennomex.camera.lite.feed.loader.FeedActionHandler;
import com.fennomex.camera.lite.feed.views.MaterialCardView;
import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.views.MomentCardView;
import com.fennomex.camera.lite.ugc.bean.Identifiable;
import com.fennomex.camera.lite.ugc.bean.LikeableItem;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.openapi.NativeAd2;
import org.uma.adapter.BaseRecyclerAdapter;

public class FeedAdapter extends BaseRecyclerAdapter<FeedBean, BaseFeedViewHolder> {

    /**
     * The adapter owns this list; setItems copies into it, so later changes to the caller's list
     * do not reach the adapter.
     */
    private List<FeedBean> items = new ArrayList<>();
    /**
     * Handed to each holder at creation and set again as presenter on every bind, so a callback
     * set later reaches existing holders at their next bind.
     */
    private FeedActionHandler callback;

    public FeedAdapter() {
    }

    /**
     * There is no bounds check; an index outside 0 to size minus 1 throws from List.get.
     */
    public FeedBean getItem(int i) {
        return items.get(i);
    }

    /**
     * Only the first row of type 1 << 10 (1024) is removed; the contains flag keeps i from being
     * used when the loop ran to the end without a match.
     */
    public void removeProgressItem() {
        if (items == null || items.isEmpty()) {
            return;
        }
        boolean contains = false;
        int i = 0;
        for (; i < items.size(); i++) {
            if (items.get(i).getType() == 1 << 10) {
                contains = true;
                break;
            }

        }
        if (contains) {
            items.remove(i);
            notifyItemRemoved(i);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads come from notifyItemRangeChanged calls such as those in updateItemData and
        // updateLikeState; an Identifiable payload only refreshes the like state of a matching
        // card view, and any other payload, or none, falls through to the full bind.
        if (!payloads.isEmpty() && payloads.get(0) instanceof Identifiable) {
            Identifiable identifiable = (Identifiable) payloads.get(0);
            if (identifiable instanceof Artifact && holder.itemView instanceof MomentCardView) {
                ((MomentCardView) holder.itemView).updateLikeState((Artifact) identifiable);
            } else if (identifiable instanceof MaterialBean && holder.itemView instanceof MaterialCardView) {
                ((MaterialCardView) holder.itemView).refreshLikeState((MaterialBean) identifiable);
            }

        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public void setCallback(FeedActionHandler callback) {
        this.callback = callback;
    }

    public void setItems(List<FeedBean> items) {
        this.items.clear();
        // A null or empty list leaves the adapter empty, and notifyDataSetChanged runs either way.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void appendItems(List<FeedBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // The old size is taken before addAll so the reported range starts at the first new row:
        // with 10 rows and 3 appended, rows 10 to 12 are reported.
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public BaseFeedViewHolder onCreateItemHolder(final ViewGroup parent, int viewType) {

        Context context = parent.getContext();

        // Each view type code maps to one holder class and must stay in step with the type checks
        // and casts in onBindItemHolder.
        if (viewType == 512) {
            return FeedListViewHolder.create(context, callback);
        } else if (viewType == 256) {
            return TagViewHolder.create(context, callback);
        } else if (viewType == 1) {
            return MaterialViewHolder.create(context, callback);
        } else if (viewType == 2) {
            return MomentViewHolder.create(context, callback);
        } else if (viewType == 1024) {
            return ItemViewHolder.create(context, callback);
        } else if (viewType == 768) {
            return AdViewHolder.create(context, parent, callback);
        }

        // An unknown type code gets a holder around an empty View, so that row shows blank instead
        // of failing.
        return new BaseFeedViewHolder(new View(context), callback);
    }

    @Override
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getDataViewType(int position) {
        final FeedBean item = getItem(position);
        return item.getType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindItemHolder(BaseFeedViewHolder holder, int position) {

        final FeedBean item = items.get(position);

        holder.setPresenter(callback);
        holder.position = position;
        // Both source arguments are fixed to home for every row.
        holder.bindSource("home",
                "home");

        // Binding happens only when the row type and the holder class agree, otherwise the bind is
        // skipped; the data is cast by type, so a FeedBean whose data does not match its type
        // throws ClassCastException.
        if (item.getType() == 512 && holder instanceof FeedListViewHolder) {
            ((FeedListViewHolder) holder).bind((List) item.getData());
        } else if (item.getType() == 256 && holder instanceof TagViewHolder) {
            ((TagViewHolder) holder).bind((List) item.getData());
        } else if (item.getType() == 1 && holder instanceof MaterialViewHolder) {
            ((MaterialViewHolder) holder).bind((MaterialBean) item.getData());
        } else if (item.getType() == 2 && holder instanceof MomentViewHolder) {
            ((MomentViewHolder) holder).bind((Artifact) item.getData());
        } else if (item.getType() == 1024 && holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind((FeedErrorBean) item.getData());
        } else if (item.getType() == 768 && holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bind((NativeAd2) item.getData());
        }
    }

    public void updateItem(FeedBean item, int position) {
        if (position < 0 || position > getDataCount()) {
            return;
        }
        // A null item leaves the stored row unchanged but still requests a rebind of that
        // position.
        if (item != null) {
            items.set(position, item);
        }
        notifyItemRangeChanged(position, 1);
    }

    public void updateItemData(LikeableItem item) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            FeedBean feedBean = items.get(i);
            LikeableItem likeableItem = null;
            // Type 2 rows match only an Artifact and type 1 rows only a MaterialBean, so the same
            // id in the two kinds is not confused.
            if ((feedBean.getType() == 2 && item instanceof Artifact)
                    || (feedBean.getType() == 1 && item instanceof MaterialBean)) {
                likeableItem = (LikeableItem) feedBean.getData();
            }
            if (likeableItem != null) {
                // Ids are compared with ==, and the loop does not stop at a match, so every row
                // with this id gets the new data and a payload rebind.
                if (likeableItem.getId() == item.getId()) {
                    feedBean.setData(item);
                    notifyItemRangeChanged(i, 1, item);
                }
            }
        }
    }

    public void updateLikeState(Identifiable item, boolean isLike, boolean addInfoCount) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            FeedBean feedBean = items.get(i);
            LikeableItem likeableItem = null;
            if ((feedBean.getType() == 2 && item instanceof Artifact)
                    || (feedBean.getType() == 1 && item instanceof MaterialBean)) {
                likeableItem = (LikeableItem) feedBean.getData();
            }
            if (likeableItem != null) {
                if (likeableItem.getId() == item.getId()) {
                    // With addInfoCount the counts change too: a like on 5 likes gives 6 and puts
                    // the logged-in account's pictureUrl first among the like people, while an
                    // unlike removes it and gives 4. With no account or an empty pictureUrl, only
                    // the number changes.
                    if (addInfoCount) {
                        org.ellalor.account.core.model.AccountInfo accountInfo =
                                org.ellalor.account.core.session.AccountSession.loadLoggedInAccount(org.dorralor.core.context.XalContext.getApplication());

                        String nickName = accountInfo == null ? null : accountInfo.pictureUrl;

                        if (isLike) {
                            if (!TextUtils.isEmpty(nickName)) {
                                likeableItem.addLikePeople(0, nickName);
                            }
                            likeableItem.addLikeNum(1);

                        } else {
                            if (!TextUtils.isEmpty(nickName)) {
                                likeableItem.removeLikePeople(nickName);
                            }
                            likeableItem.addLikeNum(-1);
                        }
                    }

                    // The like flag is set and the payload notify sent whether or not the counts
                    // were changed.
                    likeableItem.setILike(isLike);
                    notifyItemRangeChanged(i, 1, likeableItem);
                }
            }
        }
    }

    public void insertItem(FeedBean item, int position) {
        // position may equal the row count, which inserts at the end.
        if (position < 0 || position > getDataCount()) {
            return;
        }
        if (item != null) {
            items.add(position, item);
        }
        notifyItemInserted(position);
    }

    public void removeItem(Identifiable artifact) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int i = 0;
        Identifiable identifiable = null;
        for (; i < items.size(); i++) {
            FeedBean item = items.get(i);
            // Only material and moment rows are searched, and only the first with a matching id is
            // removed; with no match the list is left unchanged.
            if ((item.getType() == 1 && item.getData() instanceof MaterialBean)
                    || (item.getType() == 2 && item.getData() instanceof Artifact)) {
                Identifiable itemData = (Identifiable) item.getData();
                if (itemData.getId() == artifact.getId()) {
                    identifiable = itemData;
                    break;
                }
            }

        }
        if (identifiable != null) {
            items.remove(i);
            notifyItemRemoved(i);
        }
    }
}
