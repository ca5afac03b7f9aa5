/*
 * Gives screens that open on top of others a shared action bar. Each time the screen resumes, it
 * builds a bar view with the subclass's title and a back button and posts it on the bus for
 * whatever installs action bars.
 */
package ru.beldador.otk.ui.Fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.utils.BusProvider;

/**
 * A screen opened on top of another one: its action bar shows the title and a back button that
 * returns to the screen below.
 */
public abstract class ChildFragment extends Fragment {

    protected abstract String getTitle();

    @Override
    public void onResume() {
        super.onResume();
        // The bar is rebuilt on every resume, so coming back to this screen from one opened on top
        // of it restores this screen's own title.
        initActionBar();
    }

    public void initActionBar() {
        // Inflated with no parent, because the view is handed to another layout through the event.
        View actionbar_view = LayoutInflater.from(getActivity()).inflate(R.layout.main_actionbar, null);
        ((TextView) actionbar_view.findViewById(R.id.actionbar_title)).setText(getTitle());
        actionbar_view.findViewById(R.id.actionbar_menu).setVisibility(View.GONE);
        actionbar_view.findViewById(R.id.actionbar_settings).setVisibility(View.GONE);
        View back = actionbar_view.findViewById(R.id.actionbar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top entry of the activity's fragment back stack, which shows the screen
                // below.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventSetActionBar(actionbar_view));
    }

    public void showMessage(String message) {
        Toast.makeText(FullDataManager.getInstance().getContext(), message, Toast.LENGTH_LONG).show();
    }
}
