/*
 * Fills a ListView with leave requests, showing the leave name, a status label and colour chosen
 * from the status code, and the last-modified time. It reuses row views through a holder stored in
 * the view tag, so the text views are looked up only when a row is first inflated.
 */
package com.lanvobex.campus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.bean.LeaveBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LeaveAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<LeaveBean> list;
	protected LayoutInflater inflater;

	public LeaveAdapter(Context context, ArrayList<LeaveBean> data)
	{
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		list = data;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// This holder is discarded on the recycled path, where the one stored in the tag is used
		// instead.
		ViewHolder holder = new ViewHolder();
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.leave_item, null);
			holder.leave_type = (TextView) convertView.findViewById(R.id.leave_type);
			holder.status_leave = (TextView) convertView.findViewById(R.id.status_leave);
			holder.time_date = (TextView) convertView.findViewById(R.id.time_date);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}


		// The literal text "null" is shown as an empty name.
		if ("null".equals(list.get(position).name))
		{
			setTextView(holder.leave_type,"");

		} else
		{
			setTextView(holder.leave_type,list.get(position).name);
		}
		
		// Status codes 0 to 4 map to pending, approved, rejected, cancelled and expired. Each code
		// has its own colour resource.
		if("0".equals(list.get(position).flagsing))
		{
			setTextView(holder.status_leave,"未处理");
			holder.status_leave.setTextColor(mContext.getResources().getColor(R.color.text_5));
		}
		else  if("1".equals(list.get(position).flagsing))
		{
			setTextView(holder.status_leave,"已通过");
			holder.status_leave.setTextColor(mContext.getResources().getColor(R.color.green));
		}
		else if("2".equals(list.get(position).flagsing))
		{
			setTextView(holder.status_leave,"未通过");
			holder.status_leave.setTextColor(mContext.getResources().getColor(R.color.red));
		}else  if("3".equals(list.get(position).flagsing))
		{
			setTextView(holder.status_leave,"已取消");
			holder.status_leave.setTextColor(mContext.getResources().getColor(R.color.blue));
		}
		else if("4".equals(list.get(position).flagsing))
		{
			setTextView(holder.status_leave,"已失效");
			holder.status_leave.setTextColor(mContext.getResources().getColor(R.color.text_color));
		}
		
		// The pattern omits the year. For example, 5 March at 14:07 prints as "03-05 14:07".
		Date date=new Date(list.get(position).lastModifiedDate);
		SimpleDateFormat format=new SimpleDateFormat("MM-dd HH:mm");
		setTextView(holder.time_date,format.format(date));
		return convertView;
	}

	private void setTextView(TextView tv, String text)
	{
		// Null text is shown as an empty string.
		tv.setText(null == text ? "" : text);
	}

	private class ViewHolder
	{
		TextView leave_type,status_leave, time_date;
	}

}
