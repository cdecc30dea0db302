/*
 * Feeds a list of compact moment items, each showing an artifact's thumbnail, its like count and
 * whether the current user liked it. Each item view carries its artifact as the view tag and gets
 * a click listener. There is no header row, so list indexes equal adapter positions. setItems
 * replaces the list and restarts page numbering, while appendItems adds a page and notifies only
 * the new range. updateItem and removeItem find artifacts by id and change or drop them in place.
 * DEBUG is false, so every log branch is skipped.
 */
package com.fennomex.camera.lite.square.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.data.MomentDetailNavigator;
import com.fennomex.camera.lite.ugc.view.ConciseItemViewHolder;
import com.fennomex.camera.lite.ugc.list.UgcListFragment.IUgcListPageAdapter;

import org.dorravio.library.context.AccountKeys;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.uma.utils.CollectionUtils2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MomentListAdapter extends IUgcListPageAdapter {

    /**
     * Number of the last loaded page; setItems restarts it, so the first page is stamped 1.
     */
    private int pageIndex;
    private final MomentDetailNavigator listener;
    /**
     * Final and created once, so the adapter owns its contents; setItems and appendItems copy into
     * it rather than keeping the caller's list.
     */
    private final ArrayList<Artifact> artifacts;

    public MomentListAdapter(MomentDetailNavigator listener) {
        this.listener = listener;
        artifacts = new ArrayList<>();
    }

    public static final boolean isDebug() {
        return DEBUG;
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * Raises the counter before stamping, so every artifact in a batch shares one page number, one
     * higher than the previous batch.
     */
    private void assignPageIndex(List<Artifact> artifacts) {
        pageIndex++;
        for (Artifact artifact : artifacts) {
            artifact.loadMorePageIndex = pageIndex;
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils2.isEmpty(artifacts) ? 0 : artifacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes the generic RecyclerView callback to the typed overload; every holder comes from
        // onCreateViewHolder, so the cast holds.
        onBindViewHolder((ConciseItemViewHolder) holder, position);
    }

    /**
     * Gives code that holds an adapter reference access to the otherwise private navigator.
     */
    public static final MomentDetailNavigator getListener(MomentListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void setItems(List artifacts) {
        if (DEBUG) {
            Log.i(TAG, "setData() called with: artifacts = [" + artifacts + ']');
        }

        this.artifacts.clear();
        // A null list leaves the adapter empty and keeps the previous pageIndex; a non-null list
        // restarts numbering at page 1.
        if (artifacts != null) {
            pageIndex = 0;
            assignPageIndex(artifacts);
            this.artifacts.addAll((Collection) artifacts);
        }

        notifyDataSetChanged();
    }

    @Override
    public ConciseItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Throws at once if the parent is null, instead of failing later inside the factory.
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        ConciseItemViewHolder.Companion viewHolderFactory = ConciseItemViewHolder.companion;
        Context context = viewGroup.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "viewGroup.context");
        return viewHolderFactory.create(context);
    }

    public void onBindViewHolder(ConciseItemViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Every bind sets the tag and a new click listener, so a recycled view never keeps the
        // previous artifact.
        Object item = artifacts.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "mArtifacts[i]");
        Artifact artifact = (Artifact) item;
        String thumbnailUrl = artifact.thumbnailUrl;
        // A null thumbnail URL throws here, so an artifact must carry one before it can be bound.
        Intrinsics.checkExpressionValueIsNotNull(thumbnailUrl, "artifact.thumbnailUrl");
        viewHolder.bind(thumbnailUrl, artifact.likeTimes, artifact.iLike);
        View itemView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");
        itemView.setTag(artifact);
        viewHolder.itemView.setOnClickListener(new ArtifactClickListener(this, viewHolder));
    }

    @Override
    public void appendItems(List artifacts) {
        Intrinsics.checkParameterIsNotNull(artifacts, "artifacts");
        if (DEBUG) {
            StringBuilder message = (new StringBuilder("addData() called with: artifacts = [")).append(artifacts).append(']').append(" ,pageIndex = [");
            // Logs the page number the batch is about to receive, which is one past the current
            // counter.
            int nextPageIndex = pageIndex + 1;
            message = message.append(nextPageIndex).append(']');
            Log.i(TAG, message.toString());
        }

        // An empty batch changes nothing, so pageIndex does not advance.
        if (CollectionUtils2.isEmpty((Collection) artifacts)) {
            if (DEBUG) {
                Log.i(TAG, "addData: empty, return");
            }
        } else {
            assignPageIndex(artifacts);
            this.artifacts.addAll((Collection) artifacts);
            // Example: 10 existing artifacts plus 4 appended gives a size of 14, so rows 10 to 13
            // are inserted.
            notifyItemRangeInserted(this.artifacts.size() - artifacts.size(), artifacts.size());
        }
    }


    @Override
    public void updateItem(long artifactId, boolean isLike) {
        if (DEBUG) {
            Log.i(TAG, "refreshMomentLike() called with: artifactsId = [" + artifactId + "], isLike = [" + isLike + ']');
        }

        for (int i = 0; i < artifacts.size(); i++) {
            Artifact item = artifacts.get(i);
            Intrinsics.checkExpressionValueIsNotNull(item, "mArtifacts[index]");
            Artifact artifact = (Artifact) item;
            if (artifact.id == artifactId) {
                if (DEBUG) {
                    Log.i(TAG, "refreshMomentLike: found one");
                }
                Context context = AccountKeys.getContext();
                AccountInfo info = AccountSession.loadLoggedInAccount(context);
                String loginUserId = null;
                if (info != null) {
                    loginUserId = info.uid;
                }
                // Liking puts the user's uid at the front of likePeoples if it is absent and
                // raises the count. Unliking removes the uid when present and lowers the count.
                // The count changes even without a logged-in uid.
                if (isLike) {
                    if (!TextUtils.isEmpty((CharSequence) loginUserId)) {
                        if (artifact.likePeoples == null) {
                            artifact.likePeoples = (List) (new ArrayList());
                        }

                        if (!artifact.likePeoples.contains(loginUserId)) {
                            artifact.likePeoples.add(0, loginUserId);
                        }
                    }

                    ++artifact.likeTimes;
                } else {
                    if (!TextUtils.isEmpty((CharSequence) loginUserId) && !CollectionUtils2.isEmpty((Collection) artifact.likePeoples)) {
                        artifact.likePeoples.remove(loginUserId);
                    }

                    artifact.likeTimes -= 1L;
                }
                artifact.iLike = isLike;
                // Passing the artifact as payload asks for a partial rebind of that single row.
                // The loop continues, so each artifact sharing the id is updated.
                notifyItemRangeChanged(i, 1, artifact);
            }
        }
    }

    @Override
    public void removeItem(long artifactId) {
        if (DEBUG) {
            Log.i(TAG, "removeMomentInfo() called with: artifactsId = [" + artifactId + ']');
        }

        Artifact find = (Artifact) null;

        int removePosition = 0;
        for (int i = 0; i < artifacts.size(); ++i) {
            Artifact item = artifacts.get(i);
            if (item.id == artifactId) {
                if (DEBUG) {
                    Log.i(TAG, "removeMomentInfo: found it");
                }

                find = item;
                removePosition = i;
                break;
            }
        }

        // Only the first artifact with the id is removed; with no match there is no change and no
        // notification.
        if (find != null) {
            artifacts.remove(removePosition);
            notifyItemRemoved(removePosition);
            if (DEBUG) {
                Log.i(TAG, "removeMomentInfo: remove finish");
            }

        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Fixed to false, so the Log.i calls never run.
     */
    private static final boolean DEBUG;
    private static String TAG;
    public static final MomentListAdapter.Companion companion;

    static {
        DEBUG = false;
        TAG = "MomentListPageAdapter";
        // The companion instance holds no state and has no methods beyond its constructors.
        companion = new MomentListAdapter.Companion((DefaultConstructorMarker) null);
        TAG = "MomentListPageAdapter";
    }


}
