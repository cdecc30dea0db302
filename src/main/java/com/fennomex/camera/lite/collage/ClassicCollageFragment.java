package com.fennomex.camera.lite.collage;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.photoeditor.cutpaste.R;
import com.rd.PageIndicatorView;
import com.fennomex.camera.lite.gallery.view.BaseGalleryFragment;

/**
 * Both fields are null until ClassicCollageFragment_ViewBinding binds them, and null again after
 * unbind.
 */
public class ClassicCollageFragment extends BaseGalleryFragment implements CollageTag {
	@BindView(R.id.menu_vp)
	ViewPager gridViewPager;
	@BindView(R.id.pageIndicatorView)
	PageIndicatorView pageIndicatorView;
}
