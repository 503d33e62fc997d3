// Stands in for com.all.net.RequestBase (also named com.all.net.SocketClient) of an outside
// library that is not available: a TCP client to one LED controller. connect() blocks, then a
// reader thread hands received bytes to onReceived; onProgress reports the link state:
// 1 = closed by the peer, 2 = connect failed or I/O error, 3 = connected.
// Frames are written in order on a writer thread, so send() may be called from the UI thread.
package com.all.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RequestBase {
    /** The controllers' TCP port (a setting; a run or test may point it elsewhere). */
    public static int port = 5577;

    protected final String host;
    private Socket socket;
    private OutputStream out;
    private ExecutorService writer;
    private volatile boolean closed;

    public RequestBase(String host) {
        this.host = host;
    }

    public boolean connect(int timeoutMs) {
        final Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), timeoutMs);
            s.setTcpNoDelay(true);
            synchronized (this) {
                if (closed) {
                    s.close();
                    return false;
                }
                socket = s;
                out = s.getOutputStream();
                writer = Executors.newSingleThreadExecutor();
            }
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            if (!closed) {
                onProgress(2);
            }
            return false;
        }
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(s);
            }
        }, "RequestBase " + host);
        reader.setDaemon(true);
        reader.start();
        onProgress(3);
        return true;
    }

    private void readLoop(Socket s) {
        byte[] buf = new byte[2048];
        try {
            InputStream in = s.getInputStream();
            int n;
            while ((n = in.read(buf)) != -1) {
                if (n > 0) {
                    onReceived(buf, n);
                }
            }
            if (!closed) {
                onProgress(1);
            }
        } catch (IOException e) {
            if (!closed) {
                onProgress(2);
            }
        }
    }

    public void send(final byte[] data) {
        final OutputStream o;
        ExecutorService w;
        synchronized (this) {
            o = out;
            w = writer;
        }
        if (o == null || w == null || data == null) {
            return;
        }
        try {
            w.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        o.write(data);
                        o.flush();
                    } catch (IOException e) {
                        if (!closed) {
                            onProgress(2);
                        }
                    }
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // closed meanwhile
        }
    }

    public void close() {
        Socket s;
        ExecutorService w;
        synchronized (this) {
            closed = true;
            s = socket;
            w = writer;
            socket = null;
            out = null;
            writer = null;
        }
        if (w != null) {
            w.shutdown();
            try {
                w.awaitTermination(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }
        }
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void onProgress(int state) {
    }

    public void onReceived(byte[] data, int length) {
    }
}
