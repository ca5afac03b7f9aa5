/*
 * Presenter contract for the profile screen: attaches and detaches a view, relays messages, and
 * mirrors the model's profile, notification-switch and image-cache calls so the view talks only to
 * the presenter.
 */
package ru.beldador.otk.mvp.profile;

import ru.beldador.otk.data.network.PicassoCache;
import ru.beldador.otk.data.network.res.UserProfileRes;

public interface IProfilePresenter {
    IProfileView getView();

    void takeView(IProfileView view);

    void dropView();

    void ShowMessage(String msg);

    UserProfileRes getProfile();

    boolean getNotifBoolean();

    boolean getNotifSoundBoolean();

    boolean getNotifVibroBoolean();

    void setNotifBoolean(boolean val);

    void setNotifSoundBoolean(boolean val);

    void setNotifVibroBoolean(boolean val);

    PicassoCache getPicassoCache();

    void initView();

}
