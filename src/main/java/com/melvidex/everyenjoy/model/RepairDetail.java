/*
 * Holds one detail record made of several parts: the user, a garden, a staff member, three
 * MaintainTypeBean categories, state and evaluation values, and four separate lists of FilesBean
 * attachments. The static nested classes UserBean, FilesBean, MaintainTypeBean, GardenBean (with
 * GridsBean inside it) and StaffBean hold the sub-objects. All of them have plain getters and
 * setters with no checks. The one derived value is isComplainFlag, which turns the raw
 * complainFlag int into a boolean. Many nested fields are typed Object, so callers must check a
 * value's runtime type before using it.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.model.praise.ComplainType;

import java.util.List;

public class RepairDetail extends HttpResponse {

    /**
     * Null until setUser is called. getUser returns that same UserBean object, so changes made
     * through it are seen by every holder of this detail.
     */
    private UserBean user;
    private int id;
    /**
     * orderTime is a String while createTs is a long, so the two times have different forms and
     * cannot be compared without converting one of them.
     */
    private String orderTime;
    private int subType;
    /**
     * A long, so values beyond the int range fit; this class does not fix its unit.
     */
    private long createTs;
    private String complain;
    /**
     * The one raw flag behind both getComplainFlag and isComplainFlag, so changing it through
     * setComplainFlag changes both views at once.
     */
    private int complainFlag;
    /**
     * maintainType, maintainType2 and maintainType3 are three independent fields of the same
     * MaintainTypeBean type, and any one of them may be null while the others are set.
     */
    private MaintainTypeBean maintainType3;
    private GardenBean garden;
    /**
     * state holds a number and stateName its text. They are set separately, and nothing here keeps
     * them in step.
     */
    private int state;
    private String stateName;
    private MaintainTypeBean maintainType;
    private MaintainTypeBean maintainType2;
    /**
     * A single int, separate from evaluateDetailList; setting one does not touch the other.
     */
    private int evaluate;
    private StaffBean staff;
    private String content;
    private int beginSource;
    /**
     * files, filesAfter, filesBefore and filesEvaluate are four separate FilesBean lists. Each is
     * null until set, and each setter stores the caller's list reference without copying it.
     */
    private List<FilesBean> files;
    private List<FilesBean> filesAfter;
    private List<FilesBean> filesBefore;
    private List<FilesBean> filesEvaluate;
    /**
     * Typed with ComplainType from the praise package, unlike the FilesBean and EvaluateType lists
     * here.
     */
    private List<ComplainType> maintainOptionCode;
    /**
     * As with the other lists, null means it was never set, while an empty list means it was set
     * with no entries.
     */
    private List<EvaluateType> evaluateDetailList;

    // Only flag values 2 and 3 count as complained
    public boolean isComplainFlag() {
        // Two equality checks and no range test: 2 or 3 give true, and 0, 1, 4 or any negative
        // value give false. No result is stored, so the answer always follows the current
        // complainFlag.
        return complainFlag == 2 || complainFlag == 3;
    }

    public int getBeginSource() {
        return beginSource;
    }

    public String getComplain() {
        return complain;
    }

    /**
     * Returns the raw int, so a caller that needs to tell 2 from 3, or from any other value, reads
     * this instead of isComplainFlag.
     */
    public int getComplainFlag() {
        return complainFlag;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTs() {
        return createTs;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public List<EvaluateType> getEvaluateDetailList() {
        return evaluateDetailList;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public List<FilesBean> getFilesAfter() {
        return filesAfter;
    }

    public List<FilesBean> getFilesBefore() {
        return filesBefore;
    }

    public List<FilesBean> getFilesEvaluate() {
        return filesEvaluate;
    }

    public GardenBean getGarden() {
        return garden;
    }

    public int getId() {
        return id;
    }

    public List<ComplainType> getMaintainOptionCode() {
        return maintainOptionCode;
    }

    public MaintainTypeBean getMaintainType() {
        return maintainType;
    }

    public MaintainTypeBean getMaintainType2() {
        return maintainType2;
    }

    public MaintainTypeBean getMaintainType3() {
        return maintainType3;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public int getSubType() {
        return subType;
    }

    public UserBean getUser() {
        return user;
    }

    public void setBeginSource(int beginSource) {
        this.beginSource = beginSource;
    }

    public void setComplain(String complain) {
        this.complain = complain;
    }

    public void setComplainFlag(int complainFlag) {
        this.complainFlag = complainFlag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setEvaluateDetailList(List<EvaluateType> evaluateDetailList) {
        this.evaluateDetailList = evaluateDetailList;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public void setFilesAfter(List<FilesBean> filesAfter) {
        this.filesAfter = filesAfter;
    }

    public void setFilesBefore(List<FilesBean> filesBefore) {
        this.filesBefore = filesBefore;
    }

    public void setFilesEvaluate(List<FilesBean> filesEvaluate) {
        this.filesEvaluate = filesEvaluate;
    }

    public void setGarden(GardenBean garden) {
        this.garden = garden;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaintainOptionCode(List<ComplainType> maintainOptionCode) {
        this.maintainOptionCode = maintainOptionCode;
    }

    public void setMaintainType(MaintainTypeBean maintainType) {
        this.maintainType = maintainType;
    }

    public void setMaintainType2(MaintainTypeBean maintainType2) {
        this.maintainType2 = maintainType2;
    }

    public void setMaintainType3(MaintainTypeBean maintainType3) {
        this.maintainType3 = maintainType3;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setStaff(StaffBean staff) {
        this.staff = staff;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Only id (int), mobile and nickName (String) have fixed types. Every other field is Object,
     * so reading one means checking or casting its runtime type, and a value that was never set
     * stays null.
     */
    public static class UserBean {

        private Object createTime;
        private int id;
        private Object password;
        private Object avatarUri;
        private Object deleted;
        private Object gender;
        private String mobile;
        private Object state;
        private String nickName;
        private Object userName;
        private Object idNo;

        public Object getAvatarUri() {
            return avatarUri;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDeleted() {
            return deleted;
        }

        public Object getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public Object getIdNo() {
            return idNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public Object getPassword() {
            return password;
        }

        public Object getState() {
            return state;
        }

        public Object getUserName() {
            return userName;
        }

        public void setAvatarUri(Object avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDeleted(Object deleted) {
            this.deleted = deleted;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdNo(Object idNo) {
            this.idNo = idNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }
    }

    /**
     * One element type shared by all four attachment lists. type and maintainId are ints, and
     * createTime is a String here, although the other nested classes declare createTime as Object.
     */
    public static class FilesBean {

        private int id;
        private String createTime;
        private int type;
        private String uri;
        private int maintainId;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getMaintainId() {
            return maintainId;
        }

        public int getType() {
            return type;
        }

        public String getUri() {
            return uri;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaintainId(int maintainId) {
            this.maintainId = maintainId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

    /**
     * Used for maintainType, maintainType2 and maintainType3 alike. Only id and name have fixed
     * types, while createTime is Object.
     */
    public static class MaintainTypeBean {

        private Object createTime;
        private int id;
        private String name;

        public Object getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Only id and name have fixed types. The city, house, unit, room, user type, default and job
     * fields are all Object, unlike the int and String fields of the same names in PlotsResult.
     */
    public static class GardenBean {

        private Object createTime;
        private int id;
        private String name;
        private Object cityId;
        private Object cityName;
        private Object userType;
        private Object isDefault;
        private Object houseId;
        private Object houseName;
        private Object unitId;
        private Object unitName;
        private Object roomId;
        private Object roomName;
        private Object job;
        /**
         * Independent of the Object-typed houseName, unitName and roomName on this class. Nothing
         * copies values between them, so one set may be filled while the other is null.
         */
        private GridsBean grids;

        public Object getCityId() {
            return cityId;
        }

        public Object getCityName() {
            return cityName;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public GridsBean getGrids() {
            return grids;
        }

        public Object getHouseId() {
            return houseId;
        }

        public Object getHouseName() {
            return houseName;
        }

        public int getId() {
            return id;
        }

        public Object getIsDefault() {
            return isDefault;
        }

        public Object getJob() {
            return job;
        }

        public String getName() {
            return name;
        }

        public Object getRoomId() {
            return roomId;
        }

        public Object getRoomName() {
            return roomName;
        }

        public Object getUnitId() {
            return unitId;
        }

        public Object getUnitName() {
            return unitName;
        }

        public Object getUserType() {
            return userType;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setGrids(GridsBean grids) {
            this.grids = grids;
        }

        public void setHouseId(Object houseId) {
            this.houseId = houseId;
        }

        public void setHouseName(Object houseName) {
            this.houseName = houseName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDefault(Object isDefault) {
            this.isDefault = isDefault;
        }

        public void setJob(Object job) {
            this.job = job;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoomId(Object roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(Object roomName) {
            this.roomName = roomName;
        }

        public void setUnitId(Object unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(Object unitName) {
            this.unitName = unitName;
        }

        public void setUserType(Object userType) {
            this.userType = userType;
        }

        /**
         * Nested inside GardenBean, so outside code names it RepairDetail.GardenBean.GridsBean.
         * All three fields are Strings and stay null until set.
         */
        public static class GridsBean {

            private String houseName;
            private String unitName;
            private String roomName;

            public String getHouseName() {
                return houseName;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }
        }
    }

    /**
     * id is an int, and idNo and userName are Strings, while the rest are Object. mobile is Object
     * here but String on UserBean, and idNo is String here but Object on UserBean, so code moving
     * values between the two classes must convert them.
     */
    public static class StaffBean {

        private Object createTime;
        private int id;
        private Object password;
        private Object avatarUri;
        private Object gender;
        private String idNo;
        private Object mobile;
        private Object note;
        private Object type;
        private String userName;

        public Object getAvatarUri() {
            return avatarUri;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getIdNo() {
            return idNo;
        }

        public Object getMobile() {
            return mobile;
        }

        public Object getNote() {
            return note;
        }

        public Object getPassword() {
            return password;
        }

        public Object getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public void setAvatarUri(Object avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
