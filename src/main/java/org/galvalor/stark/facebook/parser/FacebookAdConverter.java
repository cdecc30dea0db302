/*
 * Turns a Facebook NativeAd into an AnalyzeData record of headline, advertiser, package string and
 * link type. convert reads a URI string from the ad by reflection and classifies it by its fbad
 * prefix. It parses a package string out of that URI, but prefers a value read from another field
 * when that value is non-empty. Reflection or parsing failures are swallowed, leaving the
 * defaults.
 */
package org.galvalor.stark.facebook.parser;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;

import java.util.HashSet;

import org.galvalor.stark.core.analytics.AnalyzeData;
import org.galvalor.stark.core.analytics.BaseAdConverter;

public class FacebookAdConverter  extends BaseAdConverter {

    private String extractFirstParam(String text){
        String result = "";
        if(!TextUtils.isEmpty(text)){
            // 截取第一个参数
            try {
                String[] paramsSplitArr = text.split("&");
                if (paramsSplitArr != null && paramsSplitArr.length > 0) {
                    String targetStr = paramsSplitArr[0];
                    if (!TextUtils.isEmpty(targetStr)) {
                        String[] packageSplitArr = targetStr.split("=");
                        if (packageSplitArr != null && packageSplitArr.length > 1) {
                            result = packageSplitArr[1];
                        }
                    }
                }
            }catch (Exception e){

            }
        }

        return result;
    }

    @Override
    public AnalyzeData convert(Bundle bundle, Object base) {
        return convert((NativeAd) base);
    }

    private AnalyzeData convert(NativeAd base){
        if(base == null){
            return null;
        }

        String extractedPkg = "";
        String pkgName = "";
        // With no URI, type stays "NULL" and pkg stays "". type is set before extraction, so a
        // later failure can leave "0" or "1" with pkg still "".
        String type = "NULL";
        try{
            Object object = BaseAdConverter.readField(base, new String[]{"a"});
            String uriString = (String) readField(object, "a", "d", "uriString");

            if(!TextUtils.isEmpty(uriString)){
                if(uriString.startsWith("fbad://open_link")){
                    type = "0";
                    extractedPkg = extractPackageName(uriString);
                    pkgName = (String) BaseAdConverter.readField(object, new String[]{"i"});
                }else if(uriString.startsWith("fbad://store")){
                    type = "1";
                    // 市场跳转，参数中有包名信息
                    extractedPkg = extractFirstParam(uriString);
                    Object o = BaseAdConverter.readField(object, new String[]{"o"});
                    // For store links, the field counts only when it is a HashSet, and its
                    // toString form is used as is.
                    if(o != null && o instanceof  HashSet){
                        pkgName = o.toString();
                    }
                }

                //如果为空包名则赋值原始点击链接
                if(TextUtils.isEmpty(pkgName)){
                    // Fallback order: the field value, then the parsed package, then the raw URI
                    // string.
                    pkgName = TextUtils.isEmpty(extractedPkg) ? uriString : extractedPkg;
                }
            }
        }catch (Throwable e){

        }

        //返回对象
        AnalyzeData analyzeData = new AnalyzeData();
        analyzeData.headline = base.getAdHeadline();
        analyzeData.advertiser = base.getAdvertiserName();
        analyzeData.pkg =pkgName;
        analyzeData.type = type;

        return analyzeData;
    }

    private String extractPackageName(String uriString){
        String result = "";
        if(!TextUtils.isEmpty(uriString)){
            // 截取包名
            try {
                // Splits on the percent-encoded "://" and keeps the text up to the next encoded
                // '/'. "x%3A%2F%2Fcom.example%2Fpath" gives "com.example"; with no encoded "://",
                // the result is "".
                String[] dataSplitArr = uriString.split("%3A%2F%2F");
                if (dataSplitArr != null && dataSplitArr.length > 1) {
                    String targetStr = dataSplitArr[1];
                    if (!TextUtils.isEmpty(targetStr)) {
                        String[] packageSplitArr = targetStr.split("%2F");
                        if (packageSplitArr != null && packageSplitArr.length > 0) {
                            result = packageSplitArr[0];
                        }
                    }
                }
            }catch (Exception e){

            }
        }

        return result;
    }
}
