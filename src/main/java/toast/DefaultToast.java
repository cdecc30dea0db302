/*
 * Builds the fallback install toast: a custom layout whose title and content strings are formatted
 * with the app's label, shown for the long duration. ToastBase.show displays it after cancelling
 * the previous toast.
 */
package toast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miralor.R;
import com.miralor.data.NoxInfo;

import app.util.AppResources;

public class DefaultToast extends ToastBase {

  @Override protected Toast createToast(Context context, NoxInfo info) {
    Toast toast = new Toast(context);
    View view = View.inflate(context, R.layout.nox_az_toast, null);
    TextView titleTv = (TextView) view.findViewById(R.id.nox_az_toast_title);
    TextView contentTv = (TextView) view.findViewById(R.id.nox_az_toast_content);
    final CharSequence name = AppResources.getLabel(context, info.package_name, info);
    titleTv.setText(context.getString(R.string.app_update_normal_install_title, name));
    contentTv.setText(context.getString(R.string.app_update_normal_install_content, name));
    toast.setView(view);
    toast.setDuration(Toast.LENGTH_LONG);
    return toast;
  }
}
