/*
 * Shows up to five saved SaveData entries as a RecyclerView list, in the reverse of the order they
 * are given. Tapping a row or its text sends the entry's name to PinyinIME.commitText. Tapping the
 * close button deletes every stored record with that name through LitePal, then reloads all
 * records, reverses them and redraws. The constructor and updateItems reverse the caller's list in
 * place, so the caller sees the new order too.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.pinyinime.PinyinIME;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept in reversed order. A null list is stored as given, and getItemCount then throws
     * NullPointerException.
     */
    private List<SaveData> items;
    private Context context;
    public HistoryAdapter(Context context, List<SaveData> items) {
        if (items!=null){
            if (items.size()>0){
                // Collections.reverse changes the passed list itself: a caller's [a, b, c] becomes
                // [c, b, a]. Reversing an empty list would do nothing, so the size check only
                // skips a no-op.
                Collections.reverse(items);
            }
        }
        this.context = context;
        this.items = items;
    }

    /**
     * Reverses the new list the same way as the constructor, then notifyDataSetChanged rebinds
     * every visible row.
     */
    public void updateItems(List<SaveData> items){
        if (items!=null){
            if (items.size()>0){
                Collections.reverse(items);
            }
        }
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the list at five rows. For example, if the original list holds a to h, reversing
        // gives h to a, and positions 0 to 4 show h, g, f, e, d.
        if (items.size()>5){
            return 5;
        }else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HistoryViewHolder.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        // Each listener reads the position captured at bind time. After a deletion,
        // notifyDataSetChanged rebinds every row, which refreshes these captured positions.
        viewHolder.getContentText().setText(items.get(position).getName());
        // The row and its text both pass the entry name to PinyinIME.commitText. The context must be
        // a PinyinIME, or the cast throws.
        viewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PinyinIME)context).commitText(items.get(position).getName(),false);
            }
        });

        viewHolder.getContentText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("asf13a1f3as1f","1");
                ((PinyinIME)context).commitText(items.get(position).getName(),false);
            }
        });

        viewHolder.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "name = ?" condition removes every stored row with this name, so duplicate
                // entries vanish together.
                LitePal.deleteAll(SaveData.class,"name = ?", items.get(position).getName());

                // Rebuilds from the database instead of removing one list element. Reversing
                // restores the same order the constructor produces.
                List<SaveData> saveData = LitePal.findAll(SaveData.class);
                Collections.reverse(saveData);
                items = saveData;
                HistoryAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gd,parent,false);
        return new HistoryViewHolder(view);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout itemLayout;
        private TextView contentText;
        private ImageView closeButton;
        private ScrollView scrollView;

        /**
         * Views are looked up once per holder, so each rebind reuses them without calling
         * findViewById again.
         */
        public HistoryViewHolder(View view) {
            super(view);

            itemLayout = view.findViewById(R.id.cl_home_top_item);
            contentText = view.findViewById(R.id.tv_context_history);
            closeButton = view.findViewById(R.id.iv_history_close);
            scrollView = view.findViewById(R.id.sv_sz);
        }

        public TextView getContentText() {
            return contentText;
        }

        public ConstraintLayout getItemLayout() {
            return itemLayout;
        }

        public ImageView getCloseButton() {
            return closeButton;
        }
    }
}
