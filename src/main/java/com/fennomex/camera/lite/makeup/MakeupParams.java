/*
 * Maps a makeup type and a seekbar value to a brush size in pixels. Each type uses a base size
 * plus a per-step increment in dp, converted through DeviceUtils.dpToPx.
 */
package com.fennomex.camera.lite.makeup;

import android.content.Context;

import com.fennomex.camera.lite.makeup.makebeautyinternal.MakeBeautyType;
import com.fennomex.camera.lite.utils.DeviceUtils;

public class MakeupParams {
    public static float getMakeupParam(Context context,int makeUpType,float seekbarNum){
        if (makeUpType == MakeBeautyType.EYE.getCode()){
            // This branch alone truncates to a whole pixel after adding 0.5. For example, if
            // dpToPx gives 40 for 20dp and 6 for 3dp, a seekbar value of 2.5 gives 40+15+0.5=55.5,
            // returned as 55.
            int size=(int)(DeviceUtils.dpToPx(context,20)+((seekbarNum)*DeviceUtils.dpToPx(context,3))+0.5f);
            return size;
        } else if (makeUpType == MakeBeautyType.SMALLBODY.getCode()){
            return DeviceUtils.dpToPx(context,15)+ DeviceUtils.dpToPx(context,5) *seekbarNum;
        } else if (makeUpType == MakeBeautyType.SMALLFACE.getCode()){
            return DeviceUtils.dpToPx(context,15)+DeviceUtils.dpToPx(context,5)*seekbarNum;
        } else if (makeUpType == MakeBeautyType.INPAINT.getCode()){
            return DeviceUtils.dpToPx(context,6)+DeviceUtils.dpToPx(context,1)*seekbarNum;
        } else {
            // Any type not matched above falls back to 7dp plus 1dp per step.
            return DeviceUtils.dpToPx(context,7)+DeviceUtils.dpToPx(context,1)*seekbarNum;
        }
    }

}
