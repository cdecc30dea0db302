/*
 * Pager adapter that builds banner pages through a SliderCallback and reports clicks to a
 * ClickItemListener. In loop mode with two or more items it pads the list with the last two items
 * in front and the first two at the back, so every real item has a neighbor on both sides. Each
 * page view is cached by position and tagged with its item and position, and the click handler
 * reads those tags back.
 */
package com.fennomex.camera.lite.widget.dragbanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fennomex.camera.widget.R;

import java.util.ArrayList;
import java.util.List;

public class FigureAdapter<T> extends PagerAdapter implements View.OnClickListener {
  protected List<T> items;
  /**
   * One slot per padded position; rebuilt empty whenever the items are replaced, so old views are
   * not reused after setItems.
   */
  private View[] viewCache;
  private Context context;
  private SliderCallback callback;
  private boolean loop;
  private ClickItemListener clickListener;
  public FigureAdapter(Context context, List<T> items, SliderCallback sliderCallback, boolean loop) {
    this.context = context;
    this.callback = sliderCallback;
    this.loop = loop;
    applyItems(items);
  }

  @Override
  public void destroyItem(ViewGroup view, int position, Object object) {
    // The view stays in viewCache after removal and is added again when its position is
    // instantiated.
    view.removeView((View)object);
  }
  private View createItemView(T item, ViewGroup viewGroup, int position) {
    View view = callback.createView(item, viewGroup);
    view.setTag(R.id.img_tag_key, item);
    view.setTag(R.id.img_position_key, position);
    view.setOnClickListener(this);
    return view;
  }
  @Override
  public int getCount() {
    return items.size();
  }

  private void applyItems(List<T> items) {
    if (items == null) {
      this.items = new ArrayList<>();
    } else {
      // Example: [A,B,C] becomes [B,C,A,B,C,A,B], seven pages with the real items at positions 2
      // to 4.
      if (items.size() > 1 && loop) {
        this.items = new ArrayList<T>();
        this.items.add(items.get(items.size() - 2));
        this.items.add(items.get(items.size() - 1));
        this.items.addAll(items);
        this.items.add(items.get(0));
        this.items.add(items.get(1));
      } else {
        // Without padding the caller's list is kept as given, not copied.
        this.items = items;
      }
    }
    this.viewCache = new View[this.items.size()];
  }

  public T getItem(int index) {
    // Indexes at or past the end give null instead of throwing.
    if (index >= items.size()) return null;
    return items.get(index);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public void onClick(View v) {
    Object item = v.getTag(R.id.img_tag_key);
    Object position = v.getTag(R.id.img_position_key);
    if (clickListener != null) clickListener.onItemClick((Integer) position, item);
  }
  @Override
  public View instantiateItem(ViewGroup container, int position) {
    T item = getItem(position);

    View view = getOrCreateView(item, container, position);
    container.addView(view);
    return view;
  }

  public void setItems(List<T> items) {
    applyItems(items);
  }

  public void setClickListener(ClickItemListener clickListener) {
    this.clickListener = clickListener;
  }
  private View getOrCreateView(T item, ViewGroup container, int position) {
    if (viewCache == null) {
      return createItemView(item, container, position);
    } else {
      View cachedView = viewCache[position];
      if (cachedView == null) {
        cachedView = createItemView(item, container, position);
        viewCache[position] = cachedView;
      } else {
        // Tags are refreshed on reuse so a click reports the current item and position.
        cachedView.setTag(R.id.img_tag_key, item);
        cachedView.setTag(R.id.img_position_key, position);
      }
      return cachedView;
    }
  }

  interface ClickItemListener {
    public void onItemClick(int pos, Object item);
  }
}
