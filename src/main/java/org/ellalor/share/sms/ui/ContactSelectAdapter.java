package org.ellalor.share.sms.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.ellalor.share.R;
import org.ellalor.share.data.model.ContactItem;

/**
 * The contacts under a row for each index letter; a tap on a contact selects or unselects it.
 */
class ContactSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LABEL = 0;
    private static final int TYPE_CONTACT = 1;

    /** Rows: a String for a letter, a ContactItem for a contact. */
    private final List<Object> rows = new ArrayList<>();
    private final Set<ContactItem> selected = new HashSet<>();

    void setContacts(List<ContactItem> contacts) {
        rows.clear();
        selected.clear();
        String label = null;
        for (ContactItem item : contacts) {
            if (!item.indexLabel.equals(label)) {
                label = item.indexLabel;
                rows.add(label);
            }
            rows.add(item);
        }
    }

    /** The selected contacts, in list order. */
    List<ContactItem> getSelectedContacts() {
        List<ContactItem> out = new ArrayList<>();
        for (Object row : rows) {
            if (row instanceof ContactItem && selected.contains(row)) {
                out.add((ContactItem) row);
            }
        }
        return out;
    }

    int positionOf(String label) {
        return rows.indexOf(label);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_LABEL : TYPE_CONTACT;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LABEL) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_sms_pinyin_item, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_sms_contact_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView.findViewById(R.id.sms_index_label)).setText((String) row);
            return;
        }
        final ContactItem item = (ContactItem) row;
        ((TextView) holder.itemView.findViewById(R.id.contact_name)).setText(item.name);
        ((TextView) holder.itemView.findViewById(R.id.contact_info)).setText(item.phoneNumber);
        final CheckBox check = (CheckBox) holder.itemView.findViewById(R.id.checkbox);
        check.setChecked(selected.contains(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.remove(item)) {
                    selected.add(item);
                }
                check.setChecked(selected.contains(item));
            }
        });
    }
}
