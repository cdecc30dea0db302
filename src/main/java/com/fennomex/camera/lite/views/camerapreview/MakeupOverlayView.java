/*
 * Makeup framing overlay that sizes two child views from a crop type or an aspect ratio.
 * setCropType converts the crop type and passes it to setAspectRatio. That method sets the top
 * band's height in dp from the ratio and sizes the face outline from the screen width. Both
 * children are bound in initView, so the setters rely on that setup having run.
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.utils.DeviceUtils;

public class MakeupOverlayView extends FrameLayout{
    private AspectRatio aspectRatio;
    private CropType cropType;
    @BindView(R.id.imgTop)
    View imgTop;
    @BindView(R.id.imgFace)
    View imgFace;


    public MakeupOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }



    private void initView() {
        View view = inflate(getContext(), R.layout.layout_makeup_face_perview,this);
        ButterKnife.bind(this,view);


    }

    public void setAspectRatio(AspectRatio ratio) {
       this.aspectRatio=ratio;
       // A null ratio is stored but changes no layout.
       if(aspectRatio!=null){
            RelativeLayout.LayoutParams vlp;
            float topHeightDp=50;
            float ratioCoeff=0;
            int aspectX = aspectRatio.getY();
            int aspectY = aspectRatio.getX();
            // The coefficient is y over x. Below 1 it is inverted, exactly 1 becomes 1.2 and 0
            // becomes 50. Example: 3:4 gives 1.33 and a top band of about 66.7 dp; 4:3 gives 0.75,
            // which inverts to the same 1.33; 1:1 gives 60 dp.
            ratioCoeff= (float) aspectX/ aspectY;
            if (ratioCoeff == 0){
                ratioCoeff = 50;
            }else if(ratioCoeff < 1) {
                ratioCoeff = 1 / ratioCoeff;
            } else if (ratioCoeff == 1){
                ratioCoeff = (float) 1.2;
            }
            topHeightDp = ratioCoeff * 50;

            // The cast needs imgTop, and later imgFace, to sit inside a RelativeLayout in the
            // inflated layout.
            vlp = (RelativeLayout.LayoutParams) imgTop.getLayoutParams();
            vlp.height = (int) DeviceUtils.dpToPx(getContext(), topHeightDp);
            imgTop.setLayoutParams(vlp);

            vlp = (RelativeLayout.LayoutParams) imgFace.getLayoutParams();
            float totalW = DeviceUtils.getScreenWidth(getContext());
            // The face width is 66% of the screen width, rounded, and the height is 1.458 times
            // that; a 1080 px screen gives 713 by 1040 px.
            vlp.width = (int) (totalW * 0.66f + 0.5f);
            vlp.height = (int) (vlp.width * 1.458f + 0.5f);
            imgFace.setLayoutParams(vlp);
        }
    }

    public void setCropType(CropType currentCropType) {

        // A null crop type is stored but leaves the layout unchanged.
        this.cropType = currentCropType;
        if (this.cropType != null){
            setAspectRatio(CropType.toAspectRatio(cropType));
        }

    }

    public MakeupOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
