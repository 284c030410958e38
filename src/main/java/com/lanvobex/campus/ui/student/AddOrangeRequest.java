/*
 * A POST request whose only customization is the fixed server endpoint returned by url().
 */
package com.lanvobex.campus.ui.student;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class AddOrangeRequest extends PostRequest{
    @Override
    public String url() {
        return "http://www.campus-server.example/Campus/orangeGet/addOrange";
    }
}
