package com.melvidex.everyenjoy.listener;

/**
 * Generic callback receiving a clicked row's position and its bound item.
 */
public interface MyRecyclerViewClickListener<T> {
  void onItemClick(int position, T data);
}
