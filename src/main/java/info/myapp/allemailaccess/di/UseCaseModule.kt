/*
 * Registers Koin factory definitions that build the app's use cases for reminders, templates,
 * attachments, calendar events, consent management and remote config. Most use cases wrap a single
 * repository or manager that is resolved from the container when the use case is built. The
 * consent and remote-config use cases registered here are then requested again by the composite
 * use cases at the end of the module. Because every definition is a factory, each request builds a
 * fresh object graph, and a missing binding only shows up as a Koin resolution error at that
 * moment.
 */
package info.myapp.allemailaccess.di

import info.myapp.allemailaccess.attachments.DeleteAttachmentUseCase
import info.myapp.allemailaccess.attachments.GetAttachmentsUseCase
import info.myapp.allemailaccess.attachments.IAttachmentManager
import info.myapp.allemailaccess.attachments.RenameAttachmentUseCase
import info.myapp.allemailaccess.calendar.data.repos.IEventRepository
import info.myapp.allemailaccess.calendar.data.useCases.DeleteEventUseCase
import info.myapp.allemailaccess.calendar.data.useCases.EditEventUseCase
import info.myapp.allemailaccess.calendar.data.useCases.GetEventByIdUseCase
import info.myapp.allemailaccess.calendar.data.useCases.GetEventsFromDateUseCase
import info.myapp.allemailaccess.calendar.data.useCases.GetEventsUseCase
import info.myapp.allemailaccess.calendar.data.useCases.NewEventUseCase
import info.myapp.allemailaccess.data.cmp.usecases.GetCMPAdditionalConsentsUseCaseImpl
import info.myapp.allemailaccess.data.cmp.usecases.IsConsentRequiredUseCaseImpl
import info.myapp.allemailaccess.domain.repositories.cmp.usecases.GetCMPAdditionalConsentsUseCase
import info.myapp.allemailaccess.domain.repositories.cmp.usecases.IsConsentRequiredUseCase
import info.myapp.allemailaccess.domain.repositories.preferences.CMPRepository
import info.myapp.allemailaccess.domain.repositories.remoteconfig.RemoteConfigRepository
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.FetchRemoteConfigDataUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsCmpEnabledUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsHideCMPForBankedUsersEnabledUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsHideCMPForUpdatingUsersEnabledUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsShowCMPAfterOptinEnabledUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsShowCMPBeforeOptinEnabledUseCase
import info.myapp.allemailaccess.presentation.base.cmp.usecases.ShouldAllowPersonalisedAdsUseCase
import info.myapp.allemailaccess.presentation.base.cmp.usecases.ShouldCMPPreloadUseCase
import info.myapp.allemailaccess.presentation.base.cmp.usecases.ShouldShowCMPAfterOptinUseCase
import info.myapp.allemailaccess.presentation.base.cmp.usecases.ShouldShowCMPOptionInMenuUseCase
import info.myapp.allemailaccess.presentation.splash.usecases.PrepareSplashScreenStateUseCase
import info.myapp.allemailaccess.reminder.domain.GeoCoderManager
import info.myapp.allemailaccess.reminder.domain.GeofenceManager
import info.myapp.allemailaccess.reminder.domain.LocationManager
import info.myapp.allemailaccess.reminder.domain.repository.IGetSelectedEmailProvidersRepository
import info.myapp.allemailaccess.reminder.domain.repository.PlacesRepository
import info.myapp.allemailaccess.reminder.domain.repository.RemindersRepository
import info.myapp.allemailaccess.reminder.domain.usecases.AddReminderUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.AutoCompleteUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.DeleteReminderUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.GetAllRemindersUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.GetLocationAddressUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.GetLocationUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.GetReminderUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.GetSelectedEmailProvidersUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.SearchPlacesUseCase
import info.myapp.allemailaccess.templates.data.AddTemplateUseCase
import info.myapp.allemailaccess.templates.data.DeleteTemplateUseCase
import info.myapp.allemailaccess.templates.data.GetTemplatesUseCase
import info.myapp.allemailaccess.templates.data.ITemplatesRepository
import info.myapp.allemailaccess.templates.data.UpdateTemplateUseCase

import org.koin.dsl.module

/**
 * The module takes effect only once it is passed to Koin's module list. Declaration order inside
 * it does not matter, because get() is resolved lazily whenever a definition is requested.
 */
val useCaseModule = module {
    // Reminders
    factory { GetAllRemindersUseCase(get<RemindersRepository>()) }
    factory { GetReminderUseCase(get<RemindersRepository>()) }
    // Reminder creation and deletion need both the repository and GeofenceManager, and the
    // arguments must follow the constructor's parameter order.
    factory { AddReminderUseCase(get<RemindersRepository>(),get<GeofenceManager>()) }
    factory { DeleteReminderUseCase(get<RemindersRepository>(),get<GeofenceManager>()) }
    factory { GetLocationUseCase(get<LocationManager>()) }
    factory { AutoCompleteUseCase(get<PlacesRepository>()) }
    factory { SearchPlacesUseCase(get<PlacesRepository>()) }
    factory { GetLocationAddressUseCase(get<GeoCoderManager>()) }
    // This use case is built from the IGetSelectedEmailProvidersRepository type, so a binding must
    // exist under that exact type.
    factory { GetSelectedEmailProvidersUseCase(get<IGetSelectedEmailProvidersRepository>()) }
    // Templates
    factory { AddTemplateUseCase(get<ITemplatesRepository>()) }
    factory { UpdateTemplateUseCase(get<ITemplatesRepository>()) }
    factory { DeleteTemplateUseCase(get<ITemplatesRepository>()) }
    factory { GetTemplatesUseCase(get<ITemplatesRepository>()) }
    // Attachments
    factory { GetAttachmentsUseCase(get<IAttachmentManager>()) }
    factory { RenameAttachmentUseCase(get<IAttachmentManager>()) }
    factory { DeleteAttachmentUseCase(get<IAttachmentManager>()) }
    // Events
    factory { DeleteEventUseCase(get<IEventRepository>()) }
    factory { EditEventUseCase(get<IEventRepository>()) }
    factory { GetEventByIdUseCase(get<IEventRepository>()) }
    factory { GetEventsUseCase(get<IEventRepository>()) }
    factory { GetEventsFromDateUseCase(get<IEventRepository>()) }
    factory { NewEventUseCase(get<IEventRepository>()) }
    // CMP

    factory<GetCMPAdditionalConsentsUseCase> {
        GetCMPAdditionalConsentsUseCaseImpl(get<CMPRepository>())
    }

    // Bound under the interface for the same reason, because PrepareSplashScreenStateUseCase
    // requests IsConsentRequiredUseCase.
    factory<IsConsentRequiredUseCase> {
        IsConsentRequiredUseCaseImpl(get<CMPRepository>())
    }

    // Remoter config Related Use cases
    factory { FetchRemoteConfigDataUseCase(get<RemoteConfigRepository>()) }
    factory { IsCmpEnabledUseCase(get<RemoteConfigRepository>()) }
    factory { IsHideCMPForBankedUsersEnabledUseCase(get<RemoteConfigRepository>()) }
    factory { IsHideCMPForUpdatingUsersEnabledUseCase(get<RemoteConfigRepository>()) }
    factory { IsShowCMPAfterOptinEnabledUseCase(get<RemoteConfigRepository>()) }
    factory { IsShowCMPBeforeOptinEnabledUseCase(get<RemoteConfigRepository>()) }

    // CMP manager related use cases
    factory {
        // Each composite pulls its inputs from this same module, so every construction also
        // creates new flag use cases. IsHideCMPForUpdatingUsersEnabledUseCase is requested by all
        // five composites, and each of them receives its own instance.
        ShouldShowCMPOptionInMenuUseCase(
            get<IsCmpEnabledUseCase>(),
            get<IsHideCMPForUpdatingUsersEnabledUseCase>()
        )
    }
    factory {
        // One request here builds four further use cases. For example, the three remote-config
        // flags each look up RemoteConfigRepository, and IsConsentRequiredUseCase looks up
        // CMPRepository.
        PrepareSplashScreenStateUseCase(
            get<IsShowCMPBeforeOptinEnabledUseCase>(),
            get<IsHideCMPForUpdatingUsersEnabledUseCase>(),
            get<IsCmpEnabledUseCase>(),
            get<IsConsentRequiredUseCase>()
        )
    }
    factory {
        // This definition mixes the remote-config flags with the CMPRepository-backed consents use
        // case, so both repositories must be bound before it can be resolved.
        ShouldAllowPersonalisedAdsUseCase(
            get<IsCmpEnabledUseCase>(),
            get<GetCMPAdditionalConsentsUseCase>(),
            get<IsHideCMPForUpdatingUsersEnabledUseCase>()
        )
    }

    factory {
        // This has the same two inputs as ShouldShowCMPAfterOptinUseCase below, but each
        // definition resolves its own instances of them.
        ShouldCMPPreloadUseCase(
            get<IsShowCMPAfterOptinEnabledUseCase>(),
            get<IsHideCMPForUpdatingUsersEnabledUseCase>()
        )
    }

    factory {
        // Like the others, this is a factory with no caching, so each injection site receives a
        // separate object.
        ShouldShowCMPAfterOptinUseCase(
            get<IsShowCMPAfterOptinEnabledUseCase>(),
            get<IsHideCMPForUpdatingUsersEnabledUseCase>()
        )
    }

}
