/*
 * A horizontal list of collage templates with a done button. setListener builds the adapter around
 * the given listener, so template taps go from the adapter straight to it. It also sets up the
 * horizontal layout and item spacing. setTemplates fills that adapter, and the done button calls
 * the listener's onDone.
 */
package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.collage.model.Collage;
import com.fennomex.camera.lite.utils.DeviceUtils;

import java.util.List;

public class ClassicCollageTemplateList extends RelativeLayout {
  @BindView(R.id.grid_selector_list)
  RecyclerView gridSelectorList;
  private Listener listener = null;
  private CollageTemplateAdapter adapter = null;

  public ClassicCollageTemplateList(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.snippet_classic_collage_template_list, this);
    ButterKnife.bind(this);
  }

  /**
   * The list is built here as well, so nothing shows until this has run and setTemplates has been
   * called after it.
   */
  public void setListener(Listener listener) {
    this.listener = listener;

    adapter = new CollageTemplateAdapter(getContext(), listener);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    gridSelectorList.setLayoutManager(linearLayoutManager);
    // The pixel value from dpToPx is truncated to a whole number, so a result of 16.8 becomes 16.
    float spacingInDp = DeviceUtils.dpToPx(getContext(), 8.0F);
    int spacingInPixels = (int) spacingInDp;
    gridSelectorList.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
    gridSelectorList.setAdapter(adapter);
  }

  /**
   * Ignored until setListener has created the adapter.
   */
  public void setTemplates(List<Collage> templates) {
    if (adapter != null) {
      adapter.setCollages(templates);
    }
  }

  @OnClick(R.id.done_button)
  void onClickDoneButton() {
    // Clicks that arrive before setListener are dropped.
    if (listener != null) {
      listener.onDone();
    }
  }

  public interface Listener {
    void onTemplateSelected(Collage template);

    void onDone();
  }

  private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacesItemDecoration(int spacing) {
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // Every item gets the spacing on both sides, so neighbouring items sit twice the spacing
      // apart: 16 px on each side gives 32 px between them.
      outRect.left = spacing;
      outRect.right = spacing;
    }
  }
}
