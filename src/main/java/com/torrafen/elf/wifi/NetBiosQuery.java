/*
 * Asks one host for its MAC address and name with a single NetBIOS UDP request. query builds a
 * fixed 50-byte request, sends it from a new socket and waits up to two seconds for one reply. It
 * reads the MAC from the reply through parseMac and takes a 16-byte name from it. Any failure, a
 * timeout included, returns null, and the socket is closed on every path.
 */
package com.torrafen.elf.wifi;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * use netbios get mac address
 */
public final class NetBiosQuery {

    private int port = 137;
    /**
     * Reused for every reply. getData returns this whole 1024-byte array, not just the bytes
     * received.
     */
    private byte[] buffer = new byte[1024];

    private String targetIp;
    private DatagramSocket socket = null;

    public NetBiosQuery(String targetIp) {
        this.targetIp = targetIp;
    }

    /**
     * Also swallows the NullPointerException raised when socket creation failed and socket is
     * still null.
     */
    private void closeSocket() {
        try {
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips data[56] blocks of 18 bytes from offset 56, then formats the next six bytes as
     * two-digit hex pairs joined by colons. For example, data[56] = 2 gives start 92 and reads
     * bytes 93 to 98. A negative data[56] or an index past the buffer throws, and query turns that
     * into null.
     */
    private String parseMac(byte[] data) throws Exception {
        int start = 56 + data[56] * 18;
        StringBuffer macsb = new StringBuffer(17);
        for (int i = 1; i < 7; i++) {
            String s = Integer.toHexString(data[start + i] & 0xff);
            if (s.length() < 2) {
                macsb.append(0);
            }
            macsb.append(s);
            if (i < 6) {
                macsb.append(':');
            }
        }
        String mac = macsb.toString();
        return mac;
    }

    public final NetBiosResult query() {

        try {
            byte[] sendbuff = new byte[50];
            sendbuff[0] = (byte) 0;
            sendbuff[1] = (byte) 0;
            sendbuff[2] = (byte) 0;
            sendbuff[3] = (byte) 16;
            sendbuff[4] = (byte) 0;
            sendbuff[5] = (byte) 1;
            sendbuff[6] = (byte) 0;
            sendbuff[7] = (byte) 0;
            sendbuff[8] = (byte) 0;
            sendbuff[9] = (byte) 0;
            sendbuff[10] = (byte) 0;
            sendbuff[11] = (byte) 0;
            sendbuff[12] = (byte) 32;
            sendbuff[13] = (byte) 67;
            sendbuff[14] = (byte) 75;
            int pos = 15;
            while (pos < 45) {
                sendbuff[pos] = (byte) 65;
                pos++;
            }

            sendbuff[45] = (byte) 0;
            sendbuff[46] = (byte) 0;
            sendbuff[47] = (byte) 33;
            sendbuff[48] = (byte) 0;
            sendbuff[49] = (byte) 1;

            socket = new DatagramSocket();
            DatagramPacket sendPacket = new DatagramPacket(sendbuff, sendbuff.length, InetAddress.getByName(this.targetIp), port);
            socket.setSoTimeout(2000);
            socket.send(sendPacket);

            DatagramPacket recvPacket = new DatagramPacket(buffer, buffer.length);
            socket.receive(recvPacket);

            NetBiosResult result = new NetBiosResult();
            result.ip = this.targetIp;
            result.mac = parseMac(recvPacket.getData());

            byte[] recvdata = recvPacket.getData();
            String recvstring;
            // recvdata is always the 1024-byte buffer, so the length tests always pass. The name
            // comes from the first of offsets 57, 75 or 93 whose byte 16 places later has its high
            // bit clear, else from 57, and it is decoded as GB2312.
            if (recvdata.length > 74 && (recvdata[73] & 0x80) == 0) {
                recvstring = new String(recvdata, 57, 16, "GB2312").trim();
            } else if (recvdata.length > 92 && (recvdata[91] & 0x80) == 0) {
                recvstring = new String(recvdata, 75, 16, "GB2312").trim();
            } else if (recvdata.length > 110 && (recvdata[109] & 0x80) == 0) {
                recvstring = new String(recvdata, 93, 16, "GB2312");
            } else {
                recvstring = new String(recvdata, 57, 16, "GB2312");
            }
            // Trimming here also covers the two branches above that do not trim.
            result.name = recvstring.trim();

            return result;

        } catch (Exception e) {
        } finally {
            this.closeSocket();
        }

        return null;
    }

    public class NetBiosResult {
        public String mac;
        public String ip;
        public String name;

        @Override
        public final String toString() {
            return String.format("ip:%s, mac:%s, name:%s", ip, mac, name);
        }
    }
}
