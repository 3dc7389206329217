/*
 * Feeds a ListView of questions and teacher replies, using the same row layout as the chat list
 * and recycling each row's ViewHolder through the view tag. getView picks one of three forms: a
 * private-message row when the question id is "私聊", a question row when the answer is empty, and a
 * teacher-reply row otherwise. Each form starts with a label styled grey bold italic, whose span
 * length is the owner name plus the fixed characters around it, then appends the question or
 * answer text. Private messages and replies show the teacher drawable; questions take their avatar
 * from the image URL through Glide or from a portrait index.
 */
package com.alrania.androidapp.adapter.gsadpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.gsbeen.QuestionItemBean;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private Context mContext;
    private List<QuestionItemBean> datas;
    public QuestionAdapter(List<QuestionItemBean> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    /**
     * A null or empty list counts as zero rows.
     */
    @Override
    public int getCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (datas != null && datas.size() > 0) {
            return datas.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated without a parent view; the holder is kept as the tag so recycled rows skip the
        // view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_gs, null);
            holder = new ViewHolder();
            holder.tvChat = convertView.findViewById(R.id.tv_chat);
            holder.ivTouxiang = convertView.findViewById(R.id.iv_touxiang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuestionItemBean bean = datas.get(position);
        // Cleared on every bind so that a Glide load started for an earlier item on this recycled
        // view cannot overwrite the avatar set below.
        Glide.with(mContext).clear(holder.ivTouxiang);

        String answer = bean.getAnswer();
        // Calling equals on the constant lets a null question id fall through to the other
        // branches instead of throwing.
        if ("私聊".equals(bean.getQuestionId())){
            String questionOwner = bean.getQuestionOwner();
            SpannableStringBuilder builder = new SpannableStringBuilder(questionOwner).append("：");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
            // Length plus one covers the owner name and the colon only, leaving the question text
            // unstyled.
            builder.setSpan(colorSpan,0,questionOwner.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(styleSpan,0,questionOwner.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(bean.getQuestion());
            holder.tvChat.setText(builder);
            holder.ivTouxiang.setImageResource(R.drawable.defaul_teacher);
        }else {
            // A null or empty answer means the question is unanswered, so the row shows who asked
            // and the question.
            if (TextUtils.isEmpty(answer)) {
                String questionOwner = bean.getQuestionOwner();
                SpannableStringBuilder builder = new SpannableStringBuilder(questionOwner).append("问：");

                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
                    // Plus two covers the owner and "问：", so for the owner "Li" the span runs from
                    // 0 to 4 over "Li问：".
                    builder.setSpan(colorSpan,0,questionOwner.length() + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(styleSpan,0,questionOwner.length() + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(bean.getQuestion());
                    holder.tvChat.setText(builder);

                // With a URL, the avatar loads through Glide as a circle, with head_portrait as
                // placeholder and error image. Without one, portrait index 0 to 4 picks one of
                // five bundled portraits.
                if (!TextUtils.isEmpty(bean.getImgUrl())) {

                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.head_portrait)
                            .error(R.drawable.head_portrait)
                            .fitCenter()
                            .circleCrop();
                    Glide.with(mContext).load(bean.getImgUrl()).apply(options)
                            .into(holder.ivTouxiang);
                } else {
                    switch (bean.getTouXiang()) {
                        case 0:
                            holder.ivTouxiang.setImageResource(R.drawable.portrait_chat1);
                            break;
                        case 1:
                            holder.ivTouxiang.setImageResource(R.drawable.portrait_chat2);
                            break;
                        case 2:
                            holder.ivTouxiang.setImageResource(R.drawable.portrait_chat3);
                            break;
                        case 3:
                            holder.ivTouxiang.setImageResource(R.drawable.portrait_chat4);
                            break;
                        case 4:
                            holder.ivTouxiang.setImageResource(R.drawable.portrait_chat5);
                            break;
                    }
                }
            } else {
                String questionOwner = bean.getQuestionOwner();
                // The label is "老师回复", then the owner name, then a colon. The four prefix
                // characters plus the colon give the plus five below, so for "Li" the span covers
                // 0 to 7.
                SpannableStringBuilder builder = new SpannableStringBuilder("老师回复").append(questionOwner).append("：");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
                builder.setSpan(colorSpan,0,questionOwner.length() + 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(styleSpan,0,questionOwner.length() + 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only the answer is appended; a reply row does not show the question text.
                builder.append(bean.getAnswer());
                holder.tvChat.setText(builder);
                holder.ivTouxiang.setImageResource(R.drawable.defaul_teacher);
            }

        }

        return convertView;
    }

    class ViewHolder {
        TextView tvChat;
        ImageView ivTouxiang;
    }
}
