/*
 * Loads claims and claim types from the server through FullDataManager, stores them in the local
 * database through DAOs, and fills an AdapterZaiav from that database. Each operation posts
 * EventLoadStart on the shared bus before it starts and EventLoadEnd once the answer or failure is
 * handled. Errors and results go to the presenter as text. The server refresh of claims keeps the
 * delete and position flags already stored for a claim id, then rewrites the whole claim table.
 */
package ru.beldador.otk.mvp.zaiav;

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
import ru.beldador.otk.ui.adapters.AdapterZaiav;
import ru.beldador.otk.utils.BusProvider;

public class ZaiavModel implements IZaiavModel{
    private FullDataManager mFullDataManager;
    /**
     * Used only to read a string resource when creating a claim fails.
     */
    private Context mContext;
    /**
     * Back-reference used only for ShowMessage calls.
     */
    ZaiavPresenter mPresenter;
    /**
     * Fetched from the DAO session at the start of each getZaiav call, not in the constructor.
     */
    private ClaimModelDao mClaimDao;
    /**
     * Fetched from the DAO session at the start of each getZaiavTypeIntoDb call.
     */
    private ClaimDictModelDao mClaimDictDao;

    /**
     * All user messages go through the presenter, which shows them while a view is attached.
     */
    public ZaiavModel(ZaiavPresenter presenter){
        mFullDataManager = FullDataManager.getInstance();
        mContext = mFullDataManager.getContext();
        mPresenter = presenter;
    }

    @Override
    public void getZaiav(final AdapterZaiav adapterZaiav, final String status) {
        // Emptied and redrawn before the request, so the list shows blank while the server
        // answers.
        adapterZaiav.clear();
        adapterZaiav.notifyDataSetChanged();
        mClaimDao = mFullDataManager.getDaoSession().getClaimModelDao();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        mFullDataManager.Claims(status).enqueue(new Callback<ClaimsRes>() {
            @Override
            public void onResponse(Call<ClaimsRes> call, Response<ClaimsRes> response) {
                // Only status 200 refreshes the table; any other code leaves the database
                // untouched and just reports the code.
                if (response.code()==200) {
                    try {
                        List<ClaimModel> claimModels = new ArrayList<>();
                        // A claim with no stored row gets its 1-based place in this response as
                        // its position: the third claim of the answer gets 3.
                        int positionFlag = 1;
                        for (ClaimsRes.Claim claim : response.body().claims) {
                            ClaimModel claimModel = new ClaimModel(claim);
                            //проверяем есть ли такая же завяка, но уже с флагом удаления
                            List<ClaimModel> claimFlagCheck = mFullDataManager.getClaim(String.valueOf(claim.id));
                            // A stored row with the same id wins: its delete and position flags
                            // are copied, so local marks survive the refresh; only the first match
                            // is used.
                            if (!claimFlagCheck.isEmpty()) {
                                claimModel.setDeleteFlag(claimFlagCheck.get(0).getDeleteFlag());
                                claimModel.setPositionFlag(claimFlagCheck.get(0).getPositionFlag());
                            } else {
                                claimModel.setPositionFlag(positionFlag);
                            }
                            claimModels.add(claimModel);
                            // Counted for every claim, stored or not, so a new claim's position
                            // stays its index in the response.
                            positionFlag++;
                        }
                        // Emptied only after the lookups above, so stored flags carry over.
                        mFullDataManager.deleteAllClaims();
                        // Writes the whole batch in one transaction.
                        mClaimDao.insertOrReplaceInTx(claimModels);
                    } catch (NullPointerException e) {
                        mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                    }
                    adapterZaiav.clear();
                    List<ClaimModel> listDbClaims;
                    // A status that is blank after trimming means all claims; otherwise rows are
                    // filtered by that status. status must not be null, since trim is called on it
                    // here.
                    if (status.trim().isEmpty()){
                        listDbClaims = mFullDataManager.getClaimModelListFromDatabase();
                    } else {
                        listDbClaims = mFullDataManager.getClaimByStatus(status);
                    }
                    adapterZaiav.addAll(listDbClaims);
                    adapterZaiav.notifyDataSetChanged();
                } else {
                    mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                }
                // Posted after both branches so the load started above is ended.
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<ClaimsRes> call, Throwable t) {
                // Network or parsing failure: nothing is stored, and the adapter stays empty from
                // the clear above.
                mPresenter.ShowMessage("Ошибка, код: badddddd!");
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
    }

    @Override
    public void getZaiavTypeIntoDb() {
        mClaimDictDao = mFullDataManager.getDaoSession().getClaimDictModelDao();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        mFullDataManager.ClaimDicts().enqueue(new Callback<List<ClaimDictRes>>() {
            @Override
            public void onResponse(Call<List<ClaimDictRes>> call, Response<List<ClaimDictRes>> response) {
                if (response.code() == 200){
                    try {
                        List<ClaimDictModel> claimDictModels = new ArrayList<>();
                        // The dictionary is replaced, not merged: old rows are deleted before the
                        // response is read.
                        mFullDataManager.deleteAllClaimDict();
                        for(ClaimDictRes claim: response.body()){
                            ClaimDictModel claimDictModel = new ClaimDictModel(claim);
                            claimDictModels.add(claimDictModel);
                        }
                        mClaimDictDao.insertOrReplaceInTx(claimDictModels);
                    } catch (NullPointerException e){
                        mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                    }

                } else {
                    mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                }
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
    public void creClaim(CreateClaimReq createClaimReq) {
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        mFullDataManager.CreateClaim(createClaimReq).enqueue(new Callback<NullRes>() {
            @Override
            public void onResponse(Call<NullRes> call, Response<NullRes> response) {
                if (response.code() == 200){
                    // Only the outcome is reported; the claim list is not reloaded here.
                    mPresenter.ShowMessage("Заявка сохранена");
                } else {
                    mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                }
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<NullRes> call, Throwable t) {
                // The failure text comes from a string resource, unlike the other handlers here.
                mPresenter.ShowMessage(mContext.getString(R.string.auth_err_unknown));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
    }

    @Override
    public void getZaiavInDb(final AdapterZaiav adapterZaiav, final int status) {
        adapterZaiav.clear();
        adapterZaiav.notifyDataSetChanged();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
                List<ClaimModel> listDbClaims;
                // -1 selects all claims; any other value becomes its decimal text as the status
                // filter, so 2 queries status "2".
                if (status==-1){
                    listDbClaims = mFullDataManager.getClaimModelListFromDatabase();
                } else {
                    listDbClaims = mFullDataManager.getClaimByStatus(String.valueOf(status));
                }
                adapterZaiav.addAll(listDbClaims);
                adapterZaiav.notifyDataSetChanged();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
    }
}
