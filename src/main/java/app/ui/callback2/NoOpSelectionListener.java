/*
 * A single shared instance of the home adapter listener, with no behaviour of its own.
 */
package app.ui.callback2;

import app.ui.adapter.HomeAdapter;

public final class NoOpSelectionListener implements HomeAdapter.HomeListener {
    public static final NoOpSelectionListener instance = new NoOpSelectionListener();
}
