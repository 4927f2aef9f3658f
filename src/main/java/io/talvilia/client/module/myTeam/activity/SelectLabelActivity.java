/*
 * Lets the user pick skill tags from a grouped catalog and returns the picked tags to the caller.
 * onCreate builds the catalog and reads the earlier picks from the intent extra "tags". It marks
 * the catalog tags whose content matches those picks as chosen, then shows the groups in a list
 * under a header that counts the picks. Each tag tap arrives through onTagItemClicked, which
 * toggles the catalog tag, keeps selectedTag in step with it and redraws. The save action in the
 * title bar sends selectedTag back under "tags" with RESULT_OK and closes the screen.
 */
package io.talvilia.client.module.myTeam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.LabelCatalog;
import io.talvilia.client.bean.SelectLable;
import io.talvilia.client.bean.TagBean;
import io.talvilia.client.callback.TagItemClickListener;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.module.myTeam.adapter.SelectLabelAdapter;
import io.talvilia.client.util.Tips;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectLabelActivity extends BaseCompatActivity implements TagItemClickListener{
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.lv_tag)
    ListView lv_tag;

    private List<SelectLable> selectLableList;
    /**
     * Upper bound on selectedTag: once the list holds this many entries, onTagItemClicked refuses
     * further picks, though deselecting still works.
     */
    private int maxSelectCounts = 20; // 技能标签最多选20个
    private int selectedNumber = 0;
    private TextView selectedSkills;
    private SelectLabelAdapter adapter;

    /**
     * Picked tags, matched against the catalog by content only; it starts as the intent's list and
     * is the list the save action sends back.
     */
    private List<TagBean> selectedTag; // 选中的标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife bind
        setContentView(R.layout.activity_select_label);
        // Binding has to follow setContentView so the toolbar and lv_tag fields are found in the
        // inflated layout.
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "", "",CustomerApplication.getAppString(R.string.save));
        selectLableList = LabelCatalog.buildTagLabels();
        // initHeader has to run before getIntentData, because updateSelectedNumber writes to the
        // header's selectedSkills view, which stays null until the header is inflated.
        initHeader();
        getIntentData();
        // Chosen flags are set on the catalog before the adapter is built, so the first draw
        // already shows the incoming picks.
        setSelectTags2selectLableList();
        refreshAdapter();
    }

    /**
     * 获取选中的标签
     */
    private void getIntentData() {
        // A missing extra yields null, which is replaced by an empty list so that later size
        // checks and adds work.
        selectedTag = (List<TagBean>) getIntent().getSerializableExtra("tags");
        if(selectedTag == null){
            selectedTag = new ArrayList<>();
        }
        updateSelectedNumber();
    }

    private void updateSelectedNumber() {
        selectedNumber = 0;
        // The header gets the picked count and maxSelectCounts minus that count; with 20 as the
        // maximum, 3 picks show as 3 and 17.
        if(selectedTag.size() >= 0){
            selectedNumber = selectedTag.size();
            selectedSkills.setText(ResourceUtil.getFormattedString(R.string.selected_skills_subtitle, selectedNumber,maxSelectCounts - selectedNumber));
        }else{
            selectedSkills.setText(ResourceUtil.getFormattedString(R.string.selected_skills_subtitle, selectedNumber,maxSelectCounts));
        }
    }

    private void initHeader() {
        // Inflated without a parent and added as a ListView header, so it scrolls with the groups
        // and is not one of the adapter's items.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_select_lable, null, false);
        selectedSkills = (TextView) headView.findViewById(R.id.selected_skills_subtitle);
        lv_tag.addHeaderView(headView);
    }

    @Override
    public void onTitleTitleRightClick(View view) {
        super.onTitleTitleRightClick(view);
        // Returns the same list object that the taps updated; if nothing changed, the incoming
        // tags go back with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("tags", (Serializable) selectedTag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 刷新adapter
     */
    private void refreshAdapter() {
        // The adapter is built once over selectLableList. Later calls only notify it, which is
        // enough because taps change the tag objects inside that same list.
        if(adapter==null){
            adapter = new SelectLabelAdapter(this, selectLableList,this);
            lv_tag.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 把已经选中的数据加到整个标签集合中，方便显示
     */
    private void setSelectTags2selectLableList(){
        // For each incoming tag, sets chosen on the first catalog tag with equal content across
        // all groups. isFind stops the search there, so a content that appears in two groups is
        // marked only once. Null tags, null groups and empty groups are skipped.
        if(selectedTag==null||selectedTag.size()<=0){
            return;
        }
        if(selectLableList==null||selectLableList.size()<=0){
            return;
        }
        for (int i = 0; i < selectedTag.size(); i++) {
            TagBean selectTagBean=selectedTag.get(i);
            if(selectTagBean==null){
                continue;
            }
            boolean isFind=false;
            for (int j=0;j<selectLableList.size();j++){
                if(isFind){
                    break;
                }
                SelectLable selectLable=selectLableList.get(j);
                if(selectLable==null){
                    continue;
                }
                List<TagBean> list= selectLable.getTagBean();
                if(list==null||list.size()<1){
                    continue;
                }
                for (int k=0;k<list.size();k++){
                    if(isFind){
                        break;
                    }
                    TagBean tagBean=list.get(k);
                    if(tagBean==null){
                        continue;
                    }
                    if(selectTagBean.getContent().equals(tagBean.getContent())){
                        tagBean.setChoose(true);
                        isFind=true;
                    }
                }

            }
        }
    }

    @Override
    public void onTagItemClicked(TagBean tagBean) {
        // Finds the catalog tag whose content equals the tapped one, toggles its chosen flag and
        // mirrors the change in selectedTag. If the tapped tag is not chosen and selectedTag
        // already holds maxSelectCounts entries, a tip is shown and isLimitNumber stops any
        // toggle.
        boolean isFind=false;
        boolean isLimitNumber=false;
        TagBean tagBean2Select = null;
        if(selectLableList!=null&&selectLableList.size()>0){
            for(SelectLable selectLable:selectLableList){
                if(isFind){
                    break;
                }
                List<TagBean> list= selectLable.getTagBean();
                if(list==null||list.size()<1){
                    continue;
                }
                for(TagBean tagBean1:list){
                    if(isFind){
                        break;
                    }
                    //处理最多选择数量
                    if(selectedTag.size()>=maxSelectCounts&&!tagBean.isChoose()){
                        isLimitNumber=true;
                        isFind=true;
                        Tips.showShort(this,"最多选择20个标签");
                        break;
                    }
                    // The loop does not break on a match, so if several catalog tags share this
                    // content, the last one scanned is the one toggled.
                    if(tagBean1.getContent().equals(tagBean.getContent())){
                        tagBean2Select=tagBean1;
                    }
                }
            }
        }
        if(tagBean2Select!=null&&!isLimitNumber){
            tagBean2Select.setChoose(!tagBean2Select.isChoose());
            if(tagBean2Select.isChoose()){
                // A tag is added only when no entry has the same content. This keeps selectedTag
                // free of duplicates, including entries that came in from the intent as separate
                // objects.
                boolean isExist=false;
                for(TagBean tagBean1: selectedTag){
                    if(tagBean1.getContent().equals(tagBean2Select.getContent())){
                        isExist=true;
                        break;
                    }
                }
                if(!isExist){
                    selectedTag.add(tagBean2Select);
                }
            }else{
                // Removing through the iterator drops every entry with this content in one pass
                // without a ConcurrentModificationException.
                Iterator<TagBean> it = selectedTag.iterator();
                while(it.hasNext()){
                    TagBean x = it.next();
                    if(x.getContent().equals(tagBean2Select.getContent())){
                        it.remove();
                    }
                }
            }
        }
        // Runs after every tap, including a refused one, so the header count and the list match
        // the current flags.
        updateSelectedNumber();
        refreshAdapter();
    }
}
