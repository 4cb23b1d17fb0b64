/*
 * Stores the profile activity for use as the gift dialog's listener; it adds no behavior of its
 * own.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;

import app.ui.dialog.GiftDialogListener;

public class PersonInfoListener implements GiftDialogListener {
   public final PersonInfoOActivity activity;

   public PersonInfoListener(PersonInfoOActivity activity) {
      this.activity = activity;
   }
}
