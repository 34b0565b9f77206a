package com.telnozo.views.swipemenulistview;

/**
 * The menu that SwipeMenuCreator.create builds; nothing adds to it yet.
 */
public class SwipeMenu {
}
