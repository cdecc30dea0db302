/*
 * Binds filter items to rows that show a name and a Glide-loaded thumbnail. Each row's label
 * colour follows the dark-theme flag, and its background shows whether the item is selected. The
 * list is owned by the caller; swapSelection changes the selected flags of its items in place and
 * redraws everything. A tap on a row goes through the holder's stored position to the listener set
 * with setOnItemClickListener. Rotation is applied only to rows whose position is greater than
 * selectedPosition.
 */
package com.pribetix.camera.view.bottom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.image.ThumbnailTransformation;
import com.fennomex.camera.lite.model.effect.EffectItem;

import java.util.List;

/**
 * {所有滤镜-RecyclerAdapter}
 */
public class FilterAdapter extends RecyclerView.Adapter
{

	private Context context;
	private List<EffectItem> items;
	/**
	 * This is the threshold for applyRotation. At 0, row 0 is never rotated.
	 */
	private int selectedPosition = 0;
	/**
	 * Degrees given to View.setRotation for the rows that qualify.
	 */
	private int rotation = 0;
	private OnItemClickListener itemClickListener;

	private boolean darkTheme;

	public FilterAdapter(@NonNull Context context)
	{
		this.context = context;
	}

	@Override
	public int getItemCount()
	{
		// A null list counts as empty, so the adapter can be attached before setItems runs.
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder instanceof FilterItemHolder)
		{
			((FilterItemHolder) holder).bind(items.get(position), position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new FilterItemHolder(LayoutInflater.from(context).inflate(
				R.layout.camera_bottom_filter_item, parent, false));
	}

	public void setRotation(int rotation)
	{
		this.rotation = rotation;
		// Setting -1 makes every position greater than the threshold, so after this call every
		// rebound row gets the new rotation. For example, rotation 90 turns rows 0, 1 and 2 all to
		// 90.
		this.selectedPosition = -1;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener)
	{
		this.itemClickListener = listener;
	}

	private void applyRotation(View view, int position)
	{
		// For example, with selectedPosition 0, row 0 keeps whatever rotation it had, while row 3
		// is set to the current rotation.
		if (position > selectedPosition)
		{
			view.setRotation(rotation);
		}
	}

	public void setItems(List<EffectItem> items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Both positions must be valid indexes into items. If they are equal, the row ends up
	 * selected, because true is written last.
	 */
	public void swapSelection(int oldPosition, int position)
	{
		items.get(oldPosition).selected = false;
		items.get(position).selected = true;
		// A full redraw is done because two rows, possibly far apart, change at once.
		notifyDataSetChanged();
	}

	public void setDarkTheme(boolean darkTheme)
	{
		this.darkTheme = darkTheme;
		notifyDataSetChanged();
	}

	public interface OnItemClickListener
	{
		void onItemClick(View view, int position);
	}

	public class FilterItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{

		private View layout;
		private TextView nameView;
		private ImageView imageView;
		/**
		 * The position from the last bind. A tap reports this value.
		 */
		private int position;

		public FilterItemHolder(View itemView)
		{
			super(itemView);

			layout = itemView.findViewById(R.id.ll_filter_layout);
			nameView = itemView.findViewById(R.id.tv_filter_name);
			imageView = itemView.findViewById(R.id.iv_filter_img);
			layout.setOnClickListener(this);
		}

		public void bind(EffectItem effect, int position)
		{
			this.position = position;
			nameView.setText(effect.filter.name);

			// 0: bundled resource, 1: online preview
			switch (effect.filter.fromSource)
			{
			case 0:
				// effect.count is passed to Glide as the model for bundled items. The thumbnail is
				// center-cropped first and then given ThumbnailTransformation, with all disk
				// caching on.
				Glide.with(layout.getContext()).load(effect.count)
						.transform(new BitmapTransformation[] { new CenterCrop(layout.getContext()),
								new ThumbnailTransformation(layout.getContext()) })
						.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
						.into(imageView);
				break;
			case 1:
				Glide.with(layout.getContext()).load(effect.filter.onLinePreviewPath)
						.transform(new BitmapTransformation[] { new CenterCrop(layout.getContext()),
								new ThumbnailTransformation(layout.getContext()) })
						.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
						.into(imageView);
				break;
			}

			if (darkTheme)
			{
				nameView.setTextColor(Color.BLACK);
			}
			else
			{
				nameView.setTextColor(Color.WHITE);
			}

			// The background marks the selected row. Resource 0 clears it, which matters for
			// recycled holders.
			if (effect.selected)
			{
				imageView.setBackgroundResource(R.drawable.camera_filter_item_bg);
			}
			else
			{
				imageView.setBackgroundResource(0);
			}

			applyRotation(imageView, position);
		}

		@Override
		public void onClick(View view)
		{
			// A listener must be set before any row is tapped, because it is called without a
			// check.
			itemClickListener.onItemClick(view, position);
		}
	}
}
