/*
 * TextView that always reports itself focused, so behaviour that checks isFocused, such as marquee
 * scrolling, acts as if the view had focus.
 */
package com.lanvobex.campus.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class Marquee extends TextView {  

    public Marquee(Context con){  
        super(con);  
    }  
    public Marquee(Context con, AttributeSet attrs){  
        super(con, attrs);  
    }  
    public Marquee(Context con, AttributeSet attrs, int defStyle){  
        super(con, attrs, defStyle);  
    }  
   
    @Override  
    public boolean isFocused() {  
        return true;  
    }  
      
  
}
