/*
 * Base dialog with an optional title, a cancel button and a confirm button, each found by id in
 * whatever layout a subclass passes to setContentView. Text and callbacks are stored by the
 * setters and applied to the views inside setContentView, so they must be set before the content
 * view is created. onCreate captures the display metrics that show() uses to size the window.
 */
package com.garnorio.gameUnion.b;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garnorio.gameUnion.R;

public class CustomDialog extends Dialog implements View.OnClickListener {

    private String titleText;
    private String cancelText;
    private String confirmText;
    private TextView titleView;
    /**
     * When set, the cancel button calls this instead of dismissing, so the callback must close the
     * dialog itself if it should close.
     */
    DialogClickCallback cancelCallback;
    private DialogClickCallback confirmCallback;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Read only in setContentView, so hideTitle has no effect once the content view exists.
     */
    private boolean titleHidden = false;

    private DisplayMetrics metrics;

    public CustomDialog(Context context) {
        super(context, R.style.lion_dialog);
    }

    public CustomDialog hideTitle() {
        titleHidden = true;
        return this;
    }

    public CustomDialog setTitleText(String text) {
        titleText = text;
        return this;
    }


    public void setCancelCallback(DialogClickCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public CustomDialog setConfirmText(String text) {
        this.confirmText = text;
        return this;
    }

    public void setConfirmCallback(DialogClickCallback cb) {
        confirmCallback = cb;
    }

    @Override
    public void onClick(View view) {
        // With no confirm callback, the confirm button does nothing and the dialog stays open.
        int id = view.getId();
        //取消
        if (id == R.id.cancel) {
            if (cancelCallback == null) {
                dismiss();
            } else
                cancelCallback.onClick(view);
        }
        //确定
        else if (id == R.id.confirm) {
            if (confirmCallback != null) {
                confirmCallback.onClick(view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        // metrics is filled here and read by show(); Dialog.show() runs onCreate on first display,
        // so it is set before show() reads it.
        wm.getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        titleView = (TextView) findViewById(R.id.title);
        cancelButton = (Button) findViewById(R.id.cancel);
        confirmButton = (Button) findViewById(R.id.confirm);
        // Layouts without cancel or confirm ids are tolerated here, and those buttons simply get
        // no listener.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (confirmButton != null) {

            confirmButton.setOnClickListener(this);
        }
        // A null or empty title leaves whatever text the layout already has.
        if (titleView != null && titleText != null && !titleText.equals("")) {
            titleView.setText(titleText);

        }

        // Button labels are replaced only when non-empty; otherwise the layout text stays.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        if (titleHidden) {
            if (titleView != null)
                titleView.setVisibility(View.GONE);
        }

        // A new cancel listener is installed on every setContentView call, replacing the previous
        // one.
        setOnCancelListener(new DialogCancelListener(this));
    }

    @Override
    public void show() {
        // Every show forces the dialog to be cancelable, including by an outside touch, overriding
        // any earlier setCancelable(false).
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        super.show();
        // The window is set to 80% of screen width after super.show(); for example, a 1080 px wide
        // screen gives 864 px, with the height wrapping the content.
        getWindow().setLayout((int) (metrics.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
