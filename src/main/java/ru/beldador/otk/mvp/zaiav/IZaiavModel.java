/*
 * Model contract for claims: load them from the server or the database into an adapter, refresh
 * claim types, and create a claim.
 */
package ru.beldador.otk.mvp.zaiav;

import ru.beldador.otk.data.network.req.CreateClaimReq;
import ru.beldador.otk.ui.adapters.AdapterZaiav;

public interface IZaiavModel {
    void getZaiav(AdapterZaiav adapter, String status);
    void getZaiavTypeIntoDb();
    void getZaiavInDb(AdapterZaiav adapter, int type);
    void creClaim(CreateClaimReq createClaimReq);
}
