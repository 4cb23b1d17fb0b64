/*
 * Gives ImTypeListAdapter a CreateRoomActivity-bound ImTypeCallback; the class declares no methods
 * of its own.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.CreateRoomActivity;

import app.ui.adapter.ImTypeListAdapter;

public final class CreateRoomCallback implements ImTypeListAdapter.ImTypeCallback {
    public final CreateRoomActivity activity;

    public CreateRoomCallback(CreateRoomActivity activity) {
        this.activity = activity;
    }
}
