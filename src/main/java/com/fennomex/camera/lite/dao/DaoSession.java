package com.fennomex.camera.lite.dao;

import com.fennomex.camera.lite.store.db.CustomSticker;
import com.fennomex.camera.lite.store.db.MaterialDbBean;
import com.fennomex.camera.lite.store.db.SolidCategoryBean;
import com.fennomex.camera.lite.store.db.SolidRequestInterval;

import java.util.Map;

import org.c.a.b.d_2;
import org.c.a.c_2;

public class DaoSession extends c_2 {

    private final org.c.a.c.a_2 solidMaterialBeanDaoConfig;
    private final org.c.a.c.a_2 customStickerDaoConfig;
    private final org.c.a.c.a_2 solidRequestIntervalBeanDaoConfig;
    private final org.c.a.c.a_2 solidCategoryBeanDaoConfig;

    private final SolidMaterialBeanDao solidMaterialBeanDao;
    private final CustomStickerDao customStickerDao;
    private final SolidRequestIntervalBeanDao solidRequestIntervalBeanDao;
    private final SolidCategoryBeanDao solidCategoryBeanDao;

    public DaoSession(org.c.a.a.a_2 db, d_2 type, Map<Class<? extends org.c.a.a_2<?, ?>>, org.c.a.c.a_2> daoConfigMap) {
        super(db);

        // Each DAO gets its own clone of the configuration that DaoMaster registered. This
        // session's type is applied to the clone, not to the shared map entry. A DAO class missing
        // from the map throws NullPointerException here.
        solidMaterialBeanDaoConfig = daoConfigMap.get(SolidMaterialBeanDao.class).clone();
        solidMaterialBeanDaoConfig.a(type);

        customStickerDaoConfig = daoConfigMap.get(CustomStickerDao.class).clone();
        customStickerDaoConfig.a(type);

        solidRequestIntervalBeanDaoConfig = daoConfigMap.get(SolidRequestIntervalBeanDao.class).clone();
        solidRequestIntervalBeanDaoConfig.a(type);

        solidCategoryBeanDaoConfig = daoConfigMap.get(SolidCategoryBeanDao.class).clone();
        solidCategoryBeanDaoConfig.a(type);

        // The DAOs are built only after all four configs are prepared, and each one receives this
        // session.
        solidMaterialBeanDao = new SolidMaterialBeanDao(solidMaterialBeanDaoConfig, this);
        customStickerDao = new CustomStickerDao(customStickerDaoConfig, this);
        solidRequestIntervalBeanDao = new SolidRequestIntervalBeanDao(solidRequestIntervalBeanDaoConfig, this);
        solidCategoryBeanDao = new SolidCategoryBeanDao(solidCategoryBeanDaoConfig, this);

        // Entity classes are keyed to their DAOs. MaterialDbBean is served by
        // SolidMaterialBeanDao, although the names differ.
        a(MaterialDbBean.class, solidMaterialBeanDao);
        a(CustomSticker.class, customStickerDao);
        a(SolidRequestInterval.class, solidRequestIntervalBeanDao);
        a(SolidCategoryBean.class, solidCategoryBeanDao);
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
