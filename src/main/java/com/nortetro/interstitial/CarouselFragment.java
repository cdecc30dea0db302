/*
 * Shows one screenshot page of the interstitial carousel. newInstance stores the image link in the
 * fragment arguments so the link survives recreation, and onCreate reads it back into photoLink
 * before onCreateView uses it. onCreateView inflates a layout found by name, fades the image in,
 * loads it through the shared image loader and forwards taps to the listener. The listener is a
 * plain field, not an argument, so a recreated fragment has none until setImageClickListener is
 * called on it again.
 */
package com.nortetro.interstitial;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nortetro.CrossPromotion;
import com.nortetro.helper.ResourceUtils;

import java.util.Objects;

import androidx.fragment.app.Fragment;

public final class CarouselFragment extends Fragment {

  /**
   * May be null. The click handler checks it, so taps on a page without a listener do nothing.
   */
  ImageClickListener listener;
  private final String tag = "CarouselFragment";
  private String photoLink;

  /**
   * Only a fragment built here has the arguments that onCreate requires.
   */
  static CarouselFragment newInstance(String photoLink) {
    CarouselFragment fragment = new CarouselFragment();

    Bundle args = new Bundle();
    args.putString("photo_link", photoLink);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Returns this so that a caller can create the page and attach the listener in one expression.
   */
  public final CarouselFragment setImageClickListener(ImageClickListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Throws NullPointerException when the fragment was created without arguments, that is,
    // without newInstance. A missing "photo_link" key leaves photoLink null.
    photoLink = Objects.requireNonNull(getArguments()).getString("photo_link");
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    Context context = getContext();
    // A fragment that is no longer attached has no context for the resource lookups, so it gets no
    // view.
    if (context == null) return null;

    View wrapper;
    int layoutResId = ResourceUtils.getLayoutRes(context, "cp_fragment_inter_carousel");
    Log.i(tag, "onCreateView: " + layoutResId);
    // Inflating with a null root means the container's layout params are not applied to the root
    // of this layout.
    wrapper = inflater.inflate(layoutResId, null);
    ImageView imgThumb = wrapper.findViewById(ResourceUtils.getIdRes(context, "iv_carousel"));

    Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
    imgThumb.setAnimation(animFadeIn);

    imgThumb.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Checked on each tap, so a listener attached after the view was built is still used.
        if (listener != null)
          listener.onImageClick();
      }
    });

    CrossPromotion.get()
        .getImageLoader()
        .load(
            photoLink,
            ResourceUtils.getPlaceholderIconResourceId(context),
            imgThumb
        );
    return wrapper;
  }

  public interface ImageClickListener {
    void onImageClick();
  }

}
