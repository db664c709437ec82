/*
 * Runs a LAN device scan as an AsyncTask and reports to a ScanListener. In the background, scan
 * derives every host address of the local subnet and sends an empty UDP datagram to each so the
 * ARP table fills. It then reads MACs from that table and pings every address in parallel on the
 * executor created in onPreExecute. Each finished ping is published as a ProgressInfo, which on
 * the UI thread becomes onDeviceFound (when the host answered) and onProgress. The final
 * ScanResult2 reaches the listener only when it is an error; the executor is shut down on
 * completion and immediately on cancellation.
 */
package com.torrafen.elf.wifi;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * AsyncTask implementation that scan the network to get the alive node.
 */
public class LanScanTask extends AsyncTask<Void, LanScanTask.ProgressInfo, LanScanTask.ScanResult2> {

    /**
     * lock and condition let the background thread block in pingHosts until the last ping task
     * signals.
     */
    private ReentrantLock lock = new ReentrantLock();
    private Condition condition = lock.newCondition();
    private Context context;
    private ExecutorService executor;
    private ScanListener listener;

    public LanScanTask(Context context, ScanListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {

        // Above API 25 every queued ping gets its own thread. Otherwise one ping runs per CPU, so
        // 254 hosts on 4 cores run in about 64 rounds.
        if (Build.VERSION.SDK_INT > 25) {
            executor = Executors.newCachedThreadPool();
        } else {
            int cpus = Runtime.getRuntime().availableProcessors();
            executor = Executors.newFixedThreadPool(cpus);
        }
    }

    @Override
    protected ScanResult2 doInBackground(Void... params) {
        return scan(params);
    }

    @Override
    protected void onProgressUpdate(final ProgressInfo... values) {
        reportProgress(values);
    }

    @Override
    protected void onPostExecute(ScanResult2 result) {
        executor.shutdown();
        deliverResult(result);
    }

    @Override
    protected void onCancelled(ScanResult2 result) {
        onScanCancelled(result);
    }

    /**
     * Success is not reported here, because found devices have already reached the listener
     * through progress updates.
     */
    protected void deliverResult(ScanResult2 result) {
        if (!result.success) {
            listener.onError(result.code, result.message);
        }
    }

    protected void reportProgress(ProgressInfo... values) {
        // Only the first value is read, since pingHosts publishes one ProgressInfo per call.
        ProgressInfo info = values[0];
        if (info.device != null) {
            listener.onDeviceFound(info.device);
        }
        listener.onProgress(info.completed, info.total);
    }

    protected void onScanCancelled(ScanResult2 result) {
        AppLog.e("test","====> onCancelled");
        executor.shutdownNow();
    }

    protected ScanResult2 scan(Void... params) {

        try {
            // An interrupted sleep is logged and the scan goes on.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        ArrayList<String> ipList;

        String localIp = NetworkUtils.getLocalIp(context);
        String netmask = NetworkUtils.getNetmask(context);
        ipList = NetworkUtils.listLanAddresses(localIp, netmask);

        if ((ipList == null) || ipList.isEmpty()) {
            // Reached when the local IP and netmask give no host list, for example a netmask whose
            // ones are not contiguous.
            return new ScanResult2(501, "Unkonw Error["+501+"]");
        }

        // send udp package even if not get response
        ArrayList<WifiDeviceInfo> arpList = probeHosts(ipList);

        // ping all nodes
        pingHosts(ipList, arpList);

        return new ScanResult2(true);
    }

    /**
     * Each datagram is empty, goes to port 0 and gets no reply read. Sending it is what makes the
     * kernel resolve each address over ARP, so that /proc/net/arp then holds the hosts that
     * answered.
     */
    private ArrayList<WifiDeviceInfo> probeHosts(ArrayList<String> ipList) {
        if ((ipList == null) || ipList.isEmpty()) {
            return new ArrayList<WifiDeviceInfo>();
        }

        DatagramPacket datagramPacket = new DatagramPacket(new byte[0], 0, 0);
        DatagramSocket datagramSocket = null;
        try {
            datagramSocket = new DatagramSocket();
            // count starts at 2 and only grows, so the socket is replaced exactly once, after the
            // 123rd send.
            int count = 2;
            for (int i = 0; i < ipList.size(); i++) {
                String ip = ipList.get(i);
                datagramPacket.setAddress(InetAddress.getByName(ip));
                datagramSocket.send(datagramPacket);
                count++;
                if (count == 125) {
                    datagramSocket.close();
                    datagramSocket = new DatagramSocket();
                }
            }
            datagramSocket.close();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
        // Runs even after a send error stops the loop, so the table is read with whatever entries
        // exist by then.
        return ArpParser.parse(context, ipList);
    }

    //批量ping
    private List<WifiDeviceInfo> pingHosts(final List<String> ipList, final ArrayList<WifiDeviceInfo> knownDevices) {

        // Synchronized because pool threads add to it concurrently.
        final List<WifiDeviceInfo> results = Collections.synchronizedList(new ArrayList<WifiDeviceInfo>());
        if ((ipList == null) || ipList.isEmpty()) {
            return results;
        }

        // The lock is held while tasks are submitted and released only inside await. A task that
        // finishes early therefore blocks on lock() until this thread is waiting, so its signal
        // cannot be lost.
        lock.lock();
        try {
            // 原子更新
            final AtomicInteger completed = new AtomicInteger(0);
            final AtomicInteger totalCount = new AtomicInteger(ipList.size());

            for (int i = 0; i < ipList.size(); i++) {//批量ping开启线程
                final String ip = ipList.get(i);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        WifiDeviceInfo info = queryHost(ip, knownDevices);//真正的ip确认

                        // Other tasks may increment between this call and the reads below, so the
                        // published count can jump or repeat. More than one task may also see
                        // completed equal total; the extra signals are harmless.
                        completed.addAndGet(1);

                        if (info != null) {
                            results.add(info);
                        }

                        //回调实际上在info == null上也会回调
                        publishProgress(new ProgressInfo(completed.get(), totalCount.get(), info));
                        if (completed.get() == totalCount.get()) {
                            lock.lock();
                            try {
                                condition.signal();
                            } finally {
                                lock.unlock();
                            }
                        }
                    }
                });
            }
            // Any exception, including an interrupt while waiting, ends the wait silently and
            // returns the results collected so far.
            condition.await();
        } catch (Exception e) {
        } finally {
            lock.unlock();
        }

        return results;
    }
    /**
     * Returns null when the host does not answer ping or anything throws. For an answering host it
     * reuses the ARP entry with the same IP (the last one if several match), changing that object
     * in place, or else creates a new one. A NetBIOS reply then replaces its MAC and computer name
     * when those are non-empty.
     */
    public WifiDeviceInfo queryHost(String host, ArrayList<WifiDeviceInfo> knownDevices) {
        try {
            //ping
            if (isReachable(host)) {
                WifiDeviceInfo info = null;
                if ((knownDevices != null) && !knownDevices.isEmpty()) {
                    for (WifiDeviceInfo device : knownDevices) {
                        if (host.equals(device.ip)) {
                            info = device;
                        }
                    }
                }
                if (info == null) {
                    info = new WifiDeviceInfo();
                }
                info.ip = host;
                NetBiosQuery netBiosQuery = new NetBiosQuery(host);
                NetBiosQuery.NetBiosResult netBiosResult = netBiosQuery.query();
                if (netBiosResult != null) {
                    if (!TextUtils.isEmpty(netBiosResult.mac)) {
                        info.mac = netBiosResult.mac;
                    }
                    if (!TextUtils.isEmpty(netBiosResult.name)) {
                        info.computer = netBiosResult.name;
                    }
                }
                AppLog.e("防蹭网","===> ping success: "+host);

                return info;
            } else {
                AppLog.e("防蹭网","===> ping failure: "+host);

                return null;
            }
        } catch (Exception ex) {
            AppLog.e("防蹭网","===> ping timeout: "+host);
            return null;
        }
    }


    /**
     * Runs the system ping with up to 10 echo requests and a 4 second deadline; the first output
     * line containing "bytes from" counts as reachable. Returning early destroys the process in
     * finally, which cuts the remaining pings short, and a process that fails to start counts as
     * unreachable.
     */
    private static boolean isReachable(String ip) {

        Process localProcess = null;
        try {
            //手机ping的方式过程
            localProcess = Runtime.getRuntime().exec("/system/bin/ping -c 10 -w 4 " + ip);

            if (localProcess == null) {
                return false;
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    localProcess.getInputStream()));

            String line = null;

            while ((line = in.readLine()) != null) {
                if (line.contains("bytes from")) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (localProcess != null) {
                localProcess.destroy();
            }
        }
    }

    /**
     * Published once per pinged address; device is null when the host did not answer, so only
     * onProgress fires for it.
     */
    static class ProgressInfo {
        int completed;
        int total;
        WifiDeviceInfo device;

        ProgressInfo(int completed, int total, WifiDeviceInfo device) {
            this.completed = completed;
            this.total = total;
            this.device = device;
        }
    }

    /**
     * The code and message constructor leaves success false, which deliverResult treats as an
     * error.
     */
    static class ScanResult2 {
        boolean success;
        int code;
        String message;

        ScanResult2(boolean success) {
            this.success = success;
        }

        ScanResult2(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
