package ru.beldador.otk.data.storage.models;

import ru.beldador.otk.data.network.res.ClaimDictRes;

/**
 * One kind of claim, stored in CLAIMS_TYPES so that a new claim can be filed without the network.
 */
public class ClaimDictModel {
    private int id;
    private String dictName;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public ClaimDictModel(ClaimDictRes item) {
        this.id = item.id;
        this.dictName = item.name;
    }

    public ClaimDictModel(int id, String dictName) {
        this.id = id;
        this.dictName = dictName;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDictName() {
        return this.dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
