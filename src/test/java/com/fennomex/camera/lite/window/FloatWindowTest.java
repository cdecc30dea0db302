package com.fennomex.camera.lite.window;

import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;

import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A float window asked for through FloatWindows shows after its delay and hides again. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    @Test
    public void showsAndHidesAWindow() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start-up has started the credit service first
        if (shadowOf(app).peekNextStartedService() != null && String.valueOf(shadowOf(app).peekNextStartedService().getComponent()).contains(".CreditService")) {
            shadowOf(app).getNextStartedService();
        }
        FloatWindows.showWindowDefault(app, R.layout.guide_permission_instruction, 1);
        Intent show = shadowOf(app).getNextStartedService();
        assertNotNull("FloatWindows binds FloatWindowService", show);
        assertEquals(FloatWindowService.class.getName(), show.getComponent().getClassName());

        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class, show).create();
        service.get().onBind(show);
        WindowManager wm = (WindowManager) service.get().getSystemService(android.content.Context.WINDOW_SERVICE);
        assertEquals(0, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
        org.junit.Assert.assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().get(0) instanceof PermissionGuideFloatWindow);

        FloatWindowService.hideWindow(app, 1);
        Intent hide = shadowOf(app).getNextStartedService();
        service.get().onBind(hide);
        assertEquals(0, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
    }
}
