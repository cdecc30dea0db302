/*
 * Immutable serializable node that pairs a category id and name with an optional list of child
 * nodes of the same type, so categories can nest into a tree. Equality and hashing cover all three
 * fields. A null name or list equals only another null and hashes to 0.
 */
package com.fennomex.camera.lite.store.material;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一级，二级分类
 * 封装类
 */
public final class CategoryInfo implements Serializable {
    private final int classifyId;
    private final String classifyName;
    private final ArrayList<CategoryInfo> list;

    public CategoryInfo(int classifyId, String classifyName, ArrayList<CategoryInfo> list) {
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        this.list = list;
    }

    /**
     * Returns the same field as getClassifyId; both accessors exist side by side.
     */
    public final int getClassifyIdValue() {
        return this.classifyId;
    }

    /**
     * Returns the same field as getClassifyNameText.
     */
    public final String getClassifyName() {
        return this.classifyName;
    }

    public final ArrayList<CategoryInfo> getList() {
        return this.list;
    }

    public final int getClassifyId() {
        return classifyId;
    }

    public final String getClassifyNameText() {
        return classifyName;
    }

    @Override
    public boolean equals(Object o) {
       if (this !=o) {
           // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so
           // child lists compare element by element.
           return (o instanceof CategoryInfo
               && this.classifyId ==((CategoryInfo) o).classifyId
               && Intrinsics.areEqual((Object)this.classifyName,(Object)((CategoryInfo)o).classifyName)
               && Intrinsics.areEqual(this.list,((CategoryInfo)o).list));
       }
       return true;
    }

    @Override
    public int hashCode() {
        // Folds id, name and list with multiplier 31. For example, id 1 with null name and list
        // gives (1*31+0)*31+0 = 961.
        int result= Integer.hashCode(this.classifyId) * 31;
        String name = this.classifyName;
        int result2 =0;
        result =(result+(name !=null ?name.hashCode() : 0))*31;
        ArrayList list1= this.list;
        if (list1 !=null) {
            result2 =list1.hashCode();
        }

        return result+result2;
    }

    @Override
    public String toString() {
        return "SolidCategoryInfo(classifyId="+ this.classifyId +", classifyName="+ this.classifyName +", list="+ this.list +")";
    }
}
