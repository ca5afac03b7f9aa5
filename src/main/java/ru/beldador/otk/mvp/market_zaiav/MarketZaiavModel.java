/*
 * Loads claims and claim types through FullDataManager calls and the local database, and sends a
 * new claim. Network results are written to the database first and the adapter is then refilled
 * from the database, so after a 200 response the list shows stored rows filtered by status. Each
 * load posts EventLoadStart on the bus and a matching EventLoadEnd on every handled outcome, and
 * errors reach the user through the presenter's ShowMessage.
 */
package ru.beldador.otk.mvp.market_zaiav;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.req.CreateClaimReq;
import ru.beldador.otk.data.network.res.ClaimDictRes;
import ru.beldador.otk.data.network.res.ClaimsRes;
import ru.beldador.otk.data.network.res.NullRes;
import ru.beldador.otk.data.storage.models.ClaimDictModel;
import ru.beldador.otk.data.storage.models.ClaimDictModelDao;
import ru.beldador.otk.data.storage.models.ClaimModel;
import ru.beldador.otk.data.storage.models.ClaimModelDao;
import ru.beldador.otk.ui.adapters.AdapterMarketZaiav;
import ru.beldador.otk.utils.BusProvider;

public class MarketZaiavModel implements IMarketZaiavModel{

    private FullDataManager mFullDataManager;
    /**
     * Used only to read a string resource when claim creation fails.
     */
    private Context mContext;
    /**
     * Both DAOs are fetched from the DAO session just before each request, so the callbacks use
     * the session current at call time.
     */
    private ClaimDictModelDao mClaimDictDao;
    private ClaimModelDao mClaimDao;

    MarketZaiavPresenter mPresenter;

    public MarketZaiavModel(MarketZaiavPresenter presenter) {
        mFullDataManager = FullDataManager.getInstance();
        mContext = mFullDataManager.getContext();
        this.mPresenter = presenter;
    }

    @Override
    public void getMarketZaiav(AdapterMarketZaiav zaiav, String status) {
        // Clears the adapter up front so old rows vanish while the request runs; on a network
        // failure it stays empty.
        zaiav.clear();
        zaiav.notifyDataSetChanged();
        mClaimDao = mFullDataManager.getDaoSession().getClaimModelDao();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        Call<ClaimsRes> call = mFullDataManager.ClaimsPaid(status);
        call.enqueue(new Callback<ClaimsRes>() {
            @Override
            public void onResponse(Call<ClaimsRes> call, Response<ClaimsRes> response) {
                // Only code 200 counts as success; any other code, other 2xx included, is shown in
                // a message.
                if (response.code() == 200) {
                    try {
                        List<ClaimModel> models = new ArrayList<>();
                        ClaimModel model;
                        List<ClaimModel> claimS;
                        // One-based position for claims seen for the first time; it rises for
                        // every claim, known or not. Example: response A (new), B (stored position
                        // 7), C (new) gives A=1, B=7, C=3.
                        int intPosFlag = 1;
                        for (ClaimsRes.Claim res : response.body().claims) {
                            model = new ClaimModel(res);
                            claimS = mFullDataManager.getClaim((String.valueOf(res.id)));

                            // Keep the locally stored flags of a claim already known, otherwise use its position in the response
                            if (!claimS.isEmpty()) {
                                model.setDeleteFlag(claimS.get(0).getDeleteFlag());
                                model.setPositionFlag(claimS.get(0).getPositionFlag());
                            } else {model.setPositionFlag(intPosFlag);}
                            models.add(model);
                            intPosFlag++;
                        }
                        // Emptied only after the lookups above, so stored flags carry over. The
                        // whole batch is written in one transaction; rows with the same key are
                        // overwritten.
                        mFullDataManager.deleteAllClaims();
                        mClaimDao.insertOrReplaceInTx(models);
                    } catch (NullPointerException e) {
                        mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                    }
                    zaiav.clear();
                    List<ClaimModel> modelList;
                    // A status of only spaces loads every stored claim; otherwise only rows
                    // matching that status text.
                    if (status.trim().isEmpty()) {
                        modelList = mFullDataManager.getClaimModelListFromDatabase();
                    } else {
                        modelList = mFullDataManager.getClaimByStatus(status);
                    }

                    zaiav.addAll(modelList);
                    zaiav.notifyDataSetChanged();
                } else mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                // Posted after both 200 and error codes, pairing the EventLoadStart above.
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<ClaimsRes> call, Throwable t) {
                mPresenter.ShowMessage("Ошибка, код: " + "badddddd!");
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
    }

    @Override
    public void getMarketZaiavTypeIntoDb() {
        mClaimDictDao = mFullDataManager.getDaoSession().getClaimDictModelDao();

        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());

        Call<List<ClaimDictRes>> call = mFullDataManager.ClaimDicts();
        call.enqueue(new Callback<List<ClaimDictRes>>() {
            @Override
            public void onResponse(Call<List<ClaimDictRes>> call, Response<List<ClaimDictRes>> response) {
                if (response.code() == 200) {
                    try {
                        List<ClaimDictModel> models = new ArrayList<>();
                        // The table is emptied before the body is read, so a null body leaves no
                        // claim types stored and shows the error message.
                        mFullDataManager.deleteAllClaimDict();
                        for (ClaimDictRes res : response.body()) {
                            models.add(new ClaimDictModel(res));
                        }
                        // Written in one transaction; rows with the same key replace each other.
                        mClaimDictDao.insertOrReplaceInTx(models);
                    } catch (NullPointerException e) {
                        mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                    }
                } else mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<List<ClaimDictRes>> call, Throwable t) {
                mPresenter.ShowMessage("Ошибка, код: " + "123");
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
    }

    @Override
    public void creMarketClaim(CreateClaimReq req) {
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        Call<NullRes> call = mFullDataManager.CreateClaim(req);
        call.enqueue(new Callback<NullRes>() {
            @Override
            public void onResponse(Call<NullRes> call, Response<NullRes> response) {
                // Success is only reported as a message; nothing is stored or reloaded locally.
                if (response.code() == 200) {
                    mPresenter.ShowMessage("Заявка сохранена");
                } else mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<NullRes> call, Throwable t) {
                // Failure text comes from a string resource, unlike the fixed text in the other
                // callbacks.
                mPresenter.ShowMessage(mContext.getString(R.string.auth_err_unknown));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
    }

    /**
     * Works only on stored rows with no network call, so the start and end events are posted back
     * to back on the calling thread. A status of -1 means all claims; any other number is matched
     * as its decimal text, so 3 becomes "3".
     */
    @Override
    public void getMarketZaiavInDb(AdapterMarketZaiav zaiav, int status) {
        zaiav.clear();
        zaiav.notifyDataSetChanged();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        List<ClaimModel> modelList;
        if (status == -1) {
            modelList = mFullDataManager.getClaimModelListFromDatabase();
        } else {
            modelList = mFullDataManager.getClaimByStatus(String.valueOf(status));
        }
        zaiav.addAll(modelList);
        zaiav.notifyDataSetChanged();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
    }
}
