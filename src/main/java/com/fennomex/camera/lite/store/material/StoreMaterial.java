/*
 * Serializable sticker/material entity built either from a JSON object or from explicit values,
 * then adjustable through setters. The JSON constructor fills absent keys from defaults. It
 * derives classifyId and topicName by splitting the comma-separated "classifyList" and
 * "threeClassifyName" strings through Companion, then delegates to the full constructor. The full
 * constructor runs Intrinsics non-null checks on every string except extraText and extraData. The
 * JSON path always sets extraText and extraData to null and pinned and vip to false.
 */
package com.fennomex.camera.lite.store.material;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Topic Material 材料/贴纸实体
 */
public final class StoreMaterial implements Serializable {
    /**
     * Shared parser instance; its private constructor is still reachable here because Companion is
     * nested in this class.
     */
    public static final Companion companion = new Companion();
    @NonNull
    private String materialId;
    @NonNull
    private String title ="";
    @NonNull
    private String description="";
    @NonNull
    private String author="";
    @NonNull
    private String preview ="";
    @NonNull
    private String banner="";
    @NonNull
    private String origin="";
    /**
     * Holds -1 when the JSON classify list could not be parsed to a number.
     */
    private int classifyId;
    @NonNull
    private String topicName="";
    /**
     * Only set by the constructor and setPrice; no other code here changes it.
     */
    private int price;
    private int stickerType;
    private int materialTypeId;
    private int dataSource;
    @Nullable
    private String extraText =null;
    private boolean pinned = false;
    private boolean vip =false;
    @Nullable
    private String extraData =null;

    /**
     * With a null json, every string becomes "" except materialId "0", and ints become 0.
     * classifyId ends up -1 because parsing "" fails. Android's optInt returns 0 for missing or
     * non-numeric keys.
     */
    public StoreMaterial(JSONObject json) {
        this(optStringOrDefault(json,"materialId","0"),
                json!=null ?json.optInt("materialTypeId"):0,
                optStringOrDefault(json,"title",""),
                optStringOrDefault(json,"des",""),
                optStringOrDefault(json,"author",""),
                optStringOrDefault(json,"preview",""),
                optStringOrDefault(json,"banner",""),
                optStringOrDefault(json,"origin",""),
                companion.parseClassifyId(optStringOrDefault(json,"classifyList","")),
                companion.parseClassifyName(optStringOrDefault(json,"threeClassifyName","")),
                json != null ? json.optInt("stickerType") : 0,
                json != null ? json.optInt("price") : 0,
                json != null ? json.optInt("dataSource") : 0,
                null,
                false,
                false,
                null
                );
    }



    /**
     * Android's optString returns "" for an absent key, so def only takes effect when json itself
     * is null.
     */
    private static String optStringOrDefault(JSONObject json,String key,String def) {
        if (json!=null) {
            String value = json.optString(key);
           return value != null ? value : def;
        }
        return def;
    }

    public final void setAuthor(@NonNull String author) {
        // Throws when given null, matching the @NonNull contract the getters rely on.
        Intrinsics.checkParameterIsNotNull(author,"<set-?>");
        this.author = author;
    }

    public final void setBanner(@NonNull String banner) {
        Intrinsics.checkParameterIsNotNull(banner,"<set-?>");
        this.banner = banner;
    }

    public final void setDescription(@NonNull String description) {
        Intrinsics.checkParameterIsNotNull(description,"<set-?>");
        this.description = description;
    }

    public final void setMaterialId(@NonNull String materialId) {
        Intrinsics.checkParameterIsNotNull(materialId,"<set-?>");
        this.materialId = materialId;
    }

    public final void setExtraText(@Nullable String extraText) {
        this.extraText = extraText;
    }

    public final void setOrigin(@NonNull String origin) {
        Intrinsics.checkParameterIsNotNull(origin,"<set-?>");
        this.origin = origin;
    }

    public final void setPreview(@NonNull String preview) {
        Intrinsics.checkParameterIsNotNull(preview,"<set-?>");
        this.preview = preview;
    }

    public final void setTitle(@NonNull String title) {
        Intrinsics.checkParameterIsNotNull(title,"<set-?>");
        this.title = title;
    }

    public final void setTopicName(@NonNull String topicName) {
        Intrinsics.checkParameterIsNotNull(topicName,"<set-?>");
        this.topicName = topicName;
    }

    public final void setPrice(int i) {
        this.price = i;
    }

    public final void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public final void setMaterialTypeId(int materialTypeId) {
        this.materialTypeId = materialTypeId;
    }

    public final boolean isVip() {
        return this.vip;
    }

    public final void setVip(boolean z) {
        this.vip = z;
    }

    /**
     * Argument order matters: materialTypeId comes second, and stickerType comes before price,
     * which the JSON constructor mirrors.
     */
    public StoreMaterial(String materialId,
                         int materialTypeId,
                         String title,
                         String des,
                         String author,
                         String preview,
                         String banner,
                         String origin,
                         int classifyId,
                         String topicName,
                         int stickerType,
                         int price,
                         int dataSource,
                         String extraText,boolean pinned,boolean vip ,String extraData) {

        // Each check throws on a null argument, naming it by the label given; materialId is
        // reported as "id".
        Intrinsics.checkParameterIsNotNull(materialId,"id");
        Intrinsics.checkParameterIsNotNull(title,"title");
        Intrinsics.checkParameterIsNotNull(des,"des");
        Intrinsics.checkParameterIsNotNull(author,"author");
        Intrinsics.checkParameterIsNotNull(preview,"preview");
        Intrinsics.checkParameterIsNotNull(banner,"banner");
        Intrinsics.checkParameterIsNotNull(origin,"origin");
        Intrinsics.checkParameterIsNotNull(topicName,"topicName");
        this.materialId = materialId;
        this.materialTypeId =materialTypeId;
        this.title =title;
        this.description =des;
        this.author =author;
        this.preview =preview;
        this.banner =banner;
        this.origin =origin;
        this.classifyId =classifyId;
        this.topicName =topicName;
        this.stickerType =stickerType;
        this.price =price;
        this.dataSource =dataSource;
        this.extraText =extraText;
        this.pinned =pinned;
        this.vip =vip;
        this.extraData =extraData;
    }

    @NonNull
    public final String getAuthor() {
        return this.author;
    }

    @NonNull
    public final String getBanner() {
        return this.banner;
    }

    @NonNull
    public final String getDescription() {
        return this.description;
    }

    @NonNull
    public final String getMaterialId() {
        return this.materialId;
    }

    @Nullable
    public final String getExtraText() {
        return this.extraText;
    }

    @NonNull
    public final String getOrigin() {
        return this.origin;
    }

    @NonNull
    public final String getPreview() {
        return this.preview;
    }

    public final int getPrice() {
        return this.price;
    }

    public final int getStickerType() {
        return this.stickerType;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }

    public final int getClassifyId() {
        return this.classifyId;
    }

    @NonNull
    public final String getTopicName() {
        return this.topicName;
    }

    public final int getMaterialTypeId() {
        return this.materialTypeId;
    }

    @Nullable
    public final String getExtraData() {
        return this.extraData;
    }



    public final static class Companion {
       private Companion(){}

       /**
        * Uses the second element when the list has three or more parts, otherwise the first.
        * "10,25,7" yields 25 and "10,25" yields 10. Any parse failure returns -1: "" or "10, 25,
        * 7", where " 25" is not trimmed.
        */
       private final int parseClassifyId(String classifyList) {
           try {
               // Kotlin split with limit 0 keeps empty parts, so even "" yields one element and
               // get(0) cannot go out of range.
               List<String> splitRet= StringsKt.split((CharSequence)classifyList,new String[]{","},false,0);
               return splitRet.size()>=3 ? Integer.parseInt((String)splitRet.get(1)) : Integer.parseInt((String)splitRet.get(0));
           }catch (Exception e) {
               return -1;
           }
       }

       /**
        * Same selection rule as parseClassifyId, but returns the raw text without a try block;
        * "a,b,c" gives "b" and "" gives "".
        */
       private final String parseClassifyName(String classifyNames) {
           List<String> splitRet= StringsKt.split((CharSequence)classifyNames,new String[]{","},false,0);
           return splitRet.size()>=3 ? (String)splitRet.get(1) :(String)splitRet.get(0);
       }
    }
}
