package com.fennomex.camera.lite.square.dao;

import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.Mission;

import java.util.Map;

import org.c.a.b.d_2;
import org.c.a.c_2;

/**
 * One session holds one MissionDao and one ArtifactDao, each with its own config copy.
 */
public class DaoSession extends c_2 {

    private final MissionDao missionDao;
    private final ArtifactDao artifactDao;

    private final org.c.a.c.a_2 missionDaoConfig;
    private final org.c.a.c.a_2 artifactDaoConfig;

    public DaoSession(org.c.a.a.a_2 db, d_2 type,
                      Map<Class<? extends org.c.a.a_2<?, ?>>, org.c.a.c.a_2> daoConfigMap) {
        super(db);

        // The config is cloned so that setting the type changes only this session's copy, not the
        // shared map entry. The map must contain MissionDao.class, or get returns null and clone()
        // throws.
        missionDaoConfig = daoConfigMap.get(MissionDao.class).clone();
        missionDaoConfig.a(type);

        artifactDaoConfig = daoConfigMap.get(ArtifactDao.class).clone();
        artifactDaoConfig.a(type);

        missionDao = new MissionDao(missionDaoConfig, this);
        artifactDao = new ArtifactDao(artifactDaoConfig, this);

        // Links each entity class to its DAO in the session.
        a(Mission.class, missionDao);
        a(Artifact.class, artifactDao);
    }

    public ArtifactDao getArtifactDao() {
        return artifactDao;
    }

    public MissionDao getMissionDao() {
        return missionDao;
    }

}
