// Stand-in for ColorDialog's PromptDialog (a styled notice dialog, not served): a plain dialog with a title, a text
// and one button.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {
    public static final int DIALOG_TYPE_INFO = 0;

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    private final TextView title;
    private final TextView content;
    private final Button positive;

    public PromptDialog(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(17);
        content = new TextView(context);
        content.setPadding(0, padding, 0, padding);
        positive = new Button(context);
        column.addView(title);
        column.addView(content);
        column.addView(positive);
        setContentView(column);
    }

    /** Only the info type is drawn (plainly). */
    public PromptDialog setDialogType(int type) {
        return this;
    }

    /** Nothing is animated. */
    public PromptDialog setAnimationEnable(boolean enable) {
        return this;
    }

    public PromptDialog setTitleText(CharSequence text) {
        title.setText(text);
        return this;
    }

    public PromptDialog setContentText(CharSequence text) {
        content.setText(text);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        positive.setText(text);
        positive.setOnClickListener(v -> listener.onClick(this));
        return this;
    }
}
