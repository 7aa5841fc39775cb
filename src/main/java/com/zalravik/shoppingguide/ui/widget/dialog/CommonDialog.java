/*
 * A plain dialog with a message above a row of buttons, assembled through its Builder. The dialog
 * exists as soon as the builder does, and each button call appends an equal-width button. create
 * then places the message and the button row into the dialog.
 */
package com.zalravik.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用对话框：一段消息和确定、取消两个按钮
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private final LinearLayout buttons;
        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
            buttons = new LinearLayout(context);
            // Created up front so the button click handlers can hand this same dialog to their
            // listeners.
            dialog = new CommonDialog(context);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            return addButton(text, listener, DialogInterface.BUTTON_POSITIVE);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            return addButton(text, listener, DialogInterface.BUTTON_NEGATIVE);
        }

        /**
         * Buttons appear left to right in call order, so positive versus negative only changes the
         * which code passed on. A click does not dismiss the dialog; the listener, called without
         * a null check, has to.
         */
        private Builder addButton(String text, final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(dialog, which);
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            return this;
        }

        public CommonDialog create() {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            content.addView(messageView);
            // The button row can have only one parent, so call create once per builder; setMessage
            // after create has no effect.
            content.addView(buttons);
            dialog.setContentView(content);
            return dialog;
        }
    }
}
