/*
 * Describes one endpoint; BaseRequest reads its path and, by reflection, its fields.
 */
package com.zenlavel.base.https.config;

/**
 * 一个接口请求：getApi() 是相对于服务器地址的路径，实现类的字段就是请求参数。
 */
public interface IRequestApi {

    String getApi();
}
