// Stand-in for zhy base-rvadapter 3.x ItemViewDelegate: the layout and binding of one kind of row.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
