/*
 * Forwards a click on a download item to the adapter's header listener, cast to
 * DownloadProgressListener, calling onDownloadRequested with this row's position and item id. The
 * listener is read at click time, and a null listener makes the click do nothing.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.callback.DownloadProgressListener;

public final class ItemActionClickListener implements View.OnClickListener {
  public final DownloadAdapter2.DownloadHolder owner;
  public final int position;
  public final long itemId;

  public ItemActionClickListener(
      DownloadAdapter2.DownloadHolder owner, int position, long itemId) {
    this.owner = owner;
    this.position = position;
    this.itemId = itemId;
  }

  @Override
  public final void onClick(View view) {
    DownloadAdapter2.DownloadHeaderListener listener = owner.adapter.headerListener;
    if (listener != null) {
      ((DownloadProgressListener) listener).onDownloadRequested(position, itemId);
    }
  }
}
