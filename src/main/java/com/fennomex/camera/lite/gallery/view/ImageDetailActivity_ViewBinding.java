/*
 * Connects the views of an ImageDetailActivity layout to the activity's fields and routes seven
 * buttons' clicks to its handler methods, then undoes all of it in unbind. The constructor looks
 * up each view by id in the given source view and casts it where the field type is narrower than
 * View. It also keeps a private reference to each clicked view so unbind can detach that view's
 * listener later. unbind may run only once per binding: it clears the target, nulls every bound
 * field on the activity, then removes each click listener.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.PhotoViewPager;

/**
 * Binding for one activity instance, created on the UI thread once the layout holding all these
 * ids has been set.
 */
public class ImageDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it becomes null after the first unbind, which is how a second unbind
     * is detected.
     */
    private ImageDetailActivity target;

    @UiThread
    public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source, so every id listed here
        // must exist in the inflated layout; the quoted text only names the field in that error.
        target.galleryImagePager = Utils.findRequiredViewAsType(source, R.id.galleryImagePager, "field 'galleryImagePager'", PhotoViewPager.class);
        target.buttonGroupView = Utils.findRequiredView(source, R.id.buttonGroup, "field 'buttonGroupView'");
        // Scratch variable reused for each clickable view, which is found once and then used for
        // both its field and its listener.
        View view;
        // The description names both the field and the handler because this single lookup serves
        // both.
        view = Utils.findRequiredView(source, R.id.switch_gallery_top_menu, "field 'switchGalleryTopMenuButton' and method 'onClickShowGallery'");
        target.switchGalleryTopMenuButton = Utils.castView(view, R.id.switch_gallery_top_menu, "field 'switchGalleryTopMenuButton'", ImageView.class);
        // Kept apart from the activity field so unbind can still reach the view after that field
        // has been nulled.
        switchMenuView = view;
        // The listener holds both this binding and the activity; a click ends in the activity's
        // onClickShowGallery.
        view.setOnClickListener(new ShowGalleryClickListener(this, target));
        target.noPhoto = Utils.findRequiredViewAsType(source, R.id.no_photo, "field 'noPhoto'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareButton' and method 'onClickShare'");
        target.shareButton = view;
        shareView = view;
        view.setOnClickListener(new ShareClickListener(this, target));
        target.viewPagerTitle = Utils.findRequiredViewAsType(source, R.id.view_pager_title, "field 'viewPagerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deleteImage, "field 'deleteButton' and method 'onClickDeleteImage'");
        target.deleteButton = view;
        deleteView = view;
        view.setOnClickListener(new DeleteImageClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.editImage, "field 'editImage' and method 'onClickEditImage'");
        target.editImage = view;
        editView = view;
        view.setOnClickListener(new EditImageClickListener(this, target));
        target.imageCounter = Utils.findRequiredViewAsType(source, R.id.image_counter, "field 'imageCounter'", TextView.class);
        // Stored as a plain View, so no cast is needed here.
        target.mToolbarLayout = Utils.findRequiredView(source, R.id.toolBarLayout, "field 'mToolbarLayout'");
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backButton' and method 'close'");
        target.backButton = Utils.castView(view, R.id.backBtn, "field 'backButton'", ImageView.class);
        backView = view;
        view.setOnClickListener(new CloseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.detailImage, "field 'detailButton' and method 'OnClickDetailInfo'");
        target.detailButton = view;
        detailView = view;
        view.setOnClickListener(new DetailClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.more, "field 'moreButton' and method 'onClickShowMenu'");
        target.moreButton = view;
        moreView = view;
        view.setOnClickListener(new MoreClickListener(this, target));
        target.detailText = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'detailText'", TextView.class);
        target.shareText = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'shareText'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
        target.deleteText = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'deleteText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy lets the field be cleared first while the activity's fields are still
        // reachable.
        ImageDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call fails the check above instead of
        // nulling again.
        this.target = null;

        target.galleryImagePager = null;
        target.buttonGroupView = null;
        target.switchGalleryTopMenuButton = null;
        target.noPhoto = null;
        target.shareButton = null;
        target.viewPagerTitle = null;
        target.deleteButton = null;
        target.editImage = null;
        target.imageCounter = null;
        target.mToolbarLayout = null;
        target.backButton = null;
        target.detailButton = null;
        target.moreButton = null;
        target.detailText = null;
        target.shareText = null;
        target.editText = null;
        target.deleteText = null;

        // Listeners are removed through the saved views because the matching activity fields are
        // already null.
        switchMenuView.setOnClickListener(null);
        switchMenuView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        editView.setOnClickListener(null);
        editView = null;
        backView.setOnClickListener(null);
        backView = null;
        detailView.setOnClickListener(null);
        detailView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }

    /**
     * View references used only so unbind can detach the click listeners.
     */
    private View switchMenuView;
    private View shareView;
    private View deleteView;
    private View editView;
    private View backView;
    private View detailView;
    private View moreView;
}
