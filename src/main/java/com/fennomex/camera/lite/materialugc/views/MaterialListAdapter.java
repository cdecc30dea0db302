package com.fennomex.camera.lite.materialugc.views;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.materialugc.listener.UploadListener;
import com.fennomex.camera.lite.ugc.list.UgcListFragment;
import com.fennomex.camera.lite.ugc.view.ConciseItemViewHolder;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import org.dorravio.library.context.AccountKeys;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own materials as concise rows (preview, like count, own like); a tap hands the
 * material to the listener.
 */
final class MaterialListAdapter extends UgcListFragment.IUgcListPageAdapter<MaterialBean> {

    private final UploadListener listener;
    private final ArrayList<MaterialBean> materials = new ArrayList<>();

    MaterialListAdapter(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ConciseItemViewHolder.companion.create(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MaterialBean material = materials.get(position);
        ConciseItemViewHolder viewHolder = (ConciseItemViewHolder) holder;
        String url = material.getPreviewUrl();
        viewHolder.bind(url == null ? "" : url, material.getLikeNum(), material.iLike);
        viewHolder.itemView.setTag(material);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ThrottleUtils.shouldAcceptTap() || listener == null) {
                    return;
                }
                listener.onMaterialPicked(v.getContext(), material);
            }
        });
    }

    @Override
    public void setItems(List<MaterialBean> items) {
        materials.clear();
        if (items != null) {
            materials.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void appendItems(List<MaterialBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = materials.size();
        materials.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public void updateItem(long id, boolean liked) {
        for (int i = 0; i < materials.size(); i++) {
            MaterialBean material = materials.get(i);
            if (material.materialId != id) {
                continue;
            }
            AccountInfo info = AccountSession.loadLoggedInAccount(AccountKeys.getContext());
            String uid = info == null ? null : info.uid;
            if (liked) {
                if (!TextUtils.isEmpty(uid)) {
                    material.addLikePeople(0, uid);
                }
                material.addLikeNum(1);
            } else {
                if (!TextUtils.isEmpty(uid)) {
                    material.removeLikePeople(uid);
                }
                material.addLikeNum(-1);
            }
            material.setILike(liked);
            notifyItemChanged(i);
        }
    }

    @Override
    public void removeItem(long id) {
        for (int i = 0; i < materials.size(); i++) {
            if (materials.get(i).materialId == id) {
                materials.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }
}
