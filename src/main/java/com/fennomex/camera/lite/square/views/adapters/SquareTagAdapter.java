/*
 * Binds a list of tags to a flow layout, inflating one tag view per item and showing each tag's
 * name after a '#'.
 */
package com.fennomex.camera.lite.square.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.l.camera.lite.business.tag.TagBean;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.widget.FlowTagLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SquareTagAdapter extends FlowTagLayout.TagAdapter {
    private final Context context;
    private List<TagBean> tags;

    /**
     * Replaces the list reference, which must not be null, and asks the layout to redraw.
     */
    public final void setTags(List<TagBean> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        tags = data;
        notifyDataSetChanged();
    }

    @Override
    public void prepareParent(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Passing parent as the root attaches the inflated tag view to it.
        inflater.inflate(R.layout.square_item_tag, parent);
    }

    @Override
    public void bindTag(View itemView, int position) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        List<TagBean> tags = this.tags;
        // Throws NullPointerException if setTags has not been called yet; getCount reports 0 in
        // that state.
        if (tags == null) {
            Intrinsics.throwNpe();
        }

        TagBean tag = tags.get(position);
        TextView tv = (TextView) itemView.findViewById(R.id.item_name);
        // Example: a tag named sunset is shown as #sunset.
        tv.setText((CharSequence)('#' + tag.getName()));
    }

    @Override
    public int getCount() {
        List<TagBean> tags = this.tags;
        return tags == null ? 0 : tags.size();
    }

    public SquareTagAdapter(Context mContext) {
        super();
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        this.context = mContext;
    }
}
