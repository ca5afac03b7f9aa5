/*
 * Edit text that records each text watcher added to it, so clearTextChangedListeners can detach
 * all of them at once. The list is created on the first add and set back to null after clearing.
 */
package ru.beldador.otk.ui.custom_views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

public class EET extends AppCompatEditText {

    private ArrayList<TextWatcher> mListeners = null;

    public EET(Context context) {
        super(context);
    }

    public EET(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EET(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Created lazily, so a view that never gets a watcher never allocates the list.
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {

        if (mListeners != null) {
            // indexOf compares with equals and only the first match is removed, so a watcher added
            // twice stays once in the list after one removal.
            int i = mListeners.indexOf(watcher);
            if (i >= 0) {
                mListeners.remove(i);
            }
        }

        super.removeTextChangedListener(watcher);
    }

    public void clearTextChangedListeners() {

        if (mListeners != null) {
            for (TextWatcher watcher : mListeners) {
                // Calls the superclass method directly, because the overridden remove would change
                // mListeners during this loop and throw a ConcurrentModificationException.
                super.removeTextChangedListener(watcher);
            }
            mListeners.clear();
            mListeners = null;
        }

    }
}
