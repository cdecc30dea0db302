/*
 * Holder for one template preview: bind draws the Collage in a CollageImageView set to a 1:1
 * aspect ratio sized from its height. A tap anywhere on the row reports the last bound Collage to
 * the listener.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.collage.model.Collage;
import com.fennomex.camera.lite.model.AspectRatio;

public class CollageTemplateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private CollageImageView imageView= null;

    private ClassicCollageTemplateList.Listener listener = null;

    /**
     * Null until the first bind, so a tap before binding would report null.
     */
    private Collage collage = null;

    public CollageTemplateHolder(View itemView, ClassicCollageTemplateList.Listener listener) {
        super(itemView);

        imageView = (CollageImageView) itemView.findViewById(R.id.image_view);

        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    public void bind(final Collage collage) {
        this.collage = collage;

        imageView.setCollage(collage);
        imageView.setSquareBasedOnHeight(true);
        imageView.setAspectRatio(AspectRatio.of(1,1));
    }

    @Override
    public void onClick(final View v) {

        if (listener != null) {
            listener.onTemplateSelected(collage);
        }

    }
}
