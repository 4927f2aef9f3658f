/*
 * Renders each SelectLable group as a title above a FlowTagLayout of its tags, and forwards tag
 * taps to the listener given at construction. A fresh OrgTeamTagAdapter in choosable mode draws
 * the tags from the group's own TagBean objects. Flags that the listener changes therefore appear
 * once this adapter is notified and rebinds.
 */
package io.talvilia.client.module.myTeam.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.bean.SelectLable;
import io.talvilia.client.bean.TagBean;
import io.talvilia.client.callback.TagItemClickListener;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.view.flowTag.FlowTagLayout;

import java.util.List;

public class SelectLabelAdapter extends BaseAdapter{
    private Activity activity;
    private List<SelectLable> lableList;
    TagItemClickListener tagAdapterInterface;
    /**
     * Reused across getView calls; it only refers to the row being bound at that moment.
     */
    private ViewHolder viewHolser;

    public  SelectLabelAdapter(Activity activity, List<SelectLable> datas,TagItemClickListener tagItemClickListener){
        this.activity=activity;
        this.lableList=datas;
        this.tagAdapterInterface = tagItemClickListener;
    }

    @Override
    public int getCount() {

        // A null group list counts as empty.
        return lableList==null?0:lableList.size();
    }

    @Override
    public SelectLable getItem(int position) {
        return lableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            viewHolser=new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_lable,parent,false);
            viewHolser.tvTagTitle=(TextView)convertView.findViewById(R.id.tv_tag_title);
            viewHolser.ftlTag=(FlowTagLayout)convertView.findViewById(R.id.ftl_tag);
            convertView.setTag(viewHolser);
        }else{
            viewHolser=(ViewHolder)convertView.getTag();
        }
        SelectLable selectLable=getItem(position);
        if(selectLable!=null){
            TextUtilTalvilia.setText(viewHolser.tvTagTitle,selectLable.getTagTitle());
            List<TagBean> tagBeenList= selectLable.getTagBean();
            // A group with no tags clears whatever the recycled flow layout showed before.
            if(tagBeenList!=null&&tagBeenList.size()>0){
                // A new tag adapter per bind, rather than one kept in the holder, keeps a recycled
                // row from showing the tags of the group it held before.
                OrgTeamTagAdapter tagAdapter=new OrgTeamTagAdapter(activity, true, new TagItemClickListener() {
                    @Override
                    public void onTagItemClicked(TagBean tagBean) {
                        if(tagAdapterInterface!=null){
                            tagAdapterInterface.onTagItemClicked(tagBean);
                        }
                    }
                });
                viewHolser.ftlTag.setTagCheckedMode(2);
                viewHolser.ftlTag.setAdapter(tagAdapter);
                // Items are added after setAdapter; onlyAddAll then calls notifyDataSetChanged on
                // the attached adapter.
                tagAdapter.onlyAddAll(tagBeenList);
            }else{
                viewHolser.ftlTag.removeAllViews();
            }
        }
        return convertView;
    }

    class ViewHolder{
        private TextView tvTagTitle;
        private FlowTagLayout ftlTag;

    }

}
