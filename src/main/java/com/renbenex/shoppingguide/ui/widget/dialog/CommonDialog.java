/*
 * The builder collects a message, two button labels and their listeners, and create() assembles a
 * title-less dialog from them in code. Each button passes the click to its listener with the
 * dialog and DialogInterface's button constant, or dismisses the dialog when it has no listener.
 */
package com.renbenex.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbenex.shoppingguide.util.common.DensityUtil;

/**
 * A dialog with a message and two buttons, made by its CommonDialogBuilder.
 */
public class CommonDialog extends Dialog {

    /**
     * Private, so dialogs come only from the builder.
     */
    private CommonDialog(Context context) {
        super(context);
    }

    public static class CommonDialogBuilder {

        private final Context context;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * Nothing is built until create(); the setters chain and can be called in any order.
         */
        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialogBuilder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Builds the dialog: the message above a row of the negative and positive buttons. */
        public CommonDialog create() {
            // Each call makes a new dialog from the builder's current values.
            CommonDialog dialog = new CommonDialog(context);
            // Must come before setContentView, since a window feature cannot be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // 16dp of padding around the content, also used as the gap below the message.
            int padding = DensityUtil.dp2px(context, 16);
            root.setPadding(padding, padding, padding, padding);
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(0, 0, 0, padding);
            root.addView(text);
            LinearLayout buttons = new LinearLayout(context);
            // Both buttons are always added, negative on the left and positive on the right, each
            // taking half the row.
            buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private Button button(final CommonDialog dialog, String text,
                              final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, the dialog stays open unless the listener dismisses it.
                    if (listener != null) {
                        // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, so one listener can serve
                        // both buttons.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}
