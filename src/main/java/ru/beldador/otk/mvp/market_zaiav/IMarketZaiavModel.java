/*
 * Declares claim model calls: load claims by status from network or database into an adapter,
 * refresh claim types, and create a claim.
 */
package ru.beldador.otk.mvp.market_zaiav;

import ru.beldador.otk.data.network.req.CreateClaimReq;
import ru.beldador.otk.ui.adapters.AdapterMarketZaiav;

public interface IMarketZaiavModel {
    void getMarketZaiav(AdapterMarketZaiav zaiav, String status);

    void getMarketZaiavInDb(AdapterMarketZaiav zaiav, int status);

    void getMarketZaiavTypeIntoDb();

    void creMarketClaim(CreateClaimReq req);
}
