/*
 * Binds the app's repository and manager interfaces to concrete implementations in a Koin module,
 * so callers ask for the interface type and receive the implementation. Every binding is a
 * factory, so each injection builds a new instance and no state is shared between them.
 * Constructor dependencies such as DAOs, the API client and shared preferences are looked up by
 * type through get(). A lookup fails when the object is created if its type has no definition in
 * the graph. Definitions that call androidContext() need Koin started with an Android context.
 */
package info.myapp.allemailaccess.di

import android.app.Activity
import info.myapp.allemailaccess.attachments.AttachmentManager
import info.myapp.allemailaccess.attachments.IAttachmentManager
import info.myapp.allemailaccess.calendar.DateHelper
import info.myapp.allemailaccess.calendar.data.repos.EventRepository
import info.myapp.allemailaccess.calendar.data.repos.IEventRepository
import info.myapp.allemailaccess.data.repositories.preferences.CMPRepositoryImpl
import info.myapp.allemailaccess.data.repositories.remoteconfig.RemoteConfigRepositoryImpl
import info.myapp.allemailaccess.domain.repositories.preferences.CMPRepository
import info.myapp.allemailaccess.domain.repositories.remoteconfig.RemoteConfigRepository
import info.myapp.allemailaccess.presentation.base.cmp.CMPManager
import info.myapp.allemailaccess.reminder.data.local.RemindersRepositoryImpl
import info.myapp.allemailaccess.reminder.data.local.repository.GetSelectedEmailProvidersRepository
import info.myapp.allemailaccess.reminder.data.remote.GeoCoderManagerImpl
import info.myapp.allemailaccess.reminder.data.remote.GeofenceManagerImpl
import info.myapp.allemailaccess.reminder.data.remote.LocationManagerImpl
import info.myapp.allemailaccess.reminder.data.remote.repository.PlacesRepositoryImpl
import info.myapp.allemailaccess.reminder.domain.GeoCoderManager
import info.myapp.allemailaccess.reminder.domain.GeofenceManager
import info.myapp.allemailaccess.reminder.domain.LocationManager
import info.myapp.allemailaccess.reminder.domain.repository.IGetSelectedEmailProvidersRepository
import info.myapp.allemailaccess.reminder.domain.repository.PlacesRepository
import info.myapp.allemailaccess.reminder.domain.repository.RemindersRepository
import info.myapp.allemailaccess.templates.data.ITemplatesRepository
import info.myapp.allemailaccess.templates.data.TemplatesRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Declaring this module does not build anything; the factories run only when something requests
 * their type.
 */
val dataModule = module {

    // The DAO is found by its type, so each call returns a new repository that uses whichever DAO
    // the graph supplies.
    factory<RemindersRepository> {
        RemindersRepositoryImpl(reminderDao = get())
    }

    factory<PlacesRepository> {
        PlacesRepositoryImpl(
            api = get()
        )
    }

    // A SharedPreferences definition must be resolvable when this factory runs, or the lookup
    // throws.
    factory<IGetSelectedEmailProvidersRepository> {
        GetSelectedEmailProvidersRepository(
            sharedPreferences = get()
        )
    }

    factory<ITemplatesRepository> {
        TemplatesRepository(
            templateDao = get()
        )
    }

    factory<IEventRepository>{
        EventRepository(
            eventDao = get()
        )
    }

    // The application context is passed by position, not by name.
    factory<IAttachmentManager>{
        AttachmentManager(androidContext())
    }

    factory <GeoCoderManager>{
        GeoCoderManagerImpl(
            context = androidContext()
        )
    }

    factory <LocationManager>{
        LocationManagerImpl(
            context = androidContext()
        )
    }

    factory <GeofenceManager>{
        GeofenceManagerImpl(
            context = androidContext()
        )
    }

    factory <DateHelper>{
        DateHelper(
            context = androidContext()
        )
    }

    factory<CMPRepository> {
        CMPRepositoryImpl(
            androidContext()
        )
    }
    // Takes no dependencies, yet still builds a new instance on each request.
    factory<RemoteConfigRepository> {
        RemoteConfigRepositoryImpl()
    }

    // The Activity is passed as a definition parameter and looked up by its type
    factory { params ->
        CMPManager(
            activity = params.get<Activity>(),
            consentRequiredUseCase = get()
        )
    }
}
