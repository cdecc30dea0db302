/*
 * Row holder for one collage image: it shows the photo through Glide on a selected or unselected
 * background and reports taps through CollageImageSelectListener. The constructor routes clicks on
 * both the image and the remove control to this holder's onClick. bind records the adapter
 * position and updates the visuals, and onClick picks onImageSelected or onImageRemoved by view
 * id, passing that stored position. recycle clears the pending Glide load when the adapter
 * recycles the row.
 */
package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.collage.model.CollageImage;

public class CollageImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView imageView;
    private View removeView;

    private CollageImageSelectListener listener = null;
    private Context context = null;

    /**
     * Position from the last bind; it stays -1 until bind runs, and a tap before then would pass
     * -1 to the listener.
     */
    private int mPosition = -1;

    public CollageImageHolder(View itemView, Context context, CollageImageSelectListener listener) {
        super(itemView);

        this.listener = listener;
        this.context = context;

        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        removeView = itemView.findViewById(R.id.remove_photo);


        imageView.setOnClickListener(this);
        removeView.setOnClickListener(this);
    }

    public void bind(CollageImage image, int position) {

        mPosition = position;

        if (image.isSelected()) {
            applyBackground(imageView, R.drawable.collage_selector_image_selected_background);
        } else {
            applyBackground(imageView, R.drawable.collage_selector_image_background);
        }

        // A null or empty path clears the bitmap, so a reused row does not keep showing its
        // previous photo.
        if (image.getFilePath() == null || image.getFilePath().isEmpty()) {
            imageView.setImageBitmap(null);
        } else {

            Glide.with(context)
                    .load(image.getFilePath())
                    .centerCrop()
                    .into(imageView);
        }

    }

    public void recycle() {
        if (imageView != null) {
            Glide.clear(imageView);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image_view:
                CollageImageSelectListener listener1 = this.listener;
                if (listener1 != null) {
                    listener1.onImageSelected(mPosition);
                }

                break;
            case R.id.remove_photo:
                CollageImageSelectListener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onImageRemoved(mPosition);
                }

                break;
        }

    }

    private void applyBackground(View view, int backgroundId) {
        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(ContextCompat.getDrawable(context,
                    backgroundId));
        } else {
            view.setBackground(ContextCompat.getDrawable(context,
                    backgroundId));
        }
    }
}
