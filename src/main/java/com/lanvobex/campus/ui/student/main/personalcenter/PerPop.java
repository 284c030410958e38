/*
 * Bottom popup that lets the user pick one of two labels with a number picker. On confirm it posts
 * a DelDynamicEvent carrying code 10 and the chosen label on RxBus, then dismisses. The
 * constructor inflates the layout, binds the holder and fills the picker. The static helpers
 * recolor NumberPicker internals by reflection on its private fields.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;
import com.lanvobex.campus.bean.event.DelDynamicEvent;
import com.lanvobex.campus.utils.RxBus;

import java.lang.reflect.Field;

public class PerPop extends BasePopupWindow {


    private Activity mContext;

    /**
     * Picker entries; the picker value is an index into this array.
     */
    private String[] mCities = {"男", "女"};
    private ViewHolder viewHolder;



    public PerPop(Activity context ) {
        super(context );
        setAnimationStyle(R.style.AnimBottom);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mContext = context;
        // Must run before initView, which binds the holder from getContentView.
        setContentView(getMainView(context));
        initView();
    }

    private void initView() {
        viewHolder = new PerPop.ViewHolder(getContentView());
        viewHolder.setModel(mCities, mContext);
        viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value ranges over 0..1, so 0 sends the first label and 1 the second.
                RxBus.getInstance().post(new DelDynamicEvent(10, mCities[viewHolder.numberPicker.getValue()]));

                dismiss();
            }
        });


    }

    @Override
    protected View getMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.per_popu_layout, null);
    }

//调整数值选择器的分割线的颜色值
    public static void setPickerDividerColor(NumberPicker picker) {
        // Scans NumberPicker's own declared fields for the divider drawable. If no field has that
        // name nothing changes, and reflection errors are only printed.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#f7f7f9"));
                    pf.set(picker, colorDrawable);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //调整数值选择器的字体颜色
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        // Recolors the first EditText child and the wheel paint, then returns true. Returns false
        // if there is no such child or the paint field can't be read or set.
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    // getClass() gives the runtime class, so for a subclass the lookup fails, the
                    // error is swallowed, and the loop moves on.
                    Field selectorWheelPaintField = numberPicker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    numberPicker.invalidate();
                    return true;
                } catch (NoSuchFieldException e) {
                } catch (IllegalAccessException e) {
                } catch (IllegalArgumentException e) {
                }
            }
        }
        return false;
    }


    static class ViewHolder  {
        @BindView(R.id.number_picker)
        NumberPicker numberPicker;
        @BindView(R.id.tvSure)
        AppCompatTextView tvSure;
        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

        public void setModel(String[] cities , final Activity mActivity) {
            // Displayed values are set first; the range 0..length-1 (0..1 for two labels) must
            // match their count.
            numberPicker.setDisplayedValues(cities);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(cities.length-1);

            // The divider is recolored after the range is set.
            setPickerDividerColor(numberPicker);

        }

    }
}
