/*
 * Binds a list of Mark objects to grid cells and reports a tapped cell's Mark through Listener.
 * onCreateViewHolder inflates each cell and CompositionHolder makes it square after layout. bind
 * stores the Mark in the item view's tag so onClick can pass it back.
 */
package com.pribetix.camera.composition.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;
import d.d.a.b.marks.Mark;

import java.util.List;

public class CompositionAdapter extends RecyclerView.Adapter<CompositionAdapter.CompositionHolder> {
    private final LayoutInflater inflater;
    /**
     * The list is kept by reference, not copied. CompositionSelectorPage passes its own list and
     * refills it in place, so changes appear after notifyDataSetChanged.
     */
    private List<Mark> items;
    private Listener listener;

    public CompositionAdapter(Context c, Listener listener, List<Mark> l) {
        this.inflater = LayoutInflater.from(c);
        this.items = l;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CompositionHolder holder, int i) {
        Mark data = items.get(i);
        holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CompositionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompositionHolder(inflater.inflate(R.layout.camera_composition_item, parent, false), listener);
    }

    interface Listener {
        void onItemSelected(Mark data);
    }

    public static class CompositionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int itemSize;
        View container;
        private ImageView image;
        private View selectedMark;
        private TextView descText;
        private Listener listener;

        public CompositionHolder(View itemView, Listener listener) {
            super(itemView);
            // Half the screen width after subtracting four 6 dp gaps. For example, 1080 px at 3x
            // density gives (1080 - 72) / 2 = 504 px.
            itemSize = (int) ((DensityUtil.getScreenWidth(MainApplication.getAppContext()) - DensityUtil.dpToPx(MainApplication.getAppContext(), 6.0F) * 4.0F) / 2.0F);
            container = itemView.findViewById(R.id.camera_composition_item_container);
            // Posted so the square size is applied after the view is attached, through
            // SquareSizeRunnable.
            container.post(new SquareSizeRunnable(this));

            image = itemView.findViewById(R.id.camera_composition_item_display);
            selectedMark = itemView.findViewById(R.id.camera_composition_item_selected);
            descText = itemView.findViewById(R.id.camera_composition_item_desc);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            Mark data = (Mark) v.getTag();
            listener.onItemSelected(data);
        }

        void bind(Mark data) {
            // onClick reads the Mark back from this tag, so the tag must be set before the
            // listener can fire.
            itemView.setTag(data);
            itemView.setOnClickListener(this);
            // getPosition is passed as a drawable resource id.
            image.setImageResource(data.getPosition());
            selectedMark.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
            descText.setText(data.getSize());
        }
    }
}
