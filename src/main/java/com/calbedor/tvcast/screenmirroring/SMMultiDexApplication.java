/*
 * Holds app-wide purchase state in static fields. onCreate loads the ad and premium flags from
 * AppSettings, then setupRemoteConfig starts an asynchronous fetch. When that fetch succeeds, it
 * overwrites the ad flag and the three subscription ids. The setters write each flag to both the
 * static field and AppSettings, so the stored copy follows every change. The instance getters
 * build a DataRepository from the local source, the remote source and SMBillingClientLifecycle,
 * and the two sources share the `dependencies` executors.
 */
package com.calbedor.tvcast.screenmirroring;

import android.content.Context;

import b.t.b_2;

import com.calbedor.tvcast.screenmirroring.data.remote.RemoteClient;
import com.calbedor.tvcast.screenmirroring.data.repository.CountryRepository;
import com.calbedor.tvcast.screenmirroring.inapp.billing.SMBillingClientLifecycle;
import com.calbedor.tvcast.screenmirroring.inapp.data.disk.SMAppDatabase;

import cast.mirror.app.core.inapp.AppExecutors;
import cast.mirror.app.core.inapp.data.DataRepository;
import cast.mirror.app.core.inapp.data.local.LocalDataSource;
import cast.mirror.app.core.inapp.data.remote.RemoteDataSource;
import cast.mirror.app.core.inapp.data.remote.server.MockServerApi;
import cast.mirror.app.core.inapp.data.remote.server.ServerApi;
import cast.mirror.app.core.inapp.data.remote.server.ServerApiImpl;
import cast.mirror.app.core.util.AppConfig;
import cast.mirror.app.core.util.AppInitializer;
import cast.mirror.app.core.util.AppSettings;
import d.j.a.b.n.h_2;
import d.j.d.c0.e_2;
import d.j.d.c0.l_2;
import d.j.d.d_2;

public class SMMultiDexApplication extends b_2 {

    /**
     * One executor set per application instance, passed to both LocalDataSource and
     * RemoteDataSource.
     */
    public final AppExecutors dependencies = new AppExecutors();

    public static AppSettings appSettings;

    public static Context appContext;

    public static boolean adEnabled = true;

    public static boolean premiumPurchased = false;

    public static e_2 remoteConfig;

    /**
     * Defaults used until a successful fetch replaces them. SMBillingClientLifecycle reads these
     * ids each time it queries, so a query that runs before the fetch finishes asks for these
     * values.
     */
    public static String basicSkuId = "monthly_subscription_new";
    public static String sixMonthsSkuId = "six_months_subscription_new";
    public static String premiumSkuId = "yearly_subscription_new";

    public static AppSettings getAppSettings(){
        return appSettings;
    }

    public static boolean getAdEnabled() {
        return adEnabled;
    }

    public static boolean getPremiumPurchased() {
        return premiumPurchased;
    }

    /**
     * Requires onCreate to have assigned appSettings first, otherwise this throws
     * NullPointerException.
     */
    public static void setAdEnabled(boolean result) {
        adEnabled = result;
        appSettings.setAdEnabled(result);
    }

    public static void setPremiumPurchased(boolean result) {
        premiumPurchased = result;
        appSettings.setPremiumPurchased(result);
    }

    public SMBillingClientLifecycle getBillingLifecycle() {
        return SMBillingClientLifecycle.getInstance(this);
    }

    public SMAppDatabase getDatabase() {
        return SMAppDatabase.getInstance(this);
    }

    public LocalDataSource getLocalDataSource() {
        return LocalDataSource.getInstance(dependencies, this.getDatabase());
    }

    public DataRepository getRepository() {
        return DataRepository.getInstance(this.getLocalDataSource(), this.getDataSource(), this.getBillingLifecycle());
    }

    public ServerApi getRemoteSource() {
        // AppConfig.useMockServer picks MockServerApi over ServerApiImpl, and that choice flows
        // into getDataSource and getRepository.
        if (AppConfig.useMockServer) {
            return MockServerApi.getInstance();
        } else {
            return ServerApiImpl.getInstance();
        }
    }

    public RemoteDataSource getDataSource() {
        return RemoteDataSource.getInstance(dependencies, this.getRemoteSource());
    }

    public void setupRemoteConfig() {

        d_2.p(this);
        // appContext must already be set, which is why onCreate assigns it before calling this
        // method.
        AppInitializer.initialize(appContext);

        remoteConfig = e_2.e();
        l_2.b_2 remoteConfigSettings = new l_2.b_2();

        remoteConfigSettings.g(AppConfig.fetchInterval);
        remoteConfigSettings.e(false);

        remoteConfig.m(remoteConfigSettings.d());

        remoteConfig.n(R.xml.remote_config_defaults);

        // The fetch normally uses AppConfig.fetchInterval. When the check below holds, 0 is passed
        // instead.
        long cacheExpiration = AppConfig.fetchInterval;
        if (remoteConfig.d().a().c()) {
            cacheExpiration = 0;
        }

        // Resets the flag to true, overriding the stored value loaded in onCreate, until the fetch
        // callback decides otherwise.
        setAdEnabled(true);

        remoteConfig.b(cacheExpiration)
                .b(new d.j.a.b.n.c_2<Void>() {
                    @Override
                    public void a(h_2<Void> task) {
                        // Nothing below runs unless task.q() is true, so on any other outcome the
                        // flag stays true and the SKU ids keep their defaults.
                        if (task.q()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Remote config fetch success: ");
                            sb.append(task.toString());
                            remoteConfig.a();

                            setAdEnabled(e_2.e().c("SMART_TV_CAST_HAVE_PURCHASE"));

                            // Countries listed in remote config turn the flag off again
                            CountryRepository.getInstance(RemoteClient.getInstance().getCountryService())
                                    .getCountryObservable()
                                    .subscribeOn(h.c.f0.a_2.b())
                                    .observeOn(h.c.x.b.a_2.a())
                                    .subscribe(countryItem -> {
                                        // The lookup runs on another scheduler and the result is
                                        // delivered back, so this can disable the flag after the
                                        // SKU ids below are assigned. A failed lookup leaves the
                                        // flag as set from the key.
                                        if (e_2.e().g("SMART_TV_CAST_COUNTRY_NO_PURCHASE").contains(countryItem.getCountryCode()))
                                            setAdEnabled(false);
                                    }, error -> {

                                    });

                            basicSkuId = e_2.e().g("SMART_TV_CAST_BASIC_SKU");

                            sixMonthsSkuId = e_2.e().g("SMART_TV_CAST_SIX_MONTHS_SKU");

                            premiumSkuId = e_2.e().g("SMART_TV_CAST_PREMIUM_SKU");
                        }
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Loads persisted flags first, so the setters called later from setupRemoteConfig always
        // have appSettings available.
        appSettings = AppSettings.getInstance(appContext);
        adEnabled = appSettings.isAdEnabled();
        premiumPurchased = appSettings.isPremiumPurchased();

        this.setupRemoteConfig();
    }
}
