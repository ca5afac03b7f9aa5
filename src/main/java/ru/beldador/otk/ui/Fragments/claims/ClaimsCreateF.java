/*
 * Builds the form for a new claim. The spinner lists the names of every ClaimDictModel row loaded
 * from the local database, in the same order as mKinds, so a selected position maps back to a kind
 * id. On save, the typed phone is written to preferences, and a CreateClaimReq with the phone, the
 * kind id and the description goes to the shared ZaiavPresenter, which this fragment registers
 * with as its view.
 */
package ru.beldador.otk.ui.Fragments.claims;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.req.CreateClaimReq;
import ru.beldador.otk.data.storage.models.ClaimDictModel;
import ru.beldador.otk.mvp.zaiav.IZaiavPresenter;
import ru.beldador.otk.mvp.zaiav.IZaiavView;
import ru.beldador.otk.mvp.zaiav.ZaiavPresenter;
import ru.beldador.otk.ui.Fragments.ChildFragment;

/**
 * A new claim: its kind from the stored dictionary, a description and a contact phone, which is
 * kept for the next claim and the profile.
 */
public class ClaimsCreateF extends ChildFragment implements IZaiavView {

    ZaiavPresenter mPresenter = ZaiavPresenter.getInstance();
    private FullDataManager mFullDataManager;
    /**
     * The spinner position indexes this list directly, so the names list must be built in exactly
     * this order.
     */
    private List<ClaimDictModel> mKinds;
    private Spinner mKind;
    private EditText mDescription;
    private EditText mPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claims_create, container, false);
        mFullDataManager = FullDataManager.getInstance();
        mKind = view.findViewById(R.id.claim_create_kind);
        mDescription = view.findViewById(R.id.claim_create_description);
        mPhone = view.findViewById(R.id.claim_create_phone);

        // Kinds are read from the local database, so the spinner is filled without a network call.
        mKinds = mFullDataManager.getDaoSession().getClaimDictModelDao().loadAll();
        List<String> names = new ArrayList<>();
        for (ClaimDictModel kind : mKinds) {
            names.add(kind.getDictName());
        }
        mKind.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        // The field is prefilled with the phone saved by the previous claim.
        mPhone.setText(mFullDataManager.getPreferencesManager().getPhoneNumber());
        view.findViewById(R.id.claim_create_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClaim();
            }
        });

        mPresenter.takeView(this);
        return view;
    }

    private void saveClaim() {
        // With an empty dictionary there is nothing to select, because the spinner reports
        // position -1. Saving then does nothing rather than indexing the list.
        if (mKinds.isEmpty()) {
            return;
        }
        String phone = mPhone.getText().toString();
        // The phone is stored before the request is handed over, so it is kept whatever the
        // presenter then does with the request.
        mFullDataManager.getPreferencesManager().setPhoneNumber(phone);
        // The kind id is taken from mKinds at the selected position. For example, position 2 sends
        // the id of the third loaded row as text.
        mPresenter.creClaim(new CreateClaimReq(phone,
                String.valueOf(mKinds.get(mKind.getSelectedItemPosition()).getId()),
                mDescription.getText().toString()));
    }

    @Override
    protected String getTitle() {
        return "Новая заявка";
    }

    @Override
    public IZaiavPresenter getPresenter() {
        return mPresenter;
    }
}
