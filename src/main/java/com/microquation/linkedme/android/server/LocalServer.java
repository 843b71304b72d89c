/*
 * Runs a blocking accept loop on the ServerSocket that bindPorts opens, and hands each accepted
 * connection to a LinkRequestHandler on the TaskExecutor pool. bindPorts has to succeed before
 * serve is called, because serve uses the socket it stores. The loop ends when accept throws
 * SocketException, as happens when the server socket is closed.
 */
package com.microquation.linkedme.android.server;

import android.content.Context;
import android.text.TextUtils;

import com.microquation.linkedme.android.logging.LinkLogger;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class LocalServer {
    private Context mContext;
    private ServerSocket serverSocket;
    private boolean running;

    public LocalServer(Context context) {
        mContext = context;
        this.running = false;
    }

    /**
     * Blocks the calling thread until the loop ends; the handlers close the client sockets
     * themselves.
     */
    public void serve() {
        LinkLogger.logInnerInfo("RStart");
        this.running = true;
        while (running) {
            //避免Server的socket关闭后，仍然循环执行
            try {
                //同步执行服务器请求，多线程并发调用
                Socket s = serverSocket.accept();
                if (s.isClosed()) {
                    continue;
                }
                LinkLogger.logInnerInfo("RComming");
                // 使用线程池
                Future<?> future = TaskExecutor.getInstance().execute(new LinkRequestHandler(mContext, s));
            } catch (SocketException e) {
                LinkLogger.logInnerInfo("RClosed ");
                this.running = false;
            } catch (IOException e) {
                LinkLogger.logInnerException(e);
            }
        }
    }

    /**
     * 端口绑定失败后会尝试绑定第下一个端口，直到第一个成功的端口
     *
     * @param prots 端口列表
     * @return 是否绑定成功
     */
    public boolean bindPorts(String prots) {
        // Expects a comma-separated list such as "8080,8081", tried in order.
        if (TextUtils.isEmpty(prots)) {
            return false;
        }
        String[] prot = TextUtils.split(prots, ",");
        if (prot.length < 1) {
            return false;
        }
        for (int i = 0; i < prot.length; i++) {
            try {
                // A BindException, such as a port already in use, moves on to the next port.
                // Example: with 8080 taken, "8080,8081" binds 8081. Any other exception, such as a
                // non-numeric entry, returns false without trying the remaining ports.
                serverSocket = new ServerSocket(Integer.valueOf(prot[i]));
            } catch (BindException ex) {
                LinkLogger.logInnerException(ex);
            } catch (Exception ex) {
                LinkLogger.logInnerException(ex);
                return false;
            }
            if (serverSocket != null) {
                break;
            }
        }
        return serverSocket != null;
    }
}
