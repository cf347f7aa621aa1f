/*
 * RecyclerView adapter over a list of UserInfo members, with each row a padded TextView showing
 * the nickname. A tap saves that member through SPUtils.saveUserInfo and then calls the optional
 * listener with the position.
 */
package cn.mivarex.jkom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.util.SPUtils;

import java.util.List;

/**
 * The family members to switch to, a row each; a pick makes the member the current tester before
 * the listener hears of it.
 */
public class HomeMembersAdapter extends RecyclerView.Adapter<HomeMembersAdapter.ViewHolder> {

    public interface OnItemClickListen {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<UserInfo> members;
    /**
     * Optional; when null, taps only save the member.
     */
    private OnItemClickListen listener;

    public HomeMembersAdapter(Context context, List<UserInfo> members) {
        this.context = context;
        this.members = members;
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
        holder.text.setText(members.get(position).getNickName());
        holder.text.setOnClickListener(v -> {
            // The holder's current position is read at click time, because the position passed to
            // onBindViewHolder can go stale after rows move.
            int picked = holder.getAdapterPosition();
            // Saving before notifying means the listener already finds the picked member in
            // SPUtils.
            SPUtils.saveUserInfo(members.get(picked));
            if (listener != null) listener.onItemClick(v, picked);
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
