/*
 * Handles a bottom dialog choice on the profile screen. A false choice calls toggleBlock with an
 * empty string, and the dialog is then closed in either case.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;

import app.imageutil.BottomDialog;
import app.ui.dialog.ConfirmListener2;

public class PersonInfoDialogListener implements ConfirmListener2 {
  public final PersonInfoOActivity activity;

  @Override
  public void onChoice(BottomDialog dialog, boolean confirm) {
    if(!confirm) {
      PersonInfoOActivity activity = this.activity;
      activity.toggleBlock("");
    }
    // A null dialog is skipped rather than dismissed.
    if (dialog != null)
      dialog.dismiss();
  }

  public PersonInfoDialogListener(PersonInfoOActivity activity) {
    this.activity = activity;
  }
}
