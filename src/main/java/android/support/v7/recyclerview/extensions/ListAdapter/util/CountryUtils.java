/*
 * Finds the user's country code. getCountryCode tries the SIM country first and falls back to the
 * configured locale's country.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.util;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class CountryUtils {

	public static String getLocaleCountry(Context context){
		Configuration config = context.getResources().getConfiguration();
		Locale loc = config.locale;
		return loc.getCountry().toUpperCase();
	}
	public static String getSimCountry(Context context){
		String ret = null;
		try{
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			ret = manager.getSimCountryIso();
			// When the manager or its result is null, the exception is swallowed and ret stays
			// null, which returns null below.
			ret = ret.trim();
		}catch(Exception e){}
		if(TextUtils.isEmpty(ret)){
			return null;
		}
		//多卡情况下可能形如",HKG"或"HKG,"，取其中非空的一项
		if(ret.contains(",")){
			// The -1 limit keeps empty parts. ",HKG" splits to "" and "HKG", so "HKG" is returned;
			// this branch trims each part but does not upper-case it.
			String[] strlist = ret.split(",", -1);
			if(strlist!=null && strlist.length>1){
				if(strlist[0]!=null&&!strlist[0].trim().equals(""))return strlist[0].trim();
				if(strlist[1]!=null&&!strlist[1].trim().equals(""))return strlist[1].trim();
				return null;
			}
		}
		ret = ret.toUpperCase();
		return ret;
	}
	public static String getCountryCode(Context context){
		String country = CountryUtils.getSimCountry(context);
		if(TextUtils.isEmpty(country)){
			country = CountryUtils.getLocaleCountry(context);
		}
		return country;
	}
}
