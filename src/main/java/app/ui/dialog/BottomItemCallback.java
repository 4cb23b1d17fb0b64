/*
 * Callback that hands a bottom dialog and the chosen row's entity to its receiver.
 */
package app.ui.dialog;

import com.zenlavel.yunjiwan.entity.BottomItemEntity;

import app.imageutil.BottomDialog;

public interface BottomItemCallback {
    void onItemSelected(BottomDialog dialog, BottomItemEntity entity);
}
