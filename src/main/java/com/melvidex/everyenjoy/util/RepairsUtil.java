/*
 * Turns plot and repair data into display text and colors. Addresses join five plot fields with
 * hyphens. User types and repair statuses map small integer codes to Chinese labels, and the
 * status colors map the same codes to hex color strings. Unknown codes give an empty label or the
 * grey #848d99.
 */
package com.melvidex.everyenjoy.util;

import com.melvidex.everyenjoy.model.PlotsResult;

public class RepairsUtil {

    /**
     * Example: city A, estate B, building 3, unit 2 and room 101 give A-B-3-2-101. Null fields
     * appear as the text null because of string concatenation.
     */
    public static String getPlotAddress(PlotsResult result){
        return   result.getCityName() + "-" +
                result.getName() + "-" +
                result.getHouseName() + "-" +
                result.getUnitName()+ "-" +
                result.getRoomName();
    }

    public static String getPlotAddress(PlotsResult result,String noType){
        return   result.getCityName() + "-" +
                result.getName() + "-" +
                result.getHouseName() + "-" +
                result.getUnitName()+ "-" +
                result.getRoomName();
    }

    /**
     * 1 means owner, 2 family member and 3 tenant. Any other value, including 0, gives an empty
     * string.
     */
    public static String getPlotUserType(int userType){
        if(userType == 1){
            return "业主";
        }else if(userType == 2){
            return "家属";
        }else if(userType == 3){
            return "租客";
        }else{
            return "";
        }
    }

    /**
     * 将报修状态码转换为显示文字
     */
    public static String getRepairsStatus(int repairsStatus){
        // Labels: 1 to be confirmed, 2 in progress, 3 to be rated, 4 completed, 5 closed.
        if(repairsStatus == 1){
            return  "待确认";
        }else if(repairsStatus == 2){
            return  "处理中";
        }else if(repairsStatus == 3){
            return  "待评价";
        }else if(repairsStatus == 4){
            return  "已完成";
        }else if(repairsStatus == 5){
            return  "已关闭";
        }else{
            return  "";
        }
    }

    /**
     * Status 2 is split by maintenanceType. Type 1 gives in progress, type 2 gives to be rated,
     * and any other type falls through to the empty label. Status 3 reads rated here rather than
     * to be rated.
     */
    public static String getRepairsStatus(int repairsStatus,int maintenanceType){
        if(repairsStatus == 1){
            return  "待确认";
        }else if(repairsStatus == 2 && maintenanceType == 1){
            return  "处理中";
        }else if(repairsStatus == 2 && maintenanceType == 2){
            return  "待评价";
        }else if(repairsStatus == 3){
            return  "已评价";
        }else if(repairsStatus == 4){
            return  "已完成";
        }else if(repairsStatus == 5){
            return  "已关闭";
        }else{
            return  "";
        }
    }

    /**
     * Statuses 2 and 5 share the same dark grey. Each color is a #RRGGBB string for the caller to
     * parse.
     */
    public static String getRepairsStatusColor(int repairsStatus){
        if(repairsStatus == 1){
            return  "#f14f3e";
        }else if(repairsStatus == 2){
            return  "#525a66";
        }else if(repairsStatus == 3){
            return  "#FFB6C1";
        }else if(repairsStatus == 4){
            return  "#6EDCE5";
        }else if(repairsStatus == 5){
            return  "#525a66";
        }else{
            return  "#848d99";
        }
    }

    /**
     * Follows the two-argument label. Status 2 with type 2 takes the pink that the one-argument
     * version uses for status 3, while status 3 here takes the dark grey. Status 2 with any other
     * type gets the default grey.
     */
    public static String getRepairsStatusColor(int repairsStatus,int maintenanceType){
        if(repairsStatus == 1){
            return  "#f14f3e";
        }else if(repairsStatus == 2 && maintenanceType == 1){
            return  "#525a66";
        }else if(repairsStatus == 2 && maintenanceType == 2){
            return  "#FFB6C1";
        }else if(repairsStatus == 3){
            return  "#525a66";
        }else if(repairsStatus == 4){
            return  "#6EDCE5";
        }else if(repairsStatus == 5){
            return  "#525a66";
        }else{
            return  "#848d99";
        }
    }
}
