/*
 * Measures the delay to the app's host by timing one TCP connect on a new background thread and
 * posting the result to tv_delay through HComputerFragment's shared handler. run itself only
 * parses the host URL and returns at once.
 */
package com.zenlavel.yunjiwan.ui.listener;

import android.net.Uri;

import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.ui.fragment.HComputerFragment;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 测延迟：在后台线程里计时连到服务器的一次 TCP 连接，再回到主线程把毫秒数写进 tv_delay。
 */
public final class DelayTask implements Runnable {
    public final HComputerFragment fragment;

    public DelayTask(HComputerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Uri host = Uri.parse(AppConfig.getHostUrl());
        new Thread(() -> {
            String text;
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                // Uses the URL's own port, otherwise 443 for https and 80 for anything else;
                // example: a URL with no port gives getPort() of -1, so an https host uses 443.
                int port = host.getPort() > 0 ? host.getPort() : ("https".equals(host.getScheme()) ? 443 : 80);
                // Gives up after 3000 ms; a timeout, an unknown host or any other error gives the
                // failure text.
                socket.connect(new InetSocketAddress(host.getHost(), port), 3000);
                // The time covers only the socket connect, and try-with-resources closes the
                // socket right after.
                text = "延迟：" + (System.currentTimeMillis() - start) + "ms";
            } catch (Exception e) {
                text = "延迟获取失败";
            }
            // An effectively final copy, because the lambda cannot capture text, which is assigned
            // in two branches.
            String delay = text;
            HComputerFragment.handler.post(() -> {
                // The view can be null by the time the result arrives, and then the text is
                // dropped.
                if (fragment.tv_delay != null) {
                    fragment.tv_delay.setText(delay);
                }
            });
        }).start();
    }
}
