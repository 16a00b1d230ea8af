/*
 * Binds each EmailProvider to a list_item_available_email_provider row, showing its title,
 * subtitle and icon. A tap on a row's container is passed to the OnItemClick listener along with
 * the provider and its position.
 */
package info.myapp.allemailaccess.aftercall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.myapp.allemailaccess.R;
import info.myapp.allemailaccess.lists.EmailProviderList;
import info.myapp.allemailaccess.model.EmailProvider;

public class DialogRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private EmailProviderList providers;
    private OnItemClick listener;

    public DialogRecyclerAdapter(EmailProviderList providers, OnItemClick listener) {
        this.providers = providers;
        this.listener = listener;
    }

    /**
     * A null listener makes taps do nothing.
     */
    private void dispatchItemClick(EmailProvider emailProvider, int position, View view) {
        if(listener != null) {
            listener.onItemClick(emailProvider, position);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_available_email_provider,
                parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        EmailProvider emailProvider = providers.get(position);

        itemViewHolder.titleView.setText(emailProvider.getTitle());
        itemViewHolder.subtitleView.setText(emailProvider.getSubtitle());
        itemViewHolder.iconView.setImageResource(emailProvider.getIconResId());

        // The lambda captures the provider and position from this bind; binding the row again
        // replaces the listener.
        itemViewHolder.containerLayout.setOnClickListener(v -> dispatchItemClick(emailProvider, position, v));

    }

    @Override
    public int getItemCount() {
        // The row count always matches the provider list, so get(position) in onBindViewHolder
        // stays in range.
        return providers.size();
    }

    /**
     * Looks up each row's child views once per inflated row, so binding needs no further
     * findViewById calls.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, subtitleView;
        ImageView iconView, imageView;
        CheckBox checkBox;
        LinearLayout containerLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            iconView = itemView.findViewById(R.id.icon);
            containerLayout = itemView.findViewById(R.id.container);
            imageView = itemView.findViewById(R.id.add_email_image);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Callback for a tapped row, given the bound provider and its adapter position.
     */
    public interface OnItemClick {
        void onItemClick(EmailProvider emailProvider, int position);
    }
}
