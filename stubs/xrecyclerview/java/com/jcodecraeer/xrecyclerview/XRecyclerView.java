// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView with a pull-to-refresh header row at position 0 and a load-more footer row.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private LoadingListener mLoadingListener;

    private LinearLayout mRefreshHeader;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;
    private int mHeaderHeight;
    private int mRefreshHeight;

    private LinearLayout mFootView;

    private Adapter mInnerAdapter;
    private WrapAdapter mWrapAdapter;
    private float mLastY = -1;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                mWrapAdapter.notifyItemMoved(fromPosition + 1 + i, toPosition + 1 + i);
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);

        mRefreshHeader = new LinearLayout(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(View.GONE);
        mRefreshHeader.addView(mHeaderProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        mHeaderText = new TextView(context);
        mHeaderText.setText("下拉刷新");
        mRefreshHeader.addView(mHeaderText);

        mFootView = new LinearLayout(context);
        mFootView.setGravity(Gravity.CENTER);
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar footProgress = new ProgressBar(context);
        footProgress.setVisibility(View.GONE);
        mFootView.addView(footProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        TextView footText = new TextView(context);
        footText.setText("正在加载...");
        footText.setVisibility(View.GONE);
        mFootView.addView(footText);
    }

    /** The header and footer always show a plain ProgressBar, so the style is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The header and footer always show a plain ProgressBar, so the style is not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** With load-more off, the footer row is dropped. */
    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** Ends a refresh: the header closes. */
    public void refreshComplete() {
        isRefreshing = false;
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderText.setText("下拉刷新");
        // The header snaps shut at once in this stub, whereas XRecyclerView animates its refresh
        // header closed.
        setHeaderHeight(0);
    }

    /** Ends a load-more: the footer empties. */
    public void loadMoreComplete() {
        isLoadingData = false;
        setFooterVisible(false);
    }

    /**
     * The adapter is shown behind the header row, so its rows sit at adapter positions 1..n. Its
     * notifications are passed on shifted by one.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mInnerAdapter = adapter;
        mWrapAdapter = new WrapAdapter();
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a LinearLayoutManager, or a GridLayoutManager as its subclass, can start a
        // load-more in this stub; XRecyclerView also handles a StaggeredGridLayoutManager.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled
                || isLoadingData || isRefreshing || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // the last row of the adapter's own (the one before the footer) is on screen
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
            isLoadingData = true;
            setFooterVisible(true);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (pullRefreshEnabled && !isRefreshing && mRefreshHeader.getParent() != null) {
                    // the header opens at half the finger's travel
                    int height = Math.max(0, mHeaderHeight + (int) (deltaY / 2));
                    // The header follows half the finger's travel in this stub, while
                    // XRecyclerView divides the drag by three.
                    if (height > 0 || mHeaderHeight > 0) {
                        setHeaderHeight(height);
                        mHeaderText.setText(height >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (pullRefreshEnabled && !isRefreshing && mHeaderHeight > 0) {
                    if (mHeaderHeight >= mRefreshHeight && mLoadingListener != null) {
                        isRefreshing = true;
                        setHeaderHeight(mRefreshHeight);
                        mHeaderProgress.setVisibility(View.VISIBLE);
                        mHeaderText.setText("正在刷新...");
                        mLoadingListener.onRefresh();
                    } else {
                        // A release short of the refresh height closes the header at once here,
                        // where XRecyclerView animates it back.
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = height;
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        lp.height = height;
        mRefreshHeader.setLayoutParams(lp);
    }

    private void setFooterVisible(boolean visible) {
        for (int i = 0; i < mFootView.getChildCount(); i++) {
            mFootView.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Header row, the adapter's rows, then the footer row while load-more is on. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return 1 + mInnerAdapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (loadingMoreEnabled && position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return mInnerAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(detached(mRefreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(detached(mFootView));
            }
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }

        /** Calls onBindViewHolder, not bindViewHolder, so the holder's adapter position counts the header. */
        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = holder.getItemViewType();
            if (type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER) {
                return;
            }
            mInnerAdapter.onBindViewHolder(holder, position - 1);
        }

        private View detached(View view) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}
