/*
 * Contract for profile data access: the stored user profile, three notification switches (on,
 * sound, vibration) read and written, and the image cache.
 */
package ru.beldador.otk.mvp.profile;

import ru.beldador.otk.data.network.PicassoCache;
import ru.beldador.otk.data.network.res.UserProfileRes;

public interface IProfileModel {
    UserProfileRes getProfile();

    boolean getNotifBoolean();

    boolean getNotifSoundBoolean();

    boolean getNotifVibroBoolean();

    void setNotifBoolean(boolean val);

    void setNotifSoundBoolean(boolean val);

    void setNotifVibroBoolean(boolean val);

    PicassoCache getPicassoCache();


}
