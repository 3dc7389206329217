/*
 * Lists course cards, each showing a title, a remark, a learner count, an optional "new" badge,
 * tag labels built at bind time and a teacher photo loaded with Glide. ViewHolder gets its views
 * through ButterKnife. Row clicks are passed with their position to the listener set by
 * setOnItemClickListener. showTeacherImage tags the view with the URL it requested and ignores a
 * finished load whose URL no longer matches, so recycled rows don't receive stale photos.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.AppBannerResult;
import com.alrania.androidapp.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.ViewHolder>
{
	
	/**
	 * May be null, in which case getItemCount reports 0.
	 */
	private ArrayList<AppBannerResult.InfoBean> items                 = null;
	private Context                                      context               = null;
	private OnRecyclerViewItemClickListener   itemClickListener     = null;
	public FreeAdapter( Context context, ArrayList<AppBannerResult.InfoBean> items )
	{
		this.context = context;
		this.items = items;
	}
	
	
	
	@Override
	public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
	{
		View holder = LayoutInflater.from( context ).inflate( R.layout.item_home_free, parent, false );
		
		return new ViewHolder( holder );
	}
	
	public void setOnItemClickListener( OnRecyclerViewItemClickListener itemClickListener )
	{
		this.itemClickListener = itemClickListener;
	}
	
	@Override
	public void onBindViewHolder( ViewHolder holder, final int position )
	{
		
		if ( items != null && items.size() > 0 )
		{
			AppBannerResult.InfoBean item = items.get( position );
			//教师头像
			showTeacherImage(holder.iv_teacher,item.getTeacherUrl());
			item.getTeacherUrls();
			
			List<String> tags = item.getTags();
			//标签
			showTags(holder.layout_tag,tags);
			
			// The badge shows for any value other than 0.
			if(item.getIsShowUpdate()==0){
				holder.iv_new_tag.setVisibility(View.GONE);
			}else {
				holder.iv_new_tag.setVisibility(View.VISIBLE);
			}
			
			holder.tv_name.setText( item.getTitle() );
			holder.tv_des.setText(item.getRemark());
			holder.itemView.setTag(position);
			//学习人数
			String learnCount = String.format(context.getResources().getString(R.string.learn_count),item.getLearnCount());
			holder.tv_learn_count.setText(learnCount);
			// A new listener is made on each bind and captures that bind's position.
			// setOnItemClickListener must be called before a row is tapped.
			holder.itemView.setOnClickListener( new View.OnClickListener()
			{
				@Override public void onClick( View v )
				{
					itemClickListener.onItemClick( v, position );
				}
			} );
		}
	}
	
	@Override
	public int getItemCount()
	{
		if ( items != null && items.size() > 0 )
		{
			return items.size();
		}
		else
		{
			return 0;
		}
	}
	
	public interface OnRecyclerViewItemClickListener
	{
		void onItemClick( View v, int position );
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.tv_name)        TextView					tv_name;
		@BindView(R.id.tv_des)         TextView					tv_des;
		@BindView(R.id.layout_tag)     LinearLayout				layout_tag;
		@BindView(R.id.iv_teacher)     ImageView         		iv_teacher;
		@BindView(R.id.iv_new_tag)    	ImageView         		iv_new_tag;
		@BindView(R.id.tv_learn_count)  TextView                tv_learn_count;
		
		public ViewHolder( View itemView )
		{
			super( itemView );
			//绑定ButterKnife
			ButterKnife.bind( this, itemView );
		}
	}
	
	private void showTeacherImage(ImageView imageView,String imgUrl){
		// Records the requested URL under the R.id.iv_teacher key before anything else, so a
		// callback from an earlier request can see that the view has moved on. An empty URL
		// returns next and leaves the current image in place.
		imageView.setTag(R.id.iv_teacher, imgUrl);
		if(TextUtils.isEmpty(imgUrl)){
			return;
		}
		// Compares against the plain tag, which onResourceReady sets to the URL last shown. If
		// that URL differs, the default picture is shown while loading.
		if(!TextUtils.equals(imgUrl,(String)imageView.getTag())){
			imageView.setImageResource(R.drawable.icon_teacher_default_home);
		}
		// The trimmed URL is what gets loaded, but every tag comparison uses the untrimmed imgUrl.
		String trimmedUrl = imgUrl.trim();
		RequestOptions options = new RequestOptions();
		options.error(R.drawable.icon_teacher_default_home);
		options.placeholder(R.drawable.icon_teacher_default_home);
		options.fitCenter();
		// A SimpleTarget is used instead of into(imageView) so that the result can be checked
		// before it is applied.
		Glide.with(context).load(trimmedUrl).apply(options).into(new SimpleTarget<Drawable>() {
			@Override
			public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
				// If the view was bound to another URL after this load started, the result is
				// dropped.
				if(!TextUtils.equals(imgUrl,(String)imageView.getTag(R.id.iv_teacher))){
					return;
				}
				imageView.setImageDrawable(resource);
				imageView.setTag(imgUrl);
			}
		});
	}
	
	private void showTags(LinearLayout layout_tag, List<String> tags){
		// Old labels are cleared first because a recycled row keeps the children from its previous
		// bind.
		layout_tag.removeAllViews();
		if(tags==null||tags.size()<=0){
			return;
		}
		
		for (int i = 0;i< tags.size();i++){
			TextView tag = new TextView(context);
			tag.setText(tags.get(i));
			//字体大小
			tag.setTextSize(10f);
			//设置颜色
			tag.setTextColor(context.getResources().getColor(R.color.color_3599fe));
			tag.setBackgroundResource(R.drawable.shape_download_blue_btn);
			tag.setGravity(Gravity.CENTER);
			// Padding is given in raw pixels, while the height and margin are converted from dp
			// with DensityUtil.dip2px.
			tag.setPadding(8,0,8,0);
			tag.setHeight(DensityUtil.dip2px(context,16));
			layout_tag.addView(tag);
			
			// These params are set after addView and replace the defaults the layout gave the
			// child.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			 LinearLayout.LayoutParams.WRAP_CONTENT,
			 LinearLayout.LayoutParams.WRAP_CONTENT
			);
			layoutParams.rightMargin = DensityUtil.dip2px(context,5);
			tag.setLayoutParams(layoutParams);
		}
	}
	
}
