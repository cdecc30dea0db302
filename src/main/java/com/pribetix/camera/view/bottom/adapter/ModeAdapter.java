/*
 * Binds mode entries to rows that show a name and a marker dot. Each entry's selected flag and the
 * dark-theme flag choose the dot's visibility, the text colour and bold or normal weight. Taps
 * reach the listener with the holder's last bound position. The selected flags live in the
 * ModeData objects the caller supplies. The adapter never changes them itself, so callers update
 * the data and call notifyDataSetChanged.
 */
package com.pribetix.camera.view.bottom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;

import java.util.List;

/**
 * {@link com.pribetix.camera.view.bottom.CameraBottomLayout} Mode adapter
 */
public class ModeAdapter extends RecyclerView.Adapter
{

	private Context context;
	private List<ModeData> items;
	private ModeAdapter.OnItemClickListener itemClickListener;

	private boolean darkTheme;

	public ModeAdapter(@NonNull Context context)
	{
		this.context = context;
	}

	@Override
	public int getItemCount()
	{
		// A null list counts as empty until setItems runs.
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder instanceof ModeItemHolder)
		{
			((ModeItemHolder) holder).bind(items.get(position), position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ModeItemHolder(LayoutInflater.from(context).inflate(
				R.layout.camera_bottom_mode_item, parent, false));
	}

	public void setOnItemClickListener(ModeAdapter.OnItemClickListener listener)
	{
		this.itemClickListener = listener;
	}

	public void setItems(List<ModeData> items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	public void setDarkTheme(boolean darkTheme)
	{
		// Only the flag is stored. Rows show the new theme when they are next bound, for example
		// after setItems or notifyDataSetChanged.
		this.darkTheme = darkTheme;
	}

	public interface OnItemClickListener
	{
		void onItemClick(View view, int position);
	}

	/**
	 * One row's data. selected is a public, changeable field that bind reads each time.
	 */
	public static class ModeData
	{

		public String name;
		public boolean selected;

		public ModeData(String name, boolean selected)
		{
			this.name = name;
			this.selected = selected;
		}
	}

	public class ModeItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{

		private View layout;
		private TextView nameView;
		private View circleView;
		private int position;

		ModeItemHolder(View itemView)
		{
			super(itemView);

			nameView = itemView.findViewById(R.id.tv_mode_name);
			circleView = itemView.findViewById(R.id.iv_circular);
			layout = itemView.findViewById(R.id.ll_mode_layout);
			layout.setOnClickListener(this);
		}

		public void bind(ModeData data, int position)
		{
			this.position = position;
			this.nameView.setText(data.name);

			// Four cases: dark and selected gives bold 80% black with the dot shown; dark and
			// unselected gives normal 40% black. In the light theme a selected row gets bold
			// white, and an unselected one translucent white. INVISIBLE keeps the dot's space, so
			// names do not shift.
			if (darkTheme)
			{
				if (data.selected)
				{
					circleView.setVisibility(View.VISIBLE);
					nameView.setTextColor(nameView.getContext().getResources()
							.getColor(R.color.credit_black_80));
					nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				}
				else
				{
					circleView.setVisibility(View.INVISIBLE);
					nameView.setTextColor(nameView.getContext().getResources()
							.getColor(R.color.credit_black_40));
					nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				}
			}
			else
			{
				if (data.selected)
				{
					circleView.setVisibility(View.VISIBLE);
					nameView.setTextColor(nameView.getContext().getResources()
							.getColor(R.color.white));
					nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				}
				else
				{
					circleView.setVisibility(View.INVISIBLE);
					// translucent white: the id here named a drawable, not a colour
					nameView.setTextColor(0x99FFFFFF);
					nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				}
			}
		}

		@Override
		public void onClick(View view)
		{
			// A listener must be set before any tap, because it is called without a check.
			itemClickListener.onItemClick(view, position);
		}
	}
}
