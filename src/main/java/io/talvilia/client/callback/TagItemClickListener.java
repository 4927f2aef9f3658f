/*
 * Implementers receive the clicked TagBean, and the method returns nothing.
 */
package io.talvilia.client.callback;

import io.talvilia.client.bean.TagBean;

/**
 * 处理标签点击事件
 */
public interface TagItemClickListener {
    void onTagItemClicked(TagBean tagBean);
}
