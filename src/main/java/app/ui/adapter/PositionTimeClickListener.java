/*
 * Click handler for a download row that passes its captured position and time to the adapter's
 * header listener through DownloadProgressListener.onDownloadRequested.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.callback.DownloadProgressListener;

public final class PositionTimeClickListener implements View.OnClickListener {
	public final DownloadAdapter2.DownloadHolder owner;
	public final int position;
	public final long time;

	public PositionTimeClickListener(DownloadAdapter2.DownloadHolder owner, int position, long time) {
		this.owner = owner;
		this.position = position;
		this.time = time;
	}

	@Override
	public final void onClick(View v) {
		DownloadAdapter2.DownloadHolder holder = this.owner;
		int pos = this.position;
		long time = this.time;
		// The listener is read at click time, and a null listener means the click is ignored. A
		// listener that does not implement DownloadProgressListener throws ClassCastException on
		// the cast.
		DownloadAdapter2.DownloadHeaderListener listener = holder.adapter.headerListener;
		if (listener != null) {
			((DownloadProgressListener) listener).onDownloadRequested(pos, time);
		}
	}
}
