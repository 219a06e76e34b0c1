/*
 * Lists work order events as a vertical timeline. Each row shows the formatted creation time, the
 * action and the content, with connector lines and a dot. The first row hides its upper line. The
 * last row hides its lower line and gets a pink dot instead of a gray one, so the line joins rows
 * without running past either end.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.WorkOrderBean.ListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WorkOrderAdapter extends BaseAdapter {

	private List<ListBean> orders;

	private Context context;

	public WorkOrderAdapter(List<ListBean> orders, Context context) {
		super();
		this.orders = orders;
		this.context = context;
	}
	
	/**格式化时间*/
	public String formatTime(long mill) {
		String date = "";
		Date date2 = new Date(mill);
        try {
        	SimpleDateFormat format = new
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
            date = format.format(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }
		return date;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WorkOrderViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new WorkOrderViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_workorder, parent, false);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_demo1);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_demo2);
			viewHolder.topLine = convertView.findViewById(R.id.item_work_order_top_line);
			viewHolder.bottomLine = convertView.findViewById(R.id.item_work_order_bottom_line);
			viewHolder.pointView = convertView.findViewById(R.id.item_work_order_point);
			viewHolder.actionView = (TextView) convertView.findViewById(R.id.item_work_order_action);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WorkOrderViewHolder) convertView.getTag();
		}
		viewHolder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
		viewHolder.bottomLine.setVisibility(position == getCount() - 1 ? View.INVISIBLE: View.VISIBLE);
		
		ListBean item = (ListBean) getItem(position);
		
		// A null content is replaced on the bean itself, so the span code below can take its
		// length and search it.
		if(item.getContent()==null){
			item.setContent("");
		}
		
		String time = formatTime(item.getCreatetime());
		Log.e("time", time+"");
		viewHolder.timeView.setText(time);
		viewHolder.actionView.setText(item.getAction());
		
		SpannableStringBuilder builder = new SpannableStringBuilder(item.getContent()); 
		// The whole content is gray, and only the part after the first full-width colon "：" is
		// bold. For "Status：done" the colon is at index 6, so bold covers index 7 to the end. With
		// no colon, indexOf gives -1 and the bold starts at 0, covering all of the text.
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666")); 
		builder.setSpan(colorSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		StyleSpan span = new StyleSpan(Typeface.BOLD); 
		builder.setSpan(span, item.getContent().indexOf("：")+1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		viewHolder.contentView.setText(builder);
		viewHolder.pointView.setBackgroundResource(position == getCount() - 1 ? R.drawable.bg_pink_circle : R.drawable.bg_gray_circle);
		return convertView;
	}

	class WorkOrderViewHolder {
		private TextView timeView;
		private TextView contentView;
		private View topLine;
		private View bottomLine;
		private View pointView;
		private TextView actionView;
	}
	
	

}
