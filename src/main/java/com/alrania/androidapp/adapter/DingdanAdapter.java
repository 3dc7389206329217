/*
 * Shows a list of orders, filling each row from an OrderList entry and wiring its buttons to one
 * shared click handler. onBindViewHolder stores the row position as a tag on the row and its
 * buttons. onClick reads that tag back and calls the registered listener's cancel, pay or item
 * method according to the view id. Which buttons appear and can be clicked depends on the order's
 * State and KuaiDiStatus; the pay-type label depends on PayType.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.DingDanInfo;

import java.util.ArrayList;

public class DingdanAdapter extends RecyclerView.Adapter<DingdanAdapter.ViewHolder> implements View.OnClickListener{

	private Context context=null;
	/**
	 * Kept by reference; getItemCount calls size on it, so it must not be null.
	 */
	private ArrayList<DingDanInfo.OrderList> datas=null;
	/**
	 * Holds the last bound order; each bind overwrites it.
	 */
	private DingDanInfo.OrderList item=null;
	
	public DingdanAdapter(Context context, ArrayList<DingDanInfo.OrderList> datas) {
		super();
		this.context = context;
		this.datas = datas;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(context).inflate(R.layout.item_dingdan, parent, false);
		ViewHolder viewHolder=new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// An empty list binds nothing, though the row's position tag is still set.
		if (datas!=null && datas.size()>0) {
			businessLogic(position, holder, datas);
		}
		// The whole row gets the position as well, alongside the buttons tagged in businessLogic.
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}
	
	
	class ViewHolder extends RecyclerView.ViewHolder{
	
		TextView tvDingdanhao;
		TextView tvName;
		TextView tvPrice;
		TextView tvTime;
		TextView tv_purchase_state;
		TextView tv_details;
		RelativeLayout rl_dingdan_item;
		TextView tv_overdue;
		TextView tv_pay_type;
		public ViewHolder(View itemView) {
			super(itemView);
			tvDingdanhao=itemView.findViewById(R.id.tv_dingdanhao);
			tvName=itemView.findViewById(R.id.tv_name);
			tvPrice=itemView.findViewById(R.id.tv_price);
			tvTime=itemView.findViewById(R.id.tv_time);
			tv_purchase_state=itemView.findViewById(R.id.tv_purchase_state);
			tv_details=itemView.findViewById(R.id.tv_details);
			rl_dingdan_item=itemView.findViewById(R.id.rl_dingdan_item);
			tv_overdue=itemView.findViewById(R.id.tv_overdue);
			tv_pay_type=itemView.findViewById(R.id.tv_pay_type);
		}
	}
	
	
	
	/**
	 * 业务逻辑
	 */
	private void businessLogic(int position,ViewHolder holder,ArrayList<DingDanInfo.OrderList> datas){
		item=datas.get(position);
		// These tags are what onClick casts back to int to know which order was tapped.
		holder.tv_purchase_state.setTag(position);
		holder.tv_details.setTag(position);
		String orderID=String.format("订单号：%s", item.OrderId);
		holder.tvDingdanhao.setText(orderID);
		holder.tvName.setText(item.ClassName);
		String price=String.format("¥%s", item.Cash);
		holder.tvPrice.setText(price);		
		holder.tvTime.setText(item.Time);
		// IsExpire only toggles the expired label; the purchase state below is handled separately.
		if (item.IsExpire) {
			holder.tv_overdue.setVisibility(View.VISIBLE);
		}else {
			holder.tv_overdue.setVisibility(View.GONE);
		}
	
		// State "1" is a completed trade, "0" is awaiting payment and "4" is cancelled; any other
		// value changes none of these views.
		String state=item.State;
		switch (state) {
		case "1": //KuaiDiStatus为1时可以查看物流
			// KuaiDiStatus must parse as an integer; a value of 1 adds the logistics button, and
			// anything else shows only the success text.
			if 	(1==Integer.parseInt(item.KuaiDiStatus)){
				holder.tv_purchase_state.setVisibility(View.VISIBLE);
				holder.tv_details.setVisibility(View.VISIBLE);
				holder.tv_purchase_state.setText("交易成功");
				holder.tv_purchase_state.setBackground(null);
				holder.tv_details.setText("查看物流");
				holder.tv_details.setOnClickListener(this);
				holder.rl_dingdan_item.setOnClickListener(this);
			}else{
				holder.tv_purchase_state.setVisibility(View.VISIBLE);
				holder.tv_details.setVisibility(View.GONE);
				holder.tv_purchase_state.setText("交易成功");
				holder.tv_purchase_state.setBackground(null);
				holder.rl_dingdan_item.setOnClickListener(this);
			}
			break;
		case "0":
			holder.tv_purchase_state.setVisibility(View.VISIBLE);
			holder.tv_purchase_state.setText("去支付");
			// Unpaid orders turn the state text into a red button with its own click listener, and
			// tv_details becomes the cancel action.
			holder.tv_purchase_state.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);
			holder.tv_details.setVisibility(View.VISIBLE);
			holder.tv_details.setText("取消订单");
			holder.tv_purchase_state.setOnClickListener(this);
			holder.tv_details.setOnClickListener(this);
			holder.rl_dingdan_item.setOnClickListener(this);
			break;	
		case "4": //交易取消
			holder.tv_purchase_state.setVisibility(View.VISIBLE);
			holder.tv_purchase_state.setBackground(null);
			holder.tv_details.setVisibility(View.GONE);
			holder.tv_purchase_state.setText("交易取消");
			holder.rl_dingdan_item.setOnClickListener(this);
			break;
		default:
			break;
		}
		
		//  1:全款/补款 2:定金
		String pay_type=item.PayType;
		// PayType "1" is a full or balance payment and "2" is a deposit; other values leave the
		// label unchanged.
		switch (pay_type) {
		case "1":
			holder.tv_pay_type.setText("全款/补款");
			break;
		case "2":
			holder.tv_pay_type.setText("定金");
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Relies on the int tag set during binding; itemClickListener must be set before any
		// click, since it is called without a null check.
		switch (view.getId()) {
		case R.id.tv_details:
			// tv_details reaches onCancleClick even when it is shown as the logistics button for a
			// completed order.
			itemClickListener.onCancleClick(view, (int) view.getTag());
			break;
		case R.id.tv_purchase_state:
			itemClickListener.onPayClick(view, (int) view.getTag());
			break;
		case R.id.rl_dingdan_item:
			itemClickListener.onItemClick(view, (int) view.getTag());
			break;
		}
	}
	
	private OnRecyclerViewItemClickListener itemClickListener=null;
	public interface OnRecyclerViewItemClickListener{
		void onCancleClick(View view, int postion);
		void onPayClick(View view, int postion);
		void onItemClick(View view, int postion);
	}
	public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
		this.itemClickListener=itemClickListener;
	}
	
}
