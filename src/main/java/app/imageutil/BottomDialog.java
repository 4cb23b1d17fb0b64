/*
 * A dialog type built on BaseDialog whose listener interfaces receive it typed as BottomDialog.
 * Each interface's default method implements the BaseDialog callback and casts the dialog before
 * it calls the typed method. The cast therefore holds only for dialogs that this class creates.
 * The Builder makes its dialog through createDialog and keeps the result of build.
 */
package app.imageutil;

import android.content.Context;
import android.view.View;

import com.base.BaseDialog;

/**
 * 对话框：{@link BaseDialog} 的一种，监听回调里直接拿到 BottomDialog。由 {@link Builder#build()} 创建。
 */
public class BottomDialog extends BaseDialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface BottomDialogClickListener extends BaseDialog.OnClickListener<View> {
        void onClick(BottomDialog dialog, View view);

        @Override
        default void onClick(BaseDialog dialog, View view) {
            onClick((BottomDialog) dialog, view);
        }
    }

    public interface BottomDialogDismissListener extends BaseDialog.OnDismissListener {
        void onDismiss(BottomDialog dialog);

        @Override
        default void onDismiss(BaseDialog dialog) {
            onDismiss((BottomDialog) dialog);
        }
    }

    public interface ShowListener extends BaseDialog.OnShowListener {
        void onShow(BottomDialog dialog);

        @Override
        default void onShow(BaseDialog dialog) {
            onShow((BottomDialog) dialog);
        }
    }

    /**
     * BottomDialog 的构建器；build()（或 create()）得到对话框。
     */
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        /** build 之后的对话框 */
        public BottomDialog dialog;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public BottomDialog createDialog(Context context, int themeId) {
            return new BottomDialog(context, themeId);
        }

        public BottomDialog build() {
            // The dialog is stored here, so getDialog returns null until build or create has run.
            dialog = (BottomDialog) super.create();
            return dialog;
        }

        @Override
        public BottomDialog create() {
            // Goes through build so the dialog field is set whichever of the two methods is
            // called.
            return build();
        }

        @Override
        public BottomDialog getDialog() {
            return dialog;
        }
    }
}
