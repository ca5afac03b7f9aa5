/*
 * Shows a list of house readings, each fetched as an HTML page, with two buttons: one opens a
 * camera screen and the other sends the vorota request. onCreateView binds the views, attaches an
 * empty AdapterControllers and calls getDopInfo. That starts four AsyncTasks; each runs a blocking
 * doGet in the background, then on the main thread pulls out the h1 elements and appends one row
 * through generateModels. Loading start and end and the action bar are announced as events on the
 * shared bus. onClick dispatches on the view id.
 */
package ru.beldador.otk.ui.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.types.Controllers;
import ru.beldador.otk.ui.activities.WebRTSPActivity;
import ru.beldador.otk.ui.adapters.AdapterControllers;
import ru.beldador.otk.utils.AppConfig;
import ru.beldador.otk.utils.BusProvider;

public class IngeneerF extends Fragment implements View.OnClickListener{

    private final static String TAG = "dopInf";


    private FullDataManager mFullDataManager;

    ArrayList<Controllers> mControllersArrayList = new ArrayList<Controllers>();
    /**
     * Set in onAttach and used for the adapter, the action-bar inflater and toasts, so it is null
     * until the fragment is attached.
     */
    private Context mContext;

    @BindView(R.id.open_camera)
    Button mCamera;

    @BindView(R.id.open_barrier)
    Button mBarrier;

    private AdapterControllers mAdapter;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_controllers, container, false);


        // Fills mCamera and mBarrier through IngeneerF_ViewBinding, so it must run before they get
        // their listeners below.
        ButterKnife.bind(this,view);
        mFullDataManager = FullDataManager.getInstance();


        //init adapter
        mAdapter = new AdapterControllers(mContext, new ArrayList<Controllers>());

        // Init listView
        ListView requestsListView = view.findViewById(R.id.fragment_controllers_listview);
        // The adapter is attached before getDopInfo runs, so rows added later by the tasks appear
        // in this list.
        requestsListView.setAdapter(mAdapter);

        // getDopInfo clears the adapter first, so a recreated view starts from an empty list
        // instead of duplicating rows.
        getDopInfo(mAdapter);

        //init views
        initViews();

        mCamera.setOnClickListener(this);
        mBarrier.setOnClickListener(this);
        return  view;
    };

    @Override
    public void onResume() {
        super.onResume();
        // The action bar is rebuilt on every resume so it replaces whatever bar another screen
        // posted before.
        initActionBar();
    }


    private void initActionBar() {
        // Inflated with no parent; the whole view is handed to bus subscribers through
        // EventSetActionBar.
        View actionbar_view = LayoutInflater.from(mContext).inflate(R.layout.main_actionbar, null);
        TextView title = actionbar_view.findViewById(R.id.actionbar_title);
        title.setText(R.string.menu_us_ingeneer);

        ImageView menu = actionbar_view.findViewById(R.id.actionbar_menu);
        menu.setVisibility(View.VISIBLE);
        menu.setImageResource(R.drawable.ic_dehaze_black_24dp);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenMenu2());
            }
        });

        ImageView settings = actionbar_view.findViewById(R.id.actionbar_settings);
        // The settings icon is hidden on this screen; its image is still set.
        settings.setVisibility(View.GONE);
        settings.setImageResource(R.drawable.ic_more_vert_white_24dp);

        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventSetActionBar(actionbar_view));
    }


    /**
     * Empties the list, then starts one task per reading (two temperatures, voltage and pressure).
     * Each row is appended when its own onPostExecute runs on the main thread, so rows appear one
     * at a time as tasks finish.
     */
    public void getDopInfo(final AdapterControllers mAdapter) {
        mAdapter.clear();
        mControllersArrayList.clear();
        // One-element arrays let the anonymous tasks write a flag, because they can only capture
        // effectively final locals.
        final boolean[] done1 = {false};
        final boolean[] done2 = {false};
        final boolean[] done3 = {false};
        final boolean[] done4 = {false};


        mAdapter.notifyDataSetChanged();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        new AsyncTask<Void,String, String>(){
            @Override
            protected String doInBackground(Void... voids) {
                // Starting from "" means a failed request yields an empty page; Jsoup then selects
                // no h1, and the row is still added with an empty value.
                String result = "";
                try {
                    // The URL is the configured base from AppConfig plus a page name. The other
                    // three tasks differ only in page name, row id, title and unit.
                    result = doGet(AppConfig.Companion.getHOST_DOP_FUNC() + "house-temp1");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                // Elements.toString gives the outer HTML of every matched h1, joined by newlines.
                // For example, a page containing <h1>12</h1> yields "<h1>12</h1>" with the tags
                // kept.
                Elements info = Jsoup.parse(result).select("h1");

                // "1" is the row id; the last two arguments are the row title and the unit.
                generateModels(mAdapter, "1", info.toString(), "Уличная температура", "C");
                done1[0] = true;
            }
        }.execute();

        new AsyncTask<Void,String, String>(){
            @Override
            protected String doInBackground(Void... voids) {
                String result = "";
                try {
                    result = doGet(AppConfig.Companion.getHOST_DOP_FUNC() + "house-temp2");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                Elements info = Jsoup.parse(result).select("h1");
                generateModels(mAdapter, "2", info.toString(), "Температура горячего водоснабжения", "C");
                done2[0] = true;
            }
        }.execute();

        new AsyncTask<Void,String, String>(){
            @Override
            protected String doInBackground(Void... voids) {
                String result = "";
                try {
                    result = doGet(AppConfig.Companion.getHOST_DOP_FUNC() + "house-dvolt1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                Elements info = Jsoup.parse(result).select("h1");
                generateModels(mAdapter, "3", info.toString(), "Напряжение электро сети ", "Вольт");
                done3[0] = true;
            }
        }.execute();

        new AsyncTask<Void,String, String>(){
            @Override
            protected String doInBackground(Void... voids) {
                String result = "";

                try {
                    result = doGet(AppConfig.Companion.getHOST_DOP_FUNC() + "house-pres1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                Elements info = Jsoup.parse(result).select("h1");
                generateModels(mAdapter, "4", info.toString(), "Давление в сети холодного водоснабжения ", "Атм");
                done4[0] = true;
            }
        }.execute();

        while (done1[0] & done2[0] & done3[0] &done4[0]) {

        }
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one row and appends it to the adapter. Controllers takes its arguments in the order
     * id, unit, value, title, which differs from this method's order (s, info, title, unit).
     */
    private void generateModels(AdapterControllers mAdapter, String s, String info, String title, String unit) {
        Log.i(TAG, "99999999");

        Controllers controllers = new Controllers(s, unit, info, title);

        mAdapter.add(controllers);

        Log.i(TAG, "0000000");
    }

    /**
     * Blocking GET that Android forbids on the main thread, so it is only called from
     * doInBackground. For an HTTP error status, getInputStream throws IOException; that propagates
     * to the caller, which keeps its empty result.
     */
    public static String doGet(String url) throws Exception {

        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();


        con.setRequestMethod("GET");

        con.setRequestProperty("User-Agent", "Mozilla/5.0");
        con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
        con.setRequestProperty("Content-Type", "application/json");

        BufferedReader in = new BufferedReader(
                new InputStreamReader(con.getInputStream()));
        String inputLine;
        // Lines are appended with no separator, so the returned body has all line breaks removed.
        StringBuffer response = new StringBuffer();

        try {
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
        } finally {
            // Closed on every path, a failed read included.
            in.close();
            con.disconnect();
        }

        // The whole body is logged at debug level on every successful fetch.
        Log.d(TAG, "Response string: " + response.toString());
        return response.toString();
    }

    private void initViews() {
        
    }

    @Override
    public void onClick(View v) {
        // Only the two bound buttons are handled; clicks from any other id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.open_camera:
                // The intent is built from FullDataManager's context rather than mContext.
                Intent intent = new Intent(mFullDataManager.getContext(), WebRTSPActivity.class);
                // If WebRTSPActivity is already in the task, CLEAR_TOP finishes the activities
                // above it and brings it forward instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.open_barrier:
                OpenBarrier();
                break;
        }
    }

    /**
     * Shows the loading state, then enqueues the vorota Retrofit call asynchronously. Both
     * callbacks post EventLoadEnd first, so loading ends on success, HTTP error or failure, and
     * the toasts run on the main thread where Retrofit delivers callbacks on Android.
     */
    private void OpenBarrier() {
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());

        mFullDataManager.vorota().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());

                // Succeeds for codes 200 to 299. Any other code is shown in the toast; for example
                // 403 gives "Ошибка, код: 403".
                if (response.isSuccessful()) {
                    Toast.makeText(mContext, " Открыт", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Ошибка, код: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
                // Reached on network or conversion errors, when no HTTP code exists, so a generic
                // message is shown.
                Toast.makeText(mContext, R.string.auth_err_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
