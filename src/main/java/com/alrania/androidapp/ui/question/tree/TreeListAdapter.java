/*
 * Shows exam groups and their papers as a two-level expandable list and turns taps into actions.
 * Group rows show a name, a paper count and an arrow, and toggle their children in place. Paper
 * rows show a status button chosen from operateStatus. Tapping a paper needs a login; status 2
 * asks the listener to submit the paper, and statuses 0, 1 and 3 open TiKuKaoShiActivity.
 */
package com.alrania.androidapp.ui.question.tree;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.TiKuKaoShiActivity;
import com.alrania.androidapp.been.TreeListLevel0Bean;
import com.alrania.androidapp.been.TreeListLevel1Bean;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;

import java.util.List;

/**
 *
 * 往年真题和章节练习
 */

public class TreeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * convert casts by view type, so an item of type 0 must be a TreeListLevel0Bean and one of
     * type 1 a TreeListLevel1Bean.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private int isFrom = TreeListActivity.IS_FROM_OVER_YEAR;
    private String subjectName ="" ;

    private boolean isBuy ;

    public TreeListAdapter(List<MultiItemEntity> data,int isFrom,String subjectName,boolean isBuy) {
        super(data);
        this.isFrom = isFrom; //是本页(往年真题,章节练习)
        this.subjectName = subjectName;
        this.isBuy = isBuy;

        // Each view type gets its own row layout; both must be registered before rows are created.
        addItemType(TYPE_LEVEL_0, R.layout.item_tree_list_level0);
        addItemType(TYPE_LEVEL_1, R.layout.item_tree_list_level1);

    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0 :
                final TreeListLevel0Bean level0Bean = (TreeListLevel0Bean) item;
                // A group without an exam name falls back to the subject name passed in by the
                // activity.
                if(TextUtils.isEmpty(level0Bean.getExamName())){
                    holder.setText(R.id.tv_item_tree_list_level0_name, subjectName) ;
                }else{
                    holder.setText(R.id.tv_item_tree_list_level0_name, level0Bean.getExamName()) ;
                }
                holder.setText(R.id.tv_item_tree_list_level0_count, level0Bean.getPagerCount()+"套") ;
                // The arrow points down while the group is expanded.
                holder.setImageResource(R.id.iv_item_tree_list_level0_back, level0Bean.isExpanded() ? R.drawable.ic_arrow_down_gray : R.drawable.overyears_item_back);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time because expanding or collapsing groups
                        // above shifts rows after they were bound.
                        int pos = holder.getAdapterPosition() ;
                        if(level0Bean.isExpanded()){
                            collapse(pos) ;
                        }else{
                            expand(pos) ;
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1 :
                final TreeListLevel1Bean level1Bean = (TreeListLevel1Bean) item;
                holder.setText(R.id.tv_item_tree_list_level1_name, level1Bean.getPaperName()) ;
                int operateStatus = level1Bean.getOperateStatus() ; //操作状态:  0：开始答题 1：自动续做 2：交卷 3：重做
                // Unknown status values look the same as status 0.
                switch (operateStatus){
                    case 0:
                        holder.setText(R.id.tv_item_tree_list_level1_name_status, R.string.start) ;
                        holder.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.item_start_purple);
                        break;
                    case 1:
                        holder.setText(R.id.tv_item_tree_list_level1_name_status, R.string.continue_question) ;
                        holder.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.item_continue);
                        break;
                    case 2:
                        holder.setText(R.id.tv_item_tree_list_level1_name_status, R.string.jiaojuan) ;
                        holder.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.item_continue);
                        break;
                    case 3:
                        holder.setText(R.id.tv_item_tree_list_level1_name_status, R.string.redo) ;
                        holder.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.item_continue);
                        break;
                    default:
                        holder.setText(R.id.tv_item_tree_list_level1_name_status, R.string.start) ;
                        holder.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.item_start_purple);
                        break;
                }

                //开始答题
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A negative position means the row is no longer in the adapter, so the
                        // tap is ignored.
                        int pos = holder.getAdapterPosition() ;
                        if(pos < 0){
                            return;
                        }
                        // The paper id comes from the item at the current position, while the
                        // status comes from the bean captured when the row was bound.
                        TreeListLevel1Bean childBean = (TreeListLevel1Bean) getData().get(pos);
                        if(childBean==null){
                            return;
                        }

                        int operateStatus = level1Bean.getOperateStatus();

                        //是否登录下
                        boolean isLogin = TGConfig.getIsLogin();
                        // Without a login no paper action runs; only a toast is shown.
                        if (!isLogin) {
                            ToastUtil.showShortToastCenter(mContext, "\u672c\u529f\u80fd\u4ec5\u5bf9\u6b63\u5f0f\u5b66\u5458\u5f00\u653e\uff0c\u8bf7\u60a8\u5148\u624b\u673a\u767b\u5f55\u54e6\uff5e");
                            return;
                        }

                        // Status 2 submits through the listener, and 0, 1 and 3 open the exam
                        // screen with that status. Any other value does nothing here, even though
                        // the row shows the start button.
                        switch (operateStatus){
                            case 2:
                                //交卷
                                if(listener!=null){
                                    // Without a listener the submit tap is dropped; the paper id
                                    // is sent as a string.
                                    listener.onRequestCommitPaper(childBean.getPaperId()+"");
                                }
                                break;
                            case 0:
                            case 1:
                            case 3:
                                //0：开始答题 1：自动续做 2：交卷 3：重做
                                TiKuKaoShiActivity.start(mContext, "moni_linian", childBean.getPaperId(), operateStatus);
                                break;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public interface OnRequestCommitPaperListener{
        //交卷
        void onRequestCommitPaper(String id);
    }
    private OnRequestCommitPaperListener listener;

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void setOnRequestComiitPaperListener(OnRequestCommitPaperListener listener){
        this.listener = listener;
    }
}
