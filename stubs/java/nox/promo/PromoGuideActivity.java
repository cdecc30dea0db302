// Stand-in for the company's update promo library (nox.promo): the install guide screen started over
// the system's unknown-sources settings; shows the app's guide dialog (app.install.guide.GuideDialog)
// and closes with it.
package nox.promo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.miralor.data.NoxInfo;

import app.install.guide.GuideDialog;

public class PromoGuideActivity extends Activity {

    public static void start(Context context, NoxInfo info) {
        Intent intent = new Intent(context, PromoGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("package", info.package_name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GuideDialog dialog = new GuideDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
