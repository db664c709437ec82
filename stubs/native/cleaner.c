// Stand-in for the native junk-cleaning library "cleaner" (libcleaner.so): walks the storage folders it is given, sizes the junk it finds and reports it through com.lorvono.util.ICallback.
/*
 * It reads no rule library: junk is recognised by place and name only (app cache folders,
 * folders of uninstalled apps, ad-library folders by name, WeChat log/cache folders, temporary
 * and log files, empty folders, leftover APKs, cached short videos).
 *
 * The storage root is android.os.Environment.getExternalStorageDirectory() when that class is
 * there, else $EXTERNAL_STORAGE, else /sdcard.
 *
 * The scans run on a worker thread of their own, like the library they stand in for; the
 * single-path nativeScanFileSize runs on the caller's thread and returns when done.
 */
#include <jni.h>
#include <dirent.h>
#include <limits.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>

#define MAX_DEPTH 24
#define MAX_CLASSES 8

enum { CLS_ITEM, CLS_CATEGORY, CLS_PACKAGE, CLS_FILE, CLS_COUNT };
static const char *CLASS_ALIASES[CLS_COUNT] = {
    "AppJunkItem", "AppJunkCategorySets", "AppJunkPackageSets", "AppFileItem"
};

enum { FILE_RESIDUAL = 1, FILE_APK = 2, FILE_VIDEO = 3 };
enum { PKG_INSTALLED = 1, PKG_UNINSTALLED = 2 };

static JavaVM *g_vm;
static jclass g_classes[CLS_COUNT];
static jmethodID g_ctors[CLS_COUNT];
static jclass g_list_cls, g_arraylist_cls, g_string_cls, g_manager_cls;
static jmethodID g_list_size, g_list_get, g_arraylist_new, g_arraylist_add, g_string_new;
static jmethodID g_is_installed, g_app_name;
static jstring g_utf8;

/* ---------------------------------------------------------------- JNI helpers */

static int check_clear(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

/* Builds a String from UTF-8 bytes through new String(byte[], "UTF-8"), which also takes
 * file names that modified UTF-8 (NewStringUTF) would refuse. */
static jstring new_string(JNIEnv *env, const char *s) {
    jsize len = (jsize) strlen(s);
    jbyteArray bytes = (*env)->NewByteArray(env, len);
    if (bytes == NULL) {
        check_clear(env);
        return NULL;
    }
    (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) s);
    jstring str = (jstring) (*env)->NewObject(env, g_string_cls, g_string_new, bytes, g_utf8);
    (*env)->DeleteLocalRef(env, bytes);
    if (check_clear(env)) {
        return NULL;
    }
    return str;
}

static jobject new_list(JNIEnv *env) {
    return (*env)->NewObject(env, g_arraylist_cls, g_arraylist_new);
}

/* Adds obj to list and drops the local reference to obj. */
static void list_add(JNIEnv *env, jobject list, jobject obj) {
    if (obj == NULL) {
        return;
    }
    (*env)->CallBooleanMethod(env, list, g_arraylist_add, obj);
    check_clear(env);
    (*env)->DeleteLocalRef(env, obj);
}

static jint list_size(JNIEnv *env, jobject list) {
    if (list == NULL) return 0;
    jint size = (*env)->CallIntMethod(env, list, g_list_size);
    return check_clear(env) ? 0 : size;
}

static int registered(int cls) {
    return g_classes[cls] != NULL && g_ctors[cls] != NULL;
}

static jobject new_item(JNIEnv *env, const char *pkg, const char *app, const char *path, double size, int is_ad) {
    if (!registered(CLS_ITEM)) return NULL;
    jstring jp = new_string(env, pkg), ja = new_string(env, app), jpath = new_string(env, path);
    jobject obj = (*env)->NewObject(env, g_classes[CLS_ITEM], g_ctors[CLS_ITEM], jp, ja, jpath, (jdouble) size, (jint) is_ad);
    check_clear(env);
    (*env)->DeleteLocalRef(env, jp);
    (*env)->DeleteLocalRef(env, ja);
    (*env)->DeleteLocalRef(env, jpath);
    return obj;
}

static jobject new_category(JNIEnv *env, const char *type, double size, jobject items) {
    if (!registered(CLS_CATEGORY)) return NULL;
    jstring jt = new_string(env, type);
    jobject obj = (*env)->NewObject(env, g_classes[CLS_CATEGORY], g_ctors[CLS_CATEGORY], jt, (jdouble) size, items);
    check_clear(env);
    (*env)->DeleteLocalRef(env, jt);
    return obj;
}

static jobject new_package(JNIEnv *env, const char *pkg, int status, jobject categories) {
    if (!registered(CLS_PACKAGE)) return NULL;
    jstring jp = new_string(env, pkg);
    jobject obj = (*env)->NewObject(env, g_classes[CLS_PACKAGE], g_ctors[CLS_PACKAGE], jp, (jint) status, categories);
    check_clear(env);
    (*env)->DeleteLocalRef(env, jp);
    return obj;
}

static jobject new_file(JNIEnv *env, const char *name, const char *path, double size, int type) {
    if (!registered(CLS_FILE)) return NULL;
    jstring jn = new_string(env, name), jpath = new_string(env, path);
    jobject obj = (*env)->NewObject(env, g_classes[CLS_FILE], g_ctors[CLS_FILE], jn, jpath, (jdouble) size, (jint) type);
    check_clear(env);
    (*env)->DeleteLocalRef(env, jn);
    (*env)->DeleteLocalRef(env, jpath);
    return obj;
}

/* ICallback calls, looked up on the callback's own class. */
static void cb_scan(JNIEnv *env, jobject cb, const char *file, double size, float progress) {
    jclass cls = (*env)->GetObjectClass(env, cb);
    jmethodID mid = (*env)->GetMethodID(env, cls, "scan", "(Ljava/lang/String;DF)V");
    (*env)->DeleteLocalRef(env, cls);
    if (mid == NULL) { check_clear(env); return; }
    jstring jf = new_string(env, file);
    (*env)->CallVoidMethod(env, cb, mid, jf, (jdouble) size, (jfloat) progress);
    check_clear(env);
    (*env)->DeleteLocalRef(env, jf);
}

static void cb_call(JNIEnv *env, jobject cb, const char *name, const char *sig, jobject arg) {
    jclass cls = (*env)->GetObjectClass(env, cb);
    jmethodID mid = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (mid == NULL) { check_clear(env); return; }
    (*env)->CallVoidMethod(env, cb, mid, arg);
    check_clear(env);
}

static void cb_total(JNIEnv *env, jobject cb, double total) {
    jclass cls = (*env)->GetObjectClass(env, cb);
    jmethodID mid = (*env)->GetMethodID(env, cls, "result", "(D)V");
    (*env)->DeleteLocalRef(env, cls);
    if (mid == NULL) { check_clear(env); return; }
    (*env)->CallVoidMethod(env, cb, mid, (jdouble) total);
    check_clear(env);
}

/* Installed state and label, asked of CleanerManager (PackageManager on the Java side). */
static int package_status(JNIEnv *env, const char *pkg) {
    if (g_manager_cls == NULL || g_is_installed == NULL) return PKG_INSTALLED;
    jstring jp = new_string(env, pkg);
    jboolean installed = (*env)->CallStaticBooleanMethod(env, g_manager_cls, g_is_installed, jp);
    (*env)->DeleteLocalRef(env, jp);
    if (check_clear(env)) return PKG_INSTALLED;
    return installed ? PKG_INSTALLED : PKG_UNINSTALLED;
}

static void app_name(JNIEnv *env, const char *pkg, char *out, size_t cap) {
    snprintf(out, cap, "None");
    if (g_manager_cls == NULL || g_app_name == NULL) return;
    jstring jp = new_string(env, pkg);
    jstring name = (jstring) (*env)->CallStaticObjectMethod(env, g_manager_cls, g_app_name, jp);
    (*env)->DeleteLocalRef(env, jp);
    if (check_clear(env) || name == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    if (chars != NULL) {
        snprintf(out, cap, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, name, chars);
    }
    (*env)->DeleteLocalRef(env, name);
}

/* ---------------------------------------------------------------- file system */

static int has_suffix(const char *name, const char *suffix) {
    size_t n = strlen(name), s = strlen(suffix);
    return n >= s && strcasecmp(name + n - s, suffix) == 0;
}

static int name_in(const char *name, const char *const *names) {
    for (; *names != NULL; names++) {
        if (strcasecmp(name, *names) == 0) return 1;
    }
    return 0;
}

static const char *const AD_DIRS[] = {
    "ad", "ads", "adcache", "ad_cache", "ads_cache", "adnet", "advert", "adverts", "advertisement",
    "splash", "splashad", "splash_ad", "splash_cache", "gdtdownload", "ttadcache", "ksadsdk", NULL
};
static const char *const WX_JUNK_DIRS[] = {
    "xlog", "crash", "CheckResUpdate", "tmp", "temp", "log", "logs", "locallog", "watchdog", "diskcache", NULL
};
static const char *const WX_CACHE_DIRS[] = {
    "cache", "sns", "avatar", "brandicon", "wxacache", "wxafiles", "wxanewfiles", "wvtemp", NULL
};
static const char *const VIDEO_EXTS[] = {
    ".mp4", ".flv", ".ts", ".m3u8", ".mov", ".3gp", ".webm", ".mkv", ".m4v", ".avi", NULL
};
static const char *const VIDEO_PACKAGES[] = {
    "com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite", "com.smile.gifmaker",
    "com.kuaishou.nebula", "com.ss.android.ugc.live", "com.tencent.weishi",
    "com.ss.android.article.video", NULL
};

static int is_temp_file(const char *name) {
    return has_suffix(name, ".tmp") || has_suffix(name, ".temp") || has_suffix(name, ".log")
           || has_suffix(name, ".trace") || has_suffix(name, "~");
}

static int is_video_file(const char *name) {
    for (const char *const *e = VIDEO_EXTS; *e != NULL; e++) {
        if (has_suffix(name, *e)) return 1;
    }
    return 0;
}

static void join(char *out, const char *dir, const char *name) {
    snprintf(out, PATH_MAX, "%s/%s", dir, name);
}

static int is_dir(const char *path) {
    struct stat st;
    return lstat(path, &st) == 0 && S_ISDIR(st.st_mode);
}

/* Bytes under path (a file or a folder, links not followed). With skip_ad, folders named like
 * an ad library's are left out. */
static double path_size(const char *path, int skip_ad, int depth) {
    struct stat st;
    if (lstat(path, &st) != 0) return 0;
    if (S_ISREG(st.st_mode)) return (double) st.st_size;
    if (!S_ISDIR(st.st_mode) || depth > MAX_DEPTH) return 0;
    DIR *dir = opendir(path);
    if (dir == NULL) return 0;
    double total = 0;
    struct dirent *e;
    char child[PATH_MAX];
    while ((e = readdir(dir)) != NULL) {
        if (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0) continue;
        join(child, path, e->d_name);
        if (skip_ad && name_in(e->d_name, AD_DIRS) && is_dir(child)) continue;
        total += path_size(child, skip_ad, depth + 1);
    }
    closedir(dir);
    return total;
}

static int dir_is_empty(const char *path) {
    DIR *dir = opendir(path);
    if (dir == NULL) return 0;
    struct dirent *e;
    int empty = 1;
    while ((e = readdir(dir)) != NULL) {
        if (strcmp(e->d_name, ".") != 0 && strcmp(e->d_name, "..") != 0) {
            empty = 0;
            break;
        }
    }
    closedir(dir);
    return empty;
}

/* The entry names of a folder, in no particular order. */
typedef struct {
    char **names;
    int count;
} name_list;

static name_list list_dir(const char *path) {
    name_list list = {NULL, 0};
    DIR *dir = opendir(path);
    if (dir == NULL) return list;
    int cap = 0;
    struct dirent *e;
    while ((e = readdir(dir)) != NULL) {
        if (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0) continue;
        if (list.count == cap) {
            cap = cap ? cap * 2 : 16;
            char **grown = realloc(list.names, sizeof(char *) * cap);
            if (grown == NULL) break;
            list.names = grown;
        }
        list.names[list.count++] = strdup(e->d_name);
    }
    closedir(dir);
    return list;
}

static void free_list(name_list *list) {
    for (int i = 0; i < list->count; i++) free(list->names[i]);
    free(list->names);
    list->names = NULL;
    list->count = 0;
}

static void storage_root(JNIEnv *env, char *out) {
    jclass env_cls = (*env)->FindClass(env, "android/os/Environment");
    if (env_cls != NULL) {
        jmethodID mid = (*env)->GetStaticMethodID(env, env_cls, "getExternalStorageDirectory", "()Ljava/io/File;");
        jobject file = mid ? (*env)->CallStaticObjectMethod(env, env_cls, mid) : NULL;
        if (!check_clear(env) && file != NULL) {
            jclass file_cls = (*env)->GetObjectClass(env, file);
            jmethodID abs = (*env)->GetMethodID(env, file_cls, "getAbsolutePath", "()Ljava/lang/String;");
            jstring path = abs ? (jstring) (*env)->CallObjectMethod(env, file, abs) : NULL;
            if (!check_clear(env) && path != NULL) {
                const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
                snprintf(out, PATH_MAX, "%s", chars);
                (*env)->ReleaseStringUTFChars(env, path, chars);
                (*env)->DeleteLocalRef(env, path);
                (*env)->DeleteLocalRef(env, file_cls);
                (*env)->DeleteLocalRef(env, file);
                (*env)->DeleteLocalRef(env, env_cls);
                return;
            }
            (*env)->DeleteLocalRef(env, file_cls);
            (*env)->DeleteLocalRef(env, file);
        }
        (*env)->DeleteLocalRef(env, env_cls);
    }
    check_clear(env);
    const char *root = getenv("EXTERNAL_STORAGE");
    snprintf(out, PATH_MAX, "%s", root != NULL && *root ? root : "/sdcard");
}

/* ---------------------------------------------------------------- full junk scan */

/* Folders named like an ad library's, up to three levels inside an app folder. */
static void find_ad_dirs(JNIEnv *env, jobject items, const char *pkg, const char *app,
                         const char *dir, int depth, double *total) {
    if (depth > 3) return;
    name_list names = list_dir(dir);
    char child[PATH_MAX];
    for (int i = 0; i < names.count; i++) {
        join(child, dir, names.names[i]);
        if (!is_dir(child)) continue;
        if (name_in(names.names[i], AD_DIRS)) {
            double size = path_size(child, 0, 0);
            if (size > 0) {
                list_add(env, items, new_item(env, pkg, app, child, size, 1));
                *total += size;
            }
        } else {
            find_ad_dirs(env, items, pkg, app, child, depth + 1, total);
        }
    }
    free_list(&names);
}

/* One package folder (Android/data/<pkg>, Android/obb/<pkg> or Android/media/<pkg>). */
static jobject scan_package(JNIEnv *env, const char *pkg, const char *pkg_dir, double dir_size, int with_cache) {
    char app[256];
    int status = package_status(env, pkg);
    app_name(env, pkg, app, sizeof(app));
    jobject categories = new_list(env);
    if (status == PKG_UNINSTALLED) {
        jobject items = new_list(env);
        if (dir_size > 0) list_add(env, items, new_item(env, pkg, app, pkg_dir, dir_size, 0));
        list_add(env, categories, new_category(env, "Residual", dir_size, items));
        (*env)->DeleteLocalRef(env, items);
    } else {
        double ad_total = 0;
        jobject ad_items = new_list(env);
        find_ad_dirs(env, ad_items, pkg, app, pkg_dir, 0, &ad_total);
        if (list_size(env, ad_items) > 0) {
            list_add(env, categories, new_category(env, "Ad", ad_total, ad_items));
        }
        (*env)->DeleteLocalRef(env, ad_items);
        if (with_cache) {
            char cache[PATH_MAX];
            join(cache, pkg_dir, "cache");
            double size = path_size(cache, 1, 0);
            if (size > 0) {
                jobject items = new_list(env);
                list_add(env, items, new_item(env, pkg, app, cache, size, 0));
                list_add(env, categories, new_category(env, "Cache", size, items));
                (*env)->DeleteLocalRef(env, items);
            }
        }
    }
    jobject result = NULL;
    if (list_size(env, categories) > 0) {
        result = new_package(env, pkg, status, categories);
    }
    (*env)->DeleteLocalRef(env, categories);
    return result;
}

/* Leftover APKs, temporary and log files and empty folders anywhere under dir. */
static void find_loose_files(JNIEnv *env, jobject files, const char *dir, int depth) {
    if (depth > MAX_DEPTH) return;
    name_list names = list_dir(dir);
    char child[PATH_MAX];
    struct stat st;
    for (int i = 0; i < names.count; i++) {
        const char *name = names.names[i];
        join(child, dir, name);
        if (lstat(child, &st) != 0) continue;
        if (S_ISDIR(st.st_mode)) {
            // Top-level folders (DCIM, Music, Download ...) stay even when empty.
            if (depth > 0 && dir_is_empty(child)) {
                list_add(env, files, new_file(env, name, child, 0, FILE_RESIDUAL));
            } else {
                find_loose_files(env, files, child, depth + 1);
            }
        } else if (S_ISREG(st.st_mode)) {
            if (has_suffix(name, ".apk")) {
                list_add(env, files, new_file(env, name, child, (double) st.st_size, FILE_APK));
            } else if (is_temp_file(name)) {
                list_add(env, files, new_file(env, name, child, (double) st.st_size, FILE_RESIDUAL));
            }
        }
    }
    free_list(&names);
}

static void junk_info(JNIEnv *env, jobject cb, const char *root) {
    static const char *const AREAS[] = {"Android/data", "Android/obb", "Android/media", NULL};
    jobject packages = new_list(env);
    char area[PATH_MAX], pkg_dir[PATH_MAX];
    name_list per_area[3];
    int total = 1, done = 0;
    for (int a = 0; AREAS[a] != NULL; a++) {
        join(area, root, AREAS[a]);
        per_area[a] = list_dir(area);
        total += per_area[a].count;
    }
    for (int a = 0; AREAS[a] != NULL; a++) {
        join(area, root, AREAS[a]);
        for (int i = 0; i < per_area[a].count; i++) {
            const char *pkg = per_area[a].names[i];
            join(pkg_dir, area, pkg);
            done++;
            if (!is_dir(pkg_dir)) continue;
            double dir_size = path_size(pkg_dir, 0, 0);
            jobject sets = scan_package(env, pkg, pkg_dir, dir_size, a == 0);
            cb_scan(env, cb, pkg_dir, dir_size, (float) done / (float) total);
            list_add(env, packages, sets);
        }
        free_list(&per_area[a]);
    }
    jobject files = new_list(env);
    find_loose_files(env, files, root, 0);
    cb_scan(env, cb, root, 0, 1.0f);
    cb_call(env, cb, "result", "(Ljava/util/List;)V", packages);
    cb_call(env, cb, "result2", "(Ljava/util/List;)V", files);
    (*env)->DeleteLocalRef(env, files);
    (*env)->DeleteLocalRef(env, packages);
}

/* Measures every item of a cached list again and writes the new sizes into it; then reports the
 * loose files found now, as the full scan does, since callers keep no list of those. */
static void rescan_list(JNIEnv *env, jobject cb, jobject sets, const char *root) {
    double total = 0;
    jint n = list_size(env, sets);
    for (jint i = 0; i < n; i++) {
        jobject set = (*env)->CallObjectMethod(env, sets, g_list_get, i);
        if (check_clear(env) || set == NULL) continue;
        jclass set_cls = (*env)->GetObjectClass(env, set);
        jmethodID get_items = (*env)->GetMethodID(env, set_cls, "getItems", "()Ljava/util/List;");
        jobject categories = get_items ? (*env)->CallObjectMethod(env, set, get_items) : NULL;
        check_clear(env);
        jint nc = list_size(env, categories);
        for (jint c = 0; c < nc; c++) {
            jobject category = (*env)->CallObjectMethod(env, categories, g_list_get, c);
            if (check_clear(env) || category == NULL) continue;
            jclass cat_cls = (*env)->GetObjectClass(env, category);
            jmethodID cat_items = (*env)->GetMethodID(env, cat_cls, "getItems", "()Ljava/util/List;");
            jfieldID cat_size = (*env)->GetFieldID(env, cat_cls, "size", "D");
            check_clear(env);
            jobject items = cat_items ? (*env)->CallObjectMethod(env, category, cat_items) : NULL;
            check_clear(env);
            double category_total = 0;
            jint ni = list_size(env, items);
            for (jint k = 0; k < ni; k++) {
                jobject item = (*env)->CallObjectMethod(env, items, g_list_get, k);
                if (check_clear(env) || item == NULL) continue;
                jclass item_cls = (*env)->GetObjectClass(env, item);
                jmethodID get_path = (*env)->GetMethodID(env, item_cls, "getPath", "()Ljava/lang/String;");
                jmethodID get_ad = (*env)->GetMethodID(env, item_cls, "getIsAd", "()I");
                jfieldID item_size = (*env)->GetFieldID(env, item_cls, "size", "D");
                check_clear(env);
                jstring jpath = get_path ? (jstring) (*env)->CallObjectMethod(env, item, get_path) : NULL;
                if (check_clear(env)) jpath = NULL;
                jint is_ad = get_ad ? (*env)->CallIntMethod(env, item, get_ad) : 0;
                if (check_clear(env)) is_ad = 0;
                double size = 0;
                if (jpath != NULL) {
                    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
                    // Cache items leave the ad folders out, as in the full scan.
                    size = path_size(path, !is_ad && has_suffix(path, "/cache"), 0);
                    cb_scan(env, cb, path, size, (float) (i + 1) / (float) n);
                    (*env)->ReleaseStringUTFChars(env, jpath, path);
                    (*env)->DeleteLocalRef(env, jpath);
                }
                if (item_size != NULL) (*env)->SetDoubleField(env, item, item_size, size);
                category_total += size;
                (*env)->DeleteLocalRef(env, item_cls);
                (*env)->DeleteLocalRef(env, item);
            }
            if (cat_size != NULL) (*env)->SetDoubleField(env, category, cat_size, category_total);
            total += category_total;
            if (items != NULL) (*env)->DeleteLocalRef(env, items);
            (*env)->DeleteLocalRef(env, cat_cls);
            (*env)->DeleteLocalRef(env, category);
        }
        if (categories != NULL) (*env)->DeleteLocalRef(env, categories);
        (*env)->DeleteLocalRef(env, set_cls);
        (*env)->DeleteLocalRef(env, set);
    }
    cb_total(env, cb, total);
    jobject files = new_list(env);
    find_loose_files(env, files, root, 0);
    cb_call(env, cb, "result2", "(Ljava/util/List;)V", files);
    (*env)->DeleteLocalRef(env, files);
}

/* ---------------------------------------------------------------- WeChat */

typedef struct {
    JNIEnv *env;
    jobject cb;
    jobject junk;
    jobject cache;
    double junk_total;
    double cache_total;
    const char *app;
} wx_scan;

static void wx_walk(wx_scan *s, const char *dir, int depth) {
    if (depth > 4) return;
    JNIEnv *env = s->env;
    name_list names = list_dir(dir);
    char child[PATH_MAX];
    struct stat st;
    for (int i = 0; i < names.count; i++) {
        const char *name = names.names[i];
        join(child, dir, name);
        if (lstat(child, &st) != 0) continue;
        if (S_ISDIR(st.st_mode)) {
            int junk = name_in(name, WX_JUNK_DIRS), cache = !junk && name_in(name, WX_CACHE_DIRS);
            if (junk || cache) {
                double size = path_size(child, 0, 0);
                if (size > 0) {
                    list_add(env, junk ? s->junk : s->cache,
                             new_item(env, "com.tencent.mm", s->app, child, size, 0));
                    if (junk) s->junk_total += size; else s->cache_total += size;
                    cb_scan(env, s->cb, child, size, 0.5f);
                }
            } else {
                wx_walk(s, child, depth + 1);
            }
        } else if (S_ISREG(st.st_mode) && is_temp_file(name) && st.st_size > 0) {
            list_add(env, s->junk, new_item(env, "com.tencent.mm", s->app, child, (double) st.st_size, 0));
            s->junk_total += (double) st.st_size;
        }
    }
    free_list(&names);
}

static void wx_info(JNIEnv *env, jobject cb, const char *root) {
    static const char *const WX_ROOTS[] = {
        "tencent/MicroMsg", "Android/data/com.tencent.mm/MicroMsg", "Android/data/com.tencent.mm/cache", NULL
    };
    char app[256], dir[PATH_MAX];
    app_name(env, "com.tencent.mm", app, sizeof(app));
    wx_scan s = {env, cb, new_list(env), new_list(env), 0, 0, app};
    int found = 0;
    for (int i = 0; WX_ROOTS[i] != NULL; i++) {
        join(dir, root, WX_ROOTS[i]);
        if (!is_dir(dir)) continue;
        found = 1;
        if (i == 2) {
            // The app's own cache folder is cache as a whole.
            double size = path_size(dir, 0, 0);
            if (size > 0) {
                list_add(env, s.cache, new_item(env, "com.tencent.mm", app, dir, size, 0));
                s.cache_total += size;
            }
        } else {
            wx_walk(&s, dir, 0);
        }
        cb_scan(env, cb, dir, 0, (float) (i + 1) / 3.0f);
    }
    jobject packages = new_list(env);
    if (found) {
        jobject categories = new_list(env);
        list_add(env, categories, new_category(env, "Junk", s.junk_total, s.junk));
        list_add(env, categories, new_category(env, "Cache", s.cache_total, s.cache));
        list_add(env, packages, new_package(env, "com.tencent.mm", package_status(env, "com.tencent.mm"), categories));
        (*env)->DeleteLocalRef(env, categories);
    }
    cb_call(env, cb, "result", "(Ljava/util/List;)V", packages);
    (*env)->DeleteLocalRef(env, packages);
    (*env)->DeleteLocalRef(env, s.junk);
    (*env)->DeleteLocalRef(env, s.cache);
}

/* ---------------------------------------------------------------- short videos */

static void video_walk(JNIEnv *env, jobject cb, jobject junk, jobject videos, const char *dir, int depth, float progress) {
    if (depth > MAX_DEPTH) return;
    name_list names = list_dir(dir);
    char child[PATH_MAX];
    struct stat st;
    for (int i = 0; i < names.count; i++) {
        const char *name = names.names[i];
        join(child, dir, name);
        if (lstat(child, &st) != 0) continue;
        if (S_ISDIR(st.st_mode)) {
            video_walk(env, cb, junk, videos, child, depth + 1, progress);
        } else if (S_ISREG(st.st_mode) && st.st_size > 0) {
            int video = is_video_file(name);
            list_add(env, video ? videos : junk,
                     new_file(env, name, child, (double) st.st_size, video ? FILE_VIDEO : FILE_RESIDUAL));
            cb_scan(env, cb, child, (double) st.st_size, progress);
        }
    }
    free_list(&names);
}

/* Reports the cache junk of the short-video apps first, then their cached videos. */
static void short_video_info(JNIEnv *env, jobject cb, const char *root) {
    jobject junk = new_list(env), videos = new_list(env);
    char dir[PATH_MAX], rel[PATH_MAX];
    int count = 0;
    while (VIDEO_PACKAGES[count] != NULL) count++;
    for (int i = 0; i < count; i++) {
        snprintf(rel, sizeof(rel), "Android/data/%s/cache", VIDEO_PACKAGES[i]);
        join(dir, root, rel);
        if (is_dir(dir)) {
            video_walk(env, cb, junk, videos, dir, 0, (float) (i + 1) / (float) count);
        }
    }
    cb_call(env, cb, "result2", "(Ljava/util/List;)V", junk);
    cb_call(env, cb, "result2", "(Ljava/util/List;)V", videos);
    (*env)->DeleteLocalRef(env, junk);
    (*env)->DeleteLocalRef(env, videos);
}

/* ---------------------------------------------------------------- worker threads */

enum { TASK_JUNK, TASK_RESCAN, TASK_WX, TASK_VIDEO };

typedef struct {
    int kind;
    jobject cb;
    jobject list;
    char root[PATH_MAX];
} task;

static void *run_task(void *arg) {
    task *t = (task *) arg;
    JNIEnv *env = NULL;
    if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **) &env, NULL) != JNI_OK) {
        free(t);
        return NULL;
    }
    switch (t->kind) {
        case TASK_JUNK: junk_info(env, t->cb, t->root); break;
        case TASK_RESCAN: rescan_list(env, t->cb, t->list, t->root); break;
        case TASK_WX: wx_info(env, t->cb, t->root); break;
        case TASK_VIDEO: short_video_info(env, t->cb, t->root); break;
    }
    (*env)->DeleteGlobalRef(env, t->cb);
    if (t->list != NULL) (*env)->DeleteGlobalRef(env, t->list);
    free(t);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

static void start_task(JNIEnv *env, int kind, jobject cb, jobject list) {
    if (cb == NULL) return;
    task *t = calloc(1, sizeof(task));
    if (t == NULL) return;
    t->kind = kind;
    t->cb = (*env)->NewGlobalRef(env, cb);
    t->list = list != NULL ? (*env)->NewGlobalRef(env, list) : NULL;
    storage_root(env, t->root);
    pthread_t thread;
    pthread_attr_t attr;
    pthread_attr_init(&attr);
    pthread_attr_setdetachstate(&attr, PTHREAD_CREATE_DETACHED);
    if (pthread_create(&thread, &attr, run_task, t) != 0) {
        (*env)->DeleteGlobalRef(env, t->cb);
        if (t->list != NULL) (*env)->DeleteGlobalRef(env, t->list);
        free(t);
    }
    pthread_attr_destroy(&attr);
}

/* ---------------------------------------------------------------- exported calls */

static jclass global_class(JNIEnv *env, const char *name) {
    jclass local = (*env)->FindClass(env, name);
    if (local == NULL) {
        check_clear(env);
        return NULL;
    }
    jclass global = (jclass) (*env)->NewGlobalRef(env, local);
    (*env)->DeleteLocalRef(env, local);
    return global;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) reserved;
    JNIEnv *env;
    g_vm = vm;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    g_list_cls = global_class(env, "java/util/List");
    g_arraylist_cls = global_class(env, "java/util/ArrayList");
    g_string_cls = global_class(env, "java/lang/String");
    if (g_list_cls == NULL || g_arraylist_cls == NULL || g_string_cls == NULL) return JNI_ERR;
    g_list_size = (*env)->GetMethodID(env, g_list_cls, "size", "()I");
    g_list_get = (*env)->GetMethodID(env, g_list_cls, "get", "(I)Ljava/lang/Object;");
    g_arraylist_new = (*env)->GetMethodID(env, g_arraylist_cls, "<init>", "()V");
    g_arraylist_add = (*env)->GetMethodID(env, g_arraylist_cls, "add", "(Ljava/lang/Object;)Z");
    g_string_new = (*env)->GetMethodID(env, g_string_cls, "<init>", "([BLjava/lang/String;)V");
    jstring utf8 = (*env)->NewStringUTF(env, "UTF-8");
    g_utf8 = (jstring) (*env)->NewGlobalRef(env, utf8);
    (*env)->DeleteLocalRef(env, utf8);
    // Optional: without it every package counts as installed and has no label.
    g_manager_cls = global_class(env, "com/lorvono/util/CleanerManager");
    if (g_manager_cls != NULL) {
        g_is_installed = (*env)->GetStaticMethodID(env, g_manager_cls, "isPackageInstalled", "(Ljava/lang/String;)Z");
        check_clear(env);
        g_app_name = (*env)->GetStaticMethodID(env, g_manager_cls, "getAppName", "(Ljava/lang/String;)Ljava/lang/String;");
        check_clear(env);
    }
    return JNI_VERSION_1_6;
}

JNIEXPORT void JNICALL Java_com_lorvono_util_NativeUtil_nativeRegisterDataClass(
        JNIEnv *env, jclass clazz, jstring alias, jstring class_path, jstring signature) {
    (void) clazz;
    if (alias == NULL || class_path == NULL || signature == NULL) return;
    const char *a = (*env)->GetStringUTFChars(env, alias, NULL);
    const char *p = (*env)->GetStringUTFChars(env, class_path, NULL);
    const char *s = (*env)->GetStringUTFChars(env, signature, NULL);
    for (int i = 0; i < CLS_COUNT; i++) {
        if (strcmp(a, CLASS_ALIASES[i]) != 0) continue;
        jclass cls = global_class(env, p);
        if (cls == NULL) break;
        jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", s);
        if (ctor == NULL) {
            check_clear(env);
            (*env)->DeleteGlobalRef(env, cls);
            break;
        }
        if (g_classes[i] != NULL) (*env)->DeleteGlobalRef(env, g_classes[i]);
        g_classes[i] = cls;
        g_ctors[i] = ctor;
        break;
    }
    (*env)->ReleaseStringUTFChars(env, alias, a);
    (*env)->ReleaseStringUTFChars(env, class_path, p);
    (*env)->ReleaseStringUTFChars(env, signature, s);
}

JNIEXPORT void JNICALL Java_com_lorvono_util_NativeUtil_nativeInit(
        JNIEnv *env, jclass clazz, jobject cb, jlong msg) {
    (void) clazz;
    (void) msg;
    if (cb == NULL) return;
    int count = 0;
    for (int i = 0; i < CLS_COUNT; i++) count += registered(i);
    jclass cls = (*env)->GetObjectClass(env, cb);
    jmethodID mid = (*env)->GetMethodID(env, cls, "onInit", "(I)V");
    (*env)->DeleteLocalRef(env, cls);
    if (mid == NULL) { check_clear(env); return; }
    (*env)->CallVoidMethod(env, cb, mid, (jint) count);
}

JNIEXPORT void JNICALL Java_com_lorvono_util_NativeUtil_nativeGetJunkInfo(
        JNIEnv *env, jclass clazz, jobject cb, jlong type) {
    (void) clazz;
    (void) type;
    start_task(env, TASK_JUNK, cb, NULL);
}

JNIEXPORT void JNICALL Java_com_lorvono_util_NativeUtil_nativeScanFileSize__Ljava_util_List_2Lcom_lorvono_util_ICallback_2J(
        JNIEnv *env, jclass clazz, jobject sets, jobject cb, jlong flag) {
    (void) clazz;
    (void) flag;
    start_task(env, TASK_RESCAN, cb, sets);
}

/* One path, on the caller's thread: every file through scan(), then the total through result(). */
JNIEXPORT void JNICALL Java_com_lorvono_util_NativeUtil_nativeScanFileSize__Ljava_lang_String_2Ljava_lang_String_2Lcom_lorvono_util_ICallback_2(
        JNIEnv *env, jclass clazz, jstring jpath, jstring jpkg, jobject cb) {
    (void) clazz;
    (void) jpkg;
    if (cb == NULL) return;
    double total = 0;
    if (jpath != NULL) {
        const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
        struct stat st;
        if (lstat(path, &st) == 0 && S_ISREG(st.st_mode)) {
            total = (double) st.st_size;
            cb_scan(env, cb, path, total, 1.0f);
        } else if (is_dir(path)) {
            // A stack of folders still to read; files are reported as they are met.
            int cap = 64, top = 0, seen = 0;
            char **stack = malloc(sizeof(char *) * cap);
            stack[top++] = strdup(path);
            while (top > 0) {
                char *dir = stack[--top];
                name_list names = list_dir(dir);
                char child[PATH_MAX];
                for (int i = 0; i < names.count; i++) {
                    join(child, dir, names.names[i]);
                    if (lstat(child, &st) != 0) continue;
                    if (S_ISDIR(st.st_mode)) {
                        if (top == cap) {
                            cap *= 2;
                            stack = realloc(stack, sizeof(char *) * cap);
                        }
                        stack[top++] = strdup(child);
                    } else if (S_ISREG(st.st_mode)) {
                        total += (double) st.st_size;
                        seen++;
                        cb_scan(env, cb, child, (double) st.st_size, (float) seen / (float) (seen + top + 1));
                    }
                }
                free_list(&names);
                free(dir);
            }
            free(stack);
        }
        (*env)->ReleaseStringUTFChars(env, jpath, path);
    }
    cb_total(env, cb, total);
}

JNIEXPORT void JNICALL Java_com_lorvono_util_NativeUtil_nativeGetWXInfo(JNIEnv *env, jclass clazz, jobject cb) {
    (void) clazz;
    start_task(env, TASK_WX, cb, NULL);
}

JNIEXPORT void JNICALL Java_com_lorvono_util_NativeUtil_nativeGetShortVideoInfo(JNIEnv *env, jclass clazz, jobject cb) {
    (void) clazz;
    start_task(env, TASK_VIDEO, cb, NULL);
}
