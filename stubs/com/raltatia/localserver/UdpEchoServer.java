/*
 * Stand-in for the measurement servers' UDP echo (the server response / ping test), which cannot be
 * reached from here: a UDP echo on this machine. Every datagram it receives goes back unchanged to
 * its sender. The SDK is pointed at it through its "ServerResponseURL" setting.
 */
package com.raltatia.localserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class UdpEchoServer implements Runnable {
    public final DatagramSocket socket;

    /**
     * Binds to a free port on the loopback address and starts echoing.
     */
    public UdpEchoServer() throws IOException {
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "udp-echo");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[65507];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                socket.send(new DatagramPacket(packet.getData(), packet.getLength(), packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    public void close() {
        socket.close();
    }
}
