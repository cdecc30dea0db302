/*
 * Draws one row of the photo grid, either as a header for a group of pictures or as up to three
 * selectable photo cells. bindPhotos fills the cells from a PictureFolder and hides the header,
 * turning the first slot into a camera tile or a promotion tile when that picture carries the
 * matching tag; bindGroup does the reverse, showing the header and hiding every cell. The row
 * keeps the folder and listener from its last bind, and onCheckedChanged uses them to report the
 * group checkbox. ButterKnife fills the view fields in onFinishInflate, so no bind method may run
 * before inflation completes.
 */
package com.fennomex.camera.lite.gallery.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.ad.promo.PromoWrapperCache;
import com.fennomex.camera.lite.ad.promo.PromotionManager;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.album.cache.PictureFolder;

import java.util.List;

public class CommonPhotoRowView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.group_title)
    TextView headerView;

    @BindView(R.id.groupCheckBox)
    CheckBox groupCheckBox;

    @BindView(R.id.group_iamge)
    View group_iamge;

    @BindViews({R.id.selectable_photo1, R.id.selectable_photo2, R.id.selectable_photo3})
    List<CommonSelectablePhotoView> selectablePhotoViews;

    @BindView(R.id.groupView)
    RelativeLayout groupView;

    /**
     * Folder from the most recent bindPhotos or bindGroup; onCheckedChanged writes the expanded
     * flag back into it.
     */
    private PictureFolder rowData = null;
    private Listener listener = null;

    /**
     * Only stored here and passed on to the cells by setSelectState; nothing in this class reads
     * it.
     */
    public boolean selectState = false;

    public CommonPhotoRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPhotos(PictureFolder rowData, boolean selectMode, Listener listener,
                           CommonSelectablePhotoView.Listener photoListener) {
        // A recycled row may last have shown a header, so the group views are hidden before the
        // cells are filled.
        this.groupView.setVisibility(View.GONE);
        this.listener = listener;
        this.rowData = rowData;
        this.groupCheckBox.setVisibility(View.GONE);
        this.group_iamge.setVisibility(View.VISIBLE);

        for (int i = 0; i < selectablePhotoViews.size(); i++) {
            // Slot i holds a picture only when the folder has at least i + 1 of them; with two
            // pictures, slots 0 and 1 are bound and slot 2 takes the else branch.
            if (this.rowData.getPictures().size() >= (i + 1)) {
                Picture picture = this.rowData.getPictures().get(i);
                if (i == 0) {
                    // The first slot may hold the camera entry or a promotion instead of a photo
                    if (TextUtils.equals(picture.getTag(), "camera_ikon_take_picture")) {
                        selectablePhotoViews.get(i).setVisibility(View.VISIBLE);
                        selectablePhotoViews.get(i).promotionDesc.setVisibility(View.GONE);
                        selectablePhotoViews.get(i).promotionAdView.setVisibility(View.GONE);
                        Glide.clear(selectablePhotoViews.get(i).imageView);
                        // Glide.clear cancels any load still pending for this recycled image view,
                        // so a late thumbnail cannot replace the camera icon set next.
                        selectablePhotoViews.get(i).imageView.setImageDrawable(getResources().getDrawable(R.drawable.photo_camera));
                        selectablePhotoViews.get(i).imageView.setBackgroundColor(getResources().getColor(R.color.gallery_enter_camera_color));
                        selectablePhotoViews.get(i).imageView.setScaleType(ImageView.ScaleType.CENTER);
                        // The cell keeps the camera entry as its picture so a tap reports that
                        // entry; the overlay stays hidden and updateCount resets the badge from
                        // the entry's selection state.
                        selectablePhotoViews.get(i).setPicture(picture);
                        selectablePhotoViews.get(i).selectionOverlay.setVisibility(View.GONE);
                        selectablePhotoViews.get(i).updateCount();
                    } else if (TextUtils.equals(picture.getTag(), "launcher_promotion_mime_type")) {
                        selectablePhotoViews.get(i).setVisibility(View.VISIBLE);
                        selectablePhotoViews.get(i).promotionDesc.setVisibility(View.VISIBLE);

                        // The ad label is shown only when the promoted package is not installed on
                        // the device.
                        if (PromoWrapperCache.isPackageInstalled(MainApplication.getAppContext(), PromotionManager.getInstance().getPhotosPromotion().getPackageName())) {
                            selectablePhotoViews.get(i).promotionAdView.setVisibility(View.GONE);
                        } else {
                            selectablePhotoViews.get(i).promotionAdView.setVisibility(View.VISIBLE);
                        }

                        // The promotion artwork comes from the cached wrapper path, and the same
                        // placeholder stands in both while loading and when the load fails.
                        Glide.with(MainApplication.getAppContext())
                                .load(PromoWrapperCache.getWrapperPath())
                                .placeholder(R.drawable.launcher_promotion_placeholder)
                                .error(R.drawable.launcher_promotion_placeholder)
                                .fitCenter()
                                .into(selectablePhotoViews.get(i).imageView);
                        // setPicture only stores the entry, so the checkbox is not refreshed from it
                        // as setData would; the overlay is hidden and updateCount clears the count
                        // and scale a recycled photo cell left.
                        selectablePhotoViews.get(i).setPicture(picture);
                        selectablePhotoViews.get(i).promotionDesc.setText(PromotionManager.getInstance().getPhotosPromotion().getLocalizedDescription());
                        selectablePhotoViews.get(i).selectionOverlay.setVisibility(View.GONE);
                        selectablePhotoViews.get(i).updateCount();
                    } else {
                        selectablePhotoViews.get(i).setVisibility(View.VISIBLE);
                        selectablePhotoViews.get(i).promotionDesc.setVisibility(View.GONE);
                        selectablePhotoViews.get(i).promotionAdView.setVisibility(View.GONE);
                        // An ordinary picture in slot 0 gets the full setData bind, the same as
                        // slots 1 and 2 below.
                        selectablePhotoViews.get(i).setData(picture);
                    }
                } else {
                    selectablePhotoViews.get(i).setVisibility(View.VISIBLE);
                    selectablePhotoViews.get(i).promotionDesc.setVisibility(View.GONE);
                    selectablePhotoViews.get(i).promotionAdView.setVisibility(View.GONE);
                    selectablePhotoViews.get(i).setTag(null);
                    selectablePhotoViews.get(i).setData(picture);
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space in the layout.
                selectablePhotoViews.get(i).setVisibility(View.INVISIBLE);
            }
            // Checkbox visibility follows selectMode for every slot, empty or not.
            if (selectMode) {
                selectablePhotoViews.get(i).showCheckBox();
            } else {
                selectablePhotoViews.get(i).hideCheckBox();
            }
            // This runs after the selectMode step so camera and promotion tiles lose their
            // checkbox even in select mode; moving it earlier would let showCheckBox undo it.
            if (i == 0 && this.rowData.getPictures().size() >= 1) {
                if (TextUtils.equals(this.rowData.getPictures().get(i).getTag(), "launcher_promotion_mime_type")
                        || TextUtils.equals(this.rowData.getPictures().get(i).getTag(), "camera_ikon_take_picture")) {
                    selectablePhotoViews.get(i).hideCheckBox();
                }
            }

            // Every cell, an invisible one included, gets the same photo listener.
            selectablePhotoViews.get(i).setListener(photoListener);
        }

    }


    /**
     * Acts only once a listener has been bound; the folder's expanded flag is updated first, so
     * the listener sees the new state on the group it receives.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            rowData.setExpanded(isChecked);
            listener.onGroupChecked(rowData, isChecked);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    /**
     * Receives the bound folder and its new checked state when the group checkbox changes.
     */
    public interface Listener {
        void onGroupChecked(PictureFolder group, final boolean checked);
    }

    /**
     * Each cell starts its own 200 ms animation, so calling this twice with the same value replays
     * it.
     */
    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
        for (int i = 0; i < selectablePhotoViews.size(); i++) {
            selectablePhotoViews.get(i).setSelectState(selectState);
        }
    }

    public void bindGroup(PictureFolder group, boolean selectMode, Listener listener) {
        this.listener = listener;
        rowData = group;
        // The listener is removed while the saved expanded state is applied, so restoring it does
        // not fire onCheckedChanged and report a change nobody made; it is attached again right
        // after.
        groupCheckBox.setOnCheckedChangeListener(null);
        groupCheckBox.setChecked(group.isExpanded());
        groupCheckBox.setOnCheckedChangeListener(this);
        // Both bind paths leave the group checkbox GONE, and nothing in this class makes it
        // visible.
        groupCheckBox.setVisibility(GONE);

        for (CommonSelectablePhotoView selectablePhotoView : selectablePhotoViews) {
            selectablePhotoView.setVisibility(View.GONE);
        }

        // Both bind methods set these group views and every cell's visibility, so a recycled row
        // switches mode whichever method bound it before.
        this.groupView.setVisibility(View.VISIBLE);
        this.group_iamge.setVisibility(View.GONE);
        headerView.setText(group.getTitle().toString());
    }
}
