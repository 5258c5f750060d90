package com.rockerhieu.rvadapter.endless;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for com.rockerhieu.rvadapter.endless.EndlessRecyclerViewAdapter (rv-adapter-endless):
 * shows the rows of the adapter it wraps and, while more data may come, one loading row (layout
 * item_loading) after them. Each time the loading row is bound the listener is asked for more,
 * just after the current layout pass. onDataReady(false) takes the loading row away;
 * onDataReady(true) and restartAppending() bring it back. Changes the wrapped adapter announces
 * are passed on, at the same positions.
 */
public class EndlessRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Kept apart from the view types of the wrapped adapters (small numbers around zero).
     */
    private static final int TYPE_LOADING = Integer.MIN_VALUE;

    private final Context context;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
    private final RequestToLoadMoreListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean keepAppending = true;

    @SuppressWarnings("unchecked")
    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> wrapped,
                                      RequestToLoadMoreListener listener) {
        this.context = context;
        this.wrapped = (RecyclerView.Adapter<RecyclerView.ViewHolder>) wrapped;
        this.listener = listener;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView only announces moves of one row.
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /**
     * dataPending true: more data may come, so the loading row is shown; false: it is taken away.
     */
    public void onDataReady(boolean dataPending) {
        setAppending(dataPending);
    }

    /**
     * Shows the loading row again, e.g. after the list was reloaded from its first page.
     */
    public void restartAppending() {
        setAppending(true);
    }

    private void setAppending(boolean appending) {
        if (keepAppending == appending) {
            return;
        }
        keepAppending = appending;
        int loadingPosition = wrapped.getItemCount();
        if (appending) {
            notifyItemInserted(loadingPosition);
        } else {
            notifyItemRemoved(loadingPosition);
        }
    }

    private boolean isLoadingPosition(int position) {
        return keepAppending && position == wrapped.getItemCount();
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + (keepAppending ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingPosition(position) ? TYPE_LOADING : wrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            View loadingView = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new RecyclerView.ViewHolder(loadingView) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadingPosition(position)) {
            // Posted, so the listener may change the data while no layout is running.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (keepAppending) {
                        listener.onLoadMoreRequested();
                    }
                }
            });
        } else {
            wrapped.onBindViewHolder(holder, position);
        }
    }
}
