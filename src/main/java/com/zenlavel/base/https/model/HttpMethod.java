/*
 * Names the two HTTP request methods, GET and POST.
 */
package com.zenlavel.base.https.model;

/**
 * 请求方式
 */
public enum HttpMethod {
    GET,
    POST
}
