package com.nortetro.interstitial;

import android.view.ViewGroup;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Creates one CarouselFragment per screenshot link; the page count equals the list size.
 */
final class CarouselAdapter extends FragmentPagerAdapter {

  private List<String> photoLinks;
  private CarouselFragment.ImageClickListener listener;

  public CarouselAdapter(
      FragmentManager fm,
      List<String> photoLinks
  ) {
    super(fm);
    this.photoLinks = photoLinks;
  }

  /**
   * Read in getItem and instantiateItem, so it must be set before the pager creates pages;
   * instantiateItem also hands it to pages the fragment manager restored without getItem. Pages
   * created earlier keep the old listener.
   */
  public final void setImageClickListener(CarouselFragment.ImageClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final int getCount() {
    return photoLinks.size();
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    return ((CarouselFragment) super.instantiateItem(container, position)).setImageClickListener(listener);
  }

  @Override
  public final Fragment getItem(int pos) {
    CarouselFragment fragment = CarouselFragment.newInstance(photoLinks.get(pos));
    return fragment.setImageClickListener(listener);
  }

}
