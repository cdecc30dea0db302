/*
 * Holds one user-generated material item built from a server JSON object. It tracks the item's
 * like state and the avatars of users who liked it, and converts it to a StoreMaterial. The JSON
 * constructor and the id-only constructor both go through the masked constructor, which fills
 * author, strategy, timestamp and the like list with defaults. The JSON constructor then
 * overwrites those four from the payload. Like count, like flag and the avatar list change in
 * place through the LikeableItem methods.
 */
package com.fennomex.camera.lite.materialugc.bean;

import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.ugc.bean.LikeableItem;
import com.fennomex.camera.lite.ugc.bean.User;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MaterialBean implements LikeableItem {
    /**
     * Public and mutable. The request builders in the network package read it directly when they
     * build parameters, so a change here shows up in any later request.
     */
    public long materialId;
    private String title;
    private String description;
    private double whRatio;
    private String bannerUrl;
    private String previewUrl;
    private String originUrl;
    private long classifyOneId;
    private long classifyTwoId;
    private String classifyTwoName;
    private long topicId;
    private String topicName;
    private int stickerType;
    private int price;
    private long likeNum;
    private boolean mine;
    public boolean iLike;
    /**
     * The list reference is fixed after construction, but its contents change through
     * addLikePeople, removeLikePeople and the JSON constructor. getLikePeoples returns this same
     * list, so a caller that edits it changes the bean.
     */
    private final List<String> likePeoples;
    /**
     * The main constructor sets this to 0; setPosition may later set it to null, since it is a
     * boxed Integer.
     */
    private Integer position;

    private int category;

    private User author;

    private String strategy;

    private long timestamp;

    public final void setPosition(Integer num) {
        this.position = num;
    }

    public final void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    @Override
    public void addLikeNum(int num) {
        // A negative num lowers the count, and the result is not clamped at zero.
        this.likeNum += num;
    }

    @Override
    public void addLikePeople(int index, String hpUrl) {
        Intrinsics.checkParameterIsNotNull(hpUrl, "hpUrl");
        // An avatar already present is ignored, so both the list and its order stay unchanged. The
        // index must lie in 0..size, or List.add throws IndexOutOfBoundsException.
        if (!this.likePeoples.contains(hpUrl)) {
            this.likePeoples.add(index, hpUrl);
        }
    }

    public final String getBannerUrl() {
        return this.bannerUrl;
    }

    public final long getClassifyOneId() {
        return this.classifyOneId;
    }

    public final long getClassifyTwoId() {
        return this.classifyTwoId;
    }

    public final String getClassifyTwoName() {
        return this.classifyTwoName;
    }

    public boolean isLike() {
        return this.iLike;
    }

    public final List<String> getLikePeoples() {
        return this.likePeoples;
    }

    @Override
    public long getId() {
        return this.materialId;
    }

    public final long getLikeNum() {
        return this.likeNum;
    }

    public final boolean isMine() {
        return this.mine;
    }

    public final String getPreviewUrl() {
        return this.previewUrl;
    }

    public final int getPrice() {
        return this.price;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getStrategy() {
        return this.strategy;
    }

    public final long getTopicId() {
        return this.topicId;
    }

    public final String getTopicName() {
        return this.topicName;
    }

    public final double getWhRatio() {
        return this.whRatio;
    }

    public final StoreMaterial toStoreBean() {
        String appIdRoute = String.valueOf(this.materialId);
        // classifyOneId and topicId are narrowed to int. Values outside int range wrap, so
        // 4294967297 becomes 1.
        int oneId = (int) this.classifyOneId;
        String title = this.title;
        String description = this.description;
        User user = this.author;
        String name;
        // A missing author, or an author with a null name, becomes an empty string rather than
        // null.
        if (user == null || (name = user.name) == null) {
            name = "";
        }
        String previewUrl = this.previewUrl;
        // The last four StoreMaterial arguments are the fixed values null, false, false and null,
        // not bean data.
        return new StoreMaterial(appIdRoute, oneId, title, description, name, previewUrl, this.bannerUrl, this.originUrl, (int) this.topicId, this.topicName, this.stickerType, this.price, this.category, null, false, false, null);
    }

    /**
     * Every String argument except strategy must be non-null, and so must likePeoples; the Kotlin
     * checks throw before any field is set. author and strategy may be null, and likePeoples is
     * stored as the same list, not copied.
     */
    public MaterialBean(long materialId, String title, String desc, double whRatio, String bannerUrl, String previewUrl, String originUrl, long classifyOneId, long classifyTwoId, String classifyTwoName, long topicId, String topicName, int stickerType, int price, boolean mine, boolean iLike, long likeNum, int category, User author, String strategy, long timestamp, List<String> likePeoples) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(desc, "desc");
        Intrinsics.checkParameterIsNotNull(bannerUrl, "bannerUrl");
        Intrinsics.checkParameterIsNotNull(previewUrl, "previewUrl");
        Intrinsics.checkParameterIsNotNull(originUrl, "originUrl");
        Intrinsics.checkParameterIsNotNull(classifyTwoName, "classifyTwoName");
        Intrinsics.checkParameterIsNotNull(topicName, "topicName");
        Intrinsics.checkParameterIsNotNull(likePeoples, "likePeoples");
        this.materialId = materialId;
        this.title = title;
        this.description = desc;
        this.whRatio = whRatio;
        this.bannerUrl = bannerUrl;
        this.previewUrl = previewUrl;
        this.originUrl = originUrl;
        this.classifyOneId = classifyOneId;
        this.classifyTwoId = classifyTwoId;
        this.classifyTwoName = classifyTwoName;
        this.topicId = topicId;
        this.topicName = topicName;
        this.stickerType = stickerType;
        this.price = price;
        this.mine = mine;
        this.iLike = iLike;
        this.likeNum = likeNum;
        this.category = category;
        this.author = author;
        this.strategy = strategy;
        this.timestamp = timestamp;
        this.likePeoples = likePeoples;
        this.position = 0;
    }

    @Override
    public String toString() {
        // Strategy, timestamp, category, like state and the avatar list are left out of this text.
        return "MaterialBean(id=" + this.materialId + ", title='" + this.title + "', desc='" + this.description + "', whRatio=" + this.whRatio + ", bannerUrl='" + this.bannerUrl + "', previewUrl='" + this.previewUrl + "', originUrl='" + this.originUrl + "', classifyOne=" + this.classifyOneId + ", classifyTwo=" + this.classifyTwoId + ", classifyTwoName='" + this.classifyTwoName + "', topicId=" + this.topicId + ", topicName='" + this.topicName + "', stickerType=" + this.stickerType + ", price=" + this.price + ", author=" + this.author + ")";
    }

    public final User getAuthor() {
        return this.author;
    }

    @Override
    public void setILike(boolean iLike) {
        this.iLike = iLike;
    }

    @Override
    public void removeLikePeople(String hpUrl) {
        Intrinsics.checkParameterIsNotNull(hpUrl, "hpUrl");
        // List.remove(Object) drops only the first matching entry, and an absent url does nothing.
        // The JSON constructor does not de-duplicate, so a repeated avatar can survive one
        // removal.
        this.likePeoples.remove(hpUrl);
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public MaterialBean(long materialId, String title, String desc, double whRatio, String bannerUrl, String previewUrl, String originUrl, long classifyOneId, long classifyTwoId, String classifyTwoName, long topicId, String topicName, int stickerType, int price, boolean mine, boolean iLike, long likeNum, int category, User author, String strategy, long timestamp, List likePeoples, int mask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one trailing argument with a default: 262144 sets author to null,
        // 524288 sets strategy to null, 1048576 sets timestamp to 0, and 2097152 sets likePeoples
        // to a new ArrayList. The other constructors pass 3932160, the sum of all four bits, so
        // all four defaults apply and the like list is always a fresh mutable ArrayList.
        this(materialId, title, desc, whRatio, bannerUrl, previewUrl, originUrl, classifyOneId, classifyTwoId, classifyTwoName, topicId, topicName, stickerType, price, mine, iLike, likeNum, category, (mask & 262144) != 0 ? null : author, (mask & 524288) != 0 ? null : strategy, (mask & 1048576) != 0 ? 0 : timestamp, (mask & 2097152) != 0 ? new ArrayList() : likePeoples);
    }

    public MaterialBean(JSONObject dataJson) throws JSONException {
        // getLong on id, c1, c2 and tp throws JSONException when the key is missing or not
        // numeric, so those four keys are required. Every other key has a fallback: strings become
        // empty, ra becomes -1.0, and counts and flags become 0. mine and il count as true only
        // when they equal exactly 1.
        this(dataJson.getLong("id"), dataJson.optString("ti"), dataJson.optString("de"), dataJson.optDouble("ra", -1.0d), dataJson.optString("ba"), dataJson.optString("pv"), dataJson.optString("or"), dataJson.getLong("c1"), dataJson.getLong("c2"), dataJson.optString("c2nm"), dataJson.getLong("tp"), dataJson.optString("tpnm"), dataJson.optInt("st", 0), dataJson.optInt("pr", 0), dataJson.optInt("mine", 0) == 1, dataJson.optInt("il", 0) == 1, dataJson.optLong("ln", 0), dataJson.optInt("ds", 0), null, null, 0, null, 3932160, null);
        JSONObject authorJson = dataJson.optJSONObject("aut");
        if (authorJson != null) {
            this.author = new User(authorJson);
        }
        // A missing strategy becomes an empty string here, whereas the delegated constructor had
        // left it null.
        this.strategy = dataJson.optString("strategy", "");
        JSONArray headUrls = dataJson.optJSONArray("l_hps");
        if (headUrls != null) {
            // Entries are added in array order, and duplicates are kept.
            this.likePeoples.clear();
            int length = headUrls.length();
            for (int i = 0; i < length; i++) {
                String string = headUrls.getString(i);
                List<String> list = this.likePeoples;
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "headUrl");
                list.add(string);
            }
        }
    }

    public MaterialBean(long id) {
        // Placeholder bean that carries only an id. Strings are empty, the ratio and the ids are
        // -1, counts and flags are 0, and there is no author.
        this(id, "", "", -1.0d, "", "", "", -1, -1, "", -1, "", 0, 0, false, false, 0, 0, null, null, 0, null, 3932160, null);
    }
}
