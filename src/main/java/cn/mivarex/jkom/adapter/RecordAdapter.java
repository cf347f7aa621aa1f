/*
 * RecyclerView adapter over SingleRecord entries, with each row a TextView showing the kind label,
 * creation time and value. setList swaps the whole list and redraws, and a tap reports the row's
 * current position to the optional listener. A null list shows no rows.
 */
package cn.mivarex.jkom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.entity.SingleRecord;
import cn.mivarex.jkom.util.DateUtils;

import java.util.List;

/**
 * The measurement records, a row each with the record's kind, time and headline value; a tap
 * reports its position.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

    public interface OnItemClickListen {
        void onItemClick(View view, int position);
    }

    /**
     * Indexed by SingleRecord.getType, so a type must be 0 (body), 1 (ECG) or 2 (balance).
     */
    private static final int[] KINDS = {R.string.test_item_body, R.string.test_item_ecg, R.string.test_item_balance};

    private final Context context;
    private List<SingleRecord> list;
    /**
     * Optional; when null, taps do nothing.
     */
    private OnItemClickListen listener;

    public RecordAdapter(Context context, List<SingleRecord> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<SingleRecord> list) {
        this.list = list;
        // A full refresh with no diff, so replacing the list rebinds every visible row.
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(32, 32, 32, 32);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SingleRecord record = list.get(position);
        // A type-1 record shows the ECG label, then its time as yyyy-MM-dd HH:mm, then its value,
        // each part separated by two spaces.
        holder.text.setText(context.getString(KINDS[record.getType()]) + "  " + DateUtils.formatDate(record.getCreateTime(), "yyyy-MM-dd HH:mm")
                + "  " + record.getValue());
        holder.text.setOnClickListener(v -> {
            // The position is read at tap time, so rows shifted by setList report where they are
            // now.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be built with a null list and filled later through
        // setList.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
