package com.evdanix.qbankbase.view.titleview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.qbankbase.R;

public class QbankTiTitleDesTextView extends TextView {
    public QbankTiTitleDesTextView(Context context) {
        super(context);
    }

    public QbankTiTitleDesTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QbankTiTitleDesTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleAndDescription(String titleStr, String descriptionStr) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(titleStr)) {
            //设置字号
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(getContext(), 24.0F));
            //设置颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.qbank_daynight_group8));
            //设置粗体
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            SpannableString ssb = new SpannableString(titleStr);
            ssb.setSpan(sizeSpan, 0, titleStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(colorSpan, 0, titleStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(boldSpan, 0, titleStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(ssb);
        }

        if (!TextUtils.isEmpty(descriptionStr)) {
            if (!descriptionStr.startsWith("(") && !descriptionStr.startsWith("（")) {
                sb.append("（");
            }
            sb.append(descriptionStr);
            if (!descriptionStr.endsWith(")") && !descriptionStr.endsWith("）")) {
                sb.append("）");
            }
        }
        setText(sb);
    }
}
