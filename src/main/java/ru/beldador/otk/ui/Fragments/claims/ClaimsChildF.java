/*
 * Shows one claim and its message thread. The kind, status, date and description come from the
 * arguments that newInstance stores. The thread is fetched by claim id and appended to mMessages,
 * the list behind the MessageAdapter. Each comment becomes a ChatMessage whose first value marks
 * the side, "1" or "0". Bus events around the request let the host show progress.
 */
package ru.beldador.otk.ui.Fragments.claims;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.res.MessagesRes;
import ru.beldador.otk.data.storage.models.ClaimModel;
import ru.beldador.otk.ui.Fragments.ChildFragment;
import ru.beldador.otk.ui.adapters.MessageAdapter;
import ru.beldador.otk.utils.BusProvider;
import ru.beldador.otk.utils.ChatMessage;

/**
 * One claim and its thread of messages; a message with a file can be downloaded.
 */
public class ClaimsChildF extends ChildFragment {

    /**
     * The list is shared with the adapter and filled in place by the callback, then the adapter is
     * notified.
     */
    private final ArrayList<ChatMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    public static ClaimsChildF newInstance(ClaimModel claim) {
        Bundle args = new Bundle();
        // The id is stored as text because both getTitle and GetMessages take it as a string. For
        // example, id 42 gives the title "Заявка №42".
        args.putString("id", String.valueOf(claim.getId()));
        args.putString("kind", claim.getClaimKindName());
        args.putString("status", claim.getClaimStatusText());
        args.putString("date", claim.getCreationTimeString());
        args.putString("description", claim.getDescription());
        ClaimsChildF fragment = new ClaimsChildF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claims_child, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.claim_child_kind)).setText(args.getString("kind"));
        ((TextView) view.findViewById(R.id.claim_child_status)).setText(args.getString("status"));
        ((TextView) view.findViewById(R.id.claim_child_date)).setText(args.getString("date"));
        ((TextView) view.findViewById(R.id.claim_child_description)).setText(args.getString("description"));
        // The adapter exists before getMessages starts, so the callback always has an adapter to
        // notify.
        mAdapter = new MessageAdapter(getActivity(), mMessages);
        ((ListView) view.findViewById(R.id.claim_child_messages)).setAdapter(mAdapter);
        // The claim id read back from the arguments selects which thread is loaded.
        getMessages(args.getString("id"));
        return view;
    }

    @Override
    protected String getTitle() {
        return "Заявка №" + getArguments().getString("id");
    }

    /**
     * Messages of the company's staff carry the employee and get the user id "1"; the resident's
     * own are signed with the stored owner's name.
     */
    private void getMessages(String id) {
        // The manager is final so the anonymous callback can use it for preferences and the
        // context.
        final FullDataManager dataManager = FullDataManager.getInstance();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        dataManager.GetMessages(id).enqueue(new Callback<MessagesRes>() {
            @Override
            public void onResponse(Call<MessagesRes> call, Response<MessagesRes> response) {
                if (response.code() == 200) {
                    for (MessagesRes.CommentList comment : response.body().commentList) {
                        // A missing file id becomes the empty string, so ChatMessage never
                        // receives null for the file.
                        String file = comment.exchangeFileId == null ? "" : comment.exchangeFileId;
                        // Only the presence of an employee object decides the side. For example, a
                        // comment whose employee has displayName "A" becomes ("1", text, "A",
                        // time, file).
                        if (comment.employee != null) {
                            mMessages.add(new ChatMessage("1", comment.comment, comment.employee.displayName, comment.creationTimeString, file));
                        } else {
                            mMessages.add(new ChatMessage("0", comment.comment, dataManager.getPreferencesManager().getUserSurname(), comment.creationTimeString, file));
                        }
                    }
                    // One notify after the loop redraws the list once for the whole thread.
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-200 code shows that code and leaves the thread empty. EventLoadEnd is
                    // still posted after it.
                    showMessage("Ошибка, код: " + response.code());
                }
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<MessagesRes> call, Throwable t) {
                showMessage(dataManager.getContext().getString(R.string.auth_err_unknown));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
    }
}
