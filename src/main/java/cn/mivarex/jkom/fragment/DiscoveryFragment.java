/*
 * Lists article titles in a RecyclerView through an inline adapter over the articles list. Page 1
 * is requested in onViewCreated, and reaching the bottom while hasMore is set requests the next
 * page from the presenter. The presenter answers with getArticlesSuccess, which replaces the list
 * for page 1 and appends otherwise. page records the last requested page so that callback knows
 * which case applies.
 */
package cn.mivarex.jkom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.WebActivity;
import cn.mivarex.jkom.base.BaseMvpFragment;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.entity.Article;
import cn.mivarex.jkom.present.DiscoveryContract;
import cn.mivarex.jkom.present.DiscoveryPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles, a page at a time as the list is scrolled to its end; a tap opens the article's
 * page in WebActivity.
 */
public class DiscoveryFragment extends BaseMvpFragment implements DiscoveryContract.View {

    /**
     * A page shorter than this ends paging: a full page of 10 sets hasMore true, a page of 7 sets
     * it false.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    Unbinder unbinder;

    private final List<Article> articles = new ArrayList<>();
    /**
     * Set by load before the request goes out, so getArticlesSuccess sees the page it is
     * answering.
     */
    private int page = 1;
    /**
     * False until the first page arrives, so no scroll loads before then; it is cleared before
     * each load so repeated onScrolled calls at the bottom do not request the same page twice.
     */
    private boolean hasMore;

    @Override
    protected BasePresenter createPresenter() {
        return new DiscoveryPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycleView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The root of simple_list_item_1 is a TextView, which makes this cast and the
                // later setText on itemView valid.
                TextView row = (TextView) LayoutInflater.from(getActivity()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Article article = articles.get(position);
                ((TextView) holder.itemView).setText(article.getTitle());
                // Set again on every bind because holders are recycled, so the listener always
                // opens the article of the current position.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", article.getTitle());
                    intent.putExtra("url", article.getUrl());
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return articles.size();
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, i.e. the
                // last row is fully shown.
                if (hasMore && !recyclerView.canScrollVertically(1)) {
                    hasMore = false;
                    // hasMore stays false until getArticlesSuccess sets it again.
                    load(page + 1);
                }
            }
        });
        // The first page is requested here, after the adapter is set, so the callback has an
        // adapter to notify.
        load(1);
    }

    private void load(int page) {
        this.page = page;
        ((DiscoveryPresenterImpl) mPresenter).getArticles(page, PAGE_SIZE);
    }

    @Override
    public void getArticlesSuccess(List<Article> list) {
        // Example: page 1 with 10 articles clears and fills 10 with hasMore true; page 2 with 4
        // articles appends to 14 and sets hasMore false, ending further loads.
        if (page == 1) articles.clear();
        articles.addAll(list);
        hasMore = list.size() == PAGE_SIZE;
        recycleView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycleView once the view is gone, while the fragment and its presenter
        // live on until onDestroy.
        unbinder.unbind();
    }
}
