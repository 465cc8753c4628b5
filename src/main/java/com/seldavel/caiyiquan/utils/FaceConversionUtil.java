/*
 * Turns emoji codes in square brackets into image spans, both when showing text and when inserting
 * into an input box. It also supplies the same emojis split into pages for the emoji panel. A
 * lazily created shared instance builds the code-to-image map and the page list in one pass over
 * two parallel resource arrays, pairing the i-th text with the i-th icon. That pass runs the first
 * time getExpressionString or getEmojiLists is called.
 */
package com.seldavel.caiyiquan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.ChatEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换: 文字里的 [xx] 编码换成表情图片; 表情表在 res/values/face.xml
 */
public class FaceConversionUtil {

    /** 每页表情数(每页最后另有一个删除键) */
    public static final int PAGE_SIZE = 20;
    /** 表情在文字中的大小 dp */
    private static final int FACE_SIZE_DP = 20;
    /**
     * Matches one bracketed run with no bracket inside. In "hi[smile]" it matches "[smile]", and
     * in "[[a]" it matches only "[a]".
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * Created on the first getInstace call and reused afterwards.
     */
    private static FaceConversionUtil mFaceConversionUtil;

    /** 编码 -> 图片 */
    private Map<String, Integer> emojiMap = new HashMap<>();
    /** 按页分好的表情 */
    private List<List<ChatEmoji>> emojiLists = new ArrayList<>();

    public static FaceConversionUtil getInstace() {
        if (mFaceConversionUtil == null) {
            mFaceConversionUtil = new FaceConversionUtil();
        }
        return mFaceConversionUtil;
    }

    /**
     * 把文字中的表情编码换成图片; 表情表里没有的编码原样显示
     */
    public SpannableString getExpressionString(Context context, String str) {
        // Loads the table if needed. A bracketed code that is not in the map gets no span and
        // shows as plain text.
        load(context);
        SpannableString spannableString = new SpannableString(str == null ? "" : str);
        Matcher matcher = FACE_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            Integer resId = emojiMap.get(matcher.group());
            if (resId != null) {
                // The span covers exactly the matched characters, so the text itself still holds
                // the code.
                spannableString.setSpan(faceSpan(context, resId), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 输入框里添加一个表情: 文字是编码, 显示为图片
     */
    public SpannableString addFace(Context context, int imgId, String text) {
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole text, so the inserted code shows as one picture while the
        // underlying text stays the code.
        spannableString.setSpan(faceSpan(context, imgId), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 表情面板的分页数据
     */
    public List<List<ChatEmoji>> getEmojiLists(Context context) {
        load(context);
        return emojiLists;
    }

    private ImageSpan faceSpan(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Example: 20dp at density 3 gives a 60-pixel square.
        int size = (int) (FACE_SIZE_DP * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable);
    }

    private void load(Context context) {
        // A non-empty map means both the map and emojiLists were already filled by an earlier
        // pass.
        if (!emojiMap.isEmpty()) {
            return;
        }
        Resources res = context.getResources();
        String[] texts = res.getStringArray(R.array.face_texts);
        TypedArray icons = res.obtainTypedArray(R.array.face_icons);
        List<ChatEmoji> page = null;
        for (int i = 0; i < texts.length; i++) {
            ChatEmoji emoji = new ChatEmoji();
            emoji.setId(icons.getResourceId(i, 0));
            emoji.setText(texts[i]);
            emojiMap.put(texts[i], emoji.getId());
            // A new page starts at every multiple of PAGE_SIZE, so 45 emojis become pages of 20,
            // 20 and 5.
            if (i % PAGE_SIZE == 0) {
                page = new ArrayList<>();
                emojiLists.add(page);
            }
            page.add(emoji);
        }
        // The TypedArray is returned to the system once every icon id has been read.
        icons.recycle();
    }
}
