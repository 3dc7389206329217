/*
 * Turns text holding <img>JSON<img> markers into a TextView's content, with each marker replaced
 * by a picture. For each marker the JSON is parsed into an ImageBean, its address is made
 * absolute, and Glide fetches the bitmap. When the bitmap arrives it is scaled and laid over the
 * marker's characters as an ImageSpan plus a ClickableSpan, all in one shared builder, and the
 * whole builder is set on the view again. Images land in whatever order the downloads finish, and
 * each arrival redraws the text with every image that is ready so far.
 */
package com.alrania.androidapp.utils.ImageGetter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.GsonUtil;
import com.alrania.androidapp.utils.ImageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageLoader {
    /**
     * defaultTextWidth is used for scaling only when the view hasn't been laid out yet and reports
     * a width of 0.
     */
    public static void loadImg(final TextView textView, CharSequence charSequence, final int defaultTextWidth) {
        final SpannableStringBuilder ss = new SpannableStringBuilder(charSequence);
        // The match is non-greedy, so two markers in a row give two matches rather than one match
        // spanning both.
        String regex = "<img>(.*?)<img>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(charSequence);
        //textview点击事件设置，目的使imagespan能够点击
        textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        while (matcher.find()) {
            final String key = matcher.group();//匹配到的组，整个表达式
            String json = matcher.group(1);//匹配到的组，括号内的内容
            final ImageBean bean = GsonUtil.parseJsonWithGson(json, ImageBean.class);
            // The start index comes from the original text and stays valid in ss, because ss only
            // ever grows at its end.
            final int start = matcher.start();//匹配索引开始
            String http = bean.getImg();
            // An address without an http or https scheme is treated as relative and prefixed with
            // the image base URL.
            if (!http.contains("http://") && !http.contains("https://")) {
                http = TGConsts.Imgs_URL + http;
            }

            //整段文本只有这一张图片时在末尾补换行
            if (TextUtils.equals(key, ss))
                ss.append("\n");
            Glide.with(textView).asBitmap().load(http).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                    DebugUtil.i("位图原始大小", resource.getWidth() + " " + resource.getHeight());
                    DebugUtil.i("textview大小", textView.getWidth() + " " + textView.getHeight());
                    int width = textView.getWidth() == 0 ? defaultTextWidth : textView.getWidth();
                    float a = 0.0f;
                    //原始宽度大于textview宽度的1/2则适配宽度显示，否则放大2倍显示
                    if (resource.getWidth() * 2 > width) {
                        a = width * 1.0f / resource.getWidth();
                    } else {
                        a = 2;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postScale(a, a);
                    Bitmap scaled = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                    ImageSpan imageSpan = new ImageSpan(textView.getContext(), scaled);
                    // The span covers the whole marker, so the picture is drawn in place of the
                    // JSON text.
                    ss.setSpan(imageSpan, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) { //需要setMovementMethod

                            // The dialog gets the bitmap as Glide delivered it, not the scaled
                            // copy.
                            ImageUtils.showDialog(textView.getContext(), resource);
                        }
                    };
                    //点击事件必须设置否则onclick无效
                    ss.setSpan(clickableSpan, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ss);
                }
            });
        }

    }
}
