/*
 * Shows cached lesson rows from a Cursor with download progress, speed, size and an edit-mode
 * selection mark. The selection is a list of server_id values, changed by setEditMode,
 * setSelectedItems and selectAll, and each of these calls notifyDataSetChanged so bindView redraws
 * the marks. bindView reads name, sizes, download_status and server_id from the current row. It
 * picks a status text by checking the network first, then the mobile-data setting, then the status
 * code, and works out speed from samples kept on the row's ViewHolder. getItem, setSelectedItems
 * and selectAll move the shared cursor's position as they read it.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.utils.DataCleanManager;
import com.alrania.androidapp.utils.StringUtils;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;

public class ClassCacheAdapter extends CursorAdapter{
	private Context mContext;
	/**
	 * Decides which icon bindView shows in the choose mark, and whether setSelectedItems does
	 * anything.
	 */
	private boolean editMode = false;//编辑状态
	/**
	 * Holds server_id values rather than positions, and bindView matches each row by its
	 * server_id.
	 */
	private ArrayList<Integer> selectedItems = new ArrayList<Integer>();//选中的课程章节
	public ClassCacheAdapter(Context mContext, Cursor c) {
		super(mContext, c);
		this.mContext = mContext;
	}
	
	/**
	 * 设置编辑状态
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// The selection is cleared only when entering edit mode; leaving it keeps the ids, which
		// getSelectItems still returns.
		if (this.editMode) {
			selectedItems.clear();
		}
		notifyDataSetChanged();
	}
	
	/**
	 * @param position 点击的item位置，切换该项的选中状态
	 */
	public void setSelectedItems(int position) {
		// Outside edit mode, clicks do not change the selection.
		if (editMode) {
			Cursor mCursor = getCursor();
			if (mCursor == null || mCursor.isClosed()) {
				return;
			}
			// Moves the adapter's cursor to the clicked row to read its server_id, so the cursor's
			// position changes as a side effect.
			mCursor.moveToPosition(position);
			int scId = mCursor.getInt(mCursor.getColumnIndex("server_id"));
			if (selectedItems.contains(scId)) {//包含
				// Boxing with Integer.valueOf makes remove delete the id by value; passing the int
				// would remove by index instead.
				selectedItems.remove(Integer.valueOf(scId));
			} else {
				selectedItems.add(scId);
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 全选
	 */
	public void selectAll(boolean isSelect) {
		// The list is always cleared first, so selectAll(false) deselects everything and
		// selectAll(true) rebuilds the list from the cursor alone.
		selectedItems.clear();
		if (isSelect) {
			Cursor mCursor = getCursor();
			// moveToFirst returns false for an empty cursor, which leaves the selection empty.
			if (mCursor != null && mCursor.moveToFirst()) {
				for(int i = 0; i < mCursor.getCount();i++) {
					mCursor.moveToPosition(i);
					int scId = mCursor.getInt(mCursor.getColumnIndex("server_id"));
					selectedItems.add(scId);
				}
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 是否全选
	 * @return true :全选 false :未全选
	 */
	public boolean isSelectedAll() {
		// Compares counts only, so with an empty cursor and no selection this returns true.
		return selectedItems.size() == getCount();
	}
	
	/**
	 * 得到选中的项
	 */
	public ArrayList<Integer> getSelectItems() {
		// Returns the adapter's own list, so changes a caller makes to it change what bindView
		// marks.
		return selectedItems;
	}
	
	@Override
	public Object getItem(int position) {
		Cursor mCursor = getCursor();
		if (mCursor == null || mCursor.isClosed()) {
			return null;
		}
		// Unlike the default CursorAdapter item, this returns the record fetched from TgDataApi
		// for the row's server_id.
		mCursor.moveToPosition(position);
		int scId = mCursor.getInt(mCursor.getColumnIndex("server_id"));
		return TgDataApi.getCursorData(mContext, scId);
	}
	
	/**
	 * Per-row view cache created in newView and stored as the view's tag; it also keeps the last
	 * download sample for that row.
	 */
	private class ViewHolder {
		TextView tvClassName;//课程名称
		TextView tvClassInfo;//课程信息（时长）
		ImageView ivChoose;//选中标记
		ProgressBar pb_download;//下载进度条
		TextView tvDownloadSpeed;//下载速度
		TextView tvTotalSize;//课程（章节）总共大小
		/**
		 * These samples stay on the row view between binds, so speed is worked out from two
		 * successive binds of that view to the same lesson.
		 */
		Integer sampleId;//样本所属课程的server_id
		long starSize = 0;//上次记录的已下载文件大小
		long startTime = 0;//上次记录的时间
		double speed = 0;//速度
	}
	
	/**
	 * Set to the holder of the row being bound at the start of each bindView call.
	 */
	private ViewHolder holder;
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_class_cache, parent, false);
		viewHolder.tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
		viewHolder.ivChoose = (ImageView) convertView.findViewById(R.id.iv_choose);
		viewHolder.tvClassInfo = (TextView) convertView.findViewById(R.id.tv_class_info);
		viewHolder.tvDownloadSpeed = (TextView) convertView.findViewById(R.id.tv_download_speed);
		viewHolder.tvTotalSize = (TextView) convertView.findViewById(R.id.tv_total_size);
		viewHolder.pb_download = (ProgressBar) convertView.findViewById(R.id.pb_download);
		// The tag is how bindView gets this holder back when the view is reused.
		convertView.setTag(viewHolder);
		return convertView;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		holder = (ViewHolder) view.getTag();
		
		String className = cursor.getString(cursor.getColumnIndex("name"));
		long downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
		long fileSize = cursor.getLong(cursor.getColumnIndex("total_size"));
		// Sampled once per bind and used as the timestamp for the speed calculation.
		long time = System.currentTimeMillis();
		// The cast applies to fileSize before dividing; for example, 5,120,000 bytes gives
		// 5,120,000 / 500 = 10,240, then / 1024 = 10, then * 5 = 50 seconds.
		int second = (int) fileSize / 500 / 1024 * 5;//按文件大小估算的时长（秒）

		int downloadStatus=cursor.getInt(cursor.getColumnIndex("download_status"));//下载状态
		SpannableStringBuilder ssb = new SpannableStringBuilder(className+"*");
		holder.tvClassName.setText(ssb);

		String strTotalSize = "";
		String strTime = "";
		// A total_size of 0 shows placeholder text instead of a size and a duration.
		if (fileSize == 0) {
			strTotalSize = "未知大小";
			strTime = "未知";
		} else {
			// The shown size is fileSize scaled by 0.788, so 1,000,000 bytes is formatted as
			// 788,000.
			strTotalSize = DataCleanManager.getFormatSize(fileSize * 0.788);
			strTime = StringUtils.second2HD(second);			
		}
		holder.tvTotalSize.setText(strTotalSize);

		// Status 4 hides progress, speed and size, and puts the duration and size into the info
		// line instead.
		if(downloadStatus==4){//缓存完成
			holder.pb_download.setVisibility(View.GONE);
			holder.tvDownloadSpeed.setVisibility(View.GONE);
			holder.tvTotalSize.setVisibility(View.GONE);
			String strInfo = String.format("%s 时长%s %s", "", strTime, strTotalSize);
			holder.tvClassInfo.setText(strInfo);
		}else{
			String strInfo = String.format("%s 时长%s", "", strTime);
			holder.tvClassInfo.setText(strInfo);
			holder.pb_download.setVisibility(View.VISIBLE);
			holder.tvDownloadSpeed.setVisibility(View.VISIBLE);
			holder.tvTotalSize.setVisibility(View.VISIBLE);
			//下载状态显示
			holder.tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.color_999999));
			// The network checks come before the status code: with no connection, or on mobile
			// data with that download option off, the status text is not shown.
			if(!TGCommonUtils.isNetworkConnected(mContext)){
				holder.tvDownloadSpeed.setText("搜索网络...");
			}else if(!TGCommonUtils.isWifiConnected(mContext) && !TGConfig.get4gDawnload()){
				holder.tvDownloadSpeed.setText("运营商网络下暂停");
			}else if(downloadStatus == 1){//正在下载中
				int rowId = cursor.getInt(cursor.getColumnIndex("server_id"));
				// A reused row view bound to another lesson starts a fresh sample, so speed is
				// never computed across two lessons.
				if(holder.sampleId == null || holder.sampleId != rowId){
					holder.sampleId = rowId;
					holder.starSize = 0;
					holder.startTime = 0;
					holder.speed = 0;
				}
				// Only a changed downloaded size takes a new sample; an unchanged size keeps the
				// previous speed and start point.
				if(holder.starSize !=downloadSize){
					// The first sample after a reset gives a speed of 0. For example, starSize
					// 1,000,000, downloadSize 1,394,000 and 1000 ms elapsed give 394,000 / (1.0 *
					// 0.788) = 500,000 per second.
					if(holder.startTime!=0 && holder.starSize!=0){//已经下载过不为0
						holder.speed = (downloadSize - holder.starSize)/((time - holder.startTime)/(double)1000*0.788);
					}else{
						holder.speed = 0;
					}
					holder.startTime = time;
					holder.starSize = downloadSize;
				}
				holder.tvDownloadSpeed.setText(StringUtils.getFormatSpeed(holder.speed));
			}else if(downloadStatus == 3){//等待中
				holder.tvDownloadSpeed.setText("等待下载");
			}else if(downloadStatus == 2){//暂停中
				holder.tvDownloadSpeed.setText("已暂停");
				// Paused is the only status drawn in the accent colour; the others use the grey
				// set above.
				holder.tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.color_a647ca));
			}
		}
		
		int progress = 0;
		if(fileSize!=0)
			progress = (int) (downloadSize*100/fileSize);
		int scId= cursor.getInt(cursor.getColumnIndex("server_id"));
		holder.pb_download.setProgress(progress);
		if (editMode) {//编辑状态
			if (selectedItems.contains(scId)) {
				holder.ivChoose.setImageResource(R.drawable.choose_red);
				// setImageTintList exists only from API 21, so older devices show the drawable
				// untinted.
				if (Build.VERSION.SDK_INT >= 21) {
					holder.ivChoose.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_a647ca)));
				}
			} else {
				holder.ivChoose.setImageResource(R.drawable.choose_grey);
				if (Build.VERSION.SDK_INT >= 21) {
					holder.ivChoose.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_cccccc)));
				}
			}
		} else {//非编辑状态
			holder.ivChoose.setImageResource(R.drawable.play_waiting);
			if (Build.VERSION.SDK_INT >= 21) {
				holder.ivChoose.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_cccccc)));
			}
		}
	}
}
