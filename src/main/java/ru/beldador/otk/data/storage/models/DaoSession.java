/*
 * Ties one database to one ClaimDictModelDao and one ClaimModelDao, each built from its own copy
 * of the DAO config handed over by DaoMaster. Cloning gives every session a private identity
 * scope, so entities cached in one session are not shared with another, and clear() empties both
 * caches.
 */
package ru.beldador.otk.data.storage.models;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig claimDictModelDaoConfig;
    private final DaoConfig claimModelDaoConfig;

    private final ClaimDictModelDao claimDictModelDao;
    private final ClaimModelDao claimModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned before initIdentityScope so the scope is set on this session's copy and not on
        // the map shared by every session.
        claimDictModelDaoConfig = daoConfigMap.get(ClaimDictModelDao.class).clone();
        claimDictModelDaoConfig.initIdentityScope(type);

        claimModelDaoConfig = daoConfigMap.get(ClaimModelDao.class).clone();
        claimModelDaoConfig.initIdentityScope(type);

        // Passing this lets each DAO hand the session to the entities it attaches.
        claimDictModelDao = new ClaimDictModelDao(claimDictModelDaoConfig, this);
        claimModelDao = new ClaimModelDao(claimModelDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic entity methods can find the
        // right one.
        registerDao(ClaimDictModel.class, claimDictModelDao);
        registerDao(ClaimModel.class, claimModelDao);
    }
    
    /**
     * Empties both identity scopes only; rows in the database are unaffected.
     */
    public void clear() {
        claimDictModelDaoConfig.clearIdentityScope();
        claimModelDaoConfig.clearIdentityScope();
    }

    public ClaimDictModelDao getClaimDictModelDao() {
        return claimDictModelDao;
    }

    public ClaimModelDao getClaimModelDao() {
        return claimModelDao;
    }

}
