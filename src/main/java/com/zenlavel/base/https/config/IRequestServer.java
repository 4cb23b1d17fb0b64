package com.zenlavel.base.https.config;

/**
 * 请求发往的另一个服务器（不是 EasyConfig 配置的主机时用 request.server(...) 指定）。
 */
public interface IRequestServer {

    /** 服务器地址，以 / 结尾，例如 https://api.example.com/ */
    String getHost();
}
