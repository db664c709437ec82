/*
 * Converts download-task components between local interfaces and wrappers that can be called from
 * another process, so a task and its listeners can cross a process boundary. toRemoteService and
 * fromRemoteService are the entry points. Each getter of the outgoing task wraps one component
 * with a matching to-helper. fromRemoteService rebuilds a local task by pulling every component,
 * and each channel's listeners, back through the from-helpers. Wrappers built on the a_2
 * subclasses forward calls directly and may throw RemoteException, while plain interface
 * implementations catch it, print it and fall back to a default or drop the call. The only shared
 * state is a main-looper Handler, and each public helper returns null for a null argument.
 */
package com.ss.android.socialbase.downloader.remote;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.aa;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ab;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ac;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ad;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ae;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.af;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ag;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ah;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ai;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.aj;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ak;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.al;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.am;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.an;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.j;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.k;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.l;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.n;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.o;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.r;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.t;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.u;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.v;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.w;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.x;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.y;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DownloadChannel;
import com.ss.android.socialbase.downloader.downloader.SegmentIndexer;
import com.ss.android.socialbase.downloader.downloader.SegmentRangeProvider;
import com.ss.android.socialbase.downloader.exception.DownloadException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AidlBridge {

    /**
     * Created at class load and bound to the main looper, so it works whichever thread first
     * touches the class. Every wrapper from toRemoteCallback with postToMain true posts through
     * it. Posted events run one after another on the main thread, in the order they were posted,
     * after the incoming call has already returned.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Wraps a local download task so that it can be passed to another process.
     */
    public static android.support.v7.recyclerview.extensions.ListAdapter.hn.a_2 toRemoteService(
            final android.support.v7.recyclerview.extensions.ListAdapter.hn.d holder) {
        // A null task gives a null wrapper, and fromRemoteService maps a null wrapper back to
        // null, so the absence survives the crossing.
        if (holder == null) {
            return null;
        }
        // Each getter below reads holder at the moment it is called rather than copying the
        // component up front. The other side therefore sees whatever holder holds when it asks,
        // not a snapshot taken when this wrapper was built.
        return new android.support.v7.recyclerview.extensions.ListAdapter.hn.a_2.a_3() {
            @Override
            public android.support.v7.recyclerview.extensions.ListAdapter.hn.c a() throws RemoteException {
                return holder.a();
            }

            @Override
            public t b() throws RemoteException {
                return AidlBridge.toRemoteIndexer(holder.f());
            }

            // Listeners of every channel except SUB are delivered on the main thread
            @Override
            public x b(int i) throws RemoteException {
                // The int arrives as a channel ordinal, and DownloadUtils.toChannel turns it back
                // into a channel. fromRemoteService calls this with the MAIN, SUB and NOTIFICATION
                // ordinals to fetch each channel's single listener.
                return AidlBridge.toRemoteCallback(holder.c(DownloadUtils.toChannel(i)), i != DownloadChannel.SUB.ordinal());
            }

            @Override
            public int a(int i) throws RemoteException {
                // The number returned here is the loop bound putCallbacks uses when it fetches one
                // channel's listeners by position.
                return holder.b(DownloadUtils.toChannel(i));
            }

            @Override
            public x a(int channelIndex, int index)
                    throws RemoteException {
                // Returns the listener at one position of a channel; putCallbacks asks for
                // positions 0 up to the bound from a(int). The same main-thread rule as b(int)
                // applies, so only the SUB ordinal gets postToMain false.
                return AidlBridge.toRemoteCallback(holder.a(DownloadUtils.toChannel(channelIndex), index), channelIndex != DownloadChannel.SUB.ordinal());
            }

            @Override
            public android.support.v7.recyclerview.extensions.ListAdapter.hl.d c() throws RemoteException {
                return AidlBridge.toRemoteMonitor(holder.j());
            }

            @Override
            public j d() throws RemoteException {
                return AidlBridge.toRemoteFilter(holder.k());
            }

            @Override
            public w e() throws RemoteException {
                return AidlBridge.toRemoteFlag(holder.c());
            }

            @Override
            public u f() throws RemoteException {
                return AidlBridge.toRemoteTaskListener(holder.d());
            }

            @Override
            public y j() throws RemoteException {
                return AidlBridge.toRemoteJsonSink(holder.e());
            }

            @Override
            public ak g() throws RemoteException {
                return AidlBridge.toRemoteSelector(holder.h());
            }

            @Override
            public l h() throws RemoteException {
                return AidlBridge.toRemoteRangeProvider(holder.g());
            }

            @Override
            public ae i() throws RemoteException {
                return AidlBridge.toRemoteProgressChecker(holder.i());
            }

            @Override
            public v k() throws RemoteException {
                return AidlBridge.toRemoteUriResolver(holder.l());
            }

            @Override
            public aa l() throws RemoteException {
                // The holder's r() component is wrapped by fromRemoteErrorListener. On the far
                // side fromRemoteService wraps the result again with toRemoteErrorListener, which
                // turns a failed remote call into a DownloadException.
                return AidlBridge.fromRemoteErrorListener(holder.r());
            }
        };
    }

    /**
     * Wraps a local download listener so that it can be passed to another process.
     *
     * @param listener   The listener to wrap
     * @param postToMain Whether events are posted to the main thread
     * @return The wrapped listener, or null if listener is null
     */
    public static x toRemoteCallback(final android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 listener, final boolean postToMain) {
        // A null listener gives a null wrapper. Otherwise every event method below either queues
        // the call on mainHandler or runs it at once on the calling thread, depending on
        // postToMain.
        if (listener == null) {
            return null;
        }
        return new x.a_2() {
            @Override
            public int a() throws RemoteException {
                // The listener's own hashCode becomes this wrapper's id. putCallbacks on the
                // receiving side uses it as the SparseArray key, so two listeners with equal hash
                // codes share one key and the later one replaces the earlier.
                return listener.hashCode();
            }

            @Override
            public void a(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                // With postToMain the incoming call returns as soon as the event is queued, and an
                // exception thrown by the listener surfaces on the main thread, not to the caller.
                // Without it the listener runs on the calling thread and its exceptions reach the
                // caller directly. info is captured as final so the queued Runnable can use it.
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(info);
                    }
                });
                else listener.a(info);
            }

            @Override
            public void b(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.b(info);
                    }
                });
                else listener.b(info);
            }

            @Override
            public void c(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.c(info);
                    }
                });
                else listener.c(info);
            }

            @Override
            public void d(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.d(info);
                    }
                });
                else listener.d(info);
            }

            @Override
            public void e(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.e(info);
                    }
                });
                else listener.e(info);
            }

            @Override
            public void a(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info,
                    final DownloadException exception) throws RemoteException {
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(info, exception);
                    }
                });
                else listener.a(info, exception);
            }

            @Override
            public void f(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.f(info);
                    }
                });
                else listener.f(info);
            }

            @Override
            public void g(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This wrapper's g forwards to the listener's h, and h below forwards to
                        // i. fromRemoteCallback applies the reverse shift (its h calls g and its i
                        // calls h), so an event keeps its meaning after a round trip.
                        listener.h(info);
                    }
                });
                else listener.h(info);
            }

            @Override
            public void h(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.i(info);
                    }
                });
                else listener.i(info);
            }

            @Override
            public void b(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info,
                    final DownloadException exception) throws RemoteException {
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.b(info, exception);
                    }
                });
                else listener.b(info, exception);
            }

            @Override
            public void c(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info,
                    final DownloadException exception) throws RemoteException {
                if (postToMain) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.c(info, exception);
                    }
                });
                else listener.c(info, exception);
            }

            @Override
            public void i(final android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                // Only ah listeners receive this event, through their g; any other listener drops
                // it without error. fromRemoteCallback always returns an ah, so a listener that
                // has crossed once through it keeps receiving this event.
                if (listener instanceof ah) {
                    if (postToMain) mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((ah) listener).g(info);
                        }
                    });
                    else ((ah) listener).g(info);
                }
            }
        };
    }

    public static android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 fromRemoteCallback(final x callback) {
        // Each method forwards to callback. When the remote call fails it prints the
        // RemoteException and drops the event, so a lost peer never throws into the caller and the
        // caller cannot tell the event went nowhere.
        if (callback == null) {
            return null;
        }
        return new ah() {
            @Override
            public void g(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    // ah's g maps to callback.i, the counterpart of the ah-only branch in
                    // toRemoteCallback.
                    callback.i(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    callback.a(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    callback.b(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void c(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    callback.c(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void d(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    callback.d(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void e(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    callback.e(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException exception) {
                try {
                    callback.a(info, exception);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void f(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    callback.f(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void h(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    // h maps to callback.g and i below maps to callback.h; together with the shift
                    // in toRemoteCallback this restores the original method on the far side.
                    callback.g(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void i(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    callback.h(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException exception) {
                try {
                    callback.b(info, exception);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void c(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException exception) {
                try {
                    callback.c(info, exception);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Converts the given notification listener to a remote notification listener.
     *
     * @param listener The notification listener to convert.
     * @return The remote notification listener, or null if the listener is null.
     */
    public static android.support.v7.recyclerview.extensions.ListAdapter.hl.d toRemoteMonitor(
            final android.support.v7.recyclerview.extensions.ListAdapter.hl.e listener) {
        // Calls pass straight through without a catch, so an exception from the listener reaches
        // whoever invoked the wrapper.
        if (listener == null) return null;

        return new android.support.v7.recyclerview.extensions.ListAdapter.hl.d.a_2() {
            @Override
            public void a(int i, android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, String first, String second)
                    throws RemoteException {
                listener.a(i, info, first, second);
            }

            @Override
            public boolean a(boolean enabled) throws RemoteException {
                return listener.a(enabled);
            }

            @Override
            public String a() throws RemoteException {
                return listener.a();
            }
        };
    }

    public static android.support.v7.recyclerview.extensions.ListAdapter.hl.e fromRemoteCallbackMonitor(
            final android.support.v7.recyclerview.extensions.ListAdapter.hl.d callback) {
        // The mirror of toRemoteMonitor: each call goes to the remote callback, and a
        // RemoteException is printed and replaced by a fallback.
        if (callback == null) {
            return null;
        }
        return new android.support.v7.recyclerview.extensions.ListAdapter.hl.e() {
            @Override
            public void a(int i, android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, String first, String second) {
                try {
                    callback.a(i, info, first, second);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean a(boolean enabled) {
                try {
                    return callback.a(enabled);
                } catch (RemoteException e) {
                    // A failed call answers false here and null from a() below, so users of a()
                    // must accept null even if the remote side never returns it.
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public String a() {
                try {
                    return callback.a();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    public static j toRemoteFilter(final k filter) {
        // Each of the three checks passes info through unchanged and returns the filter's answer
        // without catching anything.
        if (filter == null) {
            return null;
        }
        return new j.a_2() {
            @Override
            public boolean a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                return filter.a(info);
            }

            @Override
            public boolean b(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                return filter.b(info);
            }

            @Override
            public boolean c(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                return filter.c(info);
            }
        };
    }

    public static k fromRemoteFilter(final j filter) {
        // All three checks answer false when the remote call fails, so a lost peer looks the same
        // as a filter that says no.
        if (filter == null) {
            return null;
        }
        return new k() {
            @Override
            public boolean a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    return filter.a(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean b(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    return filter.b(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean c(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    return filter.c(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    public static l toRemoteRangeProvider(final SegmentRangeProvider provider) {
        // Both int arguments are passed to getRangeSize unchanged and in the same order.
        if (provider == null) {
            return null;
        }
        return new l.a_2() {
            @Override
            public long a(int first, int second) throws RemoteException {
                return provider.getRangeSize(first, second);
            }
        };
    }

    public static SegmentRangeProvider fromRemoteRangeProvider(final l provider) {
        // On failure the size reads as 0L, which callers cannot tell apart from a real result of
        // zero.
        if (provider == null) {
            return null;
        }
        return new SegmentRangeProvider() {
            @Override
            public long getRangeSize(int first, int second) {
                try {
                    return provider.a(first, second);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return 0L;
                }
            }
        };
    }

    public static ak toRemoteSelector(final am handler) {
        // The incoming aj is turned by toRemoteListSink into the al that the handler takes.
        // fromRemoteSelector does the mirror step with toRemoteForbiddenCallback, so a list handed
        // over on either side reaches the original object.
        if (handler == null) {
            return null;
        }
        return new ak.a_2() {
            @Override
            public boolean a(aj callback) throws RemoteException {
                return handler.a(toRemoteListSink(callback));
            }
        };
    }

    public static am fromRemoteSelector(final ak handler) {
        if (handler == null) {
            // A failed remote call answers false; the al is wrapped with toRemoteForbiddenCallback
            // before it crosses.
            return null;
        }
        return new am() {
            @Override
            public boolean a(al callback) {
                try {
                    return handler.a(toRemoteForbiddenCallback(callback));
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    public static v toRemoteUriResolver(final ai resolver) {
        // Both string arguments are forwarded in order and the resolver's Uri is returned as is.
        if (resolver == null) {
            return null;
        }
        return new v.a_2() {
            @Override
            public Uri a(String first, String second) throws RemoteException {
                return resolver.a(first, second);
            }
        };
    }

    public static ai fromRemoteUriResolver(final v resolver) {
        // A failed remote call yields a null Uri, so callers must handle null even when the
        // resolver itself never returns it.
        if (resolver == null) {
            return null;
        }
        return new ai() {
            @Override
            public Uri a(String first, String second) {
                try {
                    return resolver.a(first, second);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    public static al toRemoteListSink(final aj callback) {
        // Builds a plain local al around an aj and catches RemoteException. A failed a(list) is
        // printed and dropped, and a failed a() reads as false.
        if (callback == null) {
            return null;
        }
        return new al() {
            @Override
            public void a(List<String> list) {
                try {
                    callback.a(list);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean a() {
                try {
                    return callback.a();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    public static ad fromRemoteListSink(final af aidlCallback) {
        // Wraps a local af in ad.a_2 without any catch; fromRemoteProgressChecker uses it to send
        // its callback across.
        if (aidlCallback == null) {
            return null;
        }
        return new ad.a_2() {
            @Override
            public void a() throws RemoteException {
                aidlCallback.a();
            }
        };
    }

    public static af toRemoteAction(final ad callback) {
        // Wraps an ad in a local af. A RemoteException from a() is printed and dropped, so the
        // handler that runs the action never sees the failure.
        if (callback == null) {
            return null;
        }
        return new af() {
            @Override
            public void a() {
                try {
                    callback.a();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public static ae toRemoteProgressChecker(final ag handler) {
        // The incoming ad is first turned by toRemoteAction into the af the handler expects, so
        // the handler can run it without dealing with RemoteException.
        if (handler == null) {
            return null;
        }
        return new ae.a_2() {
            @Override
            public boolean a(long first, long second, ad callback) throws RemoteException {
                return handler.a(first, second, toRemoteAction(callback));
            }
        };
    }

    public static ag fromRemoteProgressChecker(final ae checker) {
        // The local af crosses via fromRemoteListSink. A failed remote call answers false, the
        // same value as a real negative answer.
        if (checker == null) {
            return null;
        }
        return new ag() {
            @Override
            public boolean a(long first, long second, af callback) {
                try {
                    return checker.a(first, second, AidlBridge.fromRemoteListSink(callback));
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    public static aa fromRemoteErrorListener(final ab callback) {
        // This a(info) may only throw RemoteException, so a DownloadException from the local
        // callback is rethrown wrapped in the unchecked IllegalArgumentException with the original
        // as its cause. b passes through unchanged.
        if (callback == null) {
            return null;
        }
        return new aa.a_2() {
            @Override
            public void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                try {
                    callback.a(info);
                } catch (DownloadException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public boolean b(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException {
                return callback.b(info);
            }
        };
    }

    public static ab toRemoteErrorListener(final aa callback) {
        // A failed remote a(info) becomes a DownloadException with code 1008 and the
        // RemoteException as its cause, so the caller sees an error instead of a silent drop. A
        // failed b instead just answers false.
        if (callback == null) {
            return null;
        }
        return new ab() {
            @Override
            public void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws DownloadException {
                try {
                    callback.a(info);
                } catch (RemoteException e) {
                    throw new DownloadException(1008, e);
                }
            }

            @Override
            public boolean b(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) {
                try {
                    return callback.b(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    public static ac fromRemoteTaskListener(final u callback) {
        // Calls with a null info return before any remote call, so the other side never gets a
        // null info through this wrapper. Remote failures are printed and dropped, and the error
        // code is forwarded unchanged.
        if (callback == null) {
            return null;
        }
        return new ac() {
            @Override
            public void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException e, int errorCode) {
                if (info == null) {
                    return;
                }
                try {
                    callback.a(info, e, errorCode);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }
        };
    }

    public static u toRemoteTaskListener(final ac errorCallback) {
        // Forwards info, exception and error code unchanged to the local callback, with no null
        // check and no catch.
        if (errorCallback == null) {
            return null;
        }
        return new u.a_2() {
            @Override
            public void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException exception, int errorCode) throws RemoteException {
                errorCallback.a(info, exception, errorCode);
            }
        };
    }

    public static y toRemoteJsonSink(final android.support.v7.recyclerview.extensions.ListAdapter.hl.c remoteJsonSink) {
        // Outgoing wrapper for a sink that takes JSON. Objects cross as text and are parsed back
        // into a JSONObject here.
        if (remoteJsonSink == null) {
            return null;
        }
        return new y.a_2() {
            @Override
            public void a(String str) throws RemoteException {
                // Null or empty text is ignored, and text that does not parse is printed and
                // dropped, so remoteJsonSink.a only ever receives a parsed object. For example,
                // the text sent by fromRemoteJsonSink is json.toString(), which parses back into
                // an object with the same content.
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(str);
                    remoteJsonSink.a(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String a() throws RemoteException {
                return remoteJsonSink.a();
            }

            @Override
            public int[] b() throws RemoteException {
                // Only sinks that are also r can answer b(); for any other sink the far side gets
                // null. fromRemoteJsonSink always returns an r, so a sink that has crossed once
                // keeps b().
                if (remoteJsonSink instanceof r) {
                    return ((r) remoteJsonSink).b();
                }
                return null;
            }
        };
    }

    public static android.support.v7.recyclerview.extensions.ListAdapter.hl.c fromRemoteJsonSink(final y aidlSink) {
        // Returned as an r so that b() stays reachable. A null JSONObject is skipped before any
        // remote call.
        if (aidlSink == null) {
            return null;
        }
        return new r() {
            @Override
            public void a(JSONObject json) {
                if (json == null) return;
                try {
                    aidlSink.a(json.toString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String a() {
                try {
                    return aidlSink.a();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // On failure a() falls back to an empty string and b() below falls back to
                    // null.
                    return "";
                }
            }

            @Override
            public int[] b() {
                try {
                    return aidlSink.b();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

    }

    public static t toRemoteIndexer(final SegmentIndexer indexer) {
        // indexOf receives the long unchanged, and the int result is returned as is.
        if (indexer == null) {
            return null;
        }
        return new t.a_2() {
            @Override
            public int a(long value) throws RemoteException {
                return indexer.indexOf(value);
            }
        };
    }

    public static w toRemoteFlag(final an forbiddenChecker) {
        // Passes the flag through without catching anything.
        if (forbiddenChecker == null) {
            return null;
        }
        return new w.a_2() {
            @Override
            public boolean a() throws RemoteException {
                return forbiddenChecker.a();
            }
        };
    }

    public static an fromRemoteFlag(final w forbiddenCheckerAidl) {
        // A failed remote call reads as false.
        if (forbiddenCheckerAidl == null) {
            return null;
        }
        return new an() {
            @Override
            public boolean a() {
                try {
                    return forbiddenCheckerAidl.a();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    /**
     * Converts a remote download task to a local download task.
     *
     * @param task The remote download task to convert
     * @return The converted download task, or null if task is null or the remote call fails
     */
    public static android.support.v7.recyclerview.extensions.ListAdapter.hn.d fromRemoteService(
            android.support.v7.recyclerview.extensions.ListAdapter.hn.a_2 task) {
        // A null task gives null, matching the null guard in toRemoteService.
        if (task == null) {
            return null;
        }
        try {
            // task.a() supplies the value the local object is built from. If this or any later
            // remote call in the try block throws, the partly built object is abandoned and null
            // is returned.
            android.support.v7.recyclerview.extensions.ListAdapter.hn.d handler =
                    new android.support.v7.recyclerview.extensions.ListAdapter.hn.d(task.a());
            // Each remote component is fetched once here and wrapped by its from-helper. The
            // wrappers keep the remote references, so every later call still crosses processes and
            // fails softly as those helpers describe. The error listener is wrapped with
            // toRemoteErrorListener.
            handler.a(fromRemoteRangeIndexer(task.b()))
                    .a(fromRemoteCallbackMonitor(task.c()))
                    .a(fromRemoteFlag(task.e()))
                    .a(fromRemoteTaskListener(task.f()))
                    .a(fromRemoteJsonSink(task.j()))
                    .a(fromRemoteSelector(task.g()))
                    .a(fromRemoteProgressChecker(task.i()))
                    .a(fromRemoteUriResolver(task.k()))
                    .a(fromRemoteFilter(task.d()))
                    .a(fromRemoteRangeProvider(task.h()))
                    .a(toRemoteErrorListener(task.l()));
            // Each channel's single listener is registered under the hashCode of the returned
            // object itself, while putCallbacks keys its list entries by the id from adapter.a().
            // MAIN, SUB and NOTIFICATION go to handler.a, b and c respectively, and a null result
            // skips that channel.
            x adapter = task.b(DownloadChannel.MAIN.ordinal());
            if (adapter != null) {
                handler.a(adapter.hashCode(), fromRemoteCallback(adapter));
            }
            adapter = task.b(DownloadChannel.SUB.ordinal());
            if (adapter != null) {
                handler.b(adapter.hashCode(), fromRemoteCallback(adapter));
            }

            adapter = task.b(DownloadChannel.NOTIFICATION.ordinal());
            if (adapter != null) {
                handler.c(adapter.hashCode(), fromRemoteCallback(adapter));
            }

            // The per-channel lists are read after the single listeners, one channel at a time,
            // and each call hands handler a fresh SparseArray for its channel.
            putCallbacks(handler, task, DownloadChannel.MAIN);
            putCallbacks(handler, task, DownloadChannel.SUB);
            putCallbacks(handler, task, DownloadChannel.NOTIFICATION);
            return handler;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    private static void putCallbacks(android.support.v7.recyclerview.extensions.ListAdapter.hn.d handler,
            android.support.v7.recyclerview.extensions.ListAdapter.hn.a_2 task,
            DownloadChannel channel) throws RemoteException {
        // Fetches a channel's listeners by position and keys each wrapped listener by the id the
        // far side reports from a().
        SparseArray<android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2> callbacks = new SparseArray<>();
        // The bound is a remote call evaluated again before every iteration. A channel with 3
        // listeners therefore costs 4 calls to a(int) plus 3 fetches, and a count that changes
        // mid-loop changes where the loop stops.
        for (int i = 0; i < task.a(channel.ordinal()); i++) {
            x adapter = task.a(channel.ordinal(), i);
            if (adapter != null) {
                // Null entries are skipped. Entries sharing an id keep only the last one put, and
                // an empty channel still passes an empty array to handler.
                callbacks.put(adapter.a(), fromRemoteCallback(adapter));
            }
        }
        handler.a(callbacks, channel);
    }

    public static SegmentIndexer fromRemoteRangeIndexer(final t indexer) {
        // The long is forwarded unchanged. A failed lookup answers 0, the same as a genuine first
        // index.
        if (indexer == null) {
            return null;
        }
        return new SegmentIndexer() {
            @Override
            public int indexOf(long compositeId) {
                try {
                    return indexer.a(compositeId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        };
    }

    public static aj toRemoteForbiddenCallback(final al callback) {
        // Wraps a local al for fromRemoteSelector. Both methods forward without a catch, and
        // neither declares RemoteException.
        if (callback == null) {
            return null;
        }
        return new aj.a_2() {
            @Override
            public void a(List<String> forbiddenUrls) {
                callback.a(forbiddenUrls);
            }

            @Override
            public boolean a() {
                return callback.a();
            }
        };

    }

    public static n toRemoteProgressListener(final o listener) {
        // Forwards both ints unchanged and in order, without catching anything.
        if (listener == null) {
            return null;
        }
        return new n.a_2() {
            @Override
            public void a(int first, int second) {
                listener.a(first, second);
            }
        };
    }

    public static o fromRemoteProgressListener(final n listener) {
        // Forwards both ints unchanged. A RemoteException is printed and the update is dropped, so
        // the caller never learns it was lost.
        if (listener == null) {
            return null;
        }
        return new o() {
            @Override
            public void a(int first, int second) {
                try {
                    listener.a(first, second);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
