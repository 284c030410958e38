/*
 * Static helpers that turn server response lists into the entity lists used by expandable and
 * grouped views. Each method walks its input in order and builds one output entry per qualifying
 * group, and the course method also edits the list it is given.
 */
package com.lanvobex.campus.ui.common.class_management.entity;

import com.lanvobex.campus.ui.common.class_management.model.ClassByTeacherId;
import com.lanvobex.campus.ui.common.class_management.model.GetAttendanceCourseByStudentId;
import com.lanvobex.campus.ui.common.class_management.model.GetCourseByClassIdAndDate;
import com.lanvobex.campus.ui.student.main.secondclass.activity.adapter.ParticipantsGroupEntity;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetActivitymember;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetUnionactivityDetails;

import java.util.ArrayList;
import java.util.List;

public class GroupModel {

    /**
     * One group entity per class, in input order, carrying class name, an empty second field,
     * student count, class id, false and the class's students.
     */
    public static ArrayList<ExpandableGroupEntity> getExpandableGroups(ArrayList<ClassByTeacherId.Data> data) {
        ArrayList<ExpandableGroupEntity> expandableGroupEntities = new ArrayList<ExpandableGroupEntity>();
        for (int i = 0; i < data.size(); i++) {
            expandableGroupEntities.add(new ExpandableGroupEntity(data.get(i).classData.className,"",
                    data.get(i).classData.studentNumber,data.get(i).classData.classId,false,
                    data.get(i).student));
        }
        return expandableGroupEntities;
    }

    public static ArrayList<ExpandableGroupRecordEntity> getExpandableGroupRecordEntity(ArrayList<GetAttendanceCourseByStudentId.Data> data){
        ArrayList<ExpandableGroupRecordEntity> entities = new ArrayList<>();
        // Declared outside the loop, so a group whose type is not 1, 2 or 3 keeps the label of the
        // previous added group, or "" if none came before.
        String type = "";
        for (int i = 0; i < data.size(); i++) {
            // Groups whose list is null or empty are skipped entirely.
            if(data.get(i).dataList !=null && data.get(i).dataList.size()>0) {
                if (data.get(i).type == 1) {
                    type = "请假记录";
                } else if (data.get(i).type == 2) {
                    type = "迟到记录";
                } else if (data.get(i).type == 3) {
                    type = "旷课记录";
                }
                entities.add(new ExpandableGroupRecordEntity(type, data.get(i).dataList));
            }
        }
        return entities;
    }

    /**
     * Flattens the course groups into one list and stamps each course with its group's type; it
     * also removes the empty groups from the caller's list. Example: groups {type 2, two courses},
     * {type 1, empty}, {type 3, one course} leave two groups in the input and return three courses
     * typed 2, 2, 3.
     */
    public static  ArrayList<GetCourseByClassIdAndDate.DataList>  GetCourseByClassIdAndDate(ArrayList<GetCourseByClassIdAndDate.Data> data){
            ArrayList<GetCourseByClassIdAndDate.DataList> dataList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).datas ==null || data.get(i).datas.size()==0) {
                // drop the empty group and look at the element that moved into this index
                data.remove(i);
                // Step back so the next iteration checks the element that shifted into index i.
                i--;
                continue;
            }
            if(data.get(i).datas !=null) {
                for (int j = 0; j < data.get(i).datas.size(); j++) {
                    // Only types 1 to 3 are copied; any other group type leaves each course's own
                    // type as parsed.
                    if(data.get(i).type ==1) {
                        data.get(i).datas.get(j).type=1;
                    }else if(data.get(i).type ==2 ){
                        data.get(i).datas.get(j).type=2;
                    }else if(data.get(i).type ==3){
                        data.get(i).datas.get(j).type=3;
                    }
                }
                dataList.addAll(data.get(i).datas);
            }
        }
        return dataList;
    }


    /**
     * Pairs identities and member lists by index, so dataList needs an entry at every index whose
     * member records are non-empty. The third argument is "10" plus the index, so index 2 gives
     * "102".
     */
    public static ArrayList<ParticipantsGroupEntity> allParticipantsGroupEntity(List<GetUnionactivityDetails.IdentityBean> dataList, ArrayList<GetActivitymember> list){
        ArrayList<ParticipantsGroupEntity> dataList1 =new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getRecords().size()>0)
            dataList1.add(new ParticipantsGroupEntity(dataList.get(i).getIdentity(),"" ,
                    "10"+i,"10",true, list.get(i).getRecords()));
        }
        return dataList1;
    }
}
