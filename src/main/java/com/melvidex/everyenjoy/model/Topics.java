/*
 * Models one page of topics: a page count plus ListBean entries, each nesting a UserBean, a
 * FilesBean list and a TopicReply list. Every class keeps private fields behind getters and
 * setters with no @SerializedName, so when Gson maps it the JSON keys must equal the field names
 * exactly. TopicDetailResult reuses ListBean for a single topic under its topic key.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

public class Topics extends HttpResponse{

    /**
     * Taken as delivered and never compared with list.size(); it stays 0 when the key is absent.
     */
    private int pageCount;
    /**
     * Null, not an empty list, when the payload omits it, so check before iterating.
     */
    private List<ListBean> list;

    /**
     * Returns the stored reference itself, so a caller's edits change this object's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * One topic entry; when reached through TopicDetailResult, Gson fills it by reflection and
     * leaves any key it lacks at the Java default.
     */
    public static class ListBean {

        private String content;
        /**
         * Held as a long, so a textual date under this key fails to parse; TopicReply keeps
         * createTime as a String.
         */
        private long createTime;
        /**
         * Typed Object, so Gson keeps the generic form: a number becomes a Double, an object a map
         * and an array a list; check the runtime type before casting.
         */
        private Object filesParam;
        private int gardenId;
        /**
         * goodCount and replyCount come from the payload as is; nothing keeps them in step with
         * the size of topicReply.
         */
        private int goodCount;
        private int id;
        /**
         * An int, so a JSON true or false here fails to parse; compare against numbers.
         */
        private int isGood;
        private int replyCount;
        private int state;
        private String tabName;
        private String title;
        private int type;
        /**
         * Null when the key is absent; this is the nested Topics.ListBean.UserBean, not the
         * model-package UserBean that UserResult uses.
         */
        private UserBean user;
        private int userId;
        /**
         * Both lists stay null when their keys are absent; each FilesBean carries its own topicId,
         * which is never checked against id.
         */
        private List<FilesBean> files;
        private List<TopicReply> topicReply;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getFilesParam() {
            return filesParam;
        }

        public int getGardenId() {
            return gardenId;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public int getId() {
            return id;
        }

        public int getIsGood() {
            return isGood;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getState() {
            return state;
        }

        public String getTabName() {
            return tabName;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public UserBean getUser() {
            return user;
        }

        public int getUserId() {
            return userId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFilesParam(Object filesParam) {
            this.filesParam = filesParam;
        }

        public void setGardenId(int gardenId) {
            this.gardenId = gardenId;
        }

        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsGood(int isGood) {
            this.isGood = isGood;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public List<TopicReply> getTopicReply() {
            return topicReply;
        }

        /**
         * Stores the caller's list by reference; later edits to it show through getFiles.
         */
        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public void setTopicReply(List<TopicReply> topicReply) {
            this.topicReply = topicReply;
        }

        /**
         * Most fields are typed Object, so they hold Gson's generic forms; only avatarUri,
         * nickName and userName are Strings.
         */
        public static class UserBean {

            private String avatarUri;
            private Object createTime;
            private Object deleted;
            private Object gender;
            /**
             * A JSON 12 lands here as Double 12.0, so casting getId() to Integer throws; go
             * through Number.intValue() instead.
             */
            private Object id;
            private Object idNo;
            private Object mobile;
            private String nickName;
            private Object password;
            private Object state;
            private String userName;

            public String getAvatarUri() {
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

            public Object getId() {
                return id;
            }

            public Object getIdNo() {
                return idNo;
            }

            public Object getMobile() {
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

            public String getUserName() {
                return userName;
            }

            public void setAvatarUri(String avatarUri) {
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

            public void setId(Object id) {
                this.id = id;
            }

            public void setIdNo(Object idNo) {
                this.idNo = idNo;
            }

            public void setMobile(Object mobile) {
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

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * One attached file, located by uri and tied to a topic by topicId; its createTime is a
         * long, like the topic's.
         */
        public static class FilesBean {

            private long createTime;
            private int id;
            private int topicId;
            private int type;
            private String uri;

            public long getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public int getTopicId() {
                return topicId;
            }

            public int getType() {
                return type;
            }

            public String getUri() {
                return uri;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }


    }
}
