/*
 * Lets the user pick a region from a list and suggests one from the device location. initData
 * shows a loading indicator and loads countries on a pool thread; CountryListRunnable then fills
 * the list on the UI thread and calls locateUser. Each location fix goes through handleLocation to
 * a background reverse geocode, and the resulting address reaches showAddress on the UI thread.
 * The chosen country lives in selectedCountry and becomes the activity result in saveSelection
 * only when its name differs from the one passed in.
 */
package org.ellalor.account.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import org.d.threading.ThreadPoolManager;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.data.LocalCountry;
import org.ellalor.account.ui.region.RegionAdapter;

public class SelectRegionActivity extends SDKActivity {

    /**
     * Both permissions are requested together; holding either one counts as having location
     * access.
     */
    private static final String[] locationPermissions
            = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    RecyclerView regionList;
    TextView locationText;
    private ImageView backView;
    private TextView titleView;
    private TextView selectedView;
    private TextView selectedText;
    // 默认选中
    LocalCountry selectedCountry;
    /**
     * Name of the region passed in by the caller, or null; saveSelection compares the current
     * selection against it.
     */
    private String originalName;
    private int themeId;

    /**
     * Listener from the latest requestLocationUpdates call; handleLocation and onDestroy remove
     * updates for it.
     */
    private LocationListener locationListener;
    private Location lastLocation;

    /**
     * Assigned only in locateUser, so every provider check reports false until the country list
     * has loaded.
     */
    private LocationManager locationManager;

    /**
     * Set by a tap on the location text; while true, showAddress replaces an existing selection
     * with the located country.
     */
    boolean forceUpdate;

    RegionAdapter adapter;

    /**
     * Returns true when fine or coarse location access is granted. Otherwise it asks for both
     * under the request code handled in onRequestPermissionsResult and returns false, so callers
     * stop and the work resumes in that callback.
     */
    final boolean hasLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, locationPermissions, 290);
            return false;
        }
        return true;
    }

    /**
     * Uses a cached fix first, from the network provider if it has one and otherwise from GPS,
     * then requests updates from network, or else GPS. The failure text appears only when neither
     * provider is enabled and no cached fix was found, because a cached fix already leads to a
     * geocode.
     */
    final void locateUser() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (hasLocationPermission()) {
            boolean locAvailable = false;
            if (tryLastKnownLocation(LocationManager.NETWORK_PROVIDER)) {
                handleLocation(lastLocation);
                locAvailable = true;
            } else if (tryLastKnownLocation(LocationManager.GPS_PROVIDER)) {
                handleLocation(lastLocation);
                locAvailable = true;
            }
            if (isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                requestLocationUpdates(LocationManager.NETWORK_PROVIDER);
            } else if (isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                requestLocationUpdates(LocationManager.GPS_PROVIDER);
            } else if (!locAvailable) {
                locationText.setText(R.string.common_positioning_failed);
            }
        }
    }

    /**
     * Sets RESULT_OK with the region extra only for a real change. Opened with a region named A
     * and closed with A still selected, no result is set; after picking B, the result carries B.
     * With no incoming region, any selection counts as a change unless its name is also null.
     */
    final void saveSelection() {
        if (selectedCountry != null && !TextUtils.equals(originalName, selectedCountry.mName)) {
            Intent data = new Intent();
            data.putExtra("region", selectedCountry);
            setResult(RESULT_OK, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or it is not
        // delivered.
        saveSelection();
        super.onBackPressed();
    }

    /**
     * Returns false while the manager is unset or the provider is null. Checking getAllProviders
     * first means isProviderEnabled is only asked about providers this device has.
     */
    final boolean isProviderEnabled(String provider) {
        if (locationManager == null) {
            return false;
        }
        return (provider != null)
                && locationManager.getAllProviders().contains(provider)
                && locationManager.isProviderEnabled(provider);
    }

    /**
     * Returns true and stores the fix in lastLocation only when the provider is enabled and has a
     * cached location; otherwise lastLocation keeps its old value.
     */
    private boolean tryLastKnownLocation(String provider) {
        if (!isProviderEnabled(provider)) {
            return false;
        }
        Location location = locationManager.getLastKnownLocation(provider);
        boolean available = location != null;
        if (available) {
            lastLocation = location;
        }
        return available;
    }

    /**
     * Subscribes a new LocationUpdateListener with a 1500 ms minimum interval and no distance
     * threshold; a disabled or unknown provider is ignored.
     */
    final void requestLocationUpdates(String provider) {
        if (!isProviderEnabled(provider)) {
            return;
        }
        locationListener = new LocationUpdateListener(this);
        locationManager.requestLocationUpdates(provider, 1500L, 0.0F, locationListener);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_select_region);
    }

    @Override
    protected void onDestroy() {
        // Updates are removed only when both the manager and a listener exist, which also covers
        // the case where the list never loaded and locateUser never ran.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
            locationManager = null;
        }

        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(new BackClickListener(this));

        selectedView.setOnClickListener(new CloseClickListener(this));

        locationText.setOnClickListener(new LocateClickListener(this));
    }

    @Override
    protected void initViews() {
        regionList = (RecyclerView) ActivityLauncher.findView(this, R.id.region_recyclerview);
        backView = (ImageView) ActivityLauncher.findView(this, R.id.back_tv);

        titleView = (TextView) ActivityLauncher.findView(this, R.id.title_tv);
        locationText = (TextView) ActivityLauncher.findView(this, R.id.region_location_tv);
        selectedView = (TextView) ActivityLauncher.findView(this, R.id.selected_tv);

        selectedText = (TextView) ActivityLauncher.findView(this, R.id.region_selected_tv);

        regionList.setLayoutManager(new LinearLayoutManager(this));

        // hide save button
        View saveBtn = ActivityLauncher.findView(this, R.id.save_btn);
        saveBtn.setVisibility(View.GONE);

        titleView.setText(R.string.select_region);
        // Tints the back arrow with the title bar text color from the theme's ProfileStyle, then
        // recycles the TypedArray.
        if (getTheme() != null) {
            TypedArray a = getTheme().obtainStyledAttributes(R.styleable.ProfileStyle);
            Drawable upDrawable = DrawableCompat.wrap(backView.getDrawable());
            DrawableCompat.setTintList(upDrawable, a.getColorStateList(
                    R.styleable.ProfileStyle_profile_titleBar_textColor));

            backView.setImageDrawable(upDrawable);

            a.recycle();
        }

        // In full screen on API 19 and above, the title bar's top padding is set to the status bar
        // height, so its content sits below the status bar.
        if (isFullScreen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View titleLayout = ActivityLauncher.findView(this, R.id.title_bar_layout);
                titleLayout.setPadding(titleLayout.getPaddingLeft(),
                        ActivityLauncher.getStatusBarHeight(this),
                        titleLayout.getPaddingRight(),
                        titleLayout.getPaddingBottom());
            }
        }
    }

    @Override
    protected void initData() {
        // The loading indicator stays up until CountryListRunnable dismisses it on the UI thread
        // after the background load.
        showLoading("", true);
        ThreadPoolManager.getInstance()
                .submit(new LoadCountriesRunnable(this));
    }

    /**
     * Handles the answer to the request made by hasLocationPermission. A refusal shows the failure
     * text; a grant repeats the steps of locateUser without asking again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either the fine or the coarse location permission is enough.
        if (requestCode == 290) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // failed
                locationText.setText(R.string.common_positioning_failed);
                return;
            }
            // If locateUser never ran, the manager is null and every check fails, which ends with
            // the failure text.
            boolean locAvailable = false;
            if (tryLastKnownLocation(LocationManager.NETWORK_PROVIDER)) {
                handleLocation(lastLocation);
                locAvailable = true;
            } else if (tryLastKnownLocation(LocationManager.GPS_PROVIDER)) {
                handleLocation(lastLocation);
                locAvailable = true;
            }
            if (isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                requestLocationUpdates(LocationManager.NETWORK_PROVIDER);
            } else if (isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                requestLocationUpdates(LocationManager.GPS_PROVIDER);
            } else if (!locAvailable) {
                locationText.setText(R.string.common_positioning_failed);
            }
        }
    }

    @Override
    protected void readPageFrom(Intent intent) {
        // The incoming region becomes the initial selection, and its name is kept for
        // saveSelection; a positive theme id is applied with setTheme.
        selectedCountry = (LocalCountry) intent.getParcelableExtra("region");
        if (selectedCountry != null) {
            originalName = selectedCountry.mName;
        }
        themeId = intent.getIntExtra("theme_id", 0);
        if (themeId > 0) {
            setTheme(themeId);
        }
    }

    /**
     * A null country hides the selected-region view and shows the no-selection text; otherwise the
     * selected text shows the country's name.
     */
    final void showCountry(LocalCountry country) {
        if (country == null) {
            selectedView.setVisibility(View.GONE);
            selectedText.setText(R.string.region_no_selected);
        } else {
            selectedText.setText(country.mName);
            selectedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the lookup only when a Geocoder service is present. The address goes to
     * AddressContinuation on the UI thread through onSuccess. showFailureOnFault watches that
     * chained task, so an exception in the lookup or while showing the address sets the failure
     * text.
     */
    private void reverseGeocode(final Location lastLocation) {
        // 地址反向地址
        final Geocoder geocoder = new Geocoder(this);
        if (Geocoder.isPresent()) {
            showFailureOnFault(Task.callInBackground(new ReverseGeocodeCallable(this, geocoder, lastLocation))
                    .onSuccess(new AddressContinuation(this),
                            Task.UI_THREAD_EXECUTOR));
        } else {
            locationText.setText(R.string.common_positioning_failed);
        }
    }

    /**
     * Attaches a UI-thread continuation that looks only at the outcome: a faulted task sets the
     * failure text, while success, including a null address, leaves the text as it is.
     */
    private <T> void showFailureOnFault(Task<T> task) {
        task.continueWith(new Continuation<T, Void>() {
            @Override
            public Void then(Task<T> t) {
                if (t.isFaulted()) {
                    locationText.setText(R.string.common_positioning_failed);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Stores a non-null fix, stops the current listener's updates and starts a reverse geocode; a
     * null fix shows the failure text. Further fixes need a new requestLocationUpdates call.
     */
    final void handleLocation(Location location) {
        if (location != null) {
            lastLocation = location;

            // stop listen.
            if (locationListener != null && locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
            reverseGeocode(lastLocation);
        } else {
            locationText.setText(R.string.common_positioning_failed);
        }
    }

    /**
     * A null address means a lookup is in progress and shows the positioning text, and an address
     * with no country name counts as a failure. Otherwise the text is the country followed by the
     * locality, such as "Japan Tokyo", or the country alone when the locality is empty.
     */
    final void showAddress(Address address) {
        if (address == null) {
            locationText.setText(R.string.positioning);
        } else if (TextUtils.isEmpty(address.getCountryName())) {
            locationText.setText(R.string.common_positioning_failed);
        } else {
            String name = address.getLocality();
            if (TextUtils.isEmpty(name)) {
                locationText.setText(address.getCountryName());
            } else {
                locationText.setText(address.getCountryName() + " " + name);
            }

            // choose it when no selection yet or a relocation was requested.
            if (selectedCountry == null
                    || TextUtils.isEmpty(selectedCountry.mName)
                    || forceUpdate) {
                // The selection is looked up by the geocoder's country name, while the selected
                // text shows that name directly rather than a name read from the LocalCountry that
                // was found.
                selectedCountry = LocalCountry.findByName(this, address.getCountryName());
                selectedText.setText(address.getCountryName());
                selectedView.setVisibility(View.VISIBLE);

                if (AccountManager2.getProvider() != null) {
                    AccountManager2.getProvider().showMessage(getApplicationContext(),
                            -4116,
                            getString(R.string.common_success, getString(R.string.selected)));
                }
            }
        }
    }
}
