// Stand-in for the Tencent tmsdk ad module: one styled ad, with the public fields the code reads.
package com.tmsdk.module.ad;

public class StyleAdEntity extends b_2 {
    /** Business the ad was fetched for. */
    public AdConfig.BUSINESS c;
    /** Ad key. */
    public String d;
    /** Description. */
    public String f;
    /** Title (also the app name of a download ad). */
    public String g;
    /** Button text. */
    public String h;
    /** Icon URL. */
    public String i;
    /** Landing page URL. */
    public String j;
    /** APK download URL. */
    public String k;
    /** Video URL. */
    public String l;
    /** Package name of the advertised app. */
    public String q;
}
