/*
 * Gives one DAO per table for a unit of work. For each of the four DAO classes it copies the
 * shared config from DaoMaster's map, gives the copy an identity scope of the requested type,
 * builds the DAO on it with this session as owner, and registers it under its entity class. The
 * getters hand out those DAOs, and the entity-class registration lets the base session's generic
 * entity calls find the right DAO.
 */
package com.fennomex.camera.lite.dao;

import com.fennomex.camera.lite.store.db.CustomSticker;
import com.fennomex.camera.lite.store.db.MaterialDbBean;
import com.fennomex.camera.lite.store.db.SolidCategoryBean;
import com.fennomex.camera.lite.store.db.SolidRequestInterval;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master configs; each carries its own identity scope, so cached
     * entities are not shared between sessions.
     */
    private final DaoConfig solidMaterialBeanDaoConfig;
    private final DaoConfig customStickerDaoConfig;
    private final DaoConfig solidRequestIntervalBeanDaoConfig;
    private final DaoConfig solidCategoryBeanDaoConfig;

    private final SolidMaterialBeanDao solidMaterialBeanDao;
    private final CustomStickerDao customStickerDao;
    private final SolidRequestIntervalBeanDao solidRequestIntervalBeanDao;
    private final SolidCategoryBeanDao solidCategoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched; the lookup finds an entry because
        // DaoMaster registers all four DAO classes.
        solidMaterialBeanDaoConfig = daoConfigMap.get(SolidMaterialBeanDao.class).clone();
        solidMaterialBeanDaoConfig.initIdentityScope(type);

        customStickerDaoConfig = daoConfigMap.get(CustomStickerDao.class).clone();
        customStickerDaoConfig.initIdentityScope(type);

        solidRequestIntervalBeanDaoConfig = daoConfigMap.get(SolidRequestIntervalBeanDao.class).clone();
        solidRequestIntervalBeanDaoConfig.initIdentityScope(type);

        solidCategoryBeanDaoConfig = daoConfigMap.get(SolidCategoryBeanDao.class).clone();
        solidCategoryBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built on a config whose identity scope is already set.
        solidMaterialBeanDao = new SolidMaterialBeanDao(solidMaterialBeanDaoConfig, this);
        customStickerDao = new CustomStickerDao(customStickerDaoConfig, this);
        solidRequestIntervalBeanDao = new SolidRequestIntervalBeanDao(solidRequestIntervalBeanDaoConfig, this);
        solidCategoryBeanDao = new SolidCategoryBeanDao(solidCategoryBeanDaoConfig, this);

        // The key is the entity class, not the DAO class: MaterialDbBean objects, for example, go
        // through SolidMaterialBeanDao.
        registerDao(MaterialDbBean.class, solidMaterialBeanDao);
        registerDao(CustomSticker.class, customStickerDao);
        registerDao(SolidRequestInterval.class, solidRequestIntervalBeanDao);
        registerDao(SolidCategoryBean.class, solidCategoryBeanDao);
    }

    public CustomStickerDao getCustomStickerDao() {
        return customStickerDao;
    }

    public SolidCategoryBeanDao getSolidCategoryBeanDao() {
        return solidCategoryBeanDao;
    }

    public SolidMaterialBeanDao getSolidMaterialBeanDao() {
        return solidMaterialBeanDao;
    }

    public SolidRequestIntervalBeanDao getSolidRequestIntervalBeanDao() {
        return solidRequestIntervalBeanDao;
    }

}
