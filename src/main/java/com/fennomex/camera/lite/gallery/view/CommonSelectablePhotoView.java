/*
 * Shows one photo cell with its thumbnail, checkbox, selection overlay, an order-number badge and
 * two promotion labels, and forwards taps, long presses and checkbox changes to a Listener
 * together with the cell's Picture. setData binds a picture fully and loads its thumbnail, while
 * setPicture only stores one, which the row view uses for its special tiles. updateCount and
 * setSelectState drive lazily built 200 ms animators, one pair scaling the image and one pair
 * running an offset of 4 dp. Every callback reads photoItem, so a picture must be bound before any
 * input or updateCount reaches the cell.
 */
package com.fennomex.camera.lite.gallery.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.callback.PlaybackControl;
import com.fennomex.camera.common.util.CommonUtils;
import com.fennomex.camera.lite.views.SquareImageView;

public class CommonSelectablePhotoView extends FrameLayout implements CompoundButton.OnCheckedChangeListener, View.OnLongClickListener,View.OnClickListener {
    @BindView(R.id.imageThumb)
    SquareImageView imageView;

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @BindView(R.id.promotion_desc)
    TextView promotionDesc;

    @BindView(R.id.promotion_ad)
    TextView promotionAdView;

    @BindView(R.id.item_layout)
    FrameLayout itemLayout;

    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.selection_overlay)
    View selectionOverlay;


    private Picture photoItem = null;
    private Listener listener = null;

    ValueAnimator selectAnimator;
    ValueAnimator deselectAnimator;
    ValueAnimator imgSelectAnimator;
    ValueAnimator imgDeselectAnimator;
    /**
     * -1 marks the offset as not yet computed; setSelectState converts 4 dp to pixels once and
     * keeps the result.
     */
    int offsetPx = -1;
    /**
     * Whether the scaled-up state was last requested; updateCount compares against it so an
     * unchanged selection does not replay the animation.
     */
    private Boolean imgSelected = false;

    public CommonSelectablePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks the ContextWrapper chain down to the hosting Activity, returning null when the chain
     * holds none, as with an application context.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }


    public void hideCheckBox() {
        checkBox.setVisibility(View.GONE);
    }


    public void showCheckBox() {
        checkBox.setVisibility(View.VISIBLE);
    }


    /**
     * For a selected picture the badge shows its position, e.g. 3 for the third pick, and the
     * image scales up; otherwise the badge is cleared and the image scales back, each only when
     * imgSelected says the state changed.
     */
    public void updateCount() {
        if (photoItem.isSelected()) {
            count.setVisibility(View.VISIBLE);
            count.setText(String.valueOf(photoItem.getPosition()));
            if (!imgSelected) {
                setImgSelectState(true);
            }
        } else {
            count.setVisibility(View.GONE);
            count.setText("");
            if (imgSelected) {
                setImgSelectState(false);
            }
        }
    }

    public View getCheckView() {
        return checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The cell stores itself on the picture through setExtra before reporting, so the listener
        // can reach this view from the picture; without a listener nothing happens.
        if (listener != null) {
            photoItem.setExtra(this);
            listener.onPhotoChecked(photoItem, isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Same hand-off as onCheckedChanged, for a plain tap.
        if (listener != null) {
            photoItem.setExtra(this);
            listener.onPhotoClicked(photoItem);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
        // The checkbox starts hidden; the row view shows it only in select mode.
        this.checkBox.setVisibility(View.GONE);
        this.setOnLongClickListener(this);
        this.setOnClickListener(this);

    }

    @Override
    public boolean onLongClick(View v) {
        boolean waiting;

        // The long press is reported when the host is not a PlaybackControl or its isLoading
        // returns true, e.g. a plain Activity host; a PlaybackControl that is not loading gets the
        // event consumed and no callback runs.
        Activity activity = getActivity();
        if (activity instanceof PlaybackControl ) {
            PlaybackControl control = (PlaybackControl)activity;
            waiting = control.isLoading();
        } else {
            waiting = true;
        }

        // The long press is reported without consuming the event
        if (waiting) {
            if (listener != null) {
                listener.onPhotoLongPressed(photoItem);
            }
            return false;
        }

        return true;
    }

    public void setData(Picture picture) {
        this.photoItem = picture;

        // The checkbox listener is detached while the saved state is applied, so binding does not
        // fire onPhotoChecked; it is reattached afterwards.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(photoItem.isSelected());
        selectionOverlay.setVisibility(photoItem.isSelected() ? View.VISIBLE : View.GONE);
        updateCount();
        checkBox.setOnCheckedChangeListener(this);

        // Loading through the application context ties the request to the app rather than to an
        // activity's lifecycle.
        Glide.with(getContext().getApplicationContext())
                .load(picture.getPath())
                .centerCrop().placeholder(R.drawable.image_background)
                .into(imageView);
    }


    /**
     * Both animators are built on first use and reused; select scales from 1 to 1.2, deselect from
     * 1.2 back to 1, each through its own update listener.
     */
    public void setImgSelectState(boolean selected) {
        imgSelected = selected;
        if (imgSelectAnimator == null) {
            imgSelectAnimator = ValueAnimator.ofFloat(1f, 1.2f);
            imageView.getLayoutParams();
            imgSelectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            imgSelectAnimator.addUpdateListener(new ImageScaleListener(this));
            imgSelectAnimator.setDuration(200);
        }
        if (imgDeselectAnimator == null) {
            imgDeselectAnimator = ValueAnimator.ofFloat(1.2f, 1f);
            imgDeselectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            imgDeselectAnimator.addUpdateListener(new ScaleAnimatorUpdateListener(this));
            imgDeselectAnimator.setDuration(200);
        }
        if (selected) {
            if (imgSelectAnimator != null)
                imgSelectAnimator.start();
        } else {
            if (imgDeselectAnimator != null)
                imgDeselectAnimator.start();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stores the picture without touching the checkbox, overlay or thumbnail, so the caller has to
     * set those views itself.
     */
    public void setPicture(Picture picture) {
        photoItem = picture;
    }

    /**
     * Checks and taps carry the cell on the picture through setExtra; long presses do not.
     */
    public interface Listener {
        void onPhotoChecked(Picture photo, final boolean checkedState);

        void onPhotoClicked(Picture photo);

        void onPhotoLongPressed(Picture photo);
    }

    /**
     * Builds the offset animators once from offsetPx and starts the one matching selectState;
     * calling it with true twice restarts the 0 to offsetPx run.
     */
    public void setSelectState(boolean selectState) {

        if (offsetPx < 0) {
            offsetPx = CommonUtils.dpToPx(getContext(), 4f);
        }

        if (selectAnimator == null) {
            selectAnimator = ValueAnimator.ofInt(0, offsetPx);
            selectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            selectAnimator.addUpdateListener(new ItemPaddingListener(this));
            selectAnimator.setDuration(200);
        }
        if (deselectAnimator == null) {
            deselectAnimator = ValueAnimator.ofInt(offsetPx, 0);
            deselectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            deselectAnimator.addUpdateListener(new ItemPaddingAnimListener(this));
            deselectAnimator.setDuration(200);
        }
        if (selectState) {
            if (selectAnimator != null)
                selectAnimator.start();
        } else {
            if (deselectAnimator != null)
                deselectAnimator.start();
        }
    }




}
