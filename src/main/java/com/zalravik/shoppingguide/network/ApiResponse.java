/*
 * Wraps an API reply as Gson fills it from the JSON fields of the same names; subclasses such as
 * ResponseCategoryPro fix the data type.
 */
package com.zalravik.shoppingguide.network;

/**
 * 接口返回的外层：status为0时data是数据，total是全部条数，size是每页条数
 */
public class ApiResponse<T> {
    private int status;
    private int total;
    private int size;
    private T data;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public T getData() {
        return data;
    }
}
