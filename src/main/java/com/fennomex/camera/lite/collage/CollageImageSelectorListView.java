package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.collage.model.CollageImage;

import java.util.List;

/**
 * Horizontal strip of the photos picked for a collage with a done button. Taps on a photo or on
 * its remove button go to the listener with the row position.
 */
public class CollageImageSelectorListView extends RelativeLayout {
  @BindView(R.id.recycler_view)
  RecyclerView imageList;
  private Listener listener = null;
  private CollageImageAdapter adapter = null;

  public CollageImageSelectorListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.snippet_collage_image_selector_view, this);
    ButterKnife.bind(this);
  }

  /**
   * The adapter is created here, so the strip shows nothing before a listener is set.
   */
  public void setListener(Listener listener) {
    this.listener = listener;

    adapter = new CollageImageAdapter(getContext(), listener);
    imageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    imageList.setAdapter(adapter);
  }

  /**
   * Ignored until setListener has created the adapter.
   */
  public void setImages(List<CollageImage> images) {
    if (adapter != null) {
      adapter.setImages(images);
    }
  }

  /**
   * With no listener set, done clicks are ignored.
   */
  @OnClick(R.id.done_button)
  void onClickDone() {
    if (listener != null) {
      listener.onDone();
    }
  }

  public interface Listener extends CollageImageSelectListener {
    void onDone();
  }
}
