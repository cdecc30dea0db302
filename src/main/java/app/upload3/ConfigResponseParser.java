/*
 * Turns an upload response into settings sent by the server. parseBody hands the buffer to
 * parseConfig. For a code-0, type-1 response that carries a ConfigBody, parseConfig stores five
 * limits and switches in AnalyticsSettings and may clear the request it was built with.
 */
package app.upload3;

import android.content.Context;
import android.util.Log;

import java.nio.ByteBuffer;

import app.proto.ConfigBody;
import app.proto.ResponseReader;
import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.AnalyticsSettings;
import org.galsatia.parser.BufferResponseParser;

public class ConfigResponseParser extends BufferResponseParser {
   private final UploadRequest request;

   public ConfigResponseParser(Context context, UploadRequest request) {
      super(context);
      this.request = request;
   }

   @Override
   protected Object parseBody(ByteBuffer buffer) {
      return this.parseConfig(buffer);
   }

   /**
    * Returns true only when a config body was read and that body asks for a clear. Every other
    * case, including error codes and an unreadable body, returns false and leaves the settings
    * untouched.
    */
   protected Boolean parseConfig(ByteBuffer buffer) {
      ResponseReader reader = ResponseReader.parse(buffer);
      int code = reader.getCode();
      // Code 12 is only logged; the method still falls through and returns false.
      if(code == 12) {
         Log.e("WARN!!!", "AppId Error, Please reconfirm");
      }

      if(code == 0 && reader.getType() == 1) {
         ConfigBody body = new ConfigBody();
         if(reader.readBody(body) != null) {
            boolean clearRequired = body.isClearRequired();
            int maxEventCount = body.getMaxEventCount();
            int nextDayPercent = body.getNextDayPercent();
            boolean innerEventEnabled = body.isInnerEventEnabled();
            boolean extendedParamsEnabled = body.isExtendedParamsEnabled();
            boolean screenCountEnabled = body.isScreenCountEnabled();
            AnalyticsSettings.put(AnalyticsConfig.MAX_EVENT_COUNT_FOR_UPLOAD, maxEventCount);
            AnalyticsSettings.put(AnalyticsConfig.APPROACH_NEXT_DAY_UPLOAD_STRATEGY_PERCENT, nextDayPercent);
            AnalyticsSettings.put(AnalyticsConfig.ENABLE_UPLOAD_EXTENDED_BASIC_PARAMETERS, extendedParamsEnabled);
            AnalyticsSettings.put(AnalyticsConfig.ENABLE_UPLOAD_INNER_EVENT, innerEventEnabled);
            AnalyticsSettings.put(AnalyticsConfig.ENABLE_SCREEN_ON_OR_OFF_COUNT_DOT, screenCountEnabled);
            // clear runs only after all five settings are stored, and DefaultUploadRequest's clear
            // has an empty body. With that request, the returned flag is the only visible effect
            // of a clear.
            if(clearRequired) {
               this.request.clear();
            }

            return Boolean.valueOf(clearRequired);
         }
      }

      return Boolean.valueOf(false);
   }
}
