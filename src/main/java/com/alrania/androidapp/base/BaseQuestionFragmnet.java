/*
 * Serves as the base for question pages shown inside SearchDetailActivity. It inflates the
 * subclass layout once, binds it with ButterKnife and calls initView. It also gives helpers to
 * draw a question stem with a coloured type prefix and to load a question image that can be tapped
 * to enlarge. Favourites run in a fixed order: changeCollection or the confirm dialog first
 * switches mCollectState and redraws through mInitCollection, then addCollection sends the
 * request. A success calls showCollection or cancleCollection, and a failure switches the state
 * back. Subclasses must set mInitCollection, sbjId and mCollectState before the toggle is used.
 */
package com.alrania.androidapp.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.SearchDetailActivity;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.customView.AutoSplitTextView;
import com.alrania.androidapp.customView.CustomDialog;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;
import com.alrania.androidapp.utils.ImageUtils;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseQuestionFragmnet extends Fragment {
    protected Unbinder mBind;
    /**
     * Set to true after every successful favourite request, whether it added or removed.
     */
    public boolean isCollectionClicked = false;
    /**
     * Must be assigned by the subclass before changeCollection runs, because the toggle, the
     * dialog and both request callbacks call it directly.
     */
    protected InitCollection mInitCollection;
    protected SpannableString mSpannableString;
    protected View rootView;
    protected Context mContext;
    protected TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question;
    protected SearchDetailActivity mActivity;
    /**
     * The toggle only acts on 0 (not a favourite) and 1 (a favourite); any other value makes
     * changeCollection do nothing.
     */
    protected int mCollectState;
    /**
     * Read by changeCollection and the confirm dialog, which pass it to addCollection as the
     * subject to add or remove.
     */
    protected int sbjId;
    protected int sbjType;

    public TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX getQuestion() {
        return question;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cleared again in onDetach; the helpers below all read mContext, so they only work while
        // the fragment is attached.
        mContext = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives onDestroyView, so a later onCreateView reuses the same view tree and
        // only binds it again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        mBind = ButterKnife.bind(this, rootView);
        // The host must be a SearchDetailActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (SearchDetailActivity) getActivity();
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This only fills rootView if it was never set, so the view passed on to the superclass is
        // always the one kept here.
        if (rootView == null)
            rootView = view;
        super.onViewCreated(rootView, savedInstanceState);
    }

    protected abstract void initView();

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the bind in onCreateView; each new view creation binds again before initView
        // runs.
        mBind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置试题文本
     *
     * @param tv_question
     * @param tv_sub_question_index
     */
    protected void showStem(AutoSplitTextView tv_question, ImageView tv_sub_question_index, int
            sbjType, String TypeName, String sbjContent, String index) {

        // TypeName must not be null because its length sets the span. For example, "单选题" gives
        // "（单选题）…" and the span covers characters 0 to 5, which is both brackets plus the name.
        mSpannableString = new SpannableString("（" + TypeName + "）" + sbjContent);
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3599fe"))
                , 0, TypeName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_question.setText(mSpannableString);
        // The same spannable goes to ImageLoader, together with a content width taken from
        // DensityUtil for the current context.
        ImageLoader.loadImg(tv_question, mSpannableString, DensityUtil.getTKContentDefaultWeight(mContext));
        tv_question.setquestionType(TypeName);
    }

    /**
     * 设置试题文本
     *
     * @param tv_question
     * @param tv_sub_question_index
     */
    public void showStemSub(TextView tv_question, ImageView tv_sub_question_index, String TypeName, String sbjContent) {
        tv_question.setText(TypeName);
        ImageLoader.loadImg(tv_question, TypeName, DensityUtil.getTKContentDefaultWeight(mContext));

    }

    /**
     * 设置试题图片
     *
     * @param imageUrl
     * @param iv_image
     */
    protected void addQuestionImages(String imageUrl, final ImageView iv_image) {
        // A null or empty URL returns at once and leaves the ImageView as it was.
        if (TextUtils.isEmpty(imageUrl))
            return;
        // Relative paths get the image host prefix; for example "a/b.png" becomes
        // TGConsts.Imgs_URL + "a/b.png". A URL that contains the scheme anywhere is left
        // unchanged.
        if (!imageUrl.contains("http://") && !imageUrl.contains("https://")) {
            imageUrl = TGConsts.Imgs_URL + imageUrl;
        }
        // The same failure drawable serves as placeholder and as error image. Skipping the memory
        // cache makes each call load again instead of reusing a decoded copy.
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.load_fail_pic);
        options.placeholder(R.drawable.load_fail_pic);
        options.fitCenter();
        options.skipMemoryCache(true);
        Glide.with(mContext).load(imageUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                try {
                    // Only a BitmapDrawable gets through this cast. Any other drawable type throws
                    // here and is caught below, which leaves the placeholder or error image in
                    // place.
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    double mWidth = bitmap.getWidth();
                    double mHeight = bitmap.getHeight();
                    iv_image.setImageBitmap(bitmap);
                    // The original pixel size is passed so ImageUtils can resize the view to the
                    // image's proportions.
                    ImageUtils.scaleBitmap(mContext, mWidth, mHeight, iv_image);
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageUtils.showDialog(mContext, bitmap);

                        }
                    });
                } catch (Exception e) {
                    DebugUtil.d("gitDrawable", "格式转化错误");
                }
            }
        });

    }

    protected abstract int getLayoutResource();

    /**
     * 设置初始化收藏状态
     *
     * @param strCollect
     * @return mCollectState
     */
    protected int getCollectState(String strCollect) {
        // Null or empty input gives 0, and so do zero and negative numbers; for example "3" gives
        // 3 and "-2" gives 0. Text that is not a number throws NumberFormatException.
        int mCollectStatus = 0;
        if (strCollect != null && !TextUtils.isEmpty(strCollect)) {
            mCollectStatus = Integer.parseInt(strCollect);
        }
        if (mCollectStatus > 0) {
            return mCollectStatus;
        } else {
            return 0;
        }

    }


    /**
     * 添加或取消收藏
     *
     * @param sbjId
     */
    protected void addCollection(int sbjId) {
        // Builds a fresh service for each call. A missing auth key or user id is sent as an empty
        // string, and the current time in milliseconds is added as TimeStamp.
        TGAPIService mTGAPIService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        TGHttpParameters parameters = new TGHttpParameters();
        String uk = TGConfig.getUserAuthKey();
        String ui = TGConfig.getUserTableId();
        uk = TextUtils.isEmpty(uk) ? "" : uk;
        ui = TextUtils.isEmpty(ui) ? "" : ui;
        parameters.add("UserAuthKey", uk);
        parameters.add("UserID", ui);
        parameters.add("SbjId", sbjId);
        parameters.add("TimeStamp", System.currentTimeMillis());
        // The request runs on a new thread and its results arrive on the main thread, so both
        // callbacks can update views through mInitCollection.
        mTGAPIService.addCollect("SpecialExam.AddSpecialSubjectsCollection", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        isCollectionClicked = true;
                        // mCollectState has already been switched before the request.
                        // So 0 here means a removal went through and 1 means an addition did;
                        // other values do nothing.
                        switch (mCollectState) {
                            case 0:
                                mInitCollection.cancleCollection();
                                break;
                            case 1:
                                mInitCollection.showCollection();
                                break;
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugUtil.d("BaseFragment", "添加收藏失败");
                        // Undoes the earlier switch: 1 goes back to 0, and any other value becomes
                        // 1. The view is then redrawn to match.
                        mCollectState = mCollectState == 1 ? 0 : 1;
                        mInitCollection.initCollection(mCollectState);

                    }
                });
    }

    /**
     * 取消收藏的对话框
     */
    protected void cancleCollectDialog() {
        // Confirming a removal redraws the view and sends the request. Cancelling only dismisses
        // the dialog, and mCollectState stays 1.
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mCollectState is set to 0 here, so the view shows not collected before
                        // the request is sent.
                        mCollectState = 0;
                        mInitCollection.initCollection(mCollectState);
                        addCollection(sbjId);
                        dialog.dismiss();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).creatDialog()
                .show();

    }

    /**
     * 点击事件--切换是否收藏
     */
    protected void changeCollection() {
        // When offline, a toast is shown and neither the state nor the view changes.
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ToastUtil.showShortoastBottom(mContext, "亲，请检查网络...");
            return;
        }
        // Adding happens at once after switching to 1. Removing first asks for confirmation, and
        // the dialog does the switch to 0 and sends the request.
        switch (mCollectState) {
            case 0:
                mCollectState = 1;
                mInitCollection.initCollection(mCollectState);
                addCollection(sbjId);
                break;
            case 1:
                cancleCollectDialog();
                break;
        }


    }

    /**
     * initCollection redraws for a given state and is called before each request and after a
     * failure; showCollection and cancleCollection run only after a request succeeds.
     */
    public interface InitCollection {
        void initCollection(int data);

        void showCollection();

        void cancleCollection();
    }


}
