/*
 * Feeds a ListView of chat lines, reusing each row's ViewHolder through the view tag. getView
 * starts the text with the sender name and a full-width colon, styled grey bold italic. For the
 * messages a to d in either case, and for 1 or 2, it shows an answer icon to the right of the
 * text; any other message is converted to emotion text and appended. The avatar comes from the
 * image URL through Glide with a circular crop, or, with no URL, from one of five bundled
 * portraits chosen by getTouXiang.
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
import com.alrania.androidapp.been.gsbeen.ChatItemBeen;
import com.alrania.androidapp.customView.EmotionKeyBoard.EmotionUtils;
import com.alrania.androidapp.customView.EmotionKeyBoard.SpanStringUtils;

import java.util.List;

public class ChatAdapter extends BaseAdapter {
    List<ChatItemBeen> datas;
    private Context context;

    public ChatAdapter(List<ChatItemBeen> datas, Context context) {
        this.datas = datas;
        this.context = context;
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

    /**
     * Returns null only when the list is null or empty; otherwise the position goes straight to
     * List.get.
     */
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
        // Inflated without a parent view; the holder is stored as the tag so recycled rows skip
        // the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_gs, null);
            holder = new ViewHolder();
            holder.tvChat = convertView.findViewById(R.id.tv_chat);
            holder.ivTouxiang = convertView.findViewById(R.id.iv_touxiang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatItemBeen been = datas.get(position);
        String chatName = been.getChatName();
        SpannableStringBuilder builder = new SpannableStringBuilder(chatName).append("：");
        // Switching on a String requires getChatMessage to be non-null, or it throws
        // NullPointerException.
        switch (been.getChatMessage()) {
            case "a":
            case "A":
                // The icon goes on the right side of the text. In these icon cases the message
                // text itself is not appended, so the row reads only "name：" plus the icon.
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_a, 0);
                break;
            case "b":
            case "B":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_b, 0);
                break;
            case "c":
            case "C":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_c, 0);
                break;

            case "d":
            case "D":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_d, 0);
                break;

            case "1":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_one, 0);
                break;

            case "2":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_two, 0);
                break;

            default:
                // Clears any icon left by a recycled row before appending the emotion-converted
                // message.
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                builder.append(SpanStringUtils.getEmotionContent(context, holder.tvChat, EmotionUtils.getReceiveEmotionString(been.getChatMessage()
                )));
                break;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
        // The end index is the name length plus one for the colon, so for the name "Tom" the span
        // covers "Tom：" at 0 to 4 and not the message.
        builder.setSpan(colorSpan, 0, chatName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(styleSpan, 0, chatName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvChat.setText(builder);

        // A non-empty URL loads through Glide, with head_portrait shown while loading and on
        // error.
        if (!TextUtils.isEmpty(been.getImgUrl())) {

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.head_portrait)
                    .error(R.drawable.head_portrait)
                    .fitCenter()
                    .circleCrop();
            Glide.with(context).load(been.getImgUrl()).apply(options)
                    .into(holder.ivTouxiang);
        } else {
            // Clearing first cancels any Glide request still bound to this recycled view, so a
            // late load cannot replace the portrait set below.
            Glide.with(context).clear(holder.ivTouxiang);
            // Indices 0 to 4 pick one of five portraits; other values set no image here.
            switch (been.getTouXiang()) {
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
        return convertView;
    }

    class ViewHolder {
        TextView tvChat;
        ImageView ivTouxiang;

    }
}
