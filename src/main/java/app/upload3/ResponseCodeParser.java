/*
 * Maps an HTTP response to a Boolean result that is true only for status 200. The body is read to
 * a string and discarded. A read failure is only logged and does not change the result.
 */
package app.upload3;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;

import org.galsatia.CloudResult;
import org.galsatia.parser.ResponseParser;

public class ResponseCodeParser extends ResponseParser<Boolean> {
   @Override
   public CloudResult parse(Response response) {
      boolean success;
      if(response.code() == 200) {
         success = true;
      } else {
         success = false;
      }

      try {
         response.body().string();
      } catch (IOException e) {
         Log.e("alex.SimplifyParser", "parser: ", e);
      }

      return new CloudResult<>(Boolean.valueOf(success));
   }
}
