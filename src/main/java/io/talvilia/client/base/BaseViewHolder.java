/*
 * RecyclerView view holder that keeps its item view and one bound model of type T.
 */
package io.talvilia.client.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected View mView;
    /**
     * Stays null until setModel or updateModel is called; nothing in this class fills it in.
     */
    protected T mModel;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }

    public View getView() {
        return mView;
    }

    public T getModel() {
        return mModel;
    }

    public void setModel(T mModel) {
        this.mModel = mModel;
    }

    /**
     * Only stores the model here; subclasses can override it to also refresh the view from the new
     * model.
     */
    public void updateModel(T model) {
        setModel(model);
    }
}
