/*
 * Callback that fills in a SwipeMenu passed to create.
 */
package com.telnozo.views.swipemenulistview;

public interface SwipeMenuCreator {

    /**
     * 创建菜单
     */
    void create(SwipeMenu menu);

}
