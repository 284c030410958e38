/*
 * Checks runtime permissions and asks the system for those not yet granted. The public strings are
 * Android permission names for callers to pass in; submitPremissions filters a list through
 * checkPremission and issues one request for the rest, whose answer arrives later through the
 * activity's permission-result callback.
 */
package com.lanvobex.campus.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    public static String read_calendar = "android.permission.READ_CALENDAR";
    public static String write_calendar = "android.permission.WRITE_CALENDAR";
    public static String camera = "android.permission.CAMERA";
    public static String read_contacts = "android.permission.READ_CONTACTS";
    public static String write_contacts = "android.permission.WRITE_CONTACTS";
    public static String get_accounts = "android.permission.GET_ACCOUNTS";
    public static String access_fine_location = "android.permission.ACCESS_FINE_LOCATION";
    public static String access_coarse_location = "android.permission.ACCESS_COARSE_LOCATION";
    public static String record_audio = "android.permission.RECORD_AUDIO";
    public static String read_phone_state = "android.permission.READ_PHONE_STATE";
    public static String call_phone = "android.permission.CALL_PHONE";
    public static String read_call_log = "android.permission.READ_CALL_LOG";
    public static String write_call_log = "android.permission.WRITE_CALL_LOG";
    public static String add_voicemail = "com.android.voicemail.permission.ADD_VOICEMAIL";
    public static String use_sip = "android.permission.USE_SIP";
    public static String process_outgoing_calls = "android.permission.PROCESS_OUTGOING_CALLS";
    public static String body_sensors = "android.permission.BODY_SENSORS";
    public static String send_sms = "android.permission.SEND_SMS";
    public static String receive_sms = "android.permission.RECEIVE_SMS";
    public static String read_sms = "android.permission.READ_SMS";
    public static String receive_wap_push = "android.permission.RECEIVE_WAP_PUSH";
    public static String receive_mms = "android.permission.RECEIVE_MMS";
    public static String read_external_storage = "android.permission.READ_EXTERNAL_STORAGE";
    public static String write_external_storage = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * 系统权限申请类
     */


    //检查权限
    public static boolean checkPremission(Activity activity, String premission) {
        // The check is made against the given activity, and only PERMISSION_GRANTED gives true;
        // any other answer gives false.
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, premission) ? true : false;
    }

    //申请权限
    public static List<String> submitPremissions(Activity activity, List<String> premissions) {

        StringBuilder sb = new StringBuilder();
        sb.append("申请的权限：");
        //申请的权限集合
        for (int i = 0; i < premissions.size(); i++) {
            sb.append(premissions.get(i)).append("-");
        }

        //实际申请的权限集合
        List<String> deniedPermissions = new ArrayList<>();
        // Only permissions not granted at call time are kept; a name listed twice is kept twice.
        for (int i = 0; i < premissions.size(); i++) {
            if (!checkPremission(activity, premissions.get(i))) {
                deniedPermissions.add(premissions.get(i));
            }
        }

        // With nothing left to ask, no dialog is shown and an empty list is returned.
        if (!deniedPermissions.isEmpty()) {
            // The request is asynchronous: the user's choice is delivered to the activity with
            // request code 1025, so callers must match that code in their result handler.
            ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), 1025);
        }

        sb.append(",实际申请的权限：");
        for (int i = 0; i < deniedPermissions.size(); i++) {
            sb.append(deniedPermissions.get(i)).append("-");
        }


        // The returned list holds the permissions that were requested, not the ones the user ends
        // up granting.
        return deniedPermissions;

    }


}
