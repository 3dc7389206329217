/*
 * Binds news items through BaseQuickAdapter's convert callback onto the item_news layout, showing
 * a title whose bracketed type prefix is bold and a reformatted push date.
 */
package com.alrania.androidapp.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.NewsListBean;
import com.alrania.androidapp.utils.DateUtil;

public class NewsListAdapter extends BaseQuickAdapter<NewsListBean.DataDTO, BaseViewHolder> {

    public NewsListAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsListBean.DataDTO item) {
        String str_notice = "【" + item.getTypeName() + "】" + item.getNewsTitle();
        SpannableString spannableString = new SpannableString(str_notice);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The bold span runs from index 0 up to and including the closing bracket. For type
        // "Notice", the text starts "【Notice】", the bracket is at index 7, and the span covers
        // indices 0 to 7 with an exclusive end of 8.
        spannableString.setSpan(styleSpan, 0, str_notice.indexOf("】")+1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_title,spannableString);
        // The push date is parsed with the pattern yyyy-MM-dd HH:mm and then formatted again for
        // display by DateUtil.getDateFormat.
        holder.setText(R.id.tv_time, DateUtil.getDateFormat(DateUtil.getDateByFormat(item.getPushDate(), "yyyy-MM-dd HH:mm")));

    }
}
