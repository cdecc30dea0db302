/*
 * Gives out one MissionDao and one ArtifactDao bound to a single open database. Each DAO is built
 * from a copy of the config that DaoMaster registered, so its identity scope, the entity cache,
 * belongs to this session alone.
 */
package com.fennomex.camera.lite.square.dao;

import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.Mission;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final MissionDao missionDao;
    private final ArtifactDao artifactDao;

    private final DaoConfig missionDaoConfig;
    private final DaoConfig artifactDaoConfig;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // get returns the config DaoMaster registered; cloning before initIdentityScope keeps the
        // scope from being shared with other sessions made from the same DaoMaster.
        missionDaoConfig = daoConfigMap.get(MissionDao.class).clone();
        missionDaoConfig.initIdentityScope(type);

        artifactDaoConfig = daoConfigMap.get(ArtifactDao.class).clone();
        artifactDaoConfig.initIdentityScope(type);

        missionDao = new MissionDao(missionDaoConfig, this);
        artifactDao = new ArtifactDao(artifactDaoConfig, this);

        // Keying by entity class lets the base session's generic methods find the right DAO for a
        // Mission or Artifact object.
        registerDao(Mission.class, missionDao);
        registerDao(Artifact.class, artifactDao);
    }

    public ArtifactDao getArtifactDao() {
        return artifactDao;
    }

    public MissionDao getMissionDao() {
        return missionDao;
    }

}
