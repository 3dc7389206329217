/*
 * Shows a checkable list of classes in a RecyclerView and tracks which row positions are checked.
 * Every inflated row uses the adapter itself as its click listener. Binding tags each row with its
 * position, and onClick reads that tag back to toggle the position, notify the registered listener
 * and redraw. chooseAll, cancleAll, getSelectedItems and isChooseAll let the host set and read the
 * same selection list.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.LuBoAndHuiFangListBean;

import java.util.ArrayList;
import java.util.List;

public class DownLoadMoreAdapter extends RecyclerView.Adapter<DownLoadMoreAdapter.ViewHolder>
		implements View.OnClickListener
{
	private Context                                          context = null;
	/**
	 * Read by position when binding and by size in getItemCount, chooseAll and isChooseAll.
	 */
	private ArrayList<LuBoAndHuiFangListBean.ClassList> datas   = null;
	
	/**
	 * Holds the row bound most recently and is overwritten on each bind.
	 */
	private LuBoAndHuiFangListBean.ClassList item = null;

	/**
	 * Stores row positions, not data objects. Each position is held at most once, because onClick
	 * toggles it and chooseAll clears the list before refilling it.
	 */
	private List<Integer>                selectedItems   = new ArrayList<>();
	private OnRecyclerViewItemClickListener itemClickListener = null;
	
	public DownLoadMoreAdapter( Context context, ArrayList<LuBoAndHuiFangListBean.ClassList> datas )
	{
		this.context = context;
		this.datas = datas;
		
	}
	
	@Override
	public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
	{
		View holder = LayoutInflater.from( context ).inflate( R.layout.item_download_more, parent, false );
		// One listener serves every row, and rows are told apart by the position tag set during
		// binding.
		holder.setOnClickListener( this );
		return new DownLoadMoreAdapter.ViewHolder( holder );
	}
	
	@Override
	public void onBindViewHolder( ViewHolder holder, int position )
	{
		if ( datas != null && datas.size() > 0 )
		{
			businessLogic( position, holder, datas );
		}
		
		// Set on every bind so that a recycled view carries its current position, which onClick
		// depends on.
		holder.itemView.setTag( position );
		
	}
	
	@Override
	public int getItemCount()
	{
		return datas.size();
	}
	
	private void businessLogic( int position, ViewHolder holder, ArrayList<LuBoAndHuiFangListBean.ClassList> list )
	{
		item = list.get( position );
		holder.tvClassName.setText( item.getClassName() );
		// Example: after row 2 is clicked, selectedItems holds 2, so that row gets the red mark
		// and the others get the grey one.
		if (selectedItems.contains(position)){
			holder.ivChoose.setImageResource( R.drawable.choose_red );
		}else{
			holder.ivChoose.setImageResource( R.drawable.choose_grey );
		}
	}
	
	public interface OnRecyclerViewItemClickListener
	{
		void onItemClick( View v, int pos );
	}
	
	class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView	tvClassName;
		ImageView	ivChoose;
		TextView	 tvSize;
		
		public ViewHolder( View itemView )
		{
			super( itemView );
			tvClassName = itemView.findViewById( R.id.tv_class_name );
			ivChoose = itemView.findViewById( R.id.iv_choose );
			tvSize = itemView.findViewById( R.id.tv_size );
			
		}
	}
	
	@Override
	public void onClick( View v )
	{
		// The Integer cast makes remove drop the matching value rather than the element at that
		// index. With [0, 3] and tag 3, the value 3 is removed.
		if (selectedItems.contains((Integer)(v.getTag()))){
			selectedItems.remove((Integer)(v.getTag()));
		}else{
			selectedItems.add((Integer)(v.getTag()));
		}
		// setOnItemClickListener must be called before any row is clicked.
		itemClickListener.onItemClick( v, (Integer)(v.getTag()));
		notifyDataSetChanged();
	}
	
	public void chooseAll(){
		selectedItems.clear();
		// Fills the list with 0 to size-1, so isChooseAll then returns true.
		for (int i = 0; i < datas.size(); i++) {
			selectedItems.add(i);
		}
		notifyDataSetChanged();
	}
	public void cancleAll(){
		selectedItems.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the list itself, so changes made by the caller alter which rows show as checked.
	 */
	public List<Integer> getSelectedItems(){
		return  selectedItems;
	}
	
	public boolean isChooseAll(){
		// Compares counts only. Because each position appears once, equal counts mean every row is
		// checked.
		return datas.size() == selectedItems.size();
	}
	
	public void setOnItemClickListener( OnRecyclerViewItemClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
	
}
