/*
 * Shows text with a toggle line below it. setContent lays the text out in full, and once layout
 * has run it shows the toggle only when the text runs over MAX_LINES. The expanded flag decides
 * whether the text is cut to MAX_LINES and whether the toggle offers expanding or collapsing.
 */
package com.seldavel.caiyiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldavel.caiyiquan.R;

/**
 * 长文字折叠显示: 超过 MAX_LINES 行时先显示前几行, 点"全文"展开, 点"收起"折叠
 */
public class ShowMoreTextView extends LinearLayout {

    private static final int MAX_LINES = 6;

    private TextView tvContent;
    private TextView tvMore;
    private boolean expanded;

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvContent = new TextView(context);
        tvMore = new TextView(context);
        tvMore.setTextColor(getResources().getColor(R.color.bright_green));
        tvMore.setVisibility(GONE);
        addView(tvContent);
        addView(tvMore);
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state and reapplies it.
                expanded = !expanded;
                showState();
            }
        });
    }

    public void setContent(CharSequence content) {
        // Every new text starts collapsed.
        expanded = false;
        // Lifts the limit so the line count is measured on the uncut text.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setText(content);
        // 排版之后才知道行数
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                // Text of 8 lines shows the toggle; text of 6 lines or fewer hides it.
                tvMore.setVisibility(tvContent.getLineCount() > MAX_LINES ? VISIBLE : GONE);
                showState();
            }
        });
    }

    private void showState() {
        tvContent.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        tvMore.setText(expanded ? "收起" : "全文");
    }
}
