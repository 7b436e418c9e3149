/*
 * Bootstraps the application process: it builds a dependency container, starts Braze messaging,
 * Firebase push tokens and FraudForce, and refreshes AppResources when the configuration changes.
 * onCreate stores the application in the companion instance before it starts any SDK, because the
 * Services helpers read that instance and depend on this order. The container is lazy, so none of
 * its bindings are declared until kodein is first read. Inside it, five types are shared
 * singletons, and every other binding is a provider that builds a new object each time it is
 * retrieved. Most of those objects are view-model factories, and many are built by a matching
 * provider class that receives the binding context.
 */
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
import c0.AppResources
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.welrovex.mobile.android.FraudForceConfiguration
import com.welrovex.mobile.android.FraudForceManager
import com.belrarix.rapidpay.R
import org.kodein.di.android.x.androidXModule
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import repository.AuthRepository
import account.password.UpdatePwdViewModelFactory
import accounttype2.AccountTypeViewModelFactory
import app.accounts.viewmodel.AccountsViewModelFactory
import app.accounts.viewmodel.AddAccountViewModelFactory
import app.alert.viewmodel.AlertPrefViewModelFactory
import app.alert.viewmodel.AlertSettingsViewModelFactory
import app.billpay.viewmodel.AddPayeeViewModelFactory
import app.billpay.viewmodel.BillPayDetailsViewModelFactory
import app.billpay.viewmodel.BillPayPaymentsViewModelFactory
import app.billpay.viewmodel.BillPayReviewViewModelFactory
import app.billpay.viewmodel.BillPayViewModelFactory
import app.billpay.viewmodel.BillerSearchViewModelFactory
import app.billpay.viewmodel.PaymentDetailsViewModelFactory
import app.billpay.viewmodel.ScheduledPaymentViewModelFactory
import app.cardentry.InstantPayViewModelFactory
import app.customcard.viewmodel.CustomCardViewModelFactory
import app.directdeposit2.DirectDepositViewModelFactory
import app.disbursement.viewmodel.DisbursementViewModelFactory
import app.history.callbacks.HistoryViewModelFactory
import app.history.callbacks.TransactionsPagingViewModelFactory
import app.main.viewmodel.MainViewModelFactory
import app.mobilewallet.MobileWalletViewModelFactory
import app.ondemand2.OnDemandRefundViewModelFactory
import app.ondemand2.OnDemandSecondViewModelFactory
import app.ondemand2.OnDemandViewModelFactory
import app.ondemand2.OnDemandViewModelFactory2
import app.ondemand2.RefundViewModelFactory
import app.paycard.viewmodel.ActivateCardViewModelFactory
import app.paycard.viewmodel.AddRapidPayCardViewModelFactory
import app.paycard.viewmodel.NoArgViewModelFactory
import app.paycard.viewmodel.PayCardProfileViewModelFactory
import app.paycard.viewmodel.PayCardViewModelFactory
import app.paycard.viewmodel.StatusViewModelFactory
import app.paycard.viewmodel.ValidationViewModelFactory
import app.pellator.viewmodel.PellaTorViewModelFactory
import app.registerdevice2.RegisterDeviceViewModelFactory
import app.rewards.RedeemedRewardsViewModelFactory
import app.rewards.RewardsMainViewModelFactory
import app.telratro.SytaZoViewModelFactory
import app.transfer.viewmodel.DefaultViewModelFactory
import app.transfer.viewmodel.SavedCardsSelectionViewModelFactory
import app.transfer.viewmodel.TransferBankDetailsViewModelFactory
import app.transfer.viewmodel.TransferCardSelectionViewModelFactory
import app.transfer.viewmodel.TransferSavingsDetailsViewModelFactory
import app.transfer.viewmodel.TransferViewModelFactory
import app.twofactor.TwoFactorAuthDialogFragment
import app.viewmodel.card.VirtualCardActivationViewModelFactory
import app.viewmodels.SecondViewModelFactory
import app.viewmodels.ThirdViewModelFactory
import app.viewmodels.FirstViewModelFactory
import settings.SettingsViewModelFactory
import com.belrarix.rapidpay.screen.transfermethod.viewmodel.TransferMethodViewModelFactory
import com.belrarix.rapidpay.screen.paycard.viewmodel.MonthlyStatementViewModelFactory
import viewmodel.CardTransactionDetailViewModelFactory
import viewmodel.ViewStatementViewModelFactory
import app.welvevio.viewmodel.WelveVioViewModelFactory
import app.zalravio.consent.ZalraVioConsentDialog
import app.zalravio.consent2.ZalraVioConsentDialogViewModelFactory
import autotransfer.viewmodel.AutoTransferMainViewModelFactory
import autotransfer.viewmodel.AutoTransferPriorityViewModelFactory
import autotransfer.viewmodel.CardToSavingsViewModelFactory
import com.belrarix.rapidpay.screen.transfer.viewmodel.TransConfirmationViewModelFactory
import empty.StoreViewModelFactory
import forgotpassword.factory.DefaultForgotPasswordFactory
import galberix.viewmodel.GalbeRixViewModelFactory
import locator.viewmodel2.LocatorViewModelFactory
import login.viewmodel.LoginViewModelFactory
import viewmodel.LorsaLioViewModelFactory
import melmetix.viewmodel.AccountCreationViewModelFactory
import melmetix.viewmodel.AuthRepositoryViewModelFactory
import melmetix.viewmodel.EmployerSearchViewModelFactory
import melmetix.viewmodel.LinkProfileViewModelFactory
import paycard.viewmodel.DorviZoViewModelFactory
import paymentpreference.PaymentPreferenceViewModelFactory
import savings.viewmodel.SavingsActivityViewModelFactory
import savings.viewmodel.SavingsAgreementViewModelFactory
import savings.viewmodel.SavingsCloseViewModelFactory
import savings.viewmodel.SavingsFundViewModelFactory
import savings.viewmodel.SavingsHistoryViewModelFactory
import savings.viewmodel.SavingsStatementViewModelFactory
import savings.viewmodel.SsnViewModelFactory
import screen.claimcodes.viewmodel.ClaimCodeDetailsViewModelFactory
import screen.claimcodes.viewmodel.SelleLiaViewModelFactory
import screen.manageaccounts.viewmodel.ManageAccountsViewModelFactory
import screen.updatepin.viewmodel.UpdatePinViewModelFactory
import service.PlainService
import syrolio.viewmodel.SyroLioViewModelFactory
import telsarel.TelsaRelViewModelFactory
import resetpwd.ResetPwdViewModelFactory
import app.rewards.CashBackViewModelFactory
import autotransfer.viewmodel.AutomaticTransferViewModelFactory
import com.belrarix.rapidpay.screen.comingsoon.viewmodel.ComingSoonViewModelFactory
import com.belrarix.rapidpay.screen.contact.viewmodel.ContactViewModelFactory
import viewmodel.BillPayOnBoardingViewModelFactory
import app.profile2.RegistrationViewModelFactory
import forgotpassword.viewmodel.ForgotPasswordFactory
import app.paycard.viewmodel.RepositoryViewModelFactory
import ach.viewmodel.AchViewModelFactory
import app.home.coroutines.HomeViewModelFactory
import app.billpay.viewmodel.PayeeListViewModelFactory

/**
 * The Application subclass that owns the container and exposes it through the kodein property, so
 * Android components can resolve their dependencies through Kodein. It is also registered as an
 * observer of the whole-process lifecycle in onCreate.
 */
open class RpApp : Application(), KodeinAware, LifecycleObserver {

    /**
     * Calls super first so the base Application handling of the change still runs before the
     * app-specific resources are reloaded.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Resources are refreshed on every configuration change, such as a locale or orientation
        // change, so values read through AppResources follow the new configuration.
        AppResources.refreshResources(this)
    }

    /**
     * Process-wide handle to the running application, read by Services and possibly by other code
     * that lacks a Context.
     */
    companion object {
        /**
         * Null until onCreate assigns it, so any read before the application is created sees null.
         * Services.getFraudBlackbox then returns an empty string, and Services.initBraze would
         * fail on its cast.
         */
        var instance: RpApp? = null
    }

    /**
     * Holds the Firebase Messaging push token. It stays empty until the asynchronous token request
     * in onCreate succeeds, and it also stays empty if the request fails or yields a null result.
     */
    var statusMessage = ""

    /**
     * Kodein.lazy defers this whole block until kodein is first accessed, so startup does not pay
     * for declaring the bindings. Any binding error therefore surfaces at that first access, not
     * during onCreate.
     */
    private val container = Kodein.lazy {
        import(androidXModule(this@RpApp))

        // A singleton runs its lambda once per container and then returns the same object. Here
        // that object is the result of getPreferences(), not the ImageProvider, which is used only
        // while the singleton is created.
        bind<ImagePreferences>() with singleton { ImageProvider(instance()).getPreferences() }
        // instance() finds its type from the constructor parameter, so whatever TokenStore takes
        // must itself be bound here or in the imported module.
        bind<TokenStore>() with singleton { TokenStore(instance()) }
        bind<AccountCache>() with singleton { AccountCache(instance()) }
        // Both repositories are singletons, so every factory that resolves them shares one
        // repository object and whatever state it holds.
        bind<GatewayRepository>() with singleton { GatewayRepository() }
        bind<AuthRepository>() with singleton { AuthRepository() }

        // With bind() from provider, the bound type is the static type of the lambda's result. The
        // cast decides the key, so callers must ask for AccountCreationViewModelFactory, not the
        // provider class. In these lambdas, this is the provider's binding receiver rather than
        // the application, so the provider class can resolve its own dependencies from the
        // container.
        bind() from provider { AccountCreationFactoryProvider(this) as AccountCreationViewModelFactory }
        bind() from provider { ActivateCardFactoryProvider(this) as ActivateCardViewModelFactory }
        // There is no cast here, so the binding is keyed by the concrete UnboundProviderX2 type
        // itself.
        bind() from provider { UnboundProviderX2(this) }
        bind() from provider { AddPayeeFactoryProvider(this) as AddPayeeViewModelFactory }
        bind() from provider { AlertPrefFactoryProvider(this) as AlertPrefViewModelFactory }
        bind() from provider { AlertSettingsFactoryProvider(this) as AlertSettingsViewModelFactory }
        bind() from provider { BillPayFactoryProvider(this) as BillPayViewModelFactory }
        bind() from provider { BillPayReviewFactoryProvider(this) as BillPayReviewViewModelFactory }
        // The fully qualified name is needed because several packages declare types with the same
        // simple name. Each qualified type is a separate key, so these bindings do not collide.
        bind() from provider { CardViewModelFactoryProvider(this) as app.viewmodel.card.ViewModelFactory }
        bind() from provider { DependencyServiceFactory(this) as AuthRepositoryViewModelFactory }
        bind() from provider { DeviceRepositoryFactory(this) as GalbeRixViewModelFactory }
        bind() from provider { DirectDepositFactoryProvider(this) as DirectDepositViewModelFactory }
        bind() from provider { DisbursementFactoryProvider(this) as DisbursementViewModelFactory }
        bind() from provider { GatewayAuthServiceFactory(this) as UpdatePwdViewModelFactory }
        // Without a cast, these provider classes are retrieved by their own class types.
        bind() from provider { ExpiredRewardsFactoryProvider(this) }
        bind() from provider { CustomCardRepositoryFactoryProvider(this) }
        bind() from provider { AddressFactoryProvider(this) }
        bind() from provider { ReplaceCardFactoryProvider(this) }
        // The argument is resolved when the provider runs, not when the container is declared. A
        // missing binding for the constructor's parameter type therefore shows up only when
        // someone first retrieves this factory.
        bind() from provider { HistoryViewModelFactory(instance()) }
        bind() from provider { RewardsMainViewModelFactory(instance()) }
        bind() from provider { CustomCardMainFactoryProvider(this) }
        bind() from provider {
            OrderCustomCardFactoryProvider(this)
        }

        bind() from provider { EditProfileFactoryProvider(this) }
        bind() from provider { AtmFactoryProvider(this) }
        bind() from provider { KioskProfileFactoryProvider(this) }
        // The cast is to the paycard package's RecipientCardViewModelFactory, so callers must
        // request that exact type.
        bind() from provider { GatewayProviderTwo(this) as app.paycard.viewmodel.RecipientCardViewModelFactory }
        bind() from provider { CardActivityFactoryProvider(this) }

        bind() from provider {
            LinkProfileFactoryProvider(this) as LinkProfileViewModelFactory
        }
        // This key is locator.viewmodel2.LocatorViewModelFactory, the imported one. The binding
        // further down uses locator.viewmodel.LocatorViewModelFactory, a different type, so the
        // two keys do not clash.
        bind() from provider {
            LocatorFactoryProvider(this) as LocatorViewModelFactory
        }
        bind() from provider {
            TransactionsPagingFactoryProvider(this) as TransactionsPagingViewModelFactory
        }
        bind() from provider {
            CardFormFactoryProvider(this) as app.cardentry.CardFormViewModelFactory
        }
        bind() from provider {
            LorsaLioFactoryProvider(this) as LorsaLioViewModelFactory
        }
        bind() from provider {
            MobileWalletFactoryProvider(this) as MobileWalletViewModelFactory
        }
        bind() from provider {
            LoginFactoryProvider(this) as LoginViewModelFactory
        }
        bind() from provider {
            RegisterDeviceFactoryProvider(this) as RegisterDeviceViewModelFactory
        }
        bind() from provider {
            PagerAdapterFactoryProvider(this) as app.dashboard.viewmodel.PagerAdapterFactory
        }
        bind() from provider {
            PayCardGatewayFactoryProvider(this) as app.paycard.viewmodel.GatewayViewModelFactory
        }
        bind() from provider {
            PaymentDetailsFactoryProvider(this) as PaymentDetailsViewModelFactory
        }
        bind() from provider {
            PellaTorFactoryProvider(this) as PellaTorViewModelFactory
        }
        bind() from provider {
            // The object built by PlainServiceFactory is exposed as CustomCardViewModelFactory.
            // Lookups by type only ever see that cast type.
            PlainServiceFactory(this) as CustomCardViewModelFactory
        }
        bind() from provider {
            // A provider binding, so each retrieval of PlainService builds a new object from
            // PlainServiceProvider. Nothing is shared between the classes that inject it.
            PlainServiceProvider(this) as PlainService
        }
        bind() from provider {
            // Built with no arguments and no context, so this factory cannot draw anything from
            // the container.
            locator.viewmodel.LocatorViewModelFactory()
        }
        bind() from provider {
            MainFactoryProvider(this) as MainViewModelFactory
        }
        bind() from provider {
            TransactionHistoryFactoryProvider(this) as app.history.callbacks.TransactionHistoryViewModelFactory
        }
        bind() from provider {
            AccountsFactoryProvider(this) as AccountsViewModelFactory
        }
        bind() from provider {
            RefundFactoryProvider(this) as RefundViewModelFactory
        }
        bind() from provider {
            SavedCardsSelectionFactoryProvider(this) as SavedCardsSelectionViewModelFactory
        }
        bind() from provider {
            SavingsHistoryFactoryProvider(this) as SavingsHistoryViewModelFactory
        }
        bind() from provider { ScheduledPaymentFactoryProvider(this) as ScheduledPaymentViewModelFactory }
        // Three different SimpleViewModelFactory types are bound in this block, from
        // viewmodel.factory2, app.transfer.viewmodel and app.billpay.viewmodel. Each resolves
        // independently by its fully qualified type.
        bind() from provider { SimpleFactoryProvider(this) as viewmodel.factory2.SimpleViewModelFactory }
        bind() from provider { StoreFactoryProvider(this) as StoreViewModelFactory }
        bind() from provider { TelsaRelFactoryProvider(this) as TelsaRelViewModelFactory }
        bind() from provider { ThirdViewModelFactoryProvider(this) as ThirdViewModelFactory }
        bind() from provider { TransferSavingsDetailsFactoryProvider(this) as TransferSavingsDetailsViewModelFactory }
        bind() from provider { TransferSimpleFactoryProvider(this) as app.transfer.viewmodel.SimpleViewModelFactory }
        bind() from provider { PayCardSimpleFactoryProvider(this) }
        bind() from provider { SavingsFundFactoryProvider(this) as SavingsFundViewModelFactory }
        bind() from provider { ClaimCodeDetailsFactoryProvider(this) as ClaimCodeDetailsViewModelFactory }
        bind() from provider { SelleLiaFactoryProvider(this) as SelleLiaViewModelFactory }
        bind() from provider { UpdatePinFactoryProvider(this) as UpdatePinViewModelFactory }
        // TransferFundFactoryProvider is exposed under viewmodel.factory.ViewModelFactory, and the
        // next binding uses app.viewmodel.ViewModelFactory. They are two separate keys.
        bind() from provider { TransferFundFactoryProvider(this) as viewmodel.factory.ViewModelFactory }
        bind() from provider { ViewModelFactoryProvider(this) as app.viewmodel.ViewModelFactory }
        bind() from provider { VirtualCardActivationFactoryProvider(this) as VirtualCardActivationViewModelFactory }
        bind() from provider { AddAccountViewModelFactory(instance()) }
        bind() from provider { BillPayDetailsViewModelFactory(instance()) }
        bind() from provider { BillPayPaymentsViewModelFactory(instance()) }
        bind() from provider { BillerSearchViewModelFactory(instance()) }
        bind() from provider { app.billpay.viewmodel.SimpleViewModelFactory() }
        bind() from provider { OnDemandRefundViewModelFactory() }
        bind() from provider { OnDemandSecondViewModelFactory() }
        bind() from provider { OnDemandViewModelFactory(instance()) }
        bind() from provider { OnDemandViewModelFactory2(instance()) }
        bind() from provider { app.paycard.viewmodel.CardFormViewModelFactory() }
        bind() from provider { AddRapidPayCardViewModelFactory(instance()) }
        // Despite its name, this factory takes one constructor argument, which is resolved from
        // the container.
        bind() from provider { NoArgViewModelFactory(instance()) }
        bind() from provider { StatusViewModelFactory(instance()) }
        bind() from provider { ValidationViewModelFactory() }
        bind() from provider { SytaZoViewModelFactory(instance()) }
        bind() from provider {
            DefaultViewModelFactory()
        }
        // The EmptyViewModelFactory in app.transfer.viewmodel and the one in savings.viewmodel
        // further down are distinct types, so each gets its own binding.
        bind() from provider {
            app.transfer.viewmodel.EmptyViewModelFactory()
        }
        bind() from provider {
            TransferCardSelectionViewModelFactory(instance())
        }
        bind() from provider {
            TransferViewModelFactory(instance())
        }
        bind() from provider {
            TransferBankDetailsViewModelFactory(instance())
        }
        bind() from provider {
            // A provider binding for a fragment, so each retrieval gives a fresh
            // TwoFactorAuthDialogFragment rather than a shared one.
            TwoFactorAuthDialogFragment()
        }
        bind() from provider {
            SecondViewModelFactory()
        }
        bind() from provider {
            ZalraVioConsentDialogViewModelFactory(instance())
        }
        bind() from provider {
            // authviewmodel.ViewModelFactory is yet another ViewModelFactory type, separate from
            // the two bound earlier.
            authviewmodel.ViewModelFactory(instance())
        }
        bind() from provider {
            DefaultForgotPasswordFactory()
        }
        bind() from provider {
            savings.viewmodel.EmptyViewModelFactory()
        }
        bind() from provider {
            SavingsAgreementViewModelFactory(instance())
        }
        bind() from provider {
            // Bound by its own class type, so callers look up AuthFactoryProvider directly.
            AuthFactoryProvider(this)
        }
        bind() from provider {
            SsnViewModelFactory()
        }
        bind() from provider {
            AccountTypeFactoryProvider(this) as AccountTypeViewModelFactory
        }
        bind() from provider { ManageAccountsViewModelFactory(instance()) }
        bind() from provider { SyroLioViewModelFactory(instance()) }
        bind() from provider {
            InstantPayViewModelFactory(instance())
        }
        bind() from provider {
            ProfileFactoryProvider(this)
        }
        bind() from provider {
            PayCardProfileViewModelFactory(instance())
        }
        bind() from provider {
            GatewayTransactionHistoryFactoryProvider(this)
        }
        bind() from provider {
            RedeemedRewardsViewModelFactory(instance())
        }
        bind() from provider {
            WelveVioViewModelFactory(instance())
        }
        bind() from provider {
            AutoTransferMainViewModelFactory(instance())
        }
        bind() from provider { AutoTransferPriorityViewModelFactory(instance()) }
        bind() from provider {
            CardToSavingsViewModelFactory(instance())
        }
        bind() from provider {
            EmployerSearchViewModelFactory(instance())
        }
        bind() from provider {
            // The cast targets the billpay package's GatewayViewModelFactory, which is a different
            // type from the paycard GatewayViewModelFactory bound earlier.
            BillPayGatewayFactoryProvider(this) as app.billpay.viewmodel.GatewayViewModelFactory
        }
        bind() from provider {
            PaymentPreferenceViewModelFactory(instance())
        }
        bind() from provider {
            SavingsActivityViewModelFactory(instance())
        }
        bind() from provider {
            SavingsCloseViewModelFactory(instance())
        }
        bind() from provider {
            NotificationPreferenceFactoryProvider(this)
        }
        bind() from provider {
            SavingsStatementViewModelFactory(instance())
        }
        // These SelleLiaBindingBase entries sit after the CampaignsCheckboxBindingBase group.
        // Order only matters if two entries share a type, since each binding is keyed by type
        // rather than by position.
        bind() from provider { PayCardViewModelFactory(instance()) }
        bind() from provider {
            TransConfirmationViewModelFactory()
        }
        bind() from provider {
            ResetPwdViewModelFactory(instance())
        }
        bind() from provider {
            CashBackViewModelFactory(instance())
        }
        bind() from provider {
            AutomaticTransferViewModelFactory(instance())
        }
        bind() from provider {
            ComingSoonViewModelFactory()
        }
        bind() from provider {
            ContactViewModelFactory()
        }
        bind() from provider {
            BillPayOnBoardingViewModelFactory()
        }
        bind() from provider {
            // This is savings.viewmodel.TransferViewModelFactory. It is a different type from the
            // imported TransferViewModelFactory in app.transfer.viewmodel, which is bound above.
            savings.viewmodel.TransferViewModelFactory(instance())
        }
        bind() from provider {
            RegistrationViewModelFactory()
        }
        bind() from provider {
            // The dialog is exposed under the ZalraVioConsentDialog type. Each retrieval builds a
            // new instance through ZalraVioConsentDialogProvider.
            ZalraVioConsentDialogProvider(this) as ZalraVioConsentDialog
        }
        bind() from provider {
            ForgotPasswordFactory(instance())
        }
        bind() from provider {
            RepositoryViewModelFactory(instance())
        }
        bind() from provider {
            // This is the disbursement factory package's DefaultViewModelFactory, separate from
            // the app.transfer.viewmodel one bound earlier.
            app.disbursement.factory.DefaultViewModelFactory()
        }
        bind() from provider {
            AchViewModelFactory(instance())
        }
        bind() from provider {
            HomeViewModelFactory(instance())
        }
        bind() from provider {
            PayeeListViewModelFactory(instance())
        }
        bind() from provider {
            DorviZoViewModelFactory(instance())
        }
        bind() from provider {
            FirstViewModelFactory()
        }
        bind() from provider {
            SettingsViewModelFactory()
        }
        bind() from provider {
            TransferMethodViewModelFactory()
        }
        // Further up this block, most factories with constructor arguments resolve them through
        // instance(), while the no-argument ones are built directly.
        bind() from provider { MonthlyStatementViewModelFactory(instance()) }
        bind() from provider { CardTransactionDetailViewModelFactory() }
        bind() from provider { ViewStatementViewModelFactory() }
        bind() from provider { app.rewards.RewardsViewModelFactory(instance()) }
        // A fully qualified reference with no import. Its key is the concrete
        // CardOrderSummaryViewModelFactory type.
        bind() from provider { com.belrarix.rapidpay.screen.cardordersummary.viewmodel.CardOrderSummaryViewModelFactory() }

    }

    /**
     * The order of steps matters. The lifecycle observer and SessionPrefs start first. instance is
     * then assigned, and only after that do Braze and FraudForce start, because Services.initBraze
     * casts instance to a Context.
     */
    override fun onCreate() {
        super.onCreate()
        // Registers against the process-wide lifecycle, which reports the app as a whole going to
        // the foreground or background rather than any single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // SessionPrefs receives the application directly, so it does not depend on instance being
        // set yet.
        SessionPrefs.init(this)
        instance = this
        // On devices below API 23, Braze is never configured and its activity lifecycle callbacks
        // are never registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Registered before Braze.configure runs, so Braze can track activity sessions from
            // the first activity onward.
            registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
            // Sets Braze logging to its most detailed level for every build that reaches this
            // branch.
            BrazeLogger.logLevel = Log.VERBOSE
            Services.initBraze()
        }
        // Keeps the current push token once Firebase delivers it
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A successful task whose result is null still leaves an empty string, which keeps
                // statusMessage non-null.
                statusMessage = task.result ?: ""
            }
        }
        // The welrovex subscriber key comes from EnvironmentConfig, so each build environment
        // supplies its own key.
        val subscriberKey = EnvironmentConfig.welrovexSubscriberKey
        // The configuration pairs the environment's subscriber key with network calls enabled, so
        // the FraudForce SDK may contact its service.
        val configuration = FraudForceConfiguration.Builder()
            .subscriberKey(subscriberKey)
            .enableNetworkCalls(true)
            .build()
        // instance was assigned earlier in onCreate, so let runs here and FraudForce is
        // initialized with the application before any getFraudBlackbox call.
        instance?.let { FraudForceManager.initialize(configuration, it) }
    }

    /**
     * Holds SDK helpers as a singleton object. Both helpers reach the application through the
     * companion instance, not through a parameter.
     */
    object Services {

        /**
         * Builds the Braze configuration from the environment's values, with both Firebase and ADM
         * push registration enabled. Braze is told not to open push deep links itself, so that
         * handling falls to the app.
         */
        fun initBraze() {
            // The API key, custom endpoint and Firebase sender id all come from this one
            // environment object, so each build environment points Braze at its own project.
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
            // The cast throws if instance is null, so this method may only run after onCreate has
            // assigned instance. The only caller shown meets that order.
            Braze.configure(instance as Context, config)
        }

        /**
         * Returns the FraudForce blackbox string for the device. Before the application is created
         * it returns an empty string, and callers have to handle that value.
         */
        fun getFraudBlackbox(): String {
            val context = instance ?: return ""
            val manager = FraudForceManager
            // refresh runs before each read, so getBlackbox reports data gathered on this call
            // rather than data held over from an earlier one.
            manager.refresh(context)
            return manager.getBlackbox(context)
        }

    }

    /**
     * KodeinAware reads this property for every injection. The first read makes the lazy container
     * run all the binding declarations above.
     */
    override val kodein: Kodein
        get() = container

}
