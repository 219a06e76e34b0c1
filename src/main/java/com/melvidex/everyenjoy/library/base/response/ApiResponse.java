package com.melvidex.everyenjoy.library.base.response;

import java.util.List;

/**
 * Answer of aapi/allMaintainTypes: code 0 means done, message explains any other code, data lists
 * the maintain types.
 */
public class ApiResponse {

    private int code;
    private String message;
    private List<MaintainType> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<MaintainType> getData() {
        return data;
    }

    /**
     * A maintain (work order) type; level 1 are the top types.
     */
    public static class MaintainType {
        private int id;
        private String name;
        private int level;
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public int getStatus() {
            return status;
        }
    }
}
