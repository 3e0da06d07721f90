/*
 * Focusable full-width popup built in code: a vertical list of three buttons for normal, top and
 * sticky posts, added in that order, so they are children 0, 1 and 2. A click passes the button's
 * type to the listener set by the screen that shows the popup.
 */
package com.ralnevio.yichengweiquan.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 选择发帖类型：普通、置顶或黏贴
 */
public class PostTypePopup extends PopupWindow {

    public enum PostTypeEnum {
        /**
         * TYPE_ERROR_CATEGORY has no button here.
         */
        NORMAL_CATEGORY, TOP_CATEGORY, STICKY_CATEGORY, TYPE_ERROR_CATEGORY
    }

    public interface OnPostTypeSelectListener {
        void onSelectFinished(PostTypeEnum postType);
    }

    private OnPostTypeSelectListener listener;

    public PostTypePopup(Activity activity) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layout = (LinearLayout) getContentView();
        layout.setOrientation(LinearLayout.VERTICAL);
        addChoice(layout, "普通帖", PostTypeEnum.NORMAL_CATEGORY);
        addChoice(layout, "置顶帖", PostTypeEnum.TOP_CATEGORY);
        addChoice(layout, "黏贴帖", PostTypeEnum.STICKY_CATEGORY);
    }

    private void addChoice(LinearLayout layout, String label, final PostTypeEnum type) {
        Button button = new Button(layout.getContext());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored.
                if (listener != null) {
                    listener.onSelectFinished(type);
                }
            }
        });
        layout.addView(button);
    }

    public void setOnPostTypeSelectListener(OnPostTypeSelectListener listener) {
        this.listener = listener;
    }
}
