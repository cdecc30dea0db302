/*
 * Bottom panel that shows mirror styles as live thumbnails in a horizontal RecyclerView, with
 * close and save buttons. ButterKnife.bind creates MirrorScrollView_ViewBinding, which fills the
 * bound fields and wires the buttons to onClose and onSave; these forward to the PanelCallbacks
 * listener. setData builds a MirrorScrollAdapter over a fixed list of twenty styles that all draw
 * the same bitmap. Tapping a thumbnail goes through MirrorItemClickListener to selectItem, which
 * reports a copy of the chosen style and moves the highlight.
 */
package com.fennomex.camera.lite.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import java.util.ArrayList;
import java.util.List;

public class MirrorScrollView extends FrameLayout {
    /**
     * Optional; when it is null, close and save taps are dropped after the throttle check.
     */
    private PanelCallbacks editViewListener;

    @BindView(R.id.list_view)
    RecyclerView recyclerView;

    @BindView(R.id.edit_control_individual)
    RelativeLayout bottomActionContainer;

    public MirrorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.mirror_list_view, this);
        // Must run after inflate, because the binding looks up list_view and the button ids among
        // the inflated children and requires them to exist.
        ButterKnife.bind(this);

        setBackgroundColor(getContext().getResources().getColor(R.color.colorWindowBackground));
    }

    /**
     * Package-private so the binding's click listeners can call it; close maps to onConfirm, while
     * save maps to onApply.
     */
    @OnClick(R.id.edit_individual_close)
    void onClose() {
        // The throttle is checked first, so a rejected tap never reaches the listener.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        if (editViewListener != null) {
            editViewListener.onConfirm();
        }
    }

    @OnClick(R.id.edit_individual_save)
    void onSave() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        if (editViewListener != null) {
            editViewListener.onApply();
        }
    }

    public void setEditViewLevel2Listener(PanelCallbacks listener) {
        editViewListener = listener;
    }

    public void setData(Bitmap bitmap, MirrorSelectListener listener) {
        // Each call replaces the layout manager and the adapter, so the style items and the
        // selection start over.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        MirrorScrollAdapter adapter = new MirrorScrollAdapter(listener, bitmap);
        recyclerView.setAdapter(adapter);
        // With a listener, item 0 (a HorizontalHalfMirror in mode 1) is selected at once, so the
        // caller gets a first style without a tap; without a listener nothing is highlighted.
        if (listener != null) {
            adapter.selectItem(0);
        }
    }

    /**
     * Owns one MirrorStyle per row, and each row's MirrorEditView draws that instance; selectItem
     * hands out copies, not these items.
     */
    static class MirrorScrollAdapter extends RecyclerView.Adapter<MirrorScrollAdapter.ViewHolder> {
        private MirrorSelectListener listener;
        private List<MirrorStyle> items;
        private Bitmap bitmap;

        class ViewHolder extends RecyclerView.ViewHolder {
            MirrorEditView mirrorView;
            View layoutView;

            /**
             * One listener per holder, reused on every rebind; the position it reports comes from
             * the view tag, not from the holder.
             */
            private View.OnClickListener clickListener = new MirrorItemClickListener(this);

            public ViewHolder(View itemView) {
                super(itemView);
                this.mirrorView = itemView.findViewById(R.id.MirrorEditView);
                layoutView = itemView.findViewById(R.id.MirrorLayout);
            }

            MirrorScrollAdapter getOwnerAdapter() {
                return MirrorScrollAdapter.this;
            }

            /**
             * Stores pos as a tag for MirrorItemClickListener and copies the item's selected flag
             * onto the row layout. It sets the bitmap before the style so that setMirrorStyle
             * pushes the stored bitmap into the new style.
             */
            void bind(int pos) {
                MirrorStyle item = items.get(pos);

                mirrorView.setTag(R.id.pip_list_item_iv, pos);
                layoutView.setSelected(item.isSelected());
                mirrorView.setOnClickListener(clickListener);

                mirrorView.setBitmap(bitmap);
                mirrorView.setMirrorStyle(item);
            }
        }

        public MirrorScrollAdapter(MirrorSelectListener listener, Bitmap bitmap) {
            this.listener = listener;
            this.bitmap = bitmap;

            buildItems();
        }

        @Override
        public int getItemCount() {
            // The null guard matters only before buildItems runs; the constructor always fills the
            // list.
            return items == null ? 0 : items.size();
        }

        /**
         * The order here defines the positions used by selectItem and by the tag: two
         * HorizontalHalfMirror, four MirrorSplitStyle, two VerticalHalfMirror, four
         * SplitMirrorRotate, four QuadrantMirror and four MirrorLayer, 20 in all. MirrorSplitStyle
         * takes its named constants, and MirrorLayer uses setMirrorMode.
         */
        private void buildItems() {
            items = new ArrayList<MirrorStyle>();

            HorizontalHalfMirror horz1 = new HorizontalHalfMirror();
            horz1.setMode(1);
            items.add(horz1);

            HorizontalHalfMirror horz2 = new HorizontalHalfMirror();
            horz2.setMode(2);
            items.add(horz2);

            MirrorSplitStyle split1 = new MirrorSplitStyle();
            split1.setMode(MirrorSplitStyle.MIRROR_ROTATE_HX2);
            items.add(split1);

            MirrorSplitStyle split2 = new MirrorSplitStyle();
            split2.setMode(MirrorSplitStyle.MIRROR_ROTATE_HX3);
            items.add(split2);

            MirrorSplitStyle split3 = new MirrorSplitStyle();
            split3.setMode(MirrorSplitStyle.LEFT_MIRROR);
            items.add(split3);

            MirrorSplitStyle split4 = new MirrorSplitStyle();
            split4.setMode(MirrorSplitStyle.RIGHT_MIRROR);
            items.add(split4);

            VerticalHalfMirror vert1 = new VerticalHalfMirror();
            vert1.setMode(1);
            items.add(vert1);

            VerticalHalfMirror vert2 = new VerticalHalfMirror();
            vert2.setMode(2);
            items.add(vert2);

            SplitMirrorRotate rotate1 = new SplitMirrorRotate();
            rotate1.setMode(1);
            items.add(rotate1);

            SplitMirrorRotate rotate2 = new SplitMirrorRotate();
            rotate2.setMode(2);
            items.add(rotate2);

            SplitMirrorRotate rotate3 = new SplitMirrorRotate();
            rotate3.setMode(3);
            items.add(rotate3);

            SplitMirrorRotate rotate4 = new SplitMirrorRotate();
            rotate4.setMode(4);
            items.add(rotate4);

            QuadrantMirror quad1 = new QuadrantMirror();
            quad1.setMode(1);
            items.add(quad1);

            QuadrantMirror quad2 = new QuadrantMirror();
            quad2.setMode(2);
            items.add(quad2);

            QuadrantMirror quad3 = new QuadrantMirror();
            quad3.setMode(3);
            items.add(quad3);

            QuadrantMirror quad4 = new QuadrantMirror();
            quad4.setMode(4);
            items.add(quad4);

            MirrorLayer mirrorLayer1 = new MirrorLayer();
            mirrorLayer1.setMirrorMode(1);
            items.add(mirrorLayer1);

            MirrorLayer mirrorLayer2 = new MirrorLayer();
            mirrorLayer2.setMirrorMode(2);
            items.add(mirrorLayer2);

            MirrorLayer mirrorLayer3 = new MirrorLayer();
            mirrorLayer3.setMirrorMode(3);
            items.add(mirrorLayer3);

            MirrorLayer mirrorLayer4 = new MirrorLayer();
            mirrorLayer4.setMirrorMode(4);
            items.add(mirrorLayer4);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mirror_showicon, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(position);
        }

        /**
         * The listener receives copy() rather than the list's own item. Every selected flag is
         * then rewritten so that only position is true, so selecting 3 clears the previous choice,
         * and notifyDataSetChanged rebinds all rows to refresh the highlight.
         */
        protected void selectItem(int position) {
            if (listener != null) {
                MirrorStyle mirrorStyle = items.get(position);
                listener.onMirrorSelected(mirrorStyle.copy());
            }
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(i == position);
            }

            notifyDataSetChanged();
        }
    }

    public interface MirrorSelectListener {
        void onMirrorSelected(MirrorStyle mirrorType);
    }
}
