/*
 * Implementers get the Employer object for the clicked item, and nothing is returned.
 */
package io.talvilia.client.callback;

import io.talvilia.client.bean.Employer;

/**
 * 处理员工头像被点击的广播
 */

public interface EmployerClickListener {
    void OnClickEmplyerHead(Employer employer);
}
