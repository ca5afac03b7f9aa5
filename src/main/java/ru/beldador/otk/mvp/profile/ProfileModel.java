/*
 * Thin adapter from the profile contract onto FullDataManager: the profile and image cache come
 * from the manager itself, and the three notification switches are read and written through its
 * preferences manager. Nothing is cached here, so every call goes through to the manager.
 */
package ru.beldador.otk.mvp.profile;

import android.content.Context;

import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.PicassoCache;
import ru.beldador.otk.data.network.res.UserProfileRes;

public class ProfileModel implements IProfileModel {
    ProfilePresenter mPresenter;
    private FullDataManager mDataManager;
    private Context mContext;


    public ProfileModel(ProfilePresenter p) {
        mPresenter = p;
        // Looked up once at construction; since ProfilePresenter builds this model during its own
        // class initialization, the manager must exist by then.
        mDataManager = FullDataManager.getInstance();
        mContext = mDataManager.getContext();
    }

    @Override
    public UserProfileRes getProfile() {
        return mDataManager.getUserProfile();
    }

    @Override
    public boolean getNotifBoolean() {
        return mDataManager.getPreferencesManager().getNotifyOn();
    }

    @Override
    public boolean getNotifSoundBoolean() {
        return mDataManager.getPreferencesManager().getSoundOn();
    }

    @Override
    public boolean getNotifVibroBoolean() {
        return mDataManager.getPreferencesManager().getVibroOn();
    }

    @Override
    public void setNotifBoolean(boolean val) {
        mDataManager.getPreferencesManager().setNotifyOn(val);
    }

    @Override
    public void setNotifSoundBoolean(boolean val) {
        mDataManager.getPreferencesManager().setSoundOn(val);
    }

    @Override
    public void setNotifVibroBoolean(boolean val) {
        mDataManager.getPreferencesManager().setVibroOn(val);
    }

    @Override
    public PicassoCache getPicassoCache() {
        return mDataManager.getPicassoCache();
    }
}
