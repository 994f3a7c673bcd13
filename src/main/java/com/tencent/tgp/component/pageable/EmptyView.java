/*
 * Contract the pageable fragments use to drive their placeholder: a numeric mode, message text, an
 * optional retry listener and visibility.
 */
package com.tencent.tgp.component.pageable;

/**
 * 显示于空数据, 加载中, 错误状态的视图
 *
 */
public interface EmptyView {

    public void setViewMode(int mode);

    public void setContent(String text);

    public void setListener(EmptyViewListener listener);

    public void setVisibility(int visibility);

    public interface EmptyViewListener {

        public void onButtonClick();
    }
}
