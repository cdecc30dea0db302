/*
 * Supplies FlowTagLayout with tag chips taken from a list of FlowTagBean. The list is created
 * lazily by ensureTagList with an "add tags" placeholder at index 0. Adding tags removes the
 * placeholder once the list holds 6 entries, and deleting a tag puts it back when none is left.
 * bindTag styles each chip and attaches click and delete listeners. Most list helpers throw if
 * called before the list exists, so addTag and addRecentTag call ensureTagList first.
 */
package com.fennomex.camera.lite.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.util.ResourceTextUtils;
import com.fennomex.camera.lite.widget.FlowTagLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TagListAdapter extends FlowTagLayout.TagAdapter {

  public static final TagListAdapter.Companion companion = new TagListAdapter.Companion((DefaultConstructorMarker) null);

  /**
   * Null until ensureTagList runs; getCount then reports 0.
   */
  private List<FlowTagBean> tags;

  private final Context context;

  /**
   * Null until setAddTagClickListener is called; TagClickListener checks for that before calling
   * it.
   */
  private TagListAdapter.OnAddTagClickListener addTagListener;

  /**
   * These static accessors let TagClickListener and TagDeleteListener reach private members.
   */
  public static final TagListAdapter.OnAddTagClickListener getAddTagListener(TagListAdapter adapter) {
    return adapter.addTagListener;
  }

  public static final void removeTagAt(TagListAdapter adapter, int position) {
    adapter.removeTag(position);
  }

  /**
   * Throws a KotlinNullPointerException through throwNpe if the list has not been created yet.
   */
  private final void insertAddTag() {
    List<FlowTagBean> list = this.tags;
    if (list == null) {
      Intrinsics.throwNpe();
    }

    // The placeholder has id 0, the localized add_tags text, isAdd true and no highlight.
    FlowTagBean tag = new FlowTagBean(0L, ResourceTextUtils.getString(R.string.add_tags), true, false);
    list.add(0, tag);
    this.notifyDataSetChanged();
  }

  /**
   * Returns false for a null or empty list; otherwise returns true if any entry is a placeholder.
   */
  private final boolean hasAddTag() {
    if (this.tags == null) {
      return false;
    } else {
      List<FlowTagBean> list = this.tags;
      if (list == null) {
        Intrinsics.throwNpe();
      }

      if (list.isEmpty()) {
        return false;
      } else {
        list = this.tags;
        if (list == null) {
          Intrinsics.throwNpe();
        }

        for (FlowTagBean tag : list) {
          if (tag.isAdd()) {
            return true;
          }
        }

        return false;
      }
    }
  }

  /**
   * Removes only the first placeholder found; the layout is refreshed even if none was present.
   */
  private final void removeAddTag() {
    List<FlowTagBean> list = this.tags;
    if (list == null) {
      Intrinsics.throwNpe();
    }

    Iterator<FlowTagBean> iterator = list.iterator();

    while (iterator.hasNext()) {
      FlowTagBean tag = iterator.next();
      if (tag.isAdd()) {
        iterator.remove();
        break;
      }
    }

    this.notifyDataSetChanged();
  }

  /**
   * Works on a new ArrayList, so callers can change the result without affecting the adapter.
   */
  public final List<FlowTagBean> getTagsWithoutAdd() {
    List<FlowTagBean> list = this.tags;
    if (list == null) {
      Intrinsics.throwNpe();
    }

    ArrayList<FlowTagBean> result = new ArrayList<>(list);
    Iterator<FlowTagBean> iterator = result.iterator();
    Intrinsics.checkExpressionValueIsNotNull(iterator, "result.iterator()");

    while (iterator.hasNext()) {
      FlowTagBean tagBean = iterator.next();
      if (tagBean.isAdd()) {
        iterator.remove();
        break;
      }
    }

    return (List<FlowTagBean>) result;
  }

  public final boolean hasHighlightTag() {
    if (this.tags == null) {
      return false;
    } else {
      List<FlowTagBean> list = this.tags;
      if (list == null) {
        Intrinsics.throwNpe();
      }

      if (list.isEmpty()) {
        return false;
      } else {
        list = this.tags;
        if (list == null) {
          Intrinsics.throwNpe();
        }

        for (FlowTagBean tag : list) {
          if (tag.isHighlight()) {
            return true;
          }
        }

        return false;
      }
    }
  }

  /**
   * Only the first call creates the list; later calls return at once, so the placeholder is
   * inserted only once this way.
   */
  public final void ensureTagList() {
    if (this.tags != null) {
      return;
    }
    this.tags = (List<FlowTagBean>) (new LinkedList<FlowTagBean>());
    this.insertAddTag();
  }

  /**
   * After the removal, a placeholder is put back at index 0 if none is left. For example, deleting
   * one of 6 real tags leaves 5, so the placeholder returns and the list holds 6 entries again.
   */
  private final void removeTag(int position) {
    List<FlowTagBean> list = this.tags;
    if (list == null) {
      Intrinsics.throwNpe();
    }

    list.remove(position);
    if (!this.hasAddTag()) {
      this.insertAddTag();
    }

    this.notifyDataSetChanged();
  }

  /**
   * Inserts right after the placeholder at index 0, or at index 0 once the placeholder has been
   * removed. On first use ensureTagList supplies the placeholder.
   */
  public final void addRecentTag(FlowTagBean tag) {
    Intrinsics.checkParameterIsNotNull(tag, "data");
    ensureTagList();
    List<FlowTagBean> list = this.tags;
    if (list == null) {
      Intrinsics.throwNpe();
    }

    // If the list holds the placeholder and 4 tags, the new tag goes to index 1. The list then
    // holds 6 entries, so the placeholder is dropped and 5 real tags remain.
    list.add(this.hasAddTag() ? 1 : 0, tag);
    // The threshold counts the placeholder too. Once the placeholder is gone, later adds simply
    // grow the list.
    if (list.size() >= 6) {
      this.removeAddTag();
    }

    this.notifyDataSetChanged();
  }

  public final void addTag(FlowTagBean tag) {
    Intrinsics.checkParameterIsNotNull(tag, "tag");
    this.ensureTagList();
    List<FlowTagBean> list = this.tags;
    if (list == null) {
      Intrinsics.throwNpe();
    }

    // Appends at the end, so with a placeholder present it stays at index 0.
    list.add(tag);
    list = this.tags;
    if (list == null) {
      Intrinsics.throwNpe();
    }

    if (list.size() >= 6) {
      this.removeAddTag();
    }

    this.notifyDataSetChanged();
  }

  @Override
  public void prepareParent(ViewGroup parent) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    // Passing parent as root attaches the inflated item_tag view to it.
    LayoutInflater.from(this.context).inflate(R.layout.item_tag, parent);
  }

  @Override
  public void bindTag(View itemView, final int position) {
    Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    List<FlowTagBean> list = this.tags;
    if (list == null) {
      Intrinsics.throwNpe();
    }

    // The position indexes straight into the list, so it must be below getCount.
    final FlowTagBean tag = list.get(position);
    TextView tvName = (TextView) itemView.findViewById(R.id.item_name);
    View viewAdd = itemView.findViewById(R.id.img_add);
    View viewLine = itemView.findViewById(R.id.view_line);
    ImageView viewDel = (ImageView) itemView.findViewById(R.id.img_del);
    // Highlighted chips use white text, a yellow background and a white delete icon; the others
    // use yellow text, an orange background and a yellow delete icon.
    if (tag.isHighlight()) {
      viewDel.setBackgroundResource(R.drawable.ikon_del_white);
      Intrinsics.checkExpressionValueIsNotNull(tvName, "tvName");
      tvName.setTextColor(tvName.getResources().getColor(R.color.white));
      itemView.setBackgroundResource(R.drawable.shape_yellow);
    } else {
      viewDel.setBackgroundResource(R.drawable.ikon_del_yellow);
      Intrinsics.checkExpressionValueIsNotNull(tvName, "tvName");
      tvName.setTextColor(tvName.getResources().getColor(R.color.yellow));
      itemView.setBackgroundResource(R.drawable.shape_orange);
    }

    // The placeholder hides its separator and delete icon, so it cannot be deleted through the
    // icon.
    if (tag.isAdd()) {
      Intrinsics.checkExpressionValueIsNotNull(viewAdd, "viewAdd");
      viewAdd.setVisibility(View.VISIBLE);
      Intrinsics.checkExpressionValueIsNotNull(viewLine, "viewLine");
      viewLine.setVisibility(View.GONE);
      Intrinsics.checkExpressionValueIsNotNull(viewDel, "viewDel");
      viewDel.setVisibility(View.GONE);
    } else {
      Intrinsics.checkExpressionValueIsNotNull(viewAdd, "viewAdd");
      viewAdd.setVisibility(View.GONE);
      Intrinsics.checkExpressionValueIsNotNull(viewLine, "viewLine");
      viewLine.setVisibility(View.VISIBLE);
      Intrinsics.checkExpressionValueIsNotNull(viewDel, "viewDel");
      viewDel.setVisibility(View.VISIBLE);
    }

    itemView.setOnClickListener((View.OnClickListener) (new TagClickListener(this, tag)));
    // The listener keeps the position from this bind, so removal uses that index.
    viewDel.setOnClickListener((View.OnClickListener) (new TagDeleteListener(this, position)));
    String name = tag.getName();
    // Real tags are shown with a "#" prefix, and the placeholder text is shown as is; for example,
    // "cat" becomes "#cat".
    if (!tag.isAdd()) {
      StringBuilder builder = (new StringBuilder()).append("#");
      if (name == null) {
        Intrinsics.throwNpe();
      }

      name = builder.append(name).toString();
    }

    tvName.setText((CharSequence) name);
  }

  @Override
  public int getCount() {
    if (this.tags == null) {
      return 0;
    } else {
      List<FlowTagBean> list = this.tags;
      if (list == null) {
        Intrinsics.throwNpe();
      }

      return list.size();
    }
  }

  public final void setAddTagClickListener(TagListAdapter.OnAddTagClickListener onAddTagClickListener) {
    Intrinsics.checkParameterIsNotNull(onAddTagClickListener, "onAddTagClickListener");
    this.addTagListener = onAddTagClickListener;
  }

  public TagListAdapter(Context context) {
    super();
    Intrinsics.checkParameterIsNotNull(context, "mContext");
    this.context = context;
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public interface OnAddTagClickListener {
    void onAddTagClick();
  }
}
