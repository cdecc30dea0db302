/*
 * Shows each edit panel as a menu cell with an icon and a title, sizing every cell to a fixed
 * fraction of the screen width. The adapter creates one holder type and binds it to the panel at
 * each position. Each bound cell sends its panel type to the shared PanelListener when tapped.
 */
package com.fennomex.camera.lite.edit.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.editpanel.base.EditPanel;
import com.fennomex.camera.lite.editpanel.base.PanelListener;

import java.util.List;

public class EditMenuAdapter extends RecyclerView.Adapter {
  private int itemWidth;
  private LayoutInflater inflater;

  private PanelListener itemClickListener;
  private List<EditPanel> items;

  public EditMenuAdapter(Context context, PanelListener itemClickListener, List<EditPanel> items) {
    this.inflater = LayoutInflater.from(context);
    this.itemClickListener = itemClickListener;
    this.items = items;

    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // The width is computed once from the display width. For example, a 1080-pixel screen gives
    // 1080 / 6.5 = 166.15, which is truncated to 166 pixels per cell.
    this.itemWidth = (int) ((double) wm.getDefaultDisplay().getWidth() / 6.5);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Only holders of this adapter's own type are bound, and onCreateViewHolder never makes any
    // other kind.
    if (holder instanceof EditMenuViewHolder) {
      ((EditMenuViewHolder) holder).bind(items.get(position), this.itemWidth);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new EditMenuViewHolder(inflater.inflate(R.layout.edit_menu_item, parent, false), itemClickListener);
  }

  static class EditMenuViewHolder extends RecyclerView.ViewHolder {


    private RelativeLayout itemLayout;
    private ImageView iconView;
    private TextView nameView;

    PanelListener clickListener;

    public EditMenuViewHolder(View itemView, PanelListener clickListener) {
      super(itemView);
      this.itemLayout = itemView.findViewById(R.id.edit_iten);
      this.iconView = itemView.findViewById(R.id.edit_ikon);
      this.nameView = itemView.findViewById(R.id.edit_name);
      this.clickListener = clickListener;
    }


    public void bind(EditPanel item, int width) {
      // A checked panel shows getIcon and getTitle, and an unchecked one shows getIconRes and
      // getTitleRes, so rebinding after the checked state changes swaps the look.
      if (item.isChecked()) {
        this.iconView.setImageResource(item.getIcon());
        this.nameView.setText(item.getTitle());
      } else {
        this.iconView.setImageResource(item.getIconRes());
        this.nameView.setText(item.getTitleRes());
      }

      // A new listener is made on each bind because holders are recycled and must report the panel
      // now at this position.
      this.itemLayout.setOnClickListener(new EditMenuItemClickListener(this, item));

      // The cast needs the params to be RecyclerView.LayoutParams, which holds when the item
      // layout is the inflated root view.
      ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) this.itemLayout.getLayoutParams();
      lp.width = width;
      this.itemLayout.setLayoutParams(lp);
    }
  }
}
