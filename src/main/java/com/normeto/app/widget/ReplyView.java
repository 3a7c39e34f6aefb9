/*
 * Shows a reply as a single TextView line "name：content" at 13sp in the comment-content colour,
 * with one span recolouring the name part.
 */
package com.normeto.app.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.model.videodetail.entity.ReplyData;

/**
 * 评论下的一条回复：“名字：内容”，名字用评论名字的颜色
 */
public class ReplyView extends TextView {

    public ReplyView(Context context) {
        super(context);
        setTextColor(getResources().getColor(R.color.text_comment_content));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    public void setReply(ReplyData data, int commentIndex) {
        String name = data.getNickname() == null ? "" : data.getNickname();
        SpannableString text = new SpannableString(name + "：" + data.getContent());
        // The span ends at name length plus one so the full-width colon is coloured too: "小明"
        // colours "小明：", characters 0 to 2; a null nickname colours only the colon.
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_comment_name)), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
