/*
 * Binds a list of TemplateBean cards into a RecyclerView. Each card shows a VIP badge, a category
 * title and icon, content text, an image, a forward count and three avatar icons. TemplateLoader
 * supplies the image size and the avatar ids, Glide loads the image, and a stored preference adds
 * to the forward count. Share clicks go to the OnTemplateShareListener given to the constructor.
 * An image click opens DialogUtils.showPreview. updateTemplates swaps in a new list and rebinds
 * every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.TemplateBean;

import app.ads.AppUtils;
import app.ads.DialogUtils;
import app.ads.TemplateLoader;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TemplateBean> templates;
    /**
     * Called on every share click with no null check, so it must be non-null before a share button
     * is tapped.
     */
    private OnTemplateShareListener listener;
    /**
     * Each callback receives the bound TemplateBean. The adapter does no sharing of its own.
     */
    public interface OnTemplateShareListener {
        void onShareToFriend(TemplateBean template);
        void onShareToCircle(TemplateBean template);
    }

    public TemplateAdapter(Context context, List<TemplateBean> templates,OnTemplateShareListener listener) {
        this.context = context;
        this.templates = templates;
        this.listener = listener;
    }

    /**
     * Keeps the given list reference, so later changes to that list show up at the next rebind.
     */
    public void updateTemplates(List<TemplateBean> templates) {
        this.templates = templates;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list throws NullPointerException here.
        return templates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The badge is hidden for pro users and for any template whose vip value is not exactly
        // "true". For example, "TRUE" hides it, and a null value throws. Both branches set
        // visibility because a recycled holder keeps its earlier state. INVISIBLE keeps the
        // badge's space, so the layout does not shift.
        if (AppUtils.isProUser() || !templates.get(position).getVip().equals("true")){
            ((TemplateViewHolder)holder).getVipLayout().setVisibility(View.INVISIBLE);
        }else {
            ((TemplateViewHolder)holder).getVipLayout().setVisibility(View.VISIBLE);
        }
        TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        viewHolder.getTitleText().setText(templates.get(position).getClasses());
        viewHolder.getTitleIcon().setImageResource(getTitleIcon(templates.get(position).getClasses()));
        viewHolder.getContentText().setText(templates.get(position).getContent());

        // fitSize returns the width at index 0 and the height at index 1. The image view is
        // resized before Glide loads into it, so the view has its final size while the image
        // loads.
        int[] size = TemplateLoader.fitSize(templates.get(position).getWidth(), templates.get(position).getHeight());

        ViewGroup.LayoutParams layoutParams = viewHolder.getSrcImage().getLayoutParams();
        layoutParams.width = size[0];
        layoutParams.height = size[1];
        viewHolder.getSrcImage().setLayoutParams(layoutParams);

        Glide.with(context)
                .load(templates.get(position).getSrc())
                .into(viewHolder.getSrcImage());

        // Adds the stored "addPeopleNum" preference (0 when unset) to the template's own count.
        // For example, a preference of 3 and a count of 120 give "··· 123人转发".
        int peopleNum = PreferenceUtil.getInt("addPeopleNum", 0) + templates.get(position).getPeopleNum();
        viewHolder.getPeopleNumText().setText("··· " + peopleNum + "人转发");

        // The returned array must have at least three ids, one for each avatar view.
        int[] iconArr = TemplateLoader.resolveIconIds(context, templates.get(position).getNameId());
        viewHolder.getPeopleOneIcon().setImageResource(iconArr[0]);
        viewHolder.getPeopleTwoIcon().setImageResource(iconArr[1]);
        viewHolder.getPeopleThreeIcon().setImageResource(iconArr[2]);

        // Listeners capture position at bind time. updateTemplates rebinds all rows, so the
        // captured positions stay current after the list is replaced.
        viewHolder.getFriendLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareToFriend(templates.get(position));
            }
        });

        viewHolder.getFriendCircleLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareToCircle(templates.get(position));
            }
        });

        viewHolder.getSrcImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showPreview(context,templates.get(position).getSrc());

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with parent for layout params but does not attach, because RecyclerView
        // attaches the row itself.
        return new TemplateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template,parent,false));
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout vipLayout;
        private TextView titleText;
        private ConstraintLayout friendLayout,friendCircleLayout;
        private ImageView titleIcon;
        private TextView contentText;
        private ImageView srcImage;
        private TextView peopleNumText;
        private ImageView peopleOneIcon, peopleTwoIcon, peopleThreeIcon;
        /**
         * Looks up every card view once. The getters below then return these cached views on each
         * bind.
         */
        public TemplateViewHolder(View itemView) {
            super(itemView);
            vipLayout = itemView.findViewById(R.id.cl_vip);
            titleText = itemView.findViewById(R.id.tv_title);
            titleIcon = itemView.findViewById(R.id.iv_title);
            contentText = itemView.findViewById(R.id.tv_content);
            friendLayout = itemView.findViewById(R.id.cl_friend);
            friendCircleLayout = itemView.findViewById(R.id.cl_friend_circle);
            srcImage = itemView.findViewById(R.id.iv_src);


            peopleNumText = itemView.findViewById(R.id.tv_people_num);
            peopleOneIcon = itemView.findViewById(R.id.iv_people_one);
            peopleTwoIcon = itemView.findViewById(R.id.iv_people_two);
            peopleThreeIcon = itemView.findViewById(R.id.iv_people_three);


        }

        public ConstraintLayout getVipLayout() {
            return vipLayout;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public ConstraintLayout getFriendLayout() {
            return friendLayout;
        }

        public ConstraintLayout getFriendCircleLayout() {
            return friendCircleLayout;
        }

        public ImageView getTitleIcon() {
            return titleIcon;
        }

        public TextView getContentText() {
            return contentText;
        }

        public ImageView getSrcImage() {
            return srcImage;
        }

        public TextView getPeopleNumText() {
            return peopleNumText;
        }

        public ImageView getPeopleOneIcon() {
            return peopleOneIcon;
        }

        public ImageView getPeopleTwoIcon() {
            return peopleTwoIcon;
        }

        public ImageView getPeopleThreeIcon() {
            return peopleThreeIcon;
        }
    }

    /*分类对应图标*/
    public final int getTitleIcon(String classes) {
        // Switches on the category string. Any category not listed, including an empty string,
        // falls back to icon_title_1. A null category throws NullPointerException, as a Java
        // switch on a null String does.
        switch (classes) {
            case "生活百科":
                return R.mipmap.icon_title_2;
            case "生财":
                return R.mipmap.icon_title_3;
            case "二十四节气":
                return R.mipmap.icon_title_4;
            case "励志正能量":
                return R.mipmap.icon_title_5;
            case "节日祝福":
                return R.mipmap.icon_title_6;
            default:
                return R.mipmap.icon_title_1;
        }
    }
}
