package em.sang.com.allrecycleview.listener;

/**
 * Click on one row of a list: its position in the data list and its item.
 */
public interface ItemClickListener<T> {

    void onItemClick(int position, T data);
}
