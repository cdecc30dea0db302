package com.fennomex.camera.lite.portrait.dao;

import java.util.Map;

import com.fennomex.camera.lite.portrait.detect.PortraitBean;

import org.c.a.c_2;

public class DaoSession extends c_2 {

	private final org.c.a.c.a_2 daoConfig;

	private final PortraitBeanDao portraitBeanDao;

	public DaoSession(org.c.a.a.a_2 db, org.c.a.b.d_2 type, Map<Class<? extends org.c.a.a_2<?, ?>>,
			org.c.a.c.a_2> daoConfigMap) {
		super(db);

		// Cloned so configuring this session leaves the shared map entry unchanged. A map without
		// PortraitBeanDao throws NullPointerException here.
		daoConfig = daoConfigMap.get(PortraitBeanDao.class).clone();
		daoConfig.a(type);

		portraitBeanDao = new PortraitBeanDao(daoConfig, this);

		a(PortraitBean.class, portraitBeanDao);
	}

	public PortraitBeanDao getPortraitBeanDao() {
		return portraitBeanDao;
	}

}
