/*
 * Holds one page of list data, pageCount and a list of ListEntity rows, on top of whatever
 * HttpResponse carries. Each row is a flat record of address, name, phone, image URL, type and
 * numeric fields. Only plain getters and setters are defined, with no checks, so list is null and
 * pageCount is 0 until they are set.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

public class NearServerRecommendBean extends HttpResponse {

    /**
     * Page count as reported in the data; nothing here ties it to the size of list.
     */
    private int pageCount;

    /**
     * setList stores the caller's reference as is, so later changes to that list show through
     * getList.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Static nested row type, so it can be built without an outer instance. Int fields default to
     * 0 and String fields to null when their setter is never called.
     */
    public static class ListEntity {
        private String address;
        private String alleye;
        private int aver;
        private int cont;
        private int gardenid;
        private int id;
        private String imgurl;
        private String name;
        private String phone;
        /**
         * reverse1 is an int and reverse2 a String even though their names pair up, so each needs
         * its own matching setter.
         */
        private int reverse1;
        private String reverse2;
        /**
         * typeName and typeid are stored apart, and nothing keeps the name in step with the id.
         */
        private String typeName;
        private int typeid;

        public String getAddress() {
            return address;
        }

        public String getAlleye() {
            return alleye;
        }

        public int getAver() {
            return aver;
        }

        public int getCont() {
            return cont;
        }

        public int getGardenid() {
            return gardenid;
        }

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getReverse1() {
            return reverse1;
        }

        public String getReverse2() {
            return reverse2;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlleye(String alleye) {
            this.alleye = alleye;
        }

        public void setAver(int aver) {
            this.aver = aver;
        }

        public void setCont(int cont) {
            this.cont = cont;
        }

        public void setGardenid(int gardenid) {
            this.gardenid = gardenid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReverse1(int reverse1) {
            this.reverse1 = reverse1;
        }

        public void setReverse2(String reverse2) {
            this.reverse2 = reverse2;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }
    }
}
