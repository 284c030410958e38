/*
 * Builds a full-screen confirmation popup that shows a message and two buttons, both wired to the
 * caller's single click listener, so the caller tells them apart by view id. When the message
 * contains one of two fixed phrases, the second button and the hint_liner view are hidden, and the
 * first button gets a single-button background. The back key finishes the hosting activity as well
 * as dismissing the popup, and every touch on the content view is consumed.
 */
package com.lanvobex.campus.ui.common.paycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvobex.campus.R;

public class Lance_Popu extends PopupWindow {
	private View view;
	private TextView yes_tel;
	private TextView no_tel;
	private View hint_liner;
	private TextView voice_value;
   Intent  intent;

	public Lance_Popu(Activity activity, View.OnClickListener onClickListener,
			String voice_number,String title,String sureTitle) {
		super();
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.lance_popupwindow_layout,null);
		// yes_tel holds the view with id no and no_tel holds the view with id yes; title and
		// sureTitle are set on them in that order, so a click listener must compare against these
		// ids rather than the field names.
		yes_tel = (TextView) view.findViewById(R.id.no);
		no_tel = (TextView) view.findViewById(R.id.yes);
		hint_liner=view.findViewById(R.id.hint_liner);
		if(voice_number.contains("初始密码为p12345")||voice_number.contains("请选择你要删除的通知")){
			no_tel.setVisibility(View.GONE);
			hint_liner.setVisibility(View.GONE);
			yes_tel.setBackgroundResource(R.drawable.voice_bg_shape_s);
		}
		voice_value = (TextView) view.findViewById(R.id.voice_value);
		yes_tel.setText(title);
		no_tel.setText(sureTitle);
		voice_value.setText(voice_number);


		setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		yes_tel.setOnClickListener(onClickListener);
		no_tel.setOnClickListener(onClickListener);
		
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back closes the whole calling activity, not only the popup; any other key
				// returns false so normal handling continues.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					activity.finish();
					dismiss();
					return true;
				}
				
				return false;
			}
		});
		
		// Consumes all touches so taps outside the content do not dismiss the popup
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int top = view.findViewById(R.id.popu_boss)
						.getTop();
				int bottom = view.findViewById(R.id.popu_boss)
						.getBottom();
				int y = (int) event.getY();
				event.getAction();
				return true;
			}
		});

	}

}
