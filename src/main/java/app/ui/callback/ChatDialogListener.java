/*
 * Handles the choice made in a bottom dialog on the chat screen: a false choice calls the
 * activity's blockUser, and the dialog is then dismissed either way.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.ChatActivity;

import app.imageutil.BottomDialog;
import app.ui.dialog.ConfirmListener2;

public class ChatDialogListener implements ConfirmListener2 {
  public final ChatActivity activity;

  @Override
  public void onChoice(BottomDialog dialog, boolean confirm) {
    // Only the non-confirm choice reaches blockUser; a confirm just closes the dialog.
    if(!confirm) {
       this.activity.blockUser("");
    }
    if (dialog != null)
      dialog.dismiss();
  }

  public ChatDialogListener(ChatActivity activity) {
    this.activity = activity;
  }
}
