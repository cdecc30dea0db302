/*
 * Lists the messages held by the MessageDatabase singleton in a RecyclerView and keeps that list,
 * the database and the rows in step. Each change writes to the database, then updates the
 * in-memory list, then notifies the rows, and tells the optional count listener when the list
 * turns empty or filled. A row shows title, time, read styling and an optional icon; tapping it
 * marks it read once, then opens a video dialog, the detail activity or a detail dialog depending
 * on the deep link and body.
 */
package com.dalrezo.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private final String TAG = MessageAdapter.class.getSimpleName();
    private Context context;
    private List<Message> messages;
    /**
     * May be null, in which case icons are not loaded.
     */
    private MessageImageLoader imageLoader;
    private OnNumberItemChangedListener onNumberItemChangedListener;
    /**
     * Set by deleteItem to the last removed message and its former index.
     */
    private Message recentDeletedItem;
    private int recentDeletedPosition;

    public void setOnNumberItemChangedListener(OnNumberItemChangedListener onNumberItemChangedListener) {
        this.onNumberItemChangedListener = onNumberItemChangedListener;
    }

    MessageAdapter(Context context) {
        this.context = context;
        // Loaded once here; later database changes show only after refresh().
        messages = MessageDatabase.getInstance().getAllMessage();
        imageLoader = MessageCenter.get(this.context).getImageLoader();
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Util.getLayout(context, "mes_center_item_message"), parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        holder.bindView(position);
    }

    void refresh() {
        // Reloads the whole list from the database and redraws every row; with no listener set it
        // stops there.
        this.messages = MessageDatabase.getInstance().getAllMessage();
        notifyDataSetChanged();

        if (onNumberItemChangedListener == null) {
            return;
        }

        // A null and an empty reload both count as empty.
        if (messages == null || messages.isEmpty()) {
            onNumberItemChangedListener.empty();
        } else {
            onNumberItemChangedListener.fill();
        }
    }

    void markAllAsRead() {
        // Each message is saved separately, then one notify redraws all rows.
        for (Message message : messages) {
            message.setRead(true);
            MessageDatabase.getInstance().updateStatusRead(message);
        }
        notifyDataSetChanged();
    }

    void deleteAll() {
        // The database is cleared first, then the in-memory list, so both agree before the rows
        // redraw.
        MessageDatabase.getInstance().deleteAllMessage();
        messages.clear();
        notifyDataSetChanged();

        if (onNumberItemChangedListener != null) {
            onNumberItemChangedListener.empty();
        }
    }

    /**
     * position must lie in 0..size-1 or List.get throws. Example: with three messages, deleting
     * index 1 leaves two and sends no callback; deleting the last remaining one sends empty().
     */
    void deleteItem(int position, View parentView) {
        // Data
        recentDeletedItem = messages.get(position);
        recentDeletedPosition = position;

        // Delete
        MessageDatabase.getInstance().deleteMessage(recentDeletedItem);
        messages.remove(position);
        // Animates just the removed row instead of redrawing the whole list.
        notifyItemRemoved(position);

        if (onNumberItemChangedListener == null) {
            return;
        }

        if (messages.isEmpty()) {
            onNumberItemChangedListener.empty();
        }
    }

    private void undoDelete() {
        int id = MessageDatabase.getInstance().addMessage(recentDeletedItem);
        recentDeletedItem.setId(id);
        messages.add(recentDeletedPosition, recentDeletedItem);
        notifyItemInserted(recentDeletedPosition);

        if (onNumberItemChangedListener != null) {
            onNumberItemChangedListener.fill();
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvLabel;

        MessageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvTitle = itemView.findViewById(Util.getViewId(context, "mes_center_item_tv_title"));
            tvTime = itemView.findViewById(Util.getViewId(context, "mes_center_item_tv_time"));
            ivIcon = itemView.findViewById(Util.getViewId(context, "mes_center_item_iv_ikon"));
            tvLabel = itemView.findViewById(Util.getViewId(context, "mes_center_item_tv_label"));
        }

        private void bindView(int position) {
            Message message = messages.get(position);
            boolean isRead = message.isRead();

            tvLabel.setVisibility(message.isShowLabel() ? View.VISIBLE : View.GONE);
            tvTitle.setText(message.getTitle());
            tvTitle.setTextColor(Color.parseColor("#585959"));
            // Unread rows show a bold title and time, and the time also takes the darker color.
            tvTitle.setTypeface(isRead ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);

            // Day first with a 12-hour clock and AM/PM marker in the device locale; a new
            // formatter is built on every bind.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
            tvTime.setText(simpleDateFormat.format(new Date(message.getTime())));
            tvTime.setTypeface(isRead ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            tvTime.setTextColor(Color.parseColor(isRead ? "#A3A3A3" : "#585959"));

            // Skipped when the message has no icon URL or no image loader is configured.
            if (!TextUtils.isEmpty(message.getIcon()) && imageLoader != null) {
                imageLoader.inflateIcon(ivIcon, message.getIcon());
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first open marks the row read, saves it, redraws it and reports the
                    // first-opened event; later taps go straight to the content.
                    if (!message.isRead()) {
                        message.setRead(true);
                        MessageDatabase.getInstance().updateStatusRead(message);
                        // Read at click time, as deletions may have moved the row since binding;
                        // NO_POSITION means the row is being removed, so nothing is redrawn.
                        int currentPosition = getAdapterPosition();
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(currentPosition);
                        }

                        MessageAnalytics analytics = MessageCenter.get(context).getMessageAnalytics();
                        if (analytics != null) {
                            analytics.trackMessageFirstOpened("MSC_FIRST_OPENED");
                        }
                    }

                    String deepLink = message.getDeepLink();
                    // A YouTube deep link takes precedence over the body and opens the video
                    // dialog.
                    if (!TextUtils.isEmpty(deepLink) && Util.isYoutubeLink(deepLink)) {
                        MessageVideoDialog dialog = new MessageVideoDialog(context, message);
                        dialog.show();
                    } else {
                        try {
                            // The URL constructor serves as a test: a body that parses opens the
                            // detail activity with title and id, while plain text such as hello
                            // has no protocol, throws MalformedURLException and opens the detail
                            // dialog.
                            new URL(message.getBody());
                            Intent intent = new Intent(context, MessageDetailActivity.class);
                            intent.putExtra("mes_center_title", message.getTitle());
                            intent.putExtra("mes_center_id", message.getId());
                            context.startActivity(intent);
                        } catch (MalformedURLException e) {
                            MessageDetailDialog dialog = new MessageDetailDialog(context, message);
                            dialog.show();
                        }
                    }
                }
            };
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Lets the host react when the list becomes empty or holds items again.
     */
    interface OnNumberItemChangedListener {
        void empty();
        void fill();
    }
}
