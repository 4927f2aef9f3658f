/*
 * Holds one labelled group of tags: a title plus a list of TagBean entries, in the JSON shape
 * shown in the field comments, with plain accessors and a toString.
 */
package io.talvilia.client.bean;

import java.util.List;

public class SelectLable {


    /**
     * tagTitle : 个人标签
     * tagBean : [{"tag_id":"me_tag_select_te","tag_name":"特色按摩","is_selected":false},{"tag_id":"me_tag_select_yx","tag_name":"养心日式","is_selected":false}]
     */

    private String tagTitle;
    /**
     * tag_id : me_tag_select_te
     * tag_name : 特色按摩
     * is_selected : false
     */

    private List<TagBean> tagBean;

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public List<TagBean> getTagBean() {
        return tagBean;
    }

    public void setTagBean(List<TagBean> tagBean) {
        this.tagBean = tagBean;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so each TagBean appears however that class
        // renders itself; a null list prints as null.
        return "SelectLable{" +
                "tagTitle='" + tagTitle + '\'' +
                ", tagBean=" + tagBean +
                '}';
    }
}
