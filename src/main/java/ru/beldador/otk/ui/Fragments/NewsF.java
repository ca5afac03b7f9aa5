/*
 * News list screen that hands loading to a presenter. onCreateView binds the swipe layout, creates
 * AdapterNews, registers itself with the NewsPresenter singleton and has getNews fill the adapter.
 * The news loads again two seconds later and after every pull-to-refresh. Tapping a row posts
 * EventOpenNewsChildFragment carrying that item's title, photo URL, body and description.
 */
package ru.beldador.otk.ui.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.beldador.otk.R;
import ru.beldador.otk.mvp.news.INewsPresenter;
import ru.beldador.otk.mvp.news.INewsView;
import ru.beldador.otk.mvp.news.NewsPresenter;
import ru.beldador.otk.ui.adapters.AdapterNews;
import ru.beldador.otk.utils.BusProvider;

public class NewsF extends Fragment implements INewsView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private Context mContext;

    private AdapterNews mAdapter;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * getInstance returns one shared presenter that outlives this fragment; takeView in
     * onCreateView points it at the current instance.
     */
    NewsPresenter mPresenter = NewsPresenter.getInstance();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_news, container, false);


        // Binds mSwipeRefreshLayout, which must be set before the listener is attached below.
        ButterKnife.bind(this,view);

        //init adapter
        mAdapter = new AdapterNews(mContext, new ArrayList<>());

        // Init presenter
        mPresenter.takeView(this);

        // Init listView
        ListView requestsListView = view.findViewById(R.id.fragment_news_listview);
        requestsListView.setAdapter(mAdapter);
        requestsListView.setOnItemClickListener(this);

        // First load; getNews fills the adapter that is passed to it.
        mPresenter.getNews(mAdapter);



        //обновление экрана
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four color resources.
        mSwipeRefreshLayout.setColorScheme(R.color.blue,
                R.color.green,
                R.color.yellow,
                R.color.red);
        // A Handler with no looper argument uses the current thread's looper, the main thread
        // here. The news reloads once 2000 ms after the view is created.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                mPresenter.getNews(mAdapter);
            }
        }, 2000);


        return  view;
    };


    @Override
    public void onResume() {
        super.onResume();
        initActionBar();
    }

    @Override
    public INewsPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initActionBar() {
        View actionbar_view = LayoutInflater.from(mContext).inflate(R.layout.main_actionbar, null);
        TextView title = actionbar_view.findViewById(R.id.actionbar_title);
        title.setText(R.string.menu_us_news);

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
        settings.setVisibility(View.GONE);
        settings.setImageResource(R.drawable.ic_more_vert_white_24dp);
        // The back button is hidden on this screen, which shows the menu button instead.
        View back = actionbar_view.findViewById(R.id.actionbar_back);
        back.setVisibility(View.GONE);
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventSetActionBar(actionbar_view));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onRefresh() {
        // The spinner is shown right away; the reload and hiding the spinner both happen 3000 ms
        // later on the UI thread.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getNews(mAdapter);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 3000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem(position) is called once per field to fill the event with the tapped item's
        // data.
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenNewsChildFragment(mAdapter.getItem(position).getTitle(),
                mAdapter.getItem(position).getPhoto_url(),
                mAdapter.getItem(position).getBody(),
                mAdapter.getItem(position).getDescription()));
    }
}
