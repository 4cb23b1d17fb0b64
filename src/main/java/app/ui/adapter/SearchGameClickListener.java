/*
 * Click listener on a game in search results that calls startDownload on the result adapter's
 * gameClickListener with the game, 0 and an empty string.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.SearchResultEntity;

import app.ui.callback.SearchDownloadListener;

import java.util.Objects;

public final class SearchGameClickListener implements View.OnClickListener {
    public final SearchResultAdapter.SearchGameAdapter.GameItemHolder holder;
    public final SearchResultEntity.GameBean gameBean;

    public SearchGameClickListener(SearchResultAdapter.SearchGameAdapter.GameItemHolder holder, SearchResultEntity.GameBean gameBean) {
        this.holder = holder;
        this.gameBean = gameBean;
    }

    @Override
    public final void onClick(View view) {
        SearchResultAdapter.SearchGameAdapter.GameItemHolder holder = this.holder;
        SearchResultEntity.GameBean gameBean = this.gameBean;
        // The holder reaches the result adapter through its game adapter. A null listener ignores
        // the click.
        SearchResultAdapter.SearchListener searchListener = holder.getGameAdapter().getResultAdapter().gameClickListener;
        if (searchListener != null) {
            // Throws NullPointerException when the holder's progressBar is null, before any
            // download call. The listener must be a SearchDownloadListener.
            Objects.requireNonNull(holder.progressBar);
            ((SearchDownloadListener) searchListener).startDownload(gameBean, 0, "");
        }
    }
}
