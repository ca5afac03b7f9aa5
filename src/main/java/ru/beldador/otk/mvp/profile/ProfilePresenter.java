/*
 * Single shared presenter for the profile screen, created eagerly together with its ProfileModel.
 * A screen attaches with takeView and detaches with dropView. Every data call, from getProfile to
 * the notification switches and the image cache, is passed straight to the model.
 */
package ru.beldador.otk.mvp.profile;

import ru.beldador.otk.data.network.PicassoCache;
import ru.beldador.otk.data.network.res.UserProfileRes;

public class ProfilePresenter implements IProfilePresenter {
    private static ProfilePresenter ourInstance = new ProfilePresenter();
    private IProfileView mView;
    /**
     * Created during class initialization with this presenter, so FullDataManager must be ready
     * before getInstance is first called.
     */
    private IProfileModel mModel = new ProfileModel(this);


    private ProfilePresenter() {

    }

    public static ProfilePresenter getInstance() {
        return ourInstance;
    }

    @Override
    public IProfileView getView() {
        return mView;
    }

    @Override
    public void takeView(IProfileView view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void ShowMessage(String msg) {
        // Needs a view attached through takeView; after dropView mView is null.
        mView.showMessage(msg);
    }

    @Override
    public UserProfileRes getProfile() {
        return mModel.getProfile();
    }

    @Override
    public boolean getNotifBoolean() {
        return mModel.getNotifBoolean();
    }

    @Override
    public boolean getNotifSoundBoolean() {
        return mModel.getNotifSoundBoolean();
    }

    @Override
    public boolean getNotifVibroBoolean() {
        return mModel.getNotifVibroBoolean();
    }

    @Override
    public void setNotifBoolean(boolean val) {
        mModel.setNotifBoolean(val);
    }

    @Override
    public void setNotifSoundBoolean(boolean val) {
        mModel.setNotifSoundBoolean(val);
    }

    @Override
    public void setNotifVibroBoolean(boolean val) {
        mModel.setNotifVibroBoolean(val);
    }

    @Override
    public PicassoCache getPicassoCache() {
        return mModel.getPicassoCache();
    }

    @Override
    public void initView() {

    }
}
