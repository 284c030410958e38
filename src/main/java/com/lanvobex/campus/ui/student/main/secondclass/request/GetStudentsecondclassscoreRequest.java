/*
 * POST request carrying a score int and a user id, set through setters that return this; url()
 * gives the fixed score endpoint.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetStudentsecondclassscoreRequest extends PostRequest {


    public int score;
    /**
     * userid stays null if it is not set, while score defaults to 0.
     */
    public Long userid;

    public GetStudentsecondclassscoreRequest setscore(int score) {
        this.score = score;
        return this;
    }

    public GetStudentsecondclassscoreRequest setUserid(Long userid) {
        this.userid = userid;
        return this;
    }


    @Override
    public String url() {

        return "http://app.example/Campus/studentsecondclassscore/getStudentsecondclassscore";
    }
}
