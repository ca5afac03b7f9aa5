/*
 * Shows chat messages, each in an incoming or outgoing layout with text, author and time, and a
 * download button for messages carrying a file. Tapping the button announces the start of a load
 * on the app's event bus and asks the shared data manager to download the file.
 */
package ru.beldador.otk.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.utils.BusProvider;
import ru.beldador.otk.utils.ChatMessage;

public class MessageAdapter extends ArrayAdapter<ChatMessage>{

    private List<ChatMessage> messages;
    private final Context context;
    private FullDataManager mDataManager;

    public MessageAdapter(Context context, List<ChatMessage> messages) {
        super(context, R.layout.item_in_message, messages);
        this.context = context;
        this.messages = messages;
        mDataManager = FullDataManager.getInstance();
    }


    private class ViewHolder {
        protected TextView messageText;
        protected TextView messageUser;
        protected TextView messageTime;
        protected ImageButton downloadFile;

        public ViewHolder(View view) {
            messageText = view.findViewById(R.id.message_text);
            messageUser = view.findViewById(R.id.message_user);
            messageTime = view.findViewById(R.id.message_time);
            downloadFile = view.findViewById(R.id.download_btn);
        }
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        final ChatMessage chatMessage = messages.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);

        // A user id of exactly "1" selects the incoming layout; any other id, including null,
        // selects the outgoing one.
        if ("1".equals(chatMessage.getMessageUserId())) {
            // A new view is inflated on each call; the passed-in view is replaced, never reused.
            view = inflater.inflate(R.layout.item_in_message, null);
        } else {
            view = inflater.inflate(R.layout.item_out_message, null);
        }

        viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        // Hidden first and shown only when the trimmed download URL is not empty, e.g. a URL of
        // only spaces leaves it hidden.
        viewHolder.downloadFile.setVisibility(View.GONE);
        if (!chatMessage.getDownloadUrl().trim().equals("")) {
            viewHolder.downloadFile.setVisibility(View.VISIBLE);
            viewHolder.downloadFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The load-start event goes out before the download call, with the URL trimmed
                    // as in the check above.
                    BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
                    mDataManager.downloadsFile(chatMessage.getDownloadUrl().trim());
                }
            });
        }

        viewHolder.messageText.setText(chatMessage.getMessageText());
        viewHolder.messageUser.setText(chatMessage.getMessageUser());
        viewHolder.messageTime.setText(chatMessage.getMessageTime());
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions report type 0 and odd ones type 1, within the two types declared below.
        return position%2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
