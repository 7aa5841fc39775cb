/*
 * Holds a paged response with a status code, page, total and size counters, a server time stamp,
 * and a data block. The data block's only content is a list of saving entries, each pairing a
 * coupon count with a time. All fields start at Java defaults, so data and its list are null and
 * the numbers are 0 until set.
 */
package com.zalravik.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    private String cac_id;
    /**
     * status, page, total and size are plain ints. This class does no checking between them, for
     * example that page times size stays within total.
     */
    private int status;
    private int page;
    private int total;
    private int size;
    private DataBean data;
    /**
     * server_time and each entry's time are longs with no unit fixed here. They are kept apart, so
     * comparing them is left to the caller.
     */
    private long server_time;

    /**
     * DataBean is a static nested class, so it can be created without an outer
     * ResponseGetCouponTimes. Its total_saving list stays null when never set, which is different
     * from an empty list.
     */
    public static class DataBean {

        private List<TotalSavingBean> total_saving;

        /**
         * Each entry holds two longs. coupon_num therefore has room beyond the int range, and an
         * entry that is never set reads as count 0 at time 0.
         */
        public static class TotalSavingBean {
            private long coupon_num;
            private long time;

            public long getCoupon_num() {
                return coupon_num;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }
    }

    public String getCac_id() {
        return cac_id;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}
