/*
 * Backs a RecyclerView feed whose optional first row shows the whole mission list and whose other
 * rows each show one artifact. When missions is non-empty, that extra row shifts every artifact
 * down by one position. getDataCount, getDataViewType, getArtifact, updateLikeState and
 * removeArtifact all apply this same offset, so changing one without the others misaligns rows.
 * setData replaces everything and restarts page numbering, and appendData adds a loaded page. The
 * update and remove methods notify only the touched row, so its holder refreshes in place.
 */
package com.fennomex.camera.lite.square.views.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.data.SquareMomentPresenter;
import com.fennomex.camera.lite.square.views.holders.MissionListHolder;
import com.fennomex.camera.lite.square.views.holders.MomentHolder;
import com.fennomex.camera.lite.square.views.holders.SquareViewHolder;

import org.dorravio.library.context.AccountKeys;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.uma.adapter.BaseRecyclerAdapter;
import org.uma.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class MissionArtifactAdapter extends BaseRecyclerAdapter<Artifact, SquareViewHolder> {

    /**
     * Never null, because setData copies into this list instead of replacing it; clearData and the
     * size checks rely on that.
     */
    private List<Artifact> artifacts = new ArrayList<>();
    /**
     * Kept by reference from setData, so clearData empties the list the caller passed in; it stays
     * null until setData runs.
     */
    private List<Mission> missions;
    /**
     * Counts loaded pages: setData resets it to 0, the first page is stamped 1, and each
     * appendData adds one more.
     */
    private int pageIndex = 0;

    private SquareMomentPresenter.Proxy proxy;
    private String pageTag;

    public MissionArtifactAdapter(SquareMomentPresenter.Proxy proxy) {
        this.proxy = proxy;
    }

    public void clearData() {
        if (missions != null) {
            missions.clear();
        }

        if (artifacts != null) {
            artifacts.clear();
        }
        notifyDataSetChanged();
    }

    public boolean hasData() {
        return !CollectionUtils2.isEmpty(artifacts) ||
                !CollectionUtils2.isEmpty(missions);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload is a partial update from updateLikeState's notifyItemRangeChanged.
        // Only the first payload is read, and only a moment row is refreshed from it, which skips
        // a full rebind.
        if (!payloads.isEmpty()) {
            Object item = payloads.get(0);
            if (item instanceof Artifact && holder instanceof MomentHolder) {
                ((MomentHolder) holder).refreshArtifact((Artifact) item);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Raises the page counter, then stamps every artifact in the batch with it, so each artifact
     * records which load brought it in.
     */
    private void assignPageIndex(List<Artifact> artifacts) {
        pageIndex++;
        for (Artifact artifact : artifacts) {
            artifact.loadMorePageIndex = pageIndex;
        }
    }

    public void setPageTag(String tag) {
        pageTag = tag;
    }

    public void setData(List<Mission> missions, List<Artifact> artifacts) {
        this.missions = missions;

        // Clearing and resetting before the null check means a null artifacts list still leaves
        // the feed empty with pageIndex 0.
        this.artifacts.clear();
        pageIndex = 0;
        if (artifacts != null) {
            assignPageIndex(artifacts);
            this.artifacts.addAll(artifacts);
        }
        notifyDataSetChanged();
    }

    // view type 1 is the mission list row, 2 a moment row
    @Override
    public SquareViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return MissionListHolder.create(parent.getContext(), proxy);
        } else {
            return MomentHolder.create(parent.getContext(), proxy);
        }
    }

    public Artifact getArtifact(int position) {
        if (CollectionUtils2.isEmpty(artifacts)) {
            return null;
        } else {
            // the mission list, when present, takes the first row
            boolean hasList = !CollectionUtils2.isEmpty(missions);
            // Example: with missions present, position 3 maps to index 2. Position 0 gives -1,
            // which the next line clamps to 0, and a position past the end is clamped to the last
            // artifact.
            int i =  hasList ? position - 1 : position;
            i = Math.max(0, i);
            i = Math.min(i, artifacts.size() - 1);
            return artifacts.get(i);
        }
    }

    public void appendData(List<Artifact> list) {
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        assignPageIndex(list);
        this.artifacts.addAll(list);
        // The start position comes from getDataCount, so it includes the mission row. Example:
        // with missions and 3 artifacts, appending 2 gives a count of 6 and inserts rows 4 and 5.
        notifyItemRangeInserted(getDataCount() - list.size(), list.size());
    }

    public void updateLikeState(long artifactsId, boolean isLike, boolean userProfile) {
        for (int i = 0; i < artifacts.size(); i++) {
            Artifact artifact = artifacts.get(i);
            if (artifact.id == artifactsId) {
                // The count and likePeoples change only when userProfile is true; otherwise only
                // iLike is updated. On a like, the user's uid is added at the front only if it is
                // absent.
                if (userProfile) {
                    AccountInfo accountInfo = AccountSession.loadLoggedInAccount(AccountKeys.getContext());
                    String loginUserId = null;
                    if (accountInfo != null) {
                        loginUserId = accountInfo.uid;
                    }
                    if (isLike) {
                        if (!TextUtils.isEmpty(loginUserId)) {
                            if (artifact.likePeoples == null) {
                                artifact.likePeoples = new ArrayList<>();
                            }
                            if (!artifact.likePeoples.contains(loginUserId)) {
                                artifact.likePeoples.add(0, loginUserId);
                            }
                        }
                        // The count changes even when no uid could be loaded, so it can move
                        // without likePeoples changing.
                        artifact.likeTimes = artifact.likeTimes + 1;
                    } else {
                        if (!TextUtils.isEmpty(loginUserId) && !CollectionUtils2.isEmpty(artifact.likePeoples)) {
                            artifact.likePeoples.remove(loginUserId);
                        }
                        artifact.likeTimes = artifact.likeTimes - 1;
                    }
                }
                // Shifts by one for the mission row, then passes the artifact as payload so
                // onBindViewHolder takes the partial-refresh path. The loop does not stop, so
                // every artifact with this id is updated.
                int changePosition = i;
                if (!CollectionUtils2.isEmpty(missions)) {
                    changePosition++;
                }
                artifact.iLike = isLike;
                notifyItemRangeChanged(changePosition, 1, artifact);
            }
        }
    }

    public void removeArtifact(long artifactsId) {
        Artifact find = null;
        int removePosition = 0;
        // Only the first match is removed; if the id is absent, nothing changes and nothing is
        // notified.
        for (int i = 0; i < artifacts.size(); i++) {
            Artifact artifact = artifacts.get(i);
            if (artifact.id == artifactsId) {
                find = artifact;
                removePosition = i;
                break;
            }
        }
        if (find != null) {
            int notifyPosition = removePosition;
            if (!CollectionUtils2.isEmpty(missions)) {
                notifyPosition++;
            }
            artifacts.remove(removePosition);
            notifyItemRemoved(notifyPosition);
        }
    }

    @Override
    public void onBindItemHolder(SquareViewHolder holder, int index) {
        // index is the adapter position including the mission row; getArtifact converts it to a
        // list index.
        holder.position = index;
        if (holder instanceof MissionListHolder) {
            ((MissionListHolder) holder).setMissions(missions);
        } else {
            ((MomentHolder) holder).bindArtifact(getArtifact(index));
        }
        holder.bindSource("community_home_page", "community");
    }

    @Override
    public int getDataCount() {
        // One row per artifact, plus one for the mission list when it has entries. Example: 4
        // artifacts and any missions give 5.
        int count = artifacts == null ? 0 : artifacts.size();
        if (!CollectionUtils2.isEmpty(missions)) {
            count++;
        }
        return count;
    }

    @Override
    public int getDataViewType(int position) {
        boolean isEmpty = CollectionUtils2.isEmpty(missions);
        // Only row 0 is the mission list, and only when missions is non-empty; every other row is
        // type 2, matching onCreateItemHolder.
        if (position == 0 && !isEmpty) {
            return 1;
        }
        return 2;
    }
}
