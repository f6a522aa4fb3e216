// Stand-in for the device's Google Play services location service, for Robolectric runs only
// (registered for all tests and the start command in src/test/resources/robolectric.properties).
// Robolectric has no Play services app, so the real play-services-location 20.0.0 clients (which
// LocationServices.getFusedLocationProviderClient / getSettingsClient return) answer "API not
// available". These shadows of those two clients answer from Android's LocationManager instead,
// whose fix a run sets with shadowOf(locationManager).simulateLocation(...) or setLastKnownLocation(...).
package stub.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class PlayServicesLocationShadows {
    private PlayServicesLocationShadows() {}

    private static LocationManager manager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The settings are satisfied while location is switched on in the device's settings. */
    @Implements(value = SettingsClient.class, isInAndroidSdk = false)
    public static class ShadowSettingsClient {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            if (manager().isLocationEnabled()) return Tasks.forResult(new LocationSettingsResponse());
            return Tasks.forException(new ApiException(
                    new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "location is off")));
        }
    }

    /**
     * Updates come from the passive provider, which hears every fix of every provider; the newest
     * last known fix, if any, is delivered first, as the fused provider would.
     */
    @Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
    public static class ShadowFusedLocationProviderClient {
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            LocationManager lm = manager();
            LocationListener listener =
                    location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, listener, looper);
            Location last = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last != null) {
                Location first = last;
                new Handler(looper).post(() -> listener.onLocationChanged(first));
            }
            return Tasks.forResult(null);
        }
    }
}
