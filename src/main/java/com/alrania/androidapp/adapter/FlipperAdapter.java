/*
 * Backs a flipping widget in which each page is a group of news items. getView inflates a page and
 * fills its vertical RecyclerView with the titles from newsData.get(i). Tapping a title opens
 * ActivePageActivity with that item's link. When the outer list is null or empty, the count is 0
 * and item lookups return null.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.ActivePageActivity;
import com.alrania.androidapp.been.NewsListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class FlipperAdapter  extends BaseAdapter {
	/**
	 * The outer list holds pages, and each inner list holds the news items shown on one page.
	 */
	private  List<List<NewsListBean.DataDTO>> newsData;
	private  Context context;

	public  FlipperAdapter(List<List<NewsListBean.DataDTO>> newsData,Context context){
		this.newsData=newsData;
		this.context=context;
	}
	@Override
	public int getCount() {
		if(newsData!=null&&newsData.size()>0){
			return newsData.size();
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int i) {
		if(newsData!=null&&newsData.size()>0){
			return newsData.get(i);
		}else {
			return null;
		}
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		// The inner RecyclerView and its adapter are set up only here, when a new page view is
		// inflated. A passed-in view is returned as it is after its holder is read.
		if(view==null){
			view=LayoutInflater.from(context).inflate(R.layout.item_news_home_two,null);
			viewHolder=new ViewHolder();
			viewHolder.rv_news=view.findViewById(R.id.rv_news);
			viewHolder.rv_news.setLayoutManager(new LinearLayoutManager(context));
			List<NewsListBean.DataDTO> dataDTO=newsData.get(i);
			CommonAdapter commonAdapter=new CommonAdapter(view.getContext(),R.layout.item_news_home,dataDTO) {
				@Override
				protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object o, int i) {
					// Here i is the inner row position, and it indexes dataDTO, which was captured
					// for this page.
					holder.setText(R.id.tv_title,dataDTO.get(i).getNewsTitle());
				}
			};
			commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
					Intent intent=new Intent(FlipperAdapter.this.context, ActivePageActivity.class);
					String toAcitiveUrl=dataDTO.get(i).getLinkUrl();
					// relative links are resolved against the site root
					if(dataDTO.get(i).getOpenType()==0&&toAcitiveUrl!=null&&!toAcitiveUrl.startsWith("http")){
						toAcitiveUrl ="https://www.edu-site.example" + toAcitiveUrl;
					}
					// The link is put under key "3", and all_url is set to true alongside it.
					intent.putExtra("3",toAcitiveUrl);
					intent.putExtra("all_url",true);
					FlipperAdapter.this.context.startActivity(intent);
				}

				@Override
				public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
					// Returning false leaves long presses unhandled.
					return false;
				}
			});
			viewHolder.rv_news.setAdapter(commonAdapter);
			view.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) view.getTag();
		}
		return view;
	}

	class ViewHolder{
		RecyclerView rv_news;
	}
}
