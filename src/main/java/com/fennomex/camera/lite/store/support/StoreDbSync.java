/*
 * Copies store data into the local database through MaterialDao. The four category methods read
 * the stored categories for one material type and match incoming entries to them by childId. A
 * matched row is rewritten only when a compared field differs, and unmatched entries are inserted
 * as new rows; stored rows with no incoming match are left alone. The item methods turn a
 * StoreMaterial or StickerInfo into a MaterialDbBean and save it, with a local path when one is
 * given.
 */
package com.fennomex.camera.lite.store.support;

import android.content.Context;

import com.fennomex.camera.lite.store.db.MaterialDao;
import com.fennomex.camera.lite.store.db.MaterialDbBean;
import com.fennomex.camera.lite.store.db.SolidCategoryBean;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.material.CategoryInfo2;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerType;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StoreDbSync {
    public static final StoreDbSync instance = new StoreDbSync();

    private StoreDbSync() {
    }

    /**
     * 保存数据到数据库
     */
    public final void saveClassify(Context context, int classifyId, String classifyName, int materialType) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(classifyName, "classifyName");
        boolean found = false;
        // Only the list MaterialDao.getCategories returns for materialType is searched; an id
        // absent from it gets a new row below.
        List<SolidCategoryBean> beanList = MaterialDao.getCategories(context, materialType);
        for (SolidCategoryBean bean : beanList) {
            Long beanId = bean.childId;
            // A bean whose childId is null never matches. The id is widened to long for the comparison.
            if (beanId != null && beanId.longValue() == classifyId) {
                // The bean is changed only when the Intrinsics.areEqual check on childName and
                // classifyName is false. Either way the id counts as found, and the search stops at the first
                // match.
                if (!Intrinsics.areEqual(bean.childName, classifyName)) {
                    // update
                    bean.childName = classifyName;
                    bean.parentId = (long) materialType;
                    // updateTime is restamped on every write, whether the bean is updated or new.
                    bean.updateTime = System.currentTimeMillis();
                    // The third argument is true when an existing bean is saved and false for a
                    // newly built one, in all four category methods.
                    MaterialDao.saveCategory(context, bean, true);
                }
                found = true;
                break;
            }
        }
        if (!found) {
            SolidCategoryBean classBean = new SolidCategoryBean();
            classBean.childId = (long) classifyId;
            classBean.childName = classifyName;
            classBean.parentId = (long) materialType;
            classBean.updateTime = System.currentTimeMillis();
            MaterialDao.saveCategory(context, classBean, false);
        }
    }

    public final void saveClassifyBeans(Context context, Integer materialType, ArrayList<CategoryInfo> classifyBeans) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A null type, or a null or empty list, returns before any database access.
        if (materialType == null || classifyBeans == null || classifyBeans.isEmpty()) {
            return;
        }
        List<SolidCategoryBean> beanList = MaterialDao.getCategories(context, materialType);
        ArrayList<CategoryInfo> tempList = new ArrayList<>();
        // Working on a copy lets matched entries be removed through the iterator without changing
        // the caller's list.
        tempList.addAll(classifyBeans);
        for (Iterator<CategoryInfo> topicIt = tempList.iterator(); topicIt.hasNext(); ) {
            CategoryInfo info = topicIt.next();
            for (SolidCategoryBean bean : beanList) {
                Long beanId = bean.childId;
                if (beanId != null && beanId.longValue() == info.getClassifyIdValue()) {
                    if (!Intrinsics.areEqual(bean.childName, info.getClassifyName())) {
                        // update
                        bean.childName = info.getClassifyName();
                        bean.parentId = (long) materialType.intValue();
                        bean.updateTime = System.currentTimeMillis();
                        MaterialDao.saveCategory(context, bean, true);
                    }
                    // Removing the matched entry leaves in tempList only ids with no stored row,
                    // and the break stops at the first bean with that id. Example: stored ids 1
                    // and 2 with incoming 2 and 3 update or keep 2, insert 3, and leave 1
                    // untouched.
                    topicIt.remove();
                    break;
                }
            }
        }
        // beanList is read once before matching, so if the incoming list holds the same new id
        // twice, both copies are saved as new beans.
        for (CategoryInfo info : tempList) {
            SolidCategoryBean catBean = new SolidCategoryBean();
            catBean.childId = (long) info.getClassifyIdValue();
            catBean.childName = info.getClassifyName();
            catBean.parentId = (long) materialType.intValue();
            catBean.updateTime = System.currentTimeMillis();
            MaterialDao.saveCategory(context, catBean, false);
        }
    }

    /**
     * 保存数据到数据库
     */
    public final void saveTopicItems(Context context, int materialType, ArrayList<TopicInfo> topicList) {
        // Matches the same way as saveClassifyBeans, comparing each topic's getId with childId; an
        // empty topicList returns early and a null one fails the parameter check.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(topicList, "topicList");
        if (topicList.isEmpty()) {
            return;
        }
        List<SolidCategoryBean> beanList = MaterialDao.getCategories(context, materialType);
        ArrayList<TopicInfo> tempList = new ArrayList<>();
        tempList.addAll(topicList);
        for (Iterator<TopicInfo> topicIt = tempList.iterator(); topicIt.hasNext(); ) {
            TopicInfo topic = topicIt.next();
            for (SolidCategoryBean bean : beanList) {
                Long beanId = bean.childId;
                if (beanId != null && beanId.longValue() == topic.getId()) {
                    // A difference in any one of childName, topicAuthor, iconUrl or bannerUrl
                    // rewrites all four, along with parentId and updateTime.
                    if (!Intrinsics.areEqual(bean.childName, topic.getClassifyName())
                            || !Intrinsics.areEqual(bean.topicAuthor, topic.getAuthor())
                            || !Intrinsics.areEqual(bean.iconUrl, topic.getIcon())
                            || !Intrinsics.areEqual(bean.bannerUrl, topic.getBanner())) {
                        // update
                        bean.childName = topic.getClassifyName();
                        bean.iconUrl = topic.getIcon();
                        bean.bannerUrl = topic.getBanner();
                        bean.topicAuthor = topic.getAuthor();
                        bean.parentId = (long) materialType;
                        bean.updateTime = System.currentTimeMillis();
                        MaterialDao.saveCategory(context, bean, true);
                    }
                    topicIt.remove();
                    break;
                }
            }
        }
        // Unmatched topics get a new row carrying icon, banner and author along with the name.
        for (TopicInfo topic : tempList) {
            SolidCategoryBean catBean = new SolidCategoryBean();
            catBean.childId = (long) topic.getId();
            catBean.childName = topic.getClassifyName();
            catBean.iconUrl = topic.getIcon();
            catBean.bannerUrl = topic.getBanner();
            catBean.topicAuthor = topic.getAuthor();
            catBean.parentId = (long) materialType;
            catBean.updateTime = System.currentTimeMillis();
            MaterialDao.saveCategory(context, catBean, false);
        }
    }

    /**
     * 保存数据到数据库
     */
    public final void saveTopics(Context context, int materialType, ArrayList<CategoryInfo2> topicList) {
        // Same flow as saveTopicItems for CategoryInfo2 entries, keyed by getClassifyId.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(topicList, "topicList");
        if (topicList.isEmpty()) {
            return;
        }
        List<SolidCategoryBean> beanList = MaterialDao.getCategories(context, materialType);
        ArrayList<CategoryInfo2> tempList = new ArrayList<>();
        tempList.addAll(topicList);
        for (Iterator<CategoryInfo2> topicIt = tempList.iterator(); topicIt.hasNext(); ) {
            CategoryInfo2 topic = topicIt.next();
            for (SolidCategoryBean bean : beanList) {
                Long beanId = bean.childId;
                Integer classifyId = topic.getClassifyId();
                // Any entry with a null classifyId ends in an exception: here when beanList is
                // non-empty, otherwise in the insert loop below. Rows already saved for earlier
                // entries stay saved.
                if (classifyId == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (beanId != null && beanId.longValue() == classifyId.intValue()) {
                    if (!Intrinsics.areEqual(bean.childName, topic.getClassifyName())
                            || !Intrinsics.areEqual(bean.topicAuthor, topic.getAuthor())
                            || !Intrinsics.areEqual(bean.iconUrl, topic.getIcon())
                            || !Intrinsics.areEqual(bean.bannerUrl, topic.getBanner())) {
                        // update
                        bean.childName = topic.getClassifyName();
                        bean.iconUrl = topic.getIcon();
                        bean.bannerUrl = topic.getBanner();
                        bean.topicAuthor = topic.getAuthor();
                        bean.parentId = (long) materialType;
                        bean.updateTime = System.currentTimeMillis();
                        MaterialDao.saveCategory(context, bean, true);
                    }
                    topicIt.remove();
                    break;
                }
            }
        }
        for (CategoryInfo2 topic : tempList) {
            SolidCategoryBean catBean = new SolidCategoryBean();
            Integer classifyId = topic.getClassifyId();
            if (classifyId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            catBean.childId = (long) classifyId.intValue();
            catBean.childName = topic.getClassifyName();
            catBean.iconUrl = topic.getIcon();
            catBean.bannerUrl = topic.getBanner();
            catBean.topicAuthor = topic.getAuthor();
            catBean.parentId = (long) materialType;
            catBean.updateTime = System.currentTimeMillis();
            MaterialDao.saveCategory(context, catBean, false);
        }
    }


    public final void saveBean(Context context, boolean local, StoreMaterial bean) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bean, "storeBean");
        // The local flag is stored as isUnLock unchanged, with an empty localPath.
        MaterialDao.saveMaterial(context, toRecord(local, "", bean));

    }

    public final void saveBeanWithPath(Context context, String localPath, StoreMaterial bean) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(localPath, "filePath");
        Intrinsics.checkParameterIsNotNull(bean, "storeBean");
        // isUnLock is always true here, and localPath holds the given path.
        MaterialDao.saveMaterial(context, toRecord(true, localPath, bean));

    }


    /**
     * 格式化record bean
     */
    private final MaterialDbBean toRecord(boolean online, String filePath, StoreMaterial storeBean) {
        // Copies the StoreMaterial fields one to one; the classify id becomes topicId, the type id
        // is widened to long, and the online argument becomes isUnLock.
        MaterialDbBean bean = new MaterialDbBean();
        bean.resourceId = storeBean.getMaterialId();
        bean.type = (long) storeBean.getMaterialTypeId();
        bean.name = storeBean.getTitle();
        bean.author = storeBean.getAuthor();
        bean.desc = storeBean.getDescription();
        bean.bannerUrl = storeBean.getBanner();
        bean.previewUrl = storeBean.getPreview();
        bean.originalUrl = storeBean.getOrigin();
        bean.topicId = (long) storeBean.getClassifyId();
        bean.topicName = storeBean.getTopicName();
        bean.stickerType = storeBean.getStickerType();
        bean.localPath = filePath;
        bean.updateTime = System.currentTimeMillis();
        bean.isUnLock = online;
        return bean;
    }


    /**
     * Sticker counterpart of saveBean: local goes to isUnLock, and localPath is empty.
     */
    public final void saveItem(Context context, boolean local, StickerInfo bean) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bean, "storeBean");
        MaterialDao.saveMaterial(context, toItemRecord(local, "", bean));
    }

    /**
     * As in saveBeanWithPath, isUnLock is always true and localPath is the given path.
     */
    public final void saveItemWithPath(Context context, String localPath, StickerInfo bean) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(localPath, "filePath");
        Intrinsics.checkParameterIsNotNull(bean, "storeBean");
        MaterialDao.saveMaterial(context, toItemRecord(true, localPath, bean));
    }


    /**
     * Builds a row from a StickerInfo; unlike toRecord, it leaves bannerUrl unset.
     */
    private final MaterialDbBean toItemRecord(boolean online, String filePath, StickerInfo storeBean) {
        MaterialDbBean bean = new MaterialDbBean();
        bean.resourceId = storeBean.getStickerId();
        bean.type = (long) storeBean.getType();
        bean.name = storeBean.getTitle();
        bean.author = storeBean.getAuthor();
        bean.desc = storeBean.getDescription();
        // The thumbnail URL is written to both previewUrl and originalUrl.
        bean.previewUrl = storeBean.getThumbnailUrl();
        bean.originalUrl = storeBean.getThumbnailUrl();
        // StickerType maps to a number: MUSCLE is 1, TEXT is 2, CUTOUT_FOREGROUND is 3, and any
        // other value, null included, is 0.
        bean.stickerType = (storeBean.getStickerType() == StickerType.MUSCLE ? 1 : (storeBean.getStickerType() == StickerType.TEXT ? 2 :
                (storeBean.getStickerType() == StickerType.CUTOUT_FOREGROUND ? 3 : 0)));
        bean.localPath = filePath;
        bean.topicId = (long) storeBean.getTopicId();
        bean.topicName = storeBean.getTopicName();
        bean.updateTime = System.currentTimeMillis();
        bean.isUnLock = online;
        return bean;
    }

}
