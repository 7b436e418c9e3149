package com.belrarix.rapidpay.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.EnvironmentConfig
import app.session.SessionPrefs
import c0.CoroutineUtils
import cb.DiContainer
import cb.KodeinAware
import cb.bind
import cb.from
import cb.instance
import cb.provider
import cb.singleton
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.welrovex.mobile.android.FraudForceConfiguration
import com.welrovex.mobile.android.FraudForceManager
import com.belrarix.rapidpay.R
import eb.androidXModule

class RpApp : Application(), KodeinAware, LifecycleObserver {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Resources are refreshed on every configuration change, such as a locale or orientation
        // change, so values read through CoroutineUtils follow the new configuration.
        CoroutineUtils.refreshResources(this)
    }

    companion object {
        /**
         * Null until onCreate runs. It is set once per process and never cleared.
         */
        var instance: RpApp? = null
    }

    /**
     * Holds the latest push token delivered by Firebase. It is empty until then.
     */
    var statusMessage = ""

    /**
     * Built lazily, so none of these bindings are evaluated until kodein is first read. That keeps
     * the construction of the Application free of dependency setup, but the first consumer pays
     * the cost.
     */
    private val container = DiContainer.lazy {
        import(androidXModule(this@RpApp))

        // singleton bindings are created once per container and then shared. Each provider binding
        // below runs its block again on every request, though each block only returns a field of
        // an object.
        bind<ImagePreferences>() with singleton { ImageProvider(instance()).getPreferences() }
        bind<TokenStore>() with singleton { TokenStore(instance()) }
        bind<AccountCache>() with singleton { AccountCache(instance()) }

        // Each provider binds to the static type of the value it returns. Two bindings that return
        // the same type would compete for one key in the container, so new entries need a type not
        // already bound here.
        bind() from provider { ProfileErrorDismissAction }
        bind() from provider { UserExistsAction.gatewayAndTokenProvider }
        bind() from provider { UserExistsAction.unboundProvider }
        bind() from provider { UserExistsAction.sessionBoundProvider }
        bind() from provider { UserExistsAction.serviceProvider07 }
        bind() from provider { UserExistsAction.gatewayStoreProvider }
        bind() from provider { UserExistsAction.gatewayProvider }
        bind() from provider { UserExistsAction.gatewayRepositoryProvider19 }
        bind() from provider { UserExistsAction.viewModelCacheProvider }
        bind() from provider { UserExistsAction.intProvider }
        bind() from provider { UserExistsAction.stringResIntProvider }
        bind() from provider { UserExistsAction.biometricOptInProvider }
        bind() from provider { UserExistsAction.gatewayRepositoryProvider02 }
        bind() from provider { UserExistsAction.gatewayRepositoryProvider04 }
        bind() from provider { UserExistsAction.serviceProvider04 }
        bind() from provider { UserExistsAction.gatewayRepositoryProvider10 }
        bind() from provider { UserExistsAction.gatewayRepositoryProvider16 }
        bind() from provider { UserExistsAction.serviceProvider10 }
        bind() from provider { UserExistsAction.transactionsPageProvider }
        bind() from provider { UserExistsAction.showCouponsProvider }
        bind() from provider { UserExistsAction.stringMappingProvider }
        bind() from provider {
            UserExistsAction.cardSettingsViewModel
        }

        bind() from provider { BiometricTermsBindingBase.labelProvider }
        bind() from provider { BiometricTermsBindingBase.labelConsumer }
        bind() from provider { BiometricTermsBindingBase.simpleProvider }
        bind() from provider { BiometricTermsBindingBase.gatewayFactoryProvider }
        bind() from provider { BiometricTermsBindingBase.gatewayTransactionProvider }

        bind() from provider {
            BiometricTermsBindingBase.gatewayRouterProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.gatewayLookupProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.gatewayProviderOne
        }
        bind() from provider {
            BiometricTermsBindingBase.creditCardProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.gatewayLabelProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.stringResProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.emailLoginProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.tokenProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.tokenCheckProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.serviceProvider02
        }
        bind() from provider {
            BiometricTermsBindingBase.serviceProvider05
        }
        bind() from provider {
            BiometricTermsBindingBase.serviceProvider06
        }
        bind() from provider {
            BiometricTermsBindingBase.serviceProvider08
        }
        bind() from provider {
            BiometricTermsBindingBase.serviceProvider09
        }
        bind() from provider {
            BiometricTermsBindingBase.gatewayRepositoryProvider20
        }
        bind() from provider {
            BiometricTermsBindingBase.menuProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.transactionsWithDateProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.accountUnionProvider
        }
        bind() from provider {
            BiometricTermsBindingBase.userExistsAction
        }
        bind() from provider {
            SelleLiaBindingBase.biometricTermsBindingBase
        }
        bind() from provider {
            SelleLiaBindingBase.selleLiaBindingBase
        }
        bind() from provider { SelleLiaBindingBase.stringResTextProvider }
        bind() from provider { SelleLiaBindingBase.gatewayPortProvider }
        bind() from provider { SelleLiaBindingBase.gatewayAccountProvider }
        bind() from provider { SelleLiaBindingBase.basicProvider }
        bind() from provider { SelleLiaBindingBase.gatewayClientProvider }
        bind() from provider { SelleLiaBindingBase.emptyProvider }
        bind() from provider { SelleLiaBindingBase.gatewayCacheProvider }
        bind() from provider { SelleLiaBindingBase.statelessProvider }
        bind() from provider { SelleLiaBindingBase.gatewayProviderThree }
        bind() from provider { SelleLiaBindingBase.claimCodeProvider }
        bind() from provider { SelleLiaBindingBase.claimCodeListProvider }
        bind() from provider { SelleLiaBindingBase.claimStatusProvider }
        bind() from provider { SelleLiaBindingBase.claimAmountProvider }
        bind() from provider { SelleLiaBindingBase.claimDateProvider }
        bind() from provider { SelleLiaBindingBase.claimErrorProvider }
        bind() from provider { SelleLiaBindingBase.claimMessageProvider }
        bind() from provider { SelleLiaBindingBase.claimTitleProvider }
        bind() from provider { SelleLiaBindingBase.claimValidationProvider }
        bind() from provider { SelleLiaBindingBase.claimSubmitProvider }
        bind() from provider { SelleLiaBindingBase.claimResultProvider }
        bind() from provider { SelleLiaBindingBase.claimHistoryProvider }
        bind() from provider { SelleLiaBindingBase.claimDetailsProvider }
        bind() from provider { SelleLiaBindingBase.claimLinkProvider }
        bind() from provider { SelleLiaBindingBase.claimRewardProvider }
        bind() from provider { SelleLiaBindingBase.claimSummaryProvider }
        bind() from provider { SelleLiaBindingBase.claimExpiryProvider }
        bind() from provider { SelleLiaBindingBase.claimOfferProvider }
        bind() from provider { SelleLiaBindingBase.claimBalanceProvider }
        bind() from provider { SelleLiaBindingBase.claimConfirmationProvider }
        bind() from provider { SelleLiaBindingBase.optionalStringResTextProvider }
        bind() from provider {
            SelleLiaBindingBase.textMappingProvider
        }
        bind() from provider {
            SelleLiaBindingBase.infoContentTextProvider
        }
        bind() from provider {
            SelleLiaBindingBase.titleResProvider
        }
        bind() from provider {
            SelleLiaBindingBase.noOpProvider
        }
        bind() from provider {
            SelleLiaBindingBase.bankAccountProvider
        }
        bind() from provider {
            SelleLiaBindingBase.serviceProvider01
        }
        bind() from provider {
            SelleLiaBindingBase.serviceProvider03
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayRepositoryProvider08
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayRepositoryProvider14
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayRepositoryProvider18
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayRepositoryProvider22
        }
        bind() from provider {
            SelleLiaBindingBase.optionalMenuProvider
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayAndSecondaryTransactionsProvider
        }
        bind() from provider {
            SelleLiaBindingBase.campaignsProvider
        }
        bind() from provider {
            SelleLiaBindingBase.accountUnionTypeProvider
        }
        bind() from provider { SelleLiaBindingBase.optionalTextProvider }
        bind() from provider { SelleLiaBindingBase.flagTextProvider }
        bind() from provider {
            SelleLiaBindingBase.gatewayServiceProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.userProfileProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.menuProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.transactionsProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.plainProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.gatewayAdapterProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.gatewayServiceAdapterProvider
        }
        bind() from provider { CampaignsCheckboxBindingBase.gatewayMapperProvider }
        bind() from provider {
            CampaignsCheckboxBindingBase.gatewayHolderProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.gatewayListProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.gatewayProviderZero
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.stringResLookupProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.infoContentResProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.textConsumerProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.notificationSettingProvider
        }
        bind() from provider {
            CampaignsCheckboxBindingBase.stringResConsumerProvider
        }
        // These SelleLiaBindingBase entries sit after the CampaignsCheckboxBindingBase group.
        // Order only matters if two entries share a type, since each binding is keyed by type
        // rather than by position.
        bind() from provider { SelleLiaBindingBase.gatewayRepositoryProvider01 }
        bind() from provider {
            SelleLiaBindingBase.gatewayRepositoryProvider06
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayRepositoryProvider09
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayRepositoryProvider12
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayRepositoryProvider15
        }
        bind() from provider {
            SelleLiaBindingBase.menuBoundProvider
        }
        bind() from provider {
            SelleLiaBindingBase.optionalMenuBoundProvider
        }
        bind() from provider {
            SelleLiaBindingBase.campaignsBoundProvider
        }
        bind() from provider {
            SelleLiaBindingBase.optionalTransactionsProvider
        }
        bind() from provider {
            SelleLiaBindingBase.addressBindingBase
        }
        bind() from provider {
            SelleLiaBindingBase.optInDismissListener
        }
        bind() from provider {
            SelleLiaBindingBase.callerArgsKey
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayProvider
        }
        bind() from provider {
            SelleLiaBindingBase.standaloneProvider
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayHandlerProvider
        }
        bind() from provider {
            SelleLiaBindingBase.argumentBoundProvider
        }
        bind() from provider {
            SelleLiaBindingBase.staticProvider
        }
        bind() from provider {
            SelleLiaBindingBase.gatewayBalanceProvider
        }
        bind() from provider {
            SelleLiaBindingBase.sortRecordProvider
        }
        bind() from provider {
            SelleLiaBindingBase.columnTypeProvider
        }
        bind() from provider {
            SelleLiaBindingBase.sortRecordTextProvider
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Registers this Application as an observer of the process lifecycle, so it is tied to app
        // foreground and background changes for the whole process.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // SessionPrefs is initialized before instance is published and before any SDK setup, so
        // code reached from those SDK calls can already use it.
        SessionPrefs.init(this)
        // Assigned before initBraze and the fraud setup below, because both read instance.
        // initBraze casts it to Context, so calling it while instance is still null would throw.
        instance = this
        // Braze setup, including its activity lifecycle listener and verbose logging, runs only on
        // API 23 and above. On older devices Braze is never configured.
        if (Build.VERSION.SDK_INT >= 23) {
            // Registered before Braze is configured, so the activity callbacks are in place when
            // the first activity starts.
            registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
            BrazeLogger.logLevel = Log.VERBOSE
            Services.initBraze()
        }
        // Keeps the current push token once Firebase delivers it
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Stays "" until the token task succeeds. A failed task leaves the previous value,
                // and a null result is stored as "", so readers cannot tell "no token yet" from
                // "no token".
                statusMessage = task.result ?: ""
            }
        }
        // The welrovex subscriber key comes from EnvironmentConfig, so each build environment
        // supplies its own key.
        val subscriberKey = EnvironmentConfig.welrovexSubscriberKey
        val configuration = FraudForceConfiguration.Builder()
            .subscriberKey(subscriberKey)
            .enableNetworkCalls(true)
            .build()
        // instance was assigned a few lines earlier in this same method, so the initialize call
        // runs on every onCreate. The let only guards the nullable type.
        instance?.let { FraudForceManager.initialize(configuration, it) }
    }

    /**
     * Helpers that depend on the process-wide instance. They must not be called before onCreate.
     */
    object Services {

        fun initBraze() {
            // Api key, endpoint and sender id all come from the same EnvironmentConfig entry, so
            // they change together per environment.
            val brazeConfig = EnvironmentConfig.brazeConfig
            val config = BrazeConfig.Builder()
                .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                .setAdmMessagingRegistrationEnabled(true)
                .setLargeNotificationIcon("2131231116")
                .setSmallNotificationIcon("2131231116")
                .setDefaultNotificationAccentColor(R.color.brand_primary)
                .setHandlePushDeepLinksAutomatically(false)
                .setApiKey(brazeConfig.environment)
                .setCustomEndpoint(brazeConfig.endpoint)
                .setFirebaseCloudMessagingSenderIdKey(brazeConfig.senderId)
                .build()
            // Throws if instance is still null, so this only runs from onCreate after instance has
            // been assigned.
            Braze.configure(instance as Context, config)
        }

        /**
         * Returns an empty string when called before onCreate has set instance, so callers must
         * accept "" as a valid "no blackbox" result.
         */
        fun getFraudBlackbox(): String {
            val context = instance ?: return ""
            val manager = FraudForceManager
            // Refreshes before reading, so the blackbox returned reflects the device state at call
            // time rather than at initialization.
            manager.refresh(context)
            return manager.getBlackbox(context)
        }

    }

    /**
     * Exposes the lazy container, so the first read of this property triggers all of the bindings
     * above.
     */
    override val kodein: DiContainer
        get() = container

}
