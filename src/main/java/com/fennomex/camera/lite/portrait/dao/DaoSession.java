/*
 * Gives each session its own PortraitBeanDao, built from a copy of the master's config, and
 * registers it so lookups by entity class find it.
 */
package com.fennomex.camera.lite.portrait.dao;

import java.util.Map;

import com.fennomex.camera.lite.portrait.detect.PortraitBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

	private final DaoConfig daoConfig;

	private final PortraitBeanDao portraitBeanDao;

	public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
			DaoConfig> daoConfigMap) {
		super(db);

		// Cloning gives this session its own identity scope, kept apart from other sessions that
		// share the master's config map.
		daoConfig = daoConfigMap.get(PortraitBeanDao.class).clone();
		daoConfig.initIdentityScope(type);

		portraitBeanDao = new PortraitBeanDao(daoConfig, this);

		registerDao(PortraitBean.class, portraitBeanDao);
	}

	public PortraitBeanDao getPortraitBeanDao() {
		return portraitBeanDao;
	}

}
