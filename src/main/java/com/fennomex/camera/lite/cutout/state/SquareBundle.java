/*
 * Flattens a Mission's class and topic fields into int ids and keeps the mission itself, so its id
 * stays available.
 */
package com.fennomex.camera.lite.cutout.state;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.square.bean.Mission;

public class SquareBundle {
    public int categoryType;// 7一级 8专题二级

    //一级分类Id
    public int oneClassId;
    //二级分类Id
    public int twoClassId;
    //专题ID
    public int topicId;
    //专题名称
    public String topicName;
    public Mission mission;

    /**
     * The long fields are cast to int, so values outside int range wrap. categoryType becomes 8
     * when topicId is positive and 7 otherwise, e.g. topicId 0 gives 7.
     */
    public static SquareBundle fromMission(@NonNull Mission mission) {
        SquareBundle bundle = new SquareBundle();
        bundle.oneClassId = (int)mission.materialMainClass;
        bundle.twoClassId = (int)mission.materialSubClass;
        bundle.topicId = (int)mission.materialSpecialSubject;
        bundle.topicName = mission.materialSSName;
        bundle.categoryType = bundle.topicId > 0 ? 8 : 7;
        bundle.mission = mission;
        return bundle;
    }

    @Override
    public String toString() {
        return "SquareBundleBean{" +
                "categoryType=" + categoryType +
                ", oneClassID=" + oneClassId +
                ", twoClassID=" + twoClassId +
                ", topicID=" + topicId +
                ", topicName='" + topicName + '\'' +
                '}';
    }

    /**
     * -1 stands for "no mission attached".
     */
    public long getMissionId() {
        if(mission == null) {
            return -1;
        } else {
            return mission.id;
        }
    }
}
