package app.ui.callback;

import app.imageutil.BottomDialog;
import app.ui.dialog.BottomItemCallback;
import com.zenlavel.yunjiwan.entity.BottomItemEntity;
import com.zenlavel.yunjiwan.ui.activity.PersonSetActivity;

/**
 * Handles a choice in the bottom photo-source dialog on the personal settings screen by starting
 * requestCamera with a flag chosen by the item id.
 */
public class PhotoSourceListener implements BottomItemCallback {

    public final PersonSetActivity activity;

    public PhotoSourceListener(PersonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(BottomDialog dialog, BottomItemEntity model) {
        // Item id 1 passes false and id 2 passes true. Any other id starts nothing but still
        // dismisses the dialog.
        if (1 == model.getId()) {
            PersonSetActivity.requestCamera(activity,false);
        } else if (2 == model.getId()) {
            PersonSetActivity.requestCamera(activity,true);
        }

        // A null dialog is tolerated.
        if (null != dialog)
            dialog.dismiss();
    }
}
