package com.fennomex.camera.lite.store.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fennomex.camera.lite.store.sticker.model.TopicInfo;
import com.fennomex.camera.lite.store.support.StoreDbSync;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store database keeps classifies and downloaded materials through the app's greenDAO DAOs. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MaterialDaoTest {

    @Test
    public void classifiesAndMaterialsAreKept() {
        Context context = RuntimeEnvironment.getApplication();

        SolidCategoryBean classify = new SolidCategoryBean();
        classify.childId = 101L;
        classify.parentId = 900000L;
        classify.childName = "Sticker 1";
        classify.updateTime = System.currentTimeMillis();
        MaterialDao.saveCategory(context, classify, false);
        List<SolidCategoryBean> under = MaterialDao.getCategories(context, 900000L);
        assertEquals(1, under.size());
        assertEquals("Sticker 1", under.get(0).childName);
        under.get(0).childName = "Stickers";
        MaterialDao.saveCategory(context, under.get(0), true);
        assertEquals("Stickers", MaterialDao.getCategories(context, 900000L).get(0).childName);

        MaterialDbBean listed = new MaterialDbBean();
        listed.resourceId = "5001";
        listed.name = "Sticker 5001";
        listed.type = 900000L;
        listed.localPath = "";
        listed.isUnLock = false;
        MaterialDao.saveMaterial(context, listed);
        assertEquals("", MaterialDao.queryMaterial(context, "5001").getLocalPath());

        // The download lands: the same material id gets its unpacked path, one row still.
        MaterialDbBean downloaded = new MaterialDbBean();
        downloaded.resourceId = "5001";
        downloaded.name = "Sticker 5001";
        downloaded.type = 900000L;
        downloaded.localPath = "/data/store/5001";
        downloaded.isUnLock = true;
        MaterialDao.saveMaterial(context, downloaded);
        MaterialDbBean row = MaterialDao.getMaterial(context, "5001");
        assertNotNull(row);
        assertEquals("/data/store/5001", row.getLocalPath());
        assertTrue(row.isUnLock());
        assertEquals(listed.getAutoId(), row.getAutoId());

        SolidRequestInterval interval = new SolidRequestInterval();
        interval.key = "tree-900000";
        interval.updateTime = 1234L;
        StoreCacheDao.save(context, interval);
        assertEquals(Long.valueOf(1234L), StoreCacheDao.query(context, "tree-900000").getUpdateTime());

        MaterialDao.delete(context, "5001");
        assertNull(MaterialDao.findByMaterialId(context, "5001"));
    }

    /** A topic list that holds one topic twice is kept, and the next sync of it updates the rows. */
    @Test
    public void topicListedTwiceSyncsAgain() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<TopicInfo> topics = new ArrayList<>();
        topics.add(new TopicInfo(71, "Cats", "Store", "icon71", "banner71", null));
        topics.add(new TopicInfo(71, "Cats", "Store", "icon71", "banner71", null));
        topics.add(new TopicInfo(72, "Dogs", "Store", "icon72", "banner72", null));
        StoreDbSync.instance.saveTopicItems(context, 900002, topics);
        assertEquals(3, MaterialDao.getCategories(context, 900002L).size());

        // the next visit's list renames the second topic
        topics.set(2, new TopicInfo(72, "Puppies", "Store", "icon72", "banner72", null));
        StoreDbSync.instance.saveTopicItems(context, 900002, topics);
        List<SolidCategoryBean> rows = MaterialDao.getCategories(context, 900002L);
        assertEquals(3, rows.size());
        for (SolidCategoryBean row : rows) {
            assertEquals(row.childId == 72L ? "Puppies" : "Cats", row.childName);
        }
    }
}
